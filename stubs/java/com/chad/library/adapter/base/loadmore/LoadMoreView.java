// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), which no registry serves: the
// footer that shows a list's load-more state in one of three child views.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int status = STATUS_DEFAULT;

    public void setLoadMoreStatus(int status) {
        this.status = status;
    }

    /** Shows the child view of the current state and hides the others. */
    public void convert(View footer) {
        // Default shows the loading view here; the library hides all three then.
        show(footer, getLoadingViewId(), status == STATUS_LOADING || status == STATUS_DEFAULT);
        show(footer, getLoadFailViewId(), status == STATUS_FAIL);
        show(footer, getLoadEndViewId(), status == STATUS_END);
    }

    private static void show(View footer, int id, boolean visible) {
        View view = footer.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
