/*
 * Base for the search screen's record lists: binds each entry's game name and icon, so any entry
 * type extending the download entry can reuse it.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.SearchGameRecordResult;

import java.util.List;

/** A record list of the search screen: each game's icon and name. */
class RecordAdapter<T extends SearchGameRecordResult.DataBean.DownloadBean> extends BaseQuickAdapter<T, BaseViewHolder> {
    private final Context context;

    /**
     * Package-private, so only adapters in this package, such as the charge and download lists,
     * can build it.
     */
    RecordAdapter(Context context, int layoutResId, List<T> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.tv_game_name, item.getPfgamename());
        GameRows.showIcon(context, item.getGameicon(), helper.getView(R.id.iv_game_icon));
    }
}
