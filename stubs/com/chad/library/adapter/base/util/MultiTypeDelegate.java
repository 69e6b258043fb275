// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): picks a view type per item and a layout per type.
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

public abstract class MultiTypeDelegate<T> {
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(T t) {
        return getItemType(t);
    }

    public final int getLayoutId(int viewType) {
        // An unregistered view type gives 0 here, the SparseIntArray default, where the library's
        // delegate returns its own not-found value.
        return layouts.get(viewType);
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
