package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.SearchGameRecordResult;

import java.util.List;

/** The games the user recently downloaded. */
public class DownloadRecordAdapter extends BaseQuickAdapter<SearchGameRecordResult.DataBean.DownloadBean, BaseViewHolder> {
    private final Context context;

    public DownloadRecordAdapter(Context context, int layoutResId, List<SearchGameRecordResult.DataBean.DownloadBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGameRecordResult.DataBean.DownloadBean item) {
        helper.setText(R.id.tv_game_name, item.getPfgamename());
        GameRows.showIcon(context, item.getGameicon(), (ImageView) helper.getView(R.id.iv_game_icon));
    }
}
