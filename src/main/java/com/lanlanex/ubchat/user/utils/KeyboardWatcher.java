/*
 * Detects the soft keyboard showing or hiding by checking the height of the window's visible
 * display frame after each layout of the view tree. The constructor registers the layout listener.
 * attach pairs a new watcher with a KeyboardListener, and it is the only way to set one, since
 * setListener is private.
 */
package com.lanlanex.ubchat.user.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardWatcher {

    int previousHeight;                 //变化超过200像素则视为键盘弹出或者隐藏。
    private final View view;
    private KeyboardListener listener;

    public KeyboardWatcher(View content) {

        this.view = content;
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        view.getWindowVisibleDisplayFrame(r);
                        int currentHeight = r.height();
                        System.out.println("" + currentHeight);
                        // A height of zero marks the first layout: it only records the baseline
                        // height and does not call the listener.
                        if (previousHeight == 0) {
                            previousHeight = currentHeight;
                            return;
                        }
                        if (previousHeight == currentHeight) {
                            return;
                        } else if (previousHeight - currentHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardShown(previousHeight - currentHeight);
                            }
                            previousHeight = currentHeight;
                            return;
                        } else if (currentHeight - previousHeight > 200) {
                            if (listener != null) {
                                listener.onKeyboardHidden(currentHeight - previousHeight);
                            }
                            previousHeight = currentHeight;
                        }
                    }

                });
    }

    private void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Nothing keeps a reference to the returned watcher; it stays alive through the layout
     * listener registered on the view.
     */
    public static void attach(View content, KeyboardListener listener) {
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(content);
        keyboardWatcher.setListener(listener);
    }

    public interface KeyboardListener {

        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
