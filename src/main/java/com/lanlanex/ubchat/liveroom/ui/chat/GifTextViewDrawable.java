/*
 * Loads an animated GIF from a resource and installs its own drawable callback, so each redraw
 * request is passed on as invalidate() to every TextView still held in viewMap. The views are held
 * through weak references so the drawable does not keep them alive. Entries whose view has been
 * collected are skipped, not removed. Scheduling requests that reach the callback are ignored.
 */
package com.lanlanex.ubchat.liveroom.ui.chat;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pl.droidsonroids.gif.GifDrawable;

class GifTextViewDrawable extends GifDrawable {
    /**
     * Values can be cleared by garbage collection at any time, so each entry is checked for null
     * before its view is used.
     */
    private ConcurrentHashMap<Integer, WeakReference<TextView>> viewMap = new ConcurrentHashMap<>();

    private TextViewInvalidateCallback callback = new TextViewInvalidateCallback();

    public GifTextViewDrawable(Resources res, int id) throws Resources.NotFoundException, IOException {
        super(res, id);
        // With this callback in place, redraws go to the TextViews in viewMap instead of to a
        // single host view.
        this.setCallback(callback);
    }

    private void attachView(TextView textView) {
    }

    private void detachView(TextView textView) {
    }

    class TextViewInvalidateCallback implements Drawable.Callback {

        @Override
        public void invalidateDrawable(@NonNull Drawable who) {
            for (Map.Entry<Integer, WeakReference<TextView>> entry : viewMap.entrySet()) {
                if (entry.getValue().get() != null) {
                    entry.getValue().get().invalidate();
                }
            }
        }

        @Override
        public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

        }

        @Override
        public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

        }
    }
}
