/*
 * RecyclerView that NODataFragmeLayout can use as its EmptyChecker. It counts as empty when no
 * adapter is attached or the adapter has zero items.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可判断是否无数据的 RecyclerView
 */
public class NoDataRecyclerView extends RecyclerView implements NODataFragmeLayout.EmptyChecker {

    public NoDataRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoDataRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isEmpty() {
        // A null adapter counts as empty, so the empty view can show before any adapter is set.
        return getAdapter() == null || getAdapter().getItemCount() == 0;

    }
}
