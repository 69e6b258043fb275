/*
 * Extends the flow layout with buttons after the tags and a row limit. The three-argument
 * setAdapter adds the tag views and records their number in tagCount. It then appends the optional
 * add button and one arrow. place packs the tags and reserves room for the buttons on the last
 * allowed row, hiding tags that do not fit. onMeasure and onLayout both call place, so the
 * measured height matches the layout.
 */
package com.lanlanex.ubchat.user.widget.autoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lanlanex.ubchat.user.R;

/**
 * An AutoFlowLayout of tags shown in at most maxLines rows. After the tags it puts the add button (when asked) and
 * the expand arrow (collapsed) or the collapse arrow (expanded); these stay on the last shown row and tags that do
 * not fit are left out.
 */
public class OneAutoFlowLayout extends AutoFlowLayout {

    public interface ItemClickListener extends OnItemClickListener {
    }

    public interface AddDownClickListener {
        void onExpandClick();

        void onCollapseClick();

        void onAddTagClick();
    }

    private AddDownClickListener addDownClickListener;
    /**
     * Unlimited by default, so every tag is shown and the buttons simply follow the last tag.
     */
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Children before this index are tags and the rest are buttons; only the three-argument
     * setAdapter sets it.
     */
    private int tagCount;

    public OneAutoFlowLayout(Context context) {
        super(context);
    }

    public OneAutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmOnAddDownClickListener(AddDownClickListener listener) {
        addDownClickListener = listener;
    }

    public void setMaxLines(int lines) {
        maxLines = lines;
    }

    public void setAdapter(AutoFlowAdapter<?> adapter, boolean collapsed, boolean showAdd) {
        setAdapter(adapter);
        tagCount = getChildCount();
        if (showAdd) {
            // The add and arrow taps reach the listener only when one is set, which addButton
            // checks at tap time.
            addButton(R.layout.item_user_info_add_tag, v -> addDownClickListener.onAddTagClick());
        }
        if (collapsed) {
            addButton(R.layout.item_user_info_tag_down, v -> addDownClickListener.onExpandClick());
        } else {
            addButton(R.layout.item_user_info_tag_up, v -> addDownClickListener.onCollapseClick());
        }
    }

    private void addButton(int layout, View.OnClickListener listener) {
        // Inflated against this view so the item layout's attributes resolve, but not attached
        // here; addView below attaches it with wrap-content params.
        View button = LayoutInflater.from(getContext()).inflate(layout, this, false);
        button.setOnClickListener(v -> {
            if (addDownClickListener != null) {
                listener.onClick(v);
            }
        });
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Places the measured children (laying them out when asked) and returns the height used. */
    private int place(int maxWidth, boolean layout) {
        int buttonsWidth = 0;
        // Total width of the add button and the arrow, which tags on the last allowed row must
        // leave free.
        for (int i = tagCount; i < getChildCount(); i++) {
            buttonsWidth += getChildAt(i).getMeasuredWidth();
        }
        int x = 0, y = 0, rowHeight = 0, row = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View chip = getChildAt(i);
            boolean tag = i < tagCount;
            // Room for the buttons is reserved only once the last allowed row is reached; earlier
            // rows wrap as usual.
            int reserve = tag && row >= maxLines ? buttonsWidth : 0;
            // Once one tag is dropped, every later tag is dropped too, so the shown tags keep
            // their order. Take maxWidth 300, maxLines 1, buttons of 80 in total and tags of 100
            // each. The second tag fits at 100+100+80=280, but the third would need 380. The third
            // and all later tags are hidden, and the buttons follow at x 200.
            if (tag && (full || (x > 0 && x + chip.getMeasuredWidth() + reserve > maxWidth && row >= maxLines))) {
                full = true;
                // Hidden tags get an empty rectangle, so they draw nothing and keep no position
                // from an earlier pass.
                if (layout) chip.layout(0, 0, 0, 0);
                continue;
            }
            // Buttons and tags on earlier rows wrap normally; a button can still start a new row,
            // which row++ counts past maxLines.
            if (x > 0 && x + chip.getMeasuredWidth() > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
                row++;
            }
            if (layout) chip.layout(x, y, x + chip.getMeasuredWidth(), y + chip.getMeasuredHeight());
            x += chip.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, chip.getMeasuredHeight());
        }
        // The height covers the last used row; hidden tags add nothing to it.
        return y + rowHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // All children are measured once here; place only reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        // An unbounded width becomes Integer.MAX_VALUE, so nothing wraps and no tag is hidden.
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : Integer.MAX_VALUE;
        int used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            used += getChildAt(i).getMeasuredWidth();
        }
        // The width is the sum of all child widths capped at the available width, so a single
        // short row fits its content.
        setMeasuredDimension(resolveSize(Math.min(used, width), widthMeasureSpec),
                resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }
}
