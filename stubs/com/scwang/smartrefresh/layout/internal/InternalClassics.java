// Stand-in for SmartRefreshLayout 1.x (not served): shared body of ClassicsHeader/ClassicsFooter, a row with
// a text that follows the layout's state.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class InternalClassics extends LinearLayout implements RefreshInternal {
    protected final TextView title;

    protected InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        title = new TextView(context);
        addView(title);
    }

    /** Text for a state, or null to keep the current text. */
    protected abstract String textFor(RefreshState state);

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /**
     * Only colors[0] is used, as the background; the library also takes colors[1] as the text and
     * icon colour.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void a(j layout, int height, int maxDragHeight) {
    }

    @Override
    public void b(j layout, int height, int maxDragHeight) {
    }

    @Override
    public void a(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void a(i kernel, int height, int maxDragHeight) {
        title.setText(textFor(RefreshState.None));
    }

    @Override
    public void a(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void a(j layout, RefreshState oldState, RefreshState newState) {
        String text = textFor(newState);
        if (text != null) {
            title.setText(text);
        }
    }

    @Override
    public int a(j layout, boolean success) {
        return 0;
    }

    @Override
    public boolean a() {
        return false;
    }
}
