package com.dalsalor.guardian.mvp.ui.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.dalsalor.guardian.R;

/** The lists' load-more footer: a spinner while loading, a word when it failed or ended. */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        // This layout must hold the three views below; the adapter shows one of them for each load
        // state.
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
