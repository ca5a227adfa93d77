/*
 * Shows each game category's name as the text of the row's check box; the adapter sets only the
 * text, not the checked state.
 */
package com.dalsalor.guardian.mvp.ui.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalsalor.guardian.mvp.model.entity.GameTypeResult;

import java.util.List;

/** The game types to like, each a check box (the row's root view). */
public class LikeTypeAdapter extends BaseQuickAdapter<GameTypeResult.Category, BaseViewHolder> {

    public LikeTypeAdapter(Context context, int layoutResId, List<GameTypeResult.Category> data) {
        super(layoutResId, data);
    }

    /**
     * The row layout's root view must be a CheckBox, or the cast throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder helper, GameTypeResult.Category item) {
        ((CheckBox) helper.itemView).setText(item.getName());
    }
}
