/*
 * A RecyclerView fixed to a horizontal LinearLayoutManager. After every scroll it finds the
 * attached child whose midpoint is closest to its own horizontal middle and stores that child's
 * adapter position. When the adapter implements OnCenterItemListener, it then calls
 * onCenterChanged for every attached child, saying whether that child is the centre one.
 */
package com.lanlanex.ubchat.user.widget.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that marks the item nearest its centre: after each scroll it tells the adapter
 * (an OnCenterItemListener) which rows are and are not the centre one.
 */
public class LocateCenterHorizontalView extends RecyclerView {
    private int centerPosition = NO_POSITION;

    public LocateCenterHorizontalView(@NonNull Context context) {
        this(context, null);
    }

    public LocateCenterHorizontalView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // The super constructor has already applied any layout manager named in XML, so this call
        // replaces it.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Without such an adapter, or with no attached children, centerPosition keeps its last
        // value.
        if (!(getAdapter() instanceof OnCenterItemListener) || getChildCount() == 0) {
            return;
        }
        // Midpoints are compared in this view's own coordinates. For example, width 1000 gives
        // middle 500; children spanning 400–600 and 550–750 have midpoints 500 and 650, so the
        // first wins.
        int middle = getWidth() / 2;
        View nearest = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Strict less-than keeps the earlier child in index order when two are equally close.
            if (nearest == null || Math.abs((child.getLeft() + child.getRight()) / 2 - middle)
                    < Math.abs((nearest.getLeft() + nearest.getRight()) / 2 - middle)) {
                nearest = child;
            }
        }
        centerPosition = getChildAdapterPosition(nearest);
        OnCenterItemListener listener = (OnCenterItemListener) getAdapter();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every attached child is notified, not only the old and new centre, so the adapter
            // can restyle all visible rows in one pass.
            listener.onCenterChanged(child == nearest, getChildAdapterPosition(child), getChildViewHolder(child), centerPosition);
        }
    }

    /** The adapter position of the centre item, or NO_POSITION before the first layout. */
    public int getCenterPosition() {
        return centerPosition;
    }

    public interface OnCenterItemListener {
        View getCenterView();

        void onCenterChanged(boolean isCenter, int changedViewPosition, RecyclerView.ViewHolder holder, int changedToPosition);
    }
}
