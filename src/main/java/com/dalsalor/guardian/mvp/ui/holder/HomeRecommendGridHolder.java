/*
 * Adds nothing to HomeSectionHolder, so it keeps the parent's four-column GridLayoutManager and
 * all its binding.
 */
package com.dalsalor.guardian.mvp.ui.holder;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

/** Recommended games, four to a row. */
public class HomeRecommendGridHolder extends HomeSectionHolder {

    public HomeRecommendGridHolder(Context context, BaseViewHolder helper) {
        super(context, helper);
    }
}
