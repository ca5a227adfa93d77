/*
 * Binds one discount entry per row, looking up its platform by id in the given map and pairing the
 * platform name with the shared game name and icon. Discounts are shown as tenths with the 折
 * suffix, and the pay button is registered as a child click, so the popup's owner handles payment.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.common.utils.ConvertUtils;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.DiscountResult;

import java.util.HashMap;
import java.util.List;

/** The rows of a game's discount popup: the platform, its first and refill discounts, a pay button. */
public class DiscountPopupAdapter extends BaseQuickAdapter<DiscountResult.Discount, BaseViewHolder> {
    private final Context context;
    private final HashMap<String, Platform> platformMap;
    private final String gameIcon;
    private final String gameName;

    public DiscountPopupAdapter(Context context, int layoutResId, List<DiscountResult.Discount> data,
                                HashMap<String, Platform> platformMap, String gameIcon, String gameName,
                                String rechargeStatus) {
        super(layoutResId, data);
        this.context = context;
        this.platformMap = platformMap;
        this.gameIcon = gameIcon;
        this.gameName = gameName;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountResult.Discount item) {
        // An id missing from the map gives a title of just the game name, e.g. "GameX" rather than
        // "PlatformA-GameX".
        Platform platform = platformMap.get(item.getPlatformid());
        helper.setText(R.id.tv_download_name, (platform == null ? "" : platform.getName() + "-") + gameName)
                .setText(R.id.tv_first, "首充" + discount(item.getFrist_discount()))
                .setText(R.id.tv_second, "续充" + discount(item.getRefill_discount()))
                .addOnClickListener(R.id.btn_discount_pay);
        GameRows.showIcon(context, gameIcon, helper.getView(R.id.iv_game_icon));
    }

    /** "0.5" shows as "5折". */
    private static String discount(String value) {
        // The fraction is scaled by 10, e.g. "0.85" gives 8.5 before formatting; an empty or null
        // value shows no number, and non-numeric text makes Float.valueOf throw.
        return TextUtils.isEmpty(value) ? "" : ConvertUtils.FloatToString(Float.valueOf(value) * 10) + "折";
    }
}
