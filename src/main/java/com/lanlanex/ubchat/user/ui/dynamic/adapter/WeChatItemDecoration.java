/*
 * Draws a thin light-gray line above each qualifying RecyclerView row, starting 64 dp in from the
 * left edge, and reserves one pixel above the same rows so the line has room. A row qualifies when
 * its adapter view type is 0 and its adapter position is not a key in skipPositions. onDraw and
 * getItemOffsets apply the same test, so every drawn line lands in a reserved gap.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.common.utils.DisplayUtils;

public final class WeChatItemDecoration extends RecyclerView.ItemDecoration {

    private int mDividerStartX;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Only the keys are read, through indexOfKey; the String values are never used here.
     */
    private SparseArray<String> skipPositions;//跳过不画某些View，例如header，footer

    /**
     * @param context       context
     * @param skipPositions 不画某些View，例如header，footer
     */
    public WeChatItemDecoration(Context context, SparseArray<String> skipPositions) {
        this.skipPositions = skipPositions;
        paint.setColor(Color.parseColor("#ebebeb"));
        // The inset is converted to pixels once, at construction, and used as the left x of every
        // line.
        mDividerStartX = DisplayUtils.DensityHelper.dpToPx(context, 64);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // The adapter position is used rather than the child index, so a skip key names a data
            // row wherever it sits on screen.
            int position = parent.getChildAdapterPosition(view);
            //header情况下不画
            if (parent.getAdapter().getItemViewType(position) == 0 && skipPositions.indexOfKey(position)<0) {
                // The rectangle runs from the inset to the row's right edge over the one-pixel
                // band just above the row's top, which is the gap getItemOffsets reserves.
                c.drawRect(mDividerStartX, view.getTop(), view.getRight(), view.getTop() - 1, paint);
            }
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        if (parent.getAdapter().getItemViewType(childAdapterPosition) == 0 && skipPositions.indexOfKey(childAdapterPosition)<0) {
            // This pushes the row down one pixel; rows that fail the test get no gap and no line.
            outRect.top = 1;
        }
    }
}
