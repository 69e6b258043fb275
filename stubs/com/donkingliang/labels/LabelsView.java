// Stand-in for LabelsView (not served): lays out one TextView per label in wrapping rows; a click goes to
// the click listener, whose owner keeps the selection (setSelects), or, with none set, toggles the label's
// selection and reports it to the select-change listener.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {
    private final int spacing;
    private final List<Object> data = new ArrayList<>();
    private OnLabelClickListener onLabelClickListener;
    private OnLabelSelectChangeListener onLabelSelectChangeListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    /**
     * Attributes reach only the ViewGroup, so label colours, text size, padding, corner shape and
     * spacing are fixed here, while the library reads its label styling and margins from the
     * view's XML attributes.
     */
    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(8);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private GradientDrawable roundRect(int fill) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(dp(12));
        drawable.setColor(fill);
        drawable.setStroke(1, Color.LTGRAY);
        return drawable;
    }

    public <T> void setLabels(List<T> labels) {
        setLabels(labels, (label, position, item) -> String.valueOf(item));
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        data.clear();
        if (labels == null) {
            return;
        }
        for (int i = 0; i < labels.size(); i++) {
            T item = labels.get(i);
            TextView label = new TextView(getContext());
            label.setPadding(dp(10), dp(4), dp(10), dp(4));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, roundRect(0xFFFFE0E6));
            background.addState(new int[0], roundRect(Color.TRANSPARENT));
            label.setBackground(background);
            label.setTag(i);
            data.add(item);
            addView(label);
            label.setText(provider.getLabelText(label, i, item));
            label.setOnClickListener(this::onLabelClicked);
        }
    }

    /**
     * Here a click goes either to the click listener or to a selection toggle, never both; the
     * library applies its select type on every click (NONE by default, which never selects) and
     * then still calls the click listener.
     */
    private void onLabelClicked(View view) {
        TextView label = (TextView) view;
        int position = (Integer) label.getTag();
        if (onLabelClickListener != null) {
            onLabelClickListener.onLabelClick(label, data.get(position), position);
        } else {
            setLabelSelected(label, !label.isSelected());
        }
    }

    private void setLabelSelected(TextView label, boolean selected) {
        if (label.isSelected() == selected) {
            return;
        }
        label.setSelected(selected);
        if (onLabelSelectChangeListener != null) {
            int position = (Integer) label.getTag();
            onLabelSelectChangeListener.onLabelSelectChange(label, data.get(position), selected, position);
        }
    }

    /**
     * Selects every listed position, however many there are; the library's setSelects does nothing
     * under the NONE select type, which is its default.
     */
    public void setSelects(List<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            setLabelSelected((TextView) getChildAt(i), positions != null && positions.contains(i));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.onLabelSelectChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && !unbounded && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }
}
