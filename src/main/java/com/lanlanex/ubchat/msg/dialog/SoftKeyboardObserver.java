/*
 * Infers from a view's global layouts when the on-screen keyboard opens or closes, and notifies
 * registered listeners. On each layout it compares the root view's height with the visible window
 * frame. A gap over 500 pixels while hidden counts as shown; while shown, any change in the gap
 * counts as hidden. The constructor registers the observer, so detach must be called to stop the
 * callbacks.
 */
package com.lanlanex.ubchat.msg.dialog;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardObserver implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View targetView;
    private final List<KeyboardHeightListener> listeners = new LinkedList<>();
    private boolean keyboardShown;
    private int keyboardHeight;
    /**
     * Holds the last gap seen, so repeated layouts with an unchanged gap are ignored.
     */
    private int lastHeight = 0;

    public SoftKeyboardObserver(View view) {
        this(view, false);
    }

    public SoftKeyboardObserver(View view, boolean isShown) {
        targetView = view;
        // Passing true suits a view whose keyboard is already open: the first change in the gap is
        // then read as hiding.
        keyboardShown = isShown;
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        targetView.getWindowVisibleDisplayFrame(rect);
        // The gap is the part of the root view outside the visible frame. For example, a root of
        // 2000 with 1200 visible gives 800, which exceeds 500 and counts as shown.
        int heightDiff = targetView.getRootView().getHeight() - (rect.bottom - rect.top);

        if (heightDiff == lastHeight) {
            return;
        } else {
            lastHeight = heightDiff;
        }

        if (!keyboardShown) {
            if (heightDiff > 500) {
                keyboardShown = true;
                dispatchKeyboardShown(heightDiff);
            }
        } else {
            keyboardShown = false;
            dispatchKeyboardHidden();
        }
    }

    public void addListener(KeyboardHeightListener listener) {
        listeners.add(listener);
    }

    /**
     * Detaches the keyboard observer: clears its listeners and stops observing layout changes.
     */
    public void detach() {
        listeners.clear();
        targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    private void dispatchKeyboardShown(int height) {
        keyboardHeight = height;
        for (KeyboardHeightListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(height);
            }
        }
    }

    private void dispatchKeyboardHidden() {
        for (KeyboardHeightListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public interface KeyboardHeightListener {
        void onKeyboardHidden();

        void onKeyboardShown(int height);
    }
}
