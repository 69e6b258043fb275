/*
 * Custom view that draws a ring with a countdown label in its centre. A full circle is stroked in
 * insideColor, then an arc in outsideColor sweeps progress/maxProgress of 360° from the start
 * angle that DirectionEnum picks for the direction code. The label shows countdownSeconds as "Ns"
 * until showCompleted switches it for good to a fixed finished string. setProgress stores the
 * remainder maxProgress minus the given value, so larger inputs draw a shorter arc. Only
 * setProgress invalidates; the other setters, setTime and showCompleted take effect at the next
 * draw.
 */
package com.lanlanex.ubchat.liveroom.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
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
public class CircleGressBar extends View {

    /**
     * Colour of the progress arc, drawn over the full circle.
     */
    private int outsideColor;
    /**
     * Radius of the stroke's centre line; half the stroke width extends outside it.
     */
    private float outsideRadius;
    /**
     * Colour of the full background circle.
     */
    private int insideColor;
    private int progressTextColor;
    private float progressTextSize;
    private float progressWidth;
    /**
     * Code 0–3 picked by DirectionEnum; the default 3 starts the arc at 90°, the bottom of the
     * view.
     */
    private final int direction;
    /**
     * Float so a fractional value can be drawn; the sweep is this share of maxProgress.
     */
    private float progress;
    private int maxProgress;

    private final Paint paint;
    private RectF arcBounds;

    private String displayText;
    private int textY;

    /**
     * Reused on every draw to hold the measured label size.
     */
    private Rect textBounds ;
    private ValueAnimator progressAnimator;

    /**
     * Shown as e.g. "120s"; changed only through setTime.
     */
    private int countdownSeconds=120;
    /**
     * Once true it is never reset, so the countdown text no longer shows after showCompleted.
     */
    private boolean finished=false;


    public CircleGressBar(Context context) {
        this(context, null);
    }

    public CircleGressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleGressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes come from the CircleGressBar styleable; the TypedArray is recycled once every
        // value has been read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleGressBar, defStyleAttr, 0);
        outsideColor = typedArray.getColor(R.styleable.CircleGressBar_outside_color, ContextCompat.getColor(getContext(), R.color.fq_color_primary)); // 外圆颜色
        outsideRadius = typedArray.getDimension(R.styleable.CircleGressBar_outside_radius, DisplayUtils.density.dpToPx(getContext(),60.0F)); // 外圆半径
        insideColor = typedArray.getColor(R.styleable.CircleGressBar_inside_color, ContextCompat.getColor(getContext(), R.color.room_color_FF5E8D)); // 外圆环绕颜色
        progressTextColor = typedArray.getColor(R.styleable.CircleGressBar_progress_text_color, ContextCompat.getColor(getContext(), R.color.fq_color_primary)); // 中间的文字颜色
        progressTextSize = typedArray.getDimension(R.styleable.CircleGressBar_progress_text_size, DisplayUtils.density.dpToPx(getContext(),12.0F)); // 中间的文字大小
        progressWidth = typedArray.getDimension(R.styleable.CircleGressBar_progress_width, DisplayUtils.density.dpToPx(getContext(),10.0F)); // 外圆线的宽度
        // The defaults 50 of 100 draw a half ring until setProgress is called.
        progress = typedArray.getFloat(R.styleable.CircleGressBar_progress_circle, 50); // 初始进度值
        maxProgress = typedArray.getInt(R.styleable.CircleGressBar_max_progress, 100); // 最大进度值
        direction = typedArray.getInt(R.styleable.CircleGressBar_direction, 3);
        typedArray.recycle();

        paint = new Paint();
        arcBounds = new RectF();

        textBounds=new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring is centred at (width/2, width/2), so it sits in the middle only when the view
        // is square.
        int centre = getWidth() / 2;

        paint.setColor(insideColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        //画出圆形
        canvas.drawCircle(centre, centre, outsideRadius, paint);

        //画出进度条
        paint.setColor(outsideColor);
        // Square bounds around the centre, of side 2 × outsideRadius, matching the background
        // circle.
        arcBounds.set(centre - outsideRadius, centre - outsideRadius, centre + outsideRadius, centre + outsideRadius);
        // Sweep is progress/maxProgress × 360, clockwise from the start angle. Example: progress
        // 30, max 100 gives 108° starting at 90° (bottom).
        canvas.drawArc(arcBounds, DirectionEnum.getDegree(direction) , progress / maxProgress * 360, false, paint);

        paint.setColor(progressTextColor);
        paint.setTextSize(progressTextSize);
        // Resets the ring's stroke width so the label is not drawn with it.
        paint.setStrokeWidth(0);


        // The label is rebuilt on every draw, so a new countdownSeconds shows after the next
        // invalidate.
        if (!finished){
            displayText=getTimeText();
        }else {
            displayText="领取完";
        }
        paint.getTextBounds(displayText, 0, displayText.length(), textBounds);

        Paint.FontMetricsInt fountMetricsInt = paint.getFontMetricsInt();
        // Baseline that centres the font box vertically: (h − bottom + top)/2 − top. Example: h
        // 130, top −30, bottom 8 gives 46 + 30 = 76.
        textY = (getMeasuredHeight() - fountMetricsInt.bottom + fountMetricsInt.top) / 2 -fountMetricsInt.top;
        // Horizontal centre minus half the measured text width; >> 1 halves in integers.
        canvas.drawText(displayText, (getMeasuredWidth() >> 1)-(textBounds.width() >> 1), textY, paint);



    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY sizes are kept; AT_MOST and UNSPECIFIED both get the ring size, without clamping
        // to the AT_MOST limit.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            // Diameter plus one full stroke width, since half the stroke lies outside the radius
            // on each side. Example: radius 60dp and width 10dp give 130dp.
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




    /**
     * Also resets the text to 12dp, undoing the smaller size set by showCompleted.
     */
    public void setTime(int time){
        progressTextSize=DisplayUtils.density.dpToPx(getContext(),12.0F);
        countdownSeconds  =time;
    }

    /**
     * 释放倒计时：停止进度动画
     */
    public void release() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * Shrinks the text to 10dp to fit the finished label; nothing here triggers a redraw.
     */
    public void showCompleted(){
        progressTextSize=DisplayUtils.density.dpToPx(getContext(),10.0F);
        finished=true;
    }


    /**
     * 获得显示的文字
     *
     * @return 要显示的文字
     */
    private String getProgressText() {
        int result = (int) (progress / maxProgress * 100);
        return result + "%";
    }

    private String getTimeText(){
        return  countdownSeconds+"s" ;
    }

    public int getOutsideColor() {
        return outsideColor;
    }

    public void setOutsideColor(int outsideColor) {
        this.outsideColor = outsideColor;
    }

    public float getOutsideRadius() {
        return outsideRadius;
    }

    public void setOutsideRadius(float outsideRadius) {
        this.outsideRadius = outsideRadius;
    }

    public int getInsideColor() {
        return insideColor;
    }

    public void setInsideColor(int insideColor) {
        this.insideColor = insideColor;
    }

    public int getProgressTextColor() {
        return progressTextColor;
    }

    public void setProgressTextColor(int progressTextColor) {
        this.progressTextColor = progressTextColor;
    }

    public float getProgressTextSize() {
        return progressTextSize;
    }

    public void setProgressTextSize(float progressTextSize) {
        this.progressTextSize = progressTextSize;
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    public void setProgressWidth(float progressWidth) {
        this.progressWidth = progressWidth;
    }

    public synchronized int getMaxProgress() {
        return maxProgress;
    }

    public synchronized void setMaxProgress(int maxProgress) {
        // Zero is accepted; only negative values throw.
        if (maxProgress < 0) {
            throw new IllegalArgumentException("maxProgress should not be less than 0");
        }
        this.maxProgress = maxProgress;
    }

    public synchronized float getProgress() {
        return progress;
    }

    /**
     * Stores the remainder, clamped to 0..maxProgress. Example with max 100: 30 gives 70, 150
     * gives 0, and −20 gives 120, which is capped at 100.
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
        // postInvalidate, so the call may come from any thread.
        postInvalidate();
    }
    // 添加动画支持
    private void animateProgress(float targetProgress) {
        progressAnimator = ObjectAnimator.ofFloat(0f,targetProgress);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        progressAnimator.setDuration(100);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    /**
     * Maps direction codes to start angles in canvas degrees, which run clockwise from 3 o'clock:
     * 0 left, 90 bottom, 180 left, 270 top.
     */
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

        public int getDirection() {
            return direction;
        }

        public float getDegree() {
            return degree;
        }

        public boolean equalsDescription(int direction) {
            return this.direction == direction;
        }

        /**
         * Linear search over the four constants; any unknown code falls back to RIGHT, 0°.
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
