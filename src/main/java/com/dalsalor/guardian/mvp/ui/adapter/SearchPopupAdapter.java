/*
 * Fills each suggestion row with only the game's name; no icon or buttons are bound.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.R;
import com.dalsalor.guardian.mvp.model.entity.SearchGameResult;

import java.util.List;

/** The names suggested under the search field as the user types. */
public class SearchPopupAdapter extends BaseQuickAdapter<SearchGameResult.DataBeanX.GameInfo, BaseViewHolder> {

    public SearchPopupAdapter(Context context, int layoutResId, List<SearchGameResult.DataBeanX.GameInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchGameResult.DataBeanX.GameInfo item) {
        // A null name leaves the text view empty rather than failing.
        helper.setText(R.id.tv_game_name, item.getGamename());
    }
}
