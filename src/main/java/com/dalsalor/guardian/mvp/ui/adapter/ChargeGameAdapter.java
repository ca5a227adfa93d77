/*
 * Binds each recharged game's name, platform name and icon, all read from its order, into a row of
 * the layout passed in.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.common.db.entity.Platform;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.GamesItem;

import java.util.List;

/** The home header's charge history: each recently recharged game with its platform. */
public class ChargeGameAdapter extends BaseQuickAdapter<GamesItem, BaseViewHolder> {
    private final Context context;

    public ChargeGameAdapter(Context context, int layoutResId, List<GamesItem> data, List<Platform> platforms) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GamesItem item) {
        // Every item's order must be non-null, or binding its row throws.
        helper.setText(R.id.tv_game_name, item.order.getPfgamename())
                .setText(R.id.tv_platform_name, item.order.getPlatformname());
        // An empty icon url falls back to the default game icon instead of loading.
        GameRows.showIcon(context, item.order.getGameicon(), helper.getView(R.id.iv_game_icon));
    }
}
