/*
 * Relative layout that can be dragged with a finger and, on release, slides horizontally to the
 * nearer screen edge, reporting short taps to a DragClickListener. dispatchTouchEvent() records
 * the frame and the touch point on down. On each move it shifts the frame by the raw delta, clamps
 * it to the screen and writes it back as left and top margins. On up it always snaps, and it calls
 * the listener only when the finger moved less than 20 px on both axes. Positions are bounded by
 * the screen size read at construction and the first laid-out size. The parent is expected to
 * accept RelativeLayout.LayoutParams, since those are set on every move.
 */
package com.lanlanex.ubchat.common.widget.floatview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class DragViewLayout extends RelativeLayout {

    /**
     * Display size in pixels, read once in the constructor; every drag and snap position is
     * clamped against it.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Frame of this view within its parent during a drag, seeded from getLeft/Top/Right/Bottom on
     * each down.
     */
    int frameLeft;
    int frameTop;
    int frameRight;
    int frameBottom;
    int viewWidth;
    int viewHeight;
    /**
     * Raw screen point of the previous event, so each move applies only the delta since the last
     * event.
     */
    int lastTouchX;
    int lastTouchY;
    int touchSlop;

    public interface DragClickListener {
        void onClickListener();
    }

    private DragClickListener clickListener;
    private int downRawY;//down 时的坐标
    private int downRawX;

    public DragViewLayout(Context context) {
        this(context, null);
    }

    public DragViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The size is captured from the first layout with a non-zero width and kept afterwards.
        // The LayoutParams built while dragging and snapping stay at that size even if the content
        // later changes.
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                frameLeft = getLeft();
                frameRight = getRight();
                frameTop = getTop();
                frameBottom = getBottom();
                downRawY = (int) event.getRawY();
                downRawX = (int) event.getRawX();
                lastTouchX = (int) event.getRawX();
                lastTouchY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                //touchup后，判断是touchup前的坐标和touchdown时的时候，如果小于一个值，判定为点击
                int touchUpX = (int) event.getRawX();
                int touchUpY = (int) event.getRawY();
                // Movement under 20 px on both axes counts as a tap: the view snaps first, then
                // the listener is notified. For example, down at (100,300) and up at (110,315) is
                // a tap, while up at (100,330) is a drag and only snaps.
                if (Math.abs(touchUpX - downRawX) < 20 && Math.abs(touchUpY - downRawY) < 20) {
                    snapToEdge();
                    if (clickListener != null) {
                        clickListener.onClickListener();
                    }
                } else {
                    snapToEdge();
                }

                break;

            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                int currentY = (int) event.getRawY();
                int distanceX = currentX - lastTouchX;
                int distanceY = currentY - lastTouchY;
                frameLeft += distanceX;
                frameRight += distanceX;
                frameTop += distanceY;
                frameBottom += distanceY;
                // Clamping keeps the whole view on screen. A left edge below 0 pins to 0, and a
                // right edge at or past screenWidth pins the left edge to screenWidth - viewWidth;
                // the vertical clamps work the same way against screenHeight.
                if (frameLeft < 0) {
                    frameLeft = 0;
                    frameRight = frameLeft + viewWidth;
                }
                if (frameRight >= screenWidth) {
                    frameRight = screenWidth;
                    frameLeft = screenWidth - viewWidth;
                }
                if (frameTop < 0) {
                    frameTop = 0;
                    frameBottom = frameTop + getHeight();
                }
                if (frameBottom > screenHeight) {
                    frameBottom = screenHeight;
                    frameTop = screenHeight - viewHeight;
                }
                lastTouchX = currentX;
                lastTouchY = currentY;
                RelativeLayout.LayoutParams layoutParams =
                        new RelativeLayout.LayoutParams(viewWidth, viewHeight);
                layoutParams.setMargins(frameLeft, frameTop, 0, 0);
                // The view is moved by replacing its margins, which triggers a relayout.
                // super.dispatchTouchEvent below still delivers every event to the children.
                setLayoutParams(layoutParams);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    protected void setOnClickListener(DragClickListener dragClickListener) {
        this.clickListener = dragClickListener;
    }

    /**
     * Animates frameLeft over 100 ms to 0 when the left edge is in the left half of the screen,
     * and otherwise to screenWidth - viewWidth. For example, on a 1080 px screen a left edge at
     * 500 goes to 0 and one at 600 goes to the right edge.
     */
    private void snapToEdge() {
        ValueAnimator valueAnimator;
        if (frameLeft < screenWidth / 2) {
            valueAnimator = ValueAnimator.ofInt(frameLeft, 0);
        } else {
            valueAnimator = ValueAnimator.ofInt(frameLeft, screenWidth - viewWidth);
        }
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(animation -> updateAnimatedPosition(animation));
        valueAnimator.start();
    }

    /**
     * Each animation frame keeps the current top and takes the left edge from the animated value,
     * replacing the LayoutParams again.
     */
    private void updateAnimatedPosition(ValueAnimator animation) {
        frameLeft = (int) animation.getAnimatedValue();
        RelativeLayout.LayoutParams layoutParams =
                new LayoutParams(viewWidth, viewHeight);
        layoutParams.setMargins(frameLeft, getTop(), 0, 0);
        setLayoutParams(layoutParams);

    }

    /**
     * Used by subclasses on dismiss, so a hidden view no longer reports taps.
     */
    protected void clearClickListener() {
        if (clickListener != null) {
            clickListener = null;
        }
    }
}
