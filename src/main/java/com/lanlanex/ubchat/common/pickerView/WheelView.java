/*
 * Draws a list of strings as a vertical wheel whose height fits 2 × offset + 1 rows, and tracks
 * finger drags in dragOffset. Touch moves add to dragOffset, whole-row amounts become
 * selectedIndex changes through moveBy, and onDraw paints the rows around selectedIndex shifted by
 * the leftover pixels. indexAt and moveBy share the same rule: when cycling is off, rows out of
 * range are dropped or clamped; when it is on, indexes wrap modulo the item count.
 */
package com.lanlanex.ubchat.common.pickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker: the selected item sits in the middle between two divider lines, `offset`
 * items show above and below it, and dragging moves the selection (snapping to an item on release).
 * With cycling disabled the wheel stops at the first and last item.
 */
public class WheelView extends View {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /**
     * Divider lines around the selected item.
     */
    public static class DividerConfig {
        public boolean visible = true;
        public int color = 0xFFE5E5E5;
        public float thick = 1f;
    }

    private final List<String> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DividerConfig dividerConfig = new DividerConfig();
    private OnItemSelectListener listener;
    /**
     * Index into items, kept in range by setSelectedIndex and moveBy and reset to 0 by setItems.
     */
    private int selectedIndex;
    /**
     * Number of rows drawn on each side of the selected one; it sets the measured height, hence
     * requestLayout in setOffset.
     */
    private int offset = 3;
    private float lineSpaceMultiplier = 2f;
    private int textPadding = -1;
    private int normalColor = Color.GRAY;
    private int focusColor = Color.BLACK;
    private boolean cycleDisable = true;
    private boolean useWeight = true;
    private boolean textSizeAutoFit = true;
    private float textSize;
    /**
     * Pixels the rows are shifted by the current drag; positive means the finger moved down, and
     * onTouchEvent keeps it below one row height during a move.
     */
    private float dragOffset;
    /**
     * Last touch Y, so each move adds only the distance since the previous event.
     */
    private float lastY;

    /**
     * textSizeSp 0 uses the default size (16sp).
     */
    public WheelView(Context context, int textSizeSp) {
        super(context);
        // The size is converted from sp to pixels once, here; e.g. 16sp at a scaled density of 3
        // gives 48px.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp > 0 ? textSizeSp : 16, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
    }

    public void setLineSpaceMultiplier(float multiplier) {
        this.lineSpaceMultiplier = multiplier;
        invalidate();
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public void setTextColor(int normalColor, int focusColor) {
        this.normalColor = normalColor;
        this.focusColor = focusColor;
        invalidate();
    }

    public void setDividerConfig(DividerConfig config) {
        this.dividerConfig = config == null ? new DividerConfig() : config;
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTextSizeAutoFit(boolean autoFit) {
        this.textSizeAutoFit = autoFit;
    }

    public void setItems(List<String> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        // Always restarts at the first item, also for an empty list, on which onDraw and
        // onTouchEvent return at once.
        selectedIndex = 0;
        invalidate();
    }

    /**
     * Items with the given one selected (the first when it is not in the list).
     */
    public void setItems(List<String> newItems, String selected) {
        setItems(newItems);
        // indexOf gives -1 for a missing or null value, which max turns into 0.
        setSelectedIndex(Math.max(0, items.indexOf(selected)));
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) {
            selectedIndex = index;
            invalidate();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Row height in pixels: 48px text with multiplier 2 gives 96px rows.
     */
    private float itemHeight() {
        return textSize * lineSpaceMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. 96px rows and offset 3 ask for 96 × 7 = 672px, which resolveSize may cut down to
        // the parent's limit.
        int height = (int) (itemHeight() * (offset * 2 + 1));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        if (dividerConfig.visible) {
            dividerPaint.setColor(dividerConfig.color);
            dividerPaint.setStrokeWidth(dividerConfig.thick);
            canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
            canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Moves the baseline so the text's visual middle sits on y; ascent is negative, so ascent
        // -44 and descent 12 give a shift of 16.
        float baselineShift = -(fm.ascent + fm.descent) / 2;
        // One extra row beyond offset on each side, so a row sliding in during a drag is already
        // drawn.
        for (int i = -offset - 1; i <= offset + 1; i++) {
            int index = indexAt(selectedIndex + i);
            if (index < 0) {
                continue;
            }
            float y = centerY + i * itemHeight + dragOffset;
            // The middle row takes the focus colour only while the drag is under half a row, the
            // same point at which a release would snap to another item.
            paint.setColor(i == 0 && Math.abs(dragOffset) < itemHeight / 2 ? focusColor : normalColor);
            canvas.drawText(items.get(index), getWidth() / 2f, y + baselineShift, paint);
        }
    }

    private int indexAt(int index) {
        if (cycleDisable) {
            return index >= 0 && index < items.size() ? index : -1;
        }
        // Wraps negative indexes too: with 5 items, -1 gives ((-1 % 5) + 5) % 5 = 4, and 7 gives
        // 2.
        return ((index % items.size()) + items.size()) % items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows dragged, truncated toward zero: dragOffset 200 with 96px rows gives
                // 2, so moveBy(-2) selects two items earlier and 8px remain. Dragging down reveals
                // earlier items, hence the minus.
                int steps = (int) (dragOffset / itemHeight);
                if (steps != 0) {
                    moveBy(-steps);
                    dragOffset -= steps * itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // On release, a leftover of more than half a row counts as one more step in the
                // drag's direction; the rest is dropped so the wheel rests on a row.
                if (Math.abs(dragOffset) > itemHeight / 2) {
                    moveBy(dragOffset > 0 ? -1 : 1);
                }
                dragOffset = 0;
                invalidate();
                // The listener fires on every release or cancel, even when the index did not
                // change.
                if (listener != null) {
                    listener.onSelected(selectedIndex);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int steps) {
        int target = selectedIndex + steps;
        if (cycleDisable) {
            // With cycling off, dragging past the first or last item keeps that item selected.
            target = Math.max(0, Math.min(items.size() - 1, target));
        } else {
            target = ((target % items.size()) + items.size()) % items.size();
        }
        selectedIndex = target;
    }
}
