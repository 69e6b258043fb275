package com.lanlanex.ubchat.user.ui.dynamic.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager for feeds whose data is replaced while a layout pass runs: an
 * inconsistency found during layout is skipped instead of crashing the list.
 */
public class XLinearlayoutManager extends LinearLayoutManager {

    public XLinearlayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
