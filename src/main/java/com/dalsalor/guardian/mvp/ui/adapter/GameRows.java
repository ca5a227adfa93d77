package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.R;
import com.jess.arms.base.App;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;

/** What the game rows of several lists share. */
public final class GameRows {
    private GameRows() {
    }

    /** Shows a game's icon from its url, or the default icon when it has none. */
    public static void showIcon(Context context, String url, ImageView view) {
        // A null or empty url shows the default icon and starts no load.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.mipmap.icon_game_default);
            return;
        }
        ((App) context.getApplicationContext()).getAppComponent().imageLoader().loadImage(context,
                GlideImageConfig.builder()
                        .url(url)
                        .placeholder(R.mipmap.icon_game_default)
                        .errorPic(R.mipmap.icon_game_default)
                        .cacheStrategy(3)
                        .imageView(view)
                        .build());
    }

    /**
     * A game row with a download and a recharge button, both reported as child clicks. The
     * recharge button says "返利" for a game with rebates (unless show_bt is "0"), "充值" for a
     * payable game while recharge is on, and is hidden otherwise.
     */
    static void bindGame(Context context, BaseViewHolder helper, String name, String icon, String brief,
                         int ispay, String showBt, String rechargeStatus, int downloadId, int rechargeId) {
        helper.setText(R.id.tv_game_name, name).setText(R.id.tv_game_brief, brief);
        showIcon(context, icon, helper.getView(R.id.iv_game_icon));
        // Both buttons report clicks even when hidden.
        helper.addOnClickListener(downloadId).addOnClickListener(rechargeId);
        TextView recharge = helper.getView(rechargeId);
        // ispay 0 marks a game with rebates; any other value is a payable game.
        if (ispay == 0) {
            recharge.setText("返利");
            // The rebate button is hidden only when show_bt is exactly "0".
            helper.setGone(rechargeId, !"0".equals(showBt));
        } else {
            recharge.setText("充值");
            // The recharge button shows only when rechargeStatus is exactly "1".
            helper.setGone(rechargeId, "1".equals(rechargeStatus));
        }
    }
}
