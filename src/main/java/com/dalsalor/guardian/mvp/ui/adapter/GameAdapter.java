/*
 * Binds each recommended game's name, brief and icon into a row and keeps the row's button group
 * out of view.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.RecommentResult;

import java.util.List;

/** The game tab's recommended games; a tap on a row opens the game. */
public class GameAdapter extends BaseQuickAdapter<RecommentResult.Data.Game, BaseViewHolder> {
    private final Context context;

    public GameAdapter(Context context, int layoutResId, List<RecommentResult.Data.Game> data, String rechargeStatus) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommentResult.Data.Game item) {
        // setGone with false hides layout_game_buttons, so these rows show no download or recharge
        // buttons.
        helper.setText(R.id.tv_game_name, item.getGamename())
                .setText(R.id.tv_game_brief, item.getBrief())
                .setGone(R.id.layout_game_buttons, false);
        // An empty icon url shows the default game icon.
        GameRows.showIcon(context, item.getGameicon(), helper.getView(R.id.iv_game_icon));
    }
}
