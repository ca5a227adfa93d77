package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.MoreGameEntity;
import com.dalsalor.guardian.mvp.model.entity.MoreGameResult;

/**
 * The more-games rows: style 1 the essence row, style 2 the top-game row. The recharge button says
 * "返利" for a game with rebates (unless show_bt is "0"), "充值" for a payable game while recharge is
 * on, and is hidden otherwise.
 */
public class MoreGameAdapter extends BaseQuickAdapter<MoreGameEntity, BaseViewHolder> {
    private final Context context;
    private final String rechargeStatus;

    public MoreGameAdapter(Context context, String rechargeStatus) {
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
        helper.setText(R.id.tv_game_name, game.getGamename()).setText(R.id.tv_game_brief, game.getBrief());
        GameIcons.show(context, game.getGameicon(), helper.getView(R.id.iv_game_icon));
        int downloadId = item.getStyle() == 1 ? R.id.rcv_essence_download : R.id.tv_top_game_download;
        int rechargeId = item.getStyle() == 1 ? R.id.rcv_essence_recharge : R.id.tv_top_game_change;
        helper.addOnClickListener(downloadId).addOnClickListener(rechargeId);
        TextView recharge = helper.getView(rechargeId);
        if (game.getIspay() == 0) {
            recharge.setText("返利");
            helper.setGone(rechargeId, !"0".equals(game.getShow_bt()));
        } else {
            recharge.setText("充值");
            helper.setGone(rechargeId, "1".equals(rechargeStatus));
        }
    }
}
