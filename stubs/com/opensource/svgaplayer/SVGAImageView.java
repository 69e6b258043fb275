// Stand-in for SVGAPlayer (not served): an ImageView that plays an SVGADrawable for the set number of loops
// (0 = endlessly), reports repeats and the end to its SVGACallback and clears or keeps the picture after.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {
    public enum FillMode { Backward, Forward }

    private int loops;
    private int loopsDone;
    private boolean clearsAfterStop = true, clearsAfterDetached, animating;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;
    private final Runnable loopEnd = this::onLoopEnd;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public void setClearsAfterDetached(boolean clearsAfterDetached) {
        this.clearsAfterDetached = clearsAfterDetached;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    private SVGADrawable svga() {
        Drawable d = getDrawable();
        return d instanceof SVGADrawable ? (SVGADrawable) d : null;
    }

    /** startAnimation */
    public void b() {
        stepToFrame(0, true);
    }

    public void startAnimation() {
        b();
    }

    public void stepToFrame(int frame, boolean andPlay) {
        SVGADrawable d = svga();
        if (d == null) {
            return;
        }
        handler.removeCallbacks(loopEnd);
        d.cleared = false;
        d.currentFrame = frame;
        invalidate();
        if (andPlay) {
            animating = true;
            loopsDone = 0;
            // Playback is one timer per pass of duration() ms rather than frame by frame, so the
            // picture never changes during a pass and onStep fires only at each pass's end with
            // the last frame, whereas SVGAPlayer steps through every frame.
            handler.postDelayed(loopEnd, d.getVideoItem().duration());
        }
    }

    /** stepToFrame */
    public void a(int frame, boolean andPlay) {
        stepToFrame(frame, andPlay);
    }

    private void onLoopEnd() {
        SVGADrawable d = svga();
        if (d == null || !animating) {
            return;
        }
        loopsDone++;
        if (callback != null) {
            callback.a(Math.max(0, d.getVideoItem().frames - 1), 1.0);
        }
        if (loops <= 0 || loopsDone < loops) {
            if (callback != null) {
                callback.c();
            }
            handler.postDelayed(loopEnd, d.getVideoItem().duration());
        } else {
            a(clearsAfterStop);
            if (callback != null) {
                callback.b();
            }
        }
    }

    /** isAnimating */
    public boolean a() {
        return animating;
    }

    /** stopAnimation(clear) */
    public void a(boolean clear) {
        handler.removeCallbacks(loopEnd);
        animating = false;
        SVGADrawable d = svga();
        if (d != null) {
            d.cleared = clear;
            d.currentFrame = fillMode == FillMode.Backward ? 0 : Math.max(0, d.getVideoItem().frames - 1);
            invalidate();
        }
    }

    public void stopAnimation() {
        a(clearsAfterStop);
    }

    /** stopAnimation */
    public void e() {
        stopAnimation();
    }

    /** clear: stops and shows nothing */
    public void c() {
        a(true);
    }

    public void clear() {
        c();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(loopEnd);
        animating = false;
        if (clearsAfterDetached && svga() != null) {
            svga().cleared = true;
        }
    }
}
