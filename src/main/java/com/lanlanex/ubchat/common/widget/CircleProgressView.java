/*
 * Custom view that draws a circular progress ring. A full background circle is drawn in
 * mNormalColor, and on top of it an arc starts at the top and sweeps clockwise in proportion to
 * mProgress out of 100. onMeasure sets the centre and radius from the width, padding and stroke
 * width, and onDraw reads them, so the geometry follows the latest layout pass. Progress is set
 * directly with setProgress or stepped by a ValueAnimator that calls setProgress on each frame;
 * every call redraws the view and notifies the optional ProgressChangeListener.
 */
package com.lanlanex.ubchat.common.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

public class CircleProgressView extends View {
    /**
     * 画笔对象引用
     */
    private Paint mPaint;

    /**
     * view中心的 x,y 坐标
     */
    private float mCenterX, mCenterY;

    private Canvas mCanvas;

    /**
     * Progress is not clamped. getRatio divides it by MAX_PROGRESS, so 100 draws a full ring.
     */
    private int mProgress = 0;
    private final int MAX_PROGRESS = 100;

    private int mPercent;

    /**
     * 0 is a fully transparent ARGB value, so the background circle stays invisible until a colour
     * is set.
     */
    private int mNormalColor = 0;

    private final int START_ANGLE = 270; // 起始角度，从顶部开始
    private final int FULL_CIRCLE = 360; // 整个圆共360度

    private float mOffset;

    /**
     * Subtracted from the radius in onMeasure. No code here changes it from 0, so the ring reaches
     * the padded bounds.
     */
    private float mInset;   // 圆环半径的内缩距离

    /**
     * 进度条的半径
     */
    private float mRadius;

    private int mAnimDuration = 500;
    private int mProgressColor = -0xb01554;

    public float getmStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Stroke width feeds the radius calculation in onMeasure. A change after layout only alters
     * line thickness until the view is measured again.
     */
    public void setmStrokeWidth(float mStrokeWidth) {
        this.mStrokeWidth = mStrokeWidth;
    }

    public int getmNormalColor() {
        return mNormalColor;
    }

    public void setmNormalColor(int mNormalColor) {
        this.mNormalColor = mNormalColor;
    }

    public int getmProgressColor() {
        return mProgressColor;
    }

    /**
     * The colour setters do not invalidate the view; a new colour appears on the next draw.
     */
    public void setmProgressColor(int mProgressColor) {
        this.mProgressColor = mProgressColor;
    }


    private float mStrokeWidth;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private ValueAnimator mAnimator;

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 75.3dp converted to pixels is the size used when the parent leaves a dimension open, or
        // caps it at a larger size.
        int defaultSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                75.3f,
                getDisplayMetrics());

        int width = measureSize(widthMeasureSpec,
                defaultSize);
        int height = measureSize(heightMeasureSpec,
                defaultSize);

        // With equal left and right padding, this comes out as width / 2.
        mCenterX = (getPaddingLeft() + width - getPaddingRight()) / 2.0f;
        mCenterY = (getPaddingTop() + height - getPaddingBottom()) / 2.0f;
        // Only the width sets the radius. The larger padding pair and the full stroke width are
        // removed, so half the stroke stays inside the padded area. For example, width 200px,
        // padding 10px on each side and stroke 9px give (200 - 20 - 9) / 2 = 85.5.
        mRadius = (width - Math.max(getPaddingLeft() + getPaddingRight(),
                getPaddingTop() + getPaddingBottom()) - mStrokeWidth) / 2F;
        mRadius -= mInset;
        setMeasuredDimension(width, height);
    }

    private int measureSize(int measureSpec, int defaultSize) {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size, AT_MOST caps the default at the parent's size, and
        // UNSPECIFIED keeps the default.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mCanvas = canvas;
        drawProgress(canvas);
    }

    private void initView(Context context, AttributeSet attrs) {
        mStrokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                3f,
                getDisplayMetrics());

        mPercent = (int) (mProgress * 100f / MAX_PROGRESS);

        mPaint = new Paint();
    }

    public void resetProgress() {
        setProgress(0);
    }

    public void setProgress(int progress) {
        mProgress = progress;
        // The cast truncates toward zero. With MAX_PROGRESS at 100, mPercent equals the progress
        // value.
        mPercent = (int) (mProgress * 100f / MAX_PROGRESS);
        // invalidate only schedules onDraw, so the listener below runs before the new ring is
        // drawn.
        this.invalidate();
        if (mListener != null) {
            // Both values are passed as floats, for example (40.0, 100.0).
            mListener.onProgressChanged(mProgress, MAX_PROGRESS);
        }
    }

    private void drawProgress(Canvas canvas) {
        // reset clears any paint state left over from the previous pass before the stroke style is
        // rebuilt.
        mPaint.reset();
        mPaint.setAntiAlias(true);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setShader(null);
        mPaint.setStrokeCap(Paint.Cap.ROUND); // 让线条边缘为圆弧形

        mPaint.setColor(mNormalColor);

        // 画底层背景
        RectF oval = new RectF(mCenterX - mRadius,
                mCenterY - mRadius,
                mCenterX - mRadius + 2 * mRadius,
                mCenterY - mRadius + 2 * mRadius);
        // Android measures arc angles clockwise from 3 o'clock, so 270 starts at the top. A 360
        // sweep draws the whole background circle.
        canvas.drawArc(oval,
                START_ANGLE,
                FULL_CIRCLE,
                false,
                mPaint);

        mPaint.setColor(mProgressColor);
        // For example, progress 25 gives 360 * 0.25 = 90 degrees, running from 12 to 3 o'clock.
        float sweepAngle = FULL_CIRCLE * getRatio();
        canvas.drawArc(oval,
                START_ANGLE,
                sweepAngle,
                false,
                mPaint);
    }


    private float getRatio() {
        return mProgress * 1f / MAX_PROGRESS;
    }

    public void animateProgress(int end, int duration) {
        animateProgressWithDuration(0, end, duration);
    }

    public void animateProgressWithDuration(int start, int end, int duration) {
        animateProgressWithListener(start,
                end,
                duration,
                null);
    }

    public void animateProgressWithListener(int start, int end, int duration,
                                            final Animator.AnimatorListener listener) {
        mAnimDuration = duration;
        // mProgress is set to start without a redraw; the first frame's setProgress repaints.
        mProgress = start;
        // Each call replaces mAnimator, so stopAnimation and releaseAnimator act only on the
        // latest animation.
        mAnimator = ValueAnimator.ofInt(start, end);
        mAnimator.setDuration(mAnimDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                CircleProgressView.this.setProgress(value);
            }
        });
        if (null != listener) {
            mAnimator.addListener(listener);
        }
        mAnimator.start();
    }

    public void stopAnimation() {
        // Expects an animation to have been started, since mAnimator is assigned only in
        // animateProgressWithListener. end() jumps to the final value and delivers a last update
        // to setProgress.
        if (mAnimator.isRunning()) {
            mAnimator.end();
        }
    }

    // 进度条变化监听接口
    public interface ProgressChangeListener {
        void onProgressChanged(float currentProgress, float MAXProgress);
    }

    private ProgressChangeListener mListener;

    public void setOnChangeListener(ProgressChangeListener listener) {
        this.mListener = listener;
    }
    public void releaseAnimator(){
        // cancel stops at the current value. Removing the update listeners keeps later frames from
        // calling setProgress, so call this when the view is torn down.
        if(null !=mAnimator ){
            mAnimator.cancel();
            mAnimator.removeAllUpdateListeners();
        }
    }
}
