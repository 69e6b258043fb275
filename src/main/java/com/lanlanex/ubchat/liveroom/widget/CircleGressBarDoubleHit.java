/*
 * Ring view with no label, whose arc can be run down from a start value to empty over five
 * seconds. It reads the same CircleGressBar attributes, but the background circle defaults to
 * transparent, so by default only the arc shows. startAnimation builds one animator on its first
 * call and writes each frame into progress. When that animator ends, the registered
 * ProgressFinishListener is notified. setProgress stores maxProgress minus the given value,
 * clamped to 0..maxProgress.
 */
package com.lanlanex.ubchat.liveroom.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.liveroom.R;

/**
 *
 * 带进度的圆
 */
public class CircleGressBarDoubleHit extends View {

    private int outsideColor;
    private float outsideRadius;
    private int insideColor;
    private float progressWidth;
    private final int direction;
    private float progress;
    private int maxProgress;

    private final Paint paint;
    private RectF arcBounds;
    /**
     * Created by the first startAnimation call and kept for every later call.
     */
    private ValueAnimator animator;


    /**
     * Replaces any earlier listener; null is allowed and the end check skips it.
     */
    public void setProgressCallBack(ProgressFinishListener progressCallback) {
        this.progressCallback = progressCallback;
    }

    private ProgressFinishListener progressCallback;

    public interface ProgressFinishListener {
        void onFinished();
    }



    public CircleGressBarDoubleHit(Context context) {
        this(context, null);
    }

    public CircleGressBarDoubleHit(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleGressBarDoubleHit(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleGressBar, defStyleAttr, 0);
        outsideColor = typedArray.getColor(R.styleable.CircleGressBar_outside_color, ContextCompat.getColor(getContext(), R.color.fq_color_primary)); // 外圆颜色
        outsideRadius = typedArray.getDimension(R.styleable.CircleGressBar_outside_radius, DisplayUtils.density.dpToPx(getContext(),60.0F)); // 外圆半径
        // Transparent by default, so without an inside_color attribute only the arc is visible.
        insideColor = typedArray.getColor(R.styleable.CircleGressBar_inside_color, ContextCompat.getColor(getContext(), R.color.transparent)); // 外圆环绕颜色
        progressWidth = typedArray.getDimension(R.styleable.CircleGressBar_progress_width, DisplayUtils.density.dpToPx(getContext(),10.0F)); // 外圆线的宽度
        progress = typedArray.getFloat(R.styleable.CircleGressBar_progress_circle, 50); // 初始进度值
        maxProgress = typedArray.getInt(R.styleable.CircleGressBar_max_progress, 100); // 最大进度值
        direction = typedArray.getInt(R.styleable.CircleGressBar_direction, 3);
        typedArray.recycle();

        paint = new Paint();
        arcBounds = new RectF();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both centre coordinates use the width, so the ring is centred only in a square view.
        int centre = getWidth() / 2;

        paint.setColor(insideColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        //画出圆形
        canvas.drawCircle(centre, centre, outsideRadius, paint);

        //画出进度条
        paint.setColor(outsideColor);
        arcBounds.set(centre - outsideRadius, centre - outsideRadius, centre + outsideRadius, centre + outsideRadius);
        // Sweep is progress/maxProgress × 360 clockwise from the direction's angle. Example:
        // progress 25 of 100 gives 90°.
        canvas.drawArc(arcBounds, DirectionEnum.getDegree(direction) , progress / maxProgress * 360, false, paint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            int widthSpecSize = (int) (outsideRadius * 2 + progressWidth);
            width = widthSpecSize;
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            int heightSpecSize = (int) (outsideRadius * 2 + progressWidth);
            height = heightSpecSize;
        }
        setMeasuredDimension(width, height);
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Example with max 100: 40 stores 60, 150 stores 0, and −10 stores 110, which is capped at
     * 100.
     */
    public synchronized void setProgress(int progress) {
        int temProgress = maxProgress - progress;
        if (temProgress < 0) {
            temProgress = 0;
        }
        if (temProgress <= maxProgress) {
            this.progress = temProgress;
        } else {
            this.progress = maxProgress;
        }
        postInvalidate();
    }

    /**
     * The argument matters only on the first call. Example: startAnimation(100) and then
     * startAnimation(40) both run from 100 down to 0.
     */
    public void startAnimation(float progress){
        // 添加动画支持，动画只在首次调用时创建
        if (animator == null) {
            // The parameter shadows the field; the animation runs from the argument to 0, and the
            // listener writes into the field.
            animator = ObjectAnimator.ofFloat(progress,0f);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    CircleGressBarDoubleHit.this.progress = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            // Linear, so the arc shrinks by the same amount each second over 5 s.
            animator.setDuration(5000);
            animator.setInterpolator(new LinearInterpolator());
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    // ValueAnimator also calls onAnimationEnd after a cancel, so cancelAnimation
                    // also triggers onFinished.
                    if (progressCallback!=null){
                        progressCallback.onFinished();
                    }
                }

                @Override
                public void onAnimationCancel(@NonNull Animator animation) {

                }

                @Override
                public void onAnimationRepeat(@NonNull Animator animation) {

                }
            });
        }

            animator.start();
    }


    /**
     * Cancels only while running; the arc stays at whatever progress the last frame set.
     */
    public void cancelAnimation(){
        if (animator!=null&&animator.isRunning()){
            animator.cancel();
        }
    }

    enum DirectionEnum {
        LEFT(0, 180),
        TOP(1, 270),
        RIGHT(2, 0),
        BOTTOM(3, 90);

        DirectionEnum(int direction, float degree) {
            this.direction = direction;
            this.degree = degree;
        }

        //方向
        private final int direction;
        //角度
        private final float degree;


        public float getDegree() {
            return degree;
        }

        public boolean equalsDescription(int direction) {
            return this.direction == direction;
        }

        /**
         * Unknown codes fall back to RIGHT, a start at 0° (3 o'clock).
         */
        public static DirectionEnum getDirection(int direction) {
            for (DirectionEnum directionEnum : DirectionEnum.values()) {
                if (directionEnum.equalsDescription(direction)) {
                    return directionEnum;
                }
            }
            return RIGHT;
        }


        public static float getDegree(int direction) {
            DirectionEnum directionEnum = getDirection(direction);
            if (null == directionEnum) {
                return 0L;
            }
            return directionEnum.getDegree();
        }
    }

}
