// Stand-in for BaseRecyclerViewAdapterHelper (com.chad.library), which no registry serves: maps an
// item to its view type and each type to its layout.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public final int getDefItemViewType(T item) {
        return getItemType(item);
    }

    /**
     * An unknown type gives 0 here; the library gives -404.
     */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
