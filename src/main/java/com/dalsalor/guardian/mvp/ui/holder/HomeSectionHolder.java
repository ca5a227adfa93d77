/*
 * Binds one HomeEntity into the views of a BaseViewHolder and turns clicks into calls on one
 * HomeItemClickListener. setData fills the title, hides the optional views and wires the more
 * button. It then installs a new layout manager and adapter for the games. Subclasses change the
 * layout by overriding layoutManager, or show extra views after calling super.setData.
 */
package com.dalsalor.guardian.mvp.ui.holder;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.HomeDataResult;
import com.dalsalor.guardian.mvp.model.entity.HomeEntity;
import com.dalsalor.guardian.mvp.ui.adapter.GameRows;

import java.util.List;

/**
 * A home section in home_item_list: its title, its "more" button and its games. A click on a game
 * reports the game's ListBean and position; a click on "more" reports MORE_ID.
 */
public class HomeSectionHolder {
    /**
     * These ids are negative so a listener can tell them apart from game positions, which start at
     * zero.
     */
    public static final int MORE_ID = -1;
    public static final int MORE2_ID = -2;
    public static final int AD_LINK_ID = -3;

    protected final Context context;
    protected final BaseViewHolder helper;
    /**
     * May stay null, in which case report drops the click. It can be set before or after setData,
     * because each click reads it only when it happens.
     */
    private HomeItemClickListener listener;

    public HomeSectionHolder(Context context, BaseViewHolder helper) {
        this.context = context;
        this.helper = helper;
    }

    public void setItemClickListener(HomeItemClickListener listener) {
        this.listener = listener;
    }

    protected final void report(View view, Object object, int position) {
        if (listener != null) {
            listener.onClick(view, object, position);
        }
    }

    /**
     * Each call replaces the view's earlier click listener, so rebinding a recycled row does not
     * stack reports.
     */
    protected final void onClickReport(int viewId, final Object object, final int position) {
        helper.getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                report(v, object, position);
            }
        });
    }

    public void setData(HomeEntity entity) {
        final HomeDataResult.DataBean data = entity.getData();
        // Both optional views are hidden on every bind, so a recycled row does not keep a button
        // or advert from an earlier section. Subclasses show them again after this call.
        helper.setText(R.id.home_item_title_tv, data.getPlatename())
                .setGone(R.id.home_item_more2_tv, false)
                .setGone(R.id.home_item_ad_img, false);
        onClickReport(R.id.home_item_more_tv, null, MORE_ID);
        RecyclerView games = helper.getView(R.id.home_item_rcv);
        games.setLayoutManager(layoutManager());
        SectionGamesAdapter adapter = new SectionGamesAdapter(data.getList());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The game is looked up in data.getList() by the clicked position. For example,
                // position 2 reports the third game together with 2.
                report(view, data.getList().get(position), position);
            }
        });
        games.setAdapter(adapter);
    }

    /** Four games to a row; list sections override it. */
    protected RecyclerView.LayoutManager layoutManager() {
        return new GridLayoutManager(context, 4);
    }

    private class SectionGamesAdapter extends BaseQuickAdapter<HomeDataResult.DataBean.ListBean, BaseViewHolder> {

        SectionGamesAdapter(List<HomeDataResult.DataBean.ListBean> games) {
            super(R.layout.rcv_search_history_item, games);
        }

        @Override
        protected void convert(BaseViewHolder holder, HomeDataResult.DataBean.ListBean game) {
            holder.setText(R.id.tv_game_name, game.getGamename());
            GameRows.showIcon(context, game.getGameicon(), holder.getView(R.id.iv_game_icon));
        }
    }
}
