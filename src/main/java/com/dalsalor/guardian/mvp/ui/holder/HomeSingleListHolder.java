/*
 * Overrides only layoutManager, swapping the parent's four-column grid for a vertical
 * LinearLayoutManager. Binding and click reporting stay exactly as HomeSectionHolder does them.
 */
package com.dalsalor.guardian.mvp.ui.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

/** A section's games, one to a row. */
public class HomeSingleListHolder extends HomeSectionHolder {

    public HomeSingleListHolder(Context context, BaseViewHolder helper) {
        super(context, helper);
    }

    @Override
    protected RecyclerView.LayoutManager layoutManager() {
        return new LinearLayoutManager(context);
    }
}
