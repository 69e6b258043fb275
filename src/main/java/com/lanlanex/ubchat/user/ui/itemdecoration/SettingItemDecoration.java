/*
 * Hooks RecyclerView's per-item offset callback for the settings list; the override reads the
 * item's adapter position but leaves outRect untouched, so no spacing is added.
 */
package com.lanlanex.ubchat.user.ui.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置页面间隔
 */

public class SettingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        parent.getChildAdapterPosition(view);
    }
}
