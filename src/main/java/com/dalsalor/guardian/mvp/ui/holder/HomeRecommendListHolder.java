/*
 * Overrides only layoutManager, replacing the parent's four-column grid with a vertical
 * LinearLayoutManager. The title, the more button and click reports all come unchanged from
 * HomeSectionHolder.
 */
package com.dalsalor.guardian.mvp.ui.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

/** Recommended games, one to a row. */
public class HomeRecommendListHolder extends HomeSectionHolder {

    public HomeRecommendListHolder(Context context, BaseViewHolder helper) {
        super(context, helper);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(context);
    }
}
