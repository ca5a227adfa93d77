/*
 * Differs from HomeSectionHolder only in layoutManager. A vertical LinearLayoutManager lists the
 * games one per row, in the order the section's list gives them.
 */
package com.dalsalor.guardian.mvp.ui.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

/** A ranking, best first. */
public class HomeRankHolder extends HomeSectionHolder {

    public HomeRankHolder(Context context, BaseViewHolder helper) {
        super(context, helper);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(context);
    }
}
