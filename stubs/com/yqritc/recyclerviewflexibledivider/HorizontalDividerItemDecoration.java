// Stand-in for RecyclerView-FlexibleDivider (not served): draws a coloured line under each row,
// inset by the left and right margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library, which skips the last row unless showLastDivider() is called, this stub pads
 * and draws a divider under every row.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final int leftMargin;
    private final int rightMargin;

    protected HorizontalDividerItemDecoration(a_2 builder) {
        paint.setColor(builder.color);
        size = builder.size;
        leftMargin = builder.leftMargin;
        rightMargin = builder.rightMargin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(child.getLeft() + leftMargin, top, child.getRight() - rightMargin, top + size, paint);
        }
    }

    /** Obfuscated name of Builder. */
    public static class a_2 {
        int color = 0xFFDDDDDD;
        int size = 2;
        int leftMargin;
        int rightMargin;

        /**
         * Ignored here; the library's builder reads resources through it.
         */
        public a_2(Context context) {
        }

        /** color */
        public a_2 a(int color) {
            this.color = color;
            return this;
        }

        /** margin(left, right) */
        public a_2 a(int left, int right) {
            this.leftMargin = left;
            this.rightMargin = right;
            return this;
        }

        /** size */
        public a_2 b(int size) {
            this.size = size;
            return this;
        }

        /** build */
        public HorizontalDividerItemDecoration c() {
            return new HorizontalDividerItemDecoration(this);
        }

        public HorizontalDividerItemDecoration build() {
            return c();
        }
    }

    public static class Builder extends a_2 {
        public Builder(Context context) {
            super(context);
        }
    }
}
