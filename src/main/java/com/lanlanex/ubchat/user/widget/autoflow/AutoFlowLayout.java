/*
 * A flow layout. setAdapter replaces every child with the adapter's views and wires each tap to
 * the item click listener by position. onMeasure and onLayout then apply the same left-to-right
 * wrap rule, so the measured size matches the placement. Each row is as tall as its tallest chip,
 * and a chip wider than the row still starts a row of its own.
 */
package com.lanlanex.ubchat.user.widget.autoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its chips left to right and wraps them into the next row when a row is full; the chips come from an
 * AutoFlowAdapter, and a tap on one tells the item click listener its position.
 */
public class AutoFlowLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Read when a tap happens, so a listener set after setAdapter still receives taps.
     */
    private OnItemClickListener itemClickListener;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AutoFlowAdapter<?> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View chip = adapter.getView(i);
            // A per-iteration copy of i, which the click lambda needs as an effectively final
            // value.
            int position = i;
            chip.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, v);
                }
            });
            // Every adapter view is given wrap-content params here, replacing any params it had.
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Under UNSPECIFIED the width has no meaningful limit, so all chips stay on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            measureChild(chip, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps an oversized chip on the row it starts instead of leaving an
            // empty row. For example, with maxWidth 300 and chips of 120, 120 and 120, the third
            // starts row 2 at x 0.
            if (bounded && x > 0 && x + chip.getMeasuredWidth() > maxWidth) {
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += chip.getMeasuredWidth();
            width = Math.max(width, x);
            rowHeight = Math.max(rowHeight, chip.getMeasuredHeight());
        }
        // The loop only adds finished rows to height, so the last row's height is added here.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height + rowHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually given. There is no unbounded case here, so a layout
        // measured under UNSPECIFIED can still wrap at this point.
        int maxWidth = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            // The same wrap test as onMeasure, so chips land on the rows that were measured.
            if (x > 0 && x + chip.getMeasuredWidth() > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            chip.layout(x, y, x + chip.getMeasuredWidth(), y + chip.getMeasuredHeight());
            x += chip.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, chip.getMeasuredHeight());
        }
    }
}
