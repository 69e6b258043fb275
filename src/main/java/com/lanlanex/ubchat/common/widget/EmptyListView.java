/*
 * Builds a vertical, centred layout holding an image and a text, and listens for taps on the whole
 * view. A tap reaches the EmptyListener only when actionEnabled has been set true by the
 * two-argument setEmptyText and a listener is registered. Both are checked at tap time, so the two
 * calls may come in either order.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Placeholder shown instead of an empty list: a picture, a line of text and, where the list is the
 * user's own, a tap action.
 */
public class EmptyListView extends LinearLayout {

    public interface EmptyListener {
        void onEmptyClick();
    }

    /**
     * Protected so that subclasses can reach the picture and text directly.
     */
    protected final ImageView emptyImage;
    protected final TextView emptyText;
    private EmptyListener emptyListener;
    private boolean actionEnabled;

    public EmptyListView(Context context) {
        this(context, null);
    }

    public EmptyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        addView(emptyImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        addView(emptyText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this::onClicked);
    }

    public void setEmptyImage(int resId) {
        emptyImage.setImageResource(resId);
    }

    /**
     * Changes only the text; actionEnabled keeps whatever value was set last.
     */
    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    /**
     * actionEnabled true lets a tap reach the EmptyListener.
     */
    public void setEmptyText(String text, boolean actionEnabled) {
        emptyText.setText(text);
        this.actionEnabled = actionEnabled;
    }

    public void setEmptyListener(EmptyListener emptyListener) {
        this.emptyListener = emptyListener;
    }

    private void onClicked(View v) {
        // Taps with the action off, or with no listener, are dropped without any effect.
        if (actionEnabled && emptyListener != null) {
            emptyListener.onEmptyClick();
        }
    }
}
