/*
 * Supplies the items and one view per position to AutoFlowLayout.setAdapter, which calls getCount
 * once and getView once per position; a null list counts as empty.
 */
package com.lanlanex.ubchat.user.widget.autoflow;

import android.view.View;

import java.util.List;

/**
 * The chips of an AutoFlowLayout: one view per item of the list, made by getView.
 */
public abstract class AutoFlowAdapter<T> {

    private final List<T> items;

    public AutoFlowAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public abstract View getView(int position);
}
