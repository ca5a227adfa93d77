/*
 * Keeps all of HomeSectionHolder's binding and changes only the layout manager. A horizontal,
 * non-reversed LinearLayoutManager replaces the four-column grid, so the section's games lie in a
 * single row.
 */
package com.dalsalor.guardian.mvp.ui.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

/** Featured games in one row that scrolls sideways. */
public class HomeBannerGameHolder extends HomeSectionHolder {

    public HomeBannerGameHolder(Context context, BaseViewHolder helper) {
        super(context, helper);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
    }
}
