/*
 * Binds each found game through the shared game-row helper, using the essence layout's button ids
 * and the recharge status given at construction.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.SearchGameResult;

import java.util.List;

/** The games a search found, each with its download and recharge buttons. */
public class SearchResultAdapter extends BaseQuickAdapter<SearchGameResult.DataBeanX.GameInfo, BaseViewHolder> {
    private final Context context;
    private final String rechargeStatus;

    public SearchResultAdapter(Context context, int layoutResId, List<SearchGameResult.DataBeanX.GameInfo> data,
                               String rechargeStatus) {
        super(layoutResId, data);
        this.context = context;
        this.rechargeStatus = rechargeStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGameResult.DataBeanX.GameInfo item) {
        // The brief is passed as empty, so search rows show no description; ispay and show_bt
        // choose the recharge button, e.g. ispay 0 with show_bt "1" shows "返利".
        GameRows.bindGame(context, helper, item.getGamename(), item.getGameicon(), "", item.getIspay(),
                item.getShow_bt(), rechargeStatus, R.id.rcv_essence_download, R.id.rcv_essence_recharge);
    }
}
