/*
 * Image view that fits its drawable into the view once after layout, then lets the user
 * pinch-zoom, double-tap to zoom and drag the zoomed image. Every change edits one shared Matrix,
 * which is applied with setImageMatrix. onGlobalLayout sets minScale, midScale and maxScale from
 * the first fit. onScale, the drag branch of onTouch and ZoomAnimator each change the matrix, then
 * pull the image back into bounds before applying it. onTouch passes each event first to the tap
 * detector, then to the scale detector, then to its own drag tracking.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

public class ZoomImageView extends androidx.appcompat.widget.AppCompatImageView implements ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * True once onGlobalLayout has fitted the drawable, so the fit and the scale limits are worked
     * out only once per view.
     */
    private boolean laidOut;
    private boolean dragging;
    /**
     * Set on each drag step; false for an axis where the image is smaller than the view, so
     * keepInBoundsAfterDrag leaves that axis alone.
     */
    private boolean allowHorizontal;
    private boolean allowVertical;
    /**
     * Pointer count of the previous event; a change resets the drag focus, so adding or lifting a
     * finger is not read as a jump.
     */
    private int lastPointerCount;
    /**
     * Scale limits relative to the fit: minScale is the fitted scale, midScale is twice it and
     * maxScale is four times it, all set in onGlobalLayout.
     */
    private float midScale;
    private float maxScale;
    private float minScale;
    private float lastFocusX;
    private float lastFocusY;
    private int touchSlop;
    private Matrix matrix;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    /**
     * True while a ZoomAnimator runs; double taps are ignored until it clears the flag at its last
     * step.
     */
    private boolean animating;

    /**
     * Called from onSingleTapConfirmed, so it fires only when no second tap follows.
     */
    OnImageSelectListener selectListener = null;

    public void setOnImageSelectListener(OnImageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public final OnImageSelectListener getOnImageSelectListener() {
        return selectListener;
    }

    //单击回调接口

    public interface OnImageSelectListener {
        void onSingleTap();
    }


    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            //双击事件 用户手指依次按下两次屏幕
            public boolean onDoubleTap(MotionEvent e) {
                if (animating) {
                    return true;
                }
                float x = e.getX();
                float y = e.getY();
                // Zooms to midScale from below it, otherwise back to minScale, animated around the
                // tapped point; returning true makes onTouch skip its drag handling for this
                // event.
                if (getScale() < midScale) {
                    postDelayed(new ZoomAnimator(midScale, x, y), 16);
                    animating = true;
                } else {
                    postDelayed(new ZoomAnimator(minScale, x, y), 16);
                    animating = true;
                }
                return true;
            }


            //此回调仅仅用作于单击之后没有发生第二次单击事件的时候触发
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Does nothing if no OnImageSelectListener has been set.
                if (selectListener != null) {
                    selectListener.onSingleTap();
                }
                return true;
            }
        });
    }

    public void onGlobalLayout() {
        // Later layouts return here, so a drawable set after the first fit keeps the matrix and
        // limits of that fit.
        if (laidOut) {
            return;
        }
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        int dWidth = drawable.getIntrinsicWidth();
        int dHeight = drawable.getIntrinsicHeight();
        float scale = 1;


        // The scale stays 1 unless one of the four strict comparisons matches: shrink to fit when
        // the image overflows, enlarge to fit when it is smaller on both sides.
        if (dWidth > viewWidth && dHeight < viewHeight) {
            scale = 1.0f * viewWidth / dWidth;
        }
        if (dHeight > viewHeight && dWidth < viewWidth) {
            scale = 1.0f * viewHeight / dHeight;
        }
        if (dWidth > viewWidth && dHeight > viewHeight) {
            scale = Math.min(1.0f * viewWidth / dWidth, 1.0f * viewHeight / dHeight);
        }
        if (dWidth < viewWidth && dHeight < viewHeight) {
            scale = Math.min(1.0f * viewWidth / dWidth, 1.0f * viewHeight / dHeight);
        }
        minScale = scale;
        maxScale = 4 * scale;
        midScale = 2 * scale;
        // Centers the drawable at its own size, then scales about the view center. For a 1080x1920
        // view and a 2160x1000 drawable: scale 0.5, dx = 540 - 1080 = -540, dy = 960 - 500 = 460,
        // and after scaling the image spans x 0..1080 and y 710..1210.
        int dx = getWidth() / 2 - dWidth / 2;
        int dy = getHeight() / 2 - dHeight / 2;
        matrix.postTranslate(dx, dy);
        matrix.postScale(minScale, minScale, viewWidth / 2, viewHeight / 2);
        setImageMatrix(matrix);
        laidOut = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(this);//注册全局布局监听
    }

    //解绑全局布局监听
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }


    /**
     * All scaling in this class uses equal X and Y factors, so the X scale of the matrix stands
     * for the zoom level.
     */
    public float getScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    //缩放开始
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    //缩放进行中
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Zooms in only while below maxScale and out only while above minScale. Only the lower
        // bound is clamped: at scale 0.6 with minScale 0.5, a factor of 0.8 becomes 0.5 / 0.6 ≈
        // 0.83, so the scale lands on 0.5.
        if ((scale < maxScale && scaleFactor > 1.0f) || (scale > minScale && scaleFactor < 1.0f)) {
            if (scale * scaleFactor < minScale) {
                scaleFactor = minScale / scale;
            }
            matrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            keepInBounds();
            setImageMatrix(matrix);
        }
        return true;
    }

    /**
     * Shared by pinch zoom and ZoomAnimator: on an axis where the image is at least as large as
     * the view, it closes any gap at an edge; on an axis where it is smaller, it centers the
     * image.
     */
    private void keepInBounds() {
        RectF rectF = getMatrixRectF();
        float dx = 0;
        float dy = 0;
        int width = getWidth();
        int height = getHeight();

        float rectWidth = rectF.width();
        if (rectWidth >= width) {
            if (rectF.left > 0) {
                dx = -rectF.left;
            }
            if (rectF.right < width) {
                dx = width - rectF.right;
            }
        }
        float rectHeight = rectF.height();
        if (rectHeight >= height) {
            if (rectF.top > 0) {
                dy = -rectF.top;
            }
            if (rectF.bottom < height) {
                dy = height - rectF.bottom;
            }
        }
        // Moves the image's center to the view's center: with width 1080 and the image at
        // 100..700, dx = 540 - 700 + 300 = 140, giving 240..840.
        if (rectF.width() < width) {
            dx = width / 2f - rectF.right + rectF.width() / 2f;
        }
        if (rectF.height() < height) {
            dy = height / 2f - rectF.bottom + rectF.height() / 2f;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * Screen-space bounds of the drawable under the current matrix; an empty rect when there is no
     * drawable.
     */
    private RectF getMatrixRectF() {
        Matrix matrix = this.matrix;
        RectF rectF = new RectF();
        Drawable drawable = getDrawable();
        if (drawable != null) {
            rectF.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rectF);
        }
        return rectF;
    }

    //缩放结束
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Taps consumed by the gesture detector end here, before scaling or dragging sees the
        // event.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        // The focus is the average of all pointer positions, so a two-finger move pans by the
        // movement of their midpoint.
        int pointerCount = event.getPointerCount();
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= pointerCount;
        y /= pointerCount;
        // A new pointer count restarts the slop check and rebases the focus, so the next move
        // measures from the new midpoint.
        if (lastPointerCount != pointerCount) {
            dragging = false;
            lastFocusX = x;

            lastFocusY = y;

        }
        lastPointerCount = pointerCount;


        RectF rectF = getMatrixRectF();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // When the image overflows the view (with a 0.01 margin for float rounding), a
                // ViewPager parent is told not to intercept, so the drag pans the image instead of
                // flipping pages.
                if (rectF.width() > getWidth() + 0.01 || rectF.height() > getHeight() + 0.01) {
                    if (getParent() instanceof ViewPager) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (rectF.width() > getWidth() + 0.01 || rectF.height() > getHeight() + 0.01) {
                    if (getParent() instanceof ViewPager) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                // Once movement passes the touch slop, dragging stays true until the pointer count
                // changes.
                if (!dragging) {
                    dragging = isBeyondSlop(dx, dy);
                }
                if (dragging && getDrawable() != null) {
                    allowHorizontal = true;
                    allowVertical = true;
                    // An axis where the image is smaller than the view gets no movement, which
                    // keeps it centered as keepInBounds left it.
                    if (rectF.width() < getWidth()) {
                        dx = 0;
                        allowHorizontal = false;
                    }
                    if (rectF.height() < getHeight()) {
                        dy = 0;
                        allowVertical = false;
                    }
                    matrix.postTranslate(dx, dy);
                    keepInBoundsAfterDrag();
                    setImageMatrix(matrix);
                }

                lastFocusX = x;
                lastFocusY = y;

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to 0 makes the next touch see a count change, which resets dragging
                // and the focus.
                lastPointerCount = 0;
                break;
        }

        return true;
    }

    /**
     * Pulls back any edge that has moved inside the view, only on axes allowed during this drag;
     * when top and bottom both show a gap, the bottom adjustment wins.
     */
    private void keepInBoundsAfterDrag() {
        RectF rectF = getMatrixRectF();
        float dx = 0;
        float dy = 0;
        int width = getWidth();
        int height = getHeight();
        if (rectF.top > 0 && allowVertical) {
            dy = -rectF.top;
        }
        if (rectF.bottom < height && allowVertical) {
            dy = height - rectF.bottom;
        }
        if (rectF.left > 0 && allowHorizontal) {
            dx = -rectF.left;
        }
        if (rectF.right < width && allowHorizontal) {
            dx = width - rectF.right;
        }
        matrix.postTranslate(dx, dy);
    }

    /**
     * Euclidean distance against the system touch slop: a move of dx 6, dy 8 is 10 px, which
     * passes a slop of 8.
     */
    private boolean isBeyondSlop(float dx, float dy) {
        double sqrt = Math.sqrt(dx * dx + dy * dy);
        return sqrt > touchSlop;
    }

    /**
     * Zooms step by step, one frame about every 16 ms: each run multiplies the scale by 1.07 or
     * 0.93 around the tap point until it reaches or passes targetScale, then snaps to the target
     * exactly.
     */
    private class ZoomAnimator implements Runnable {

        private float targetScale;
        private float focusX;
        private float focusY;
        private final float zoomInFactor = 1.07f;
        private final float zoomOutFactor = 0.93f;
        private float stepFactor;

        ZoomAnimator(float targetScale, float focusX, float focusY) {
            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            if (getScale() < targetScale) {
                stepFactor = zoomInFactor;
            }
            if (getScale() > targetScale) {
                stepFactor = zoomOutFactor;
            }
        }

        @Override
        public void run() {
            matrix.postScale(stepFactor, stepFactor, focusX, focusY);
            keepInBounds();
            setImageMatrix(matrix);
            float currentScale = getScale();
            if ((stepFactor > 1.0f && currentScale < targetScale) || (stepFactor < 1.0f && currentScale > targetScale)) {
                postDelayed(this, 16);
            } else {
                // Corrects the overshoot: zooming from 1.0 to 2.0 takes 11 steps to about 2.105
                // (ten steps give about 1.967), then scales by 2.0 / 2.105 ≈ 0.95.
                float scale = targetScale / currentScale;
                matrix.postScale(scale, scale, focusX, focusY);
                keepInBounds();
                setImageMatrix(matrix);
                animating = false;
            }
        }
    }

}
