/*
 * Picks a row layout from each entity's style, 1 for the essence layout and 2 for the top-game
 * layout, and binds both through the shared game-row helper. Each style passes the ids its own
 * layout uses for the download and recharge buttons, and the recharge status given at construction
 * decides the recharge button for payable games.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.MoreGameEntity;
import com.dalsalor.guardian.mvp.model.entity.MoreGameResult;

/** The more-games rows: style 1 the essence row, style 2 the top-game row. */
public class MoreGameAdapter extends BaseQuickAdapter<MoreGameEntity, BaseViewHolder> {
    private final Context context;
    private final String rechargeStatus;

    public MoreGameAdapter(Context context, String rechargeStatus) {
        // Starts with no data; rows appear once data is set on the adapter.
        super(null);
        this.context = context;
        this.rechargeStatus = rechargeStatus;
        setMultiTypeDelegate(new MultiTypeDelegate<MoreGameEntity>() {
            @Override
            protected int getItemType(MoreGameEntity entity) {
                return entity.getStyle();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(1, R.layout.rcv_essence_item)
                .registerItemType(2, R.layout.rcv_top_game_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreGameEntity item) {
        MoreGameResult.DataBeanX.DataBean game = item.getDataBeanX();
        // Any style other than 1 is bound with the top-game ids, e.g. style 2 uses
        // tv_top_game_download and tv_top_game_change.
        boolean essence = item.getStyle() == 1;
        GameRows.bindGame(context, helper, game.getGamename(), game.getGameicon(), game.getBrief(), game.getIspay(),
                game.getShow_bt(), rechargeStatus, essence ? R.id.rcv_essence_download : R.id.tv_top_game_download,
                essence ? R.id.rcv_essence_recharge : R.id.tv_top_game_change);
    }
}
