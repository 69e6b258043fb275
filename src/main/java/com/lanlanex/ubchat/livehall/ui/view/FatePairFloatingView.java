/*
 * Shows a draggable badge that draws one bitmap centred in its measured area and lives inside the
 * current activity's view hierarchy rather than in a window of its own. attach() adds it to the
 * resumed activity's content view, registers activity lifecycle callbacks and starts a 500 ms
 * redraw loop. After that, each resumed activity receives the view in its decor view until
 * detach() removes it, clears the handler and unregisters the callbacks. Touches move the view
 * with setX/setY inside screen bounds, and a release near the press point becomes a click or long
 * click. The first draw places the view at the bottom-right corner.
 */
package com.lanlanex.ubchat.livehall.ui.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import cn.kpswitch.b.e;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.utils.BarUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.livehall.R;

public class FatePairFloatingView extends View {
    /**
     * Records which screen half the view was last released on; updateDirection assigns only left
     * or right, and attach() re-derives the side when the value is move.
     */
    public enum Direction {
        left,
        right,
        move
    }

    private Direction direction = Direction.right;
    private Bitmap bitmap;
    Paint whitePaint;
    private Paint maskPaint;
    private Paint textPaint;

    private PorterDuffXfermode xfermode;
    private int defaultHeight;
    private int defaultWidth;
    private int measuredHeight;
    private int measuredWidth;
    private int screenOrientation;
    /**
     * Width of the default display in pixels, read once during construction; updateDirection
     * splits it in half and attach() uses it for the default x.
     */
    private int screenWidth;

    private WindowManager windowManager;
    /**
     * Handed to addView in attach(); its x and y are read only by attach()'s defaulting check,
     * while the on-screen position comes from setX/setY.
     */
    private WindowManager.LayoutParams layoutParams;

    private boolean attached;
    /**
     * Value from e.a, used as the top limit when dragging and subtracted when computing the
     * first-draw y.
     */
    private float statusBarHeight;
    /**
     * Group the view was last added to, so detachFromParent can remove it even when getParent() no
     * longer reports that group.
     */
    private ViewGroup attachedParent;
    /**
     * Captured on ACTION_DOWN: start fields hold the view's x/y and down fields hold the raw
     * finger point; each move computes start plus total finger travel, so per-event rounding never
     * accumulates.
     */
    private float touchStartX;
    private float touchDownX;
    private float touchStartY;
    private float touchDownY;


    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // A view can have only one parent, so it must be removed before the addView below or
            // that call throws.
            detachFromParent();
            if (attached) {
                View rootView = activity.getWindow().getDecorView();
                if (rootView instanceof ViewGroup) {
                    // A failed add is logged and swallowed; the view then stays unhosted until the
                    // next activity resume.
                    try {
                        ((ViewGroup) rootView).addView(FatePairFloatingView.this);
                        attachedParent = (ViewGroup) rootView;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            boolean prevAttached = attached;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Removes the view from its current parent and from the remembered attachedParent; removeView
     * on a group that does not hold the view does nothing, so calling this while unhosted only
     * clears attachedParent.
     */
    private void detachFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(FatePairFloatingView.this);
        }
        try {
            if (attachedParent != null) {
                attachedParent.removeView(FatePairFloatingView.this);
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        attachedParent = null;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureSize(defaultWidth, widthMeasureSpec);
        measuredHeight = measureSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }


    private final Application application;
    private final Handler handler = new Handler();


    public FatePairFloatingView(Application application) {
        super(application);
        this.application = application;
        initialize();
    }

    private void initialize() {
        layoutParams = new WindowManager.LayoutParams();
        statusBarHeight = e.a(getContext());
        screenHeight = ScreenUtils.DpConverter.getScreenHeight(getContext());
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = ScreenUtils.DpConverter.getScreenWidth(getContext()) - getWidth();
        layoutParams.y = (int) (ScreenUtils.DpConverter.getScreenHeight(getContext()) - statusBarHeight);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
        // The cast requires this mipmap to resolve to a BitmapDrawable; any other drawable type
        // throws ClassCastException.
        bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.bg_fate_match)).getBitmap();
        // These are raw pixels, not dp, so the default footprint changes its on-screen size with
        // display density.
        defaultHeight = 350;
        defaultWidth = 210;
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(30);
        whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL);
        readScreenMetrics();
    }

    /**
     * Draws the bitmap centred: with 210x350 measured and a 150x150 bitmap the corner is (30,
     * 100); a bitmap larger than the view gets a negative offset and is clipped.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        maskPaint.setColor(Color.parseColor("#00A500FF"));
        switch (direction) {
            case left:
                maskPaint.setXfermode(xfermode);
                break;
            case move:
                break;
            default:
                maskPaint.setXfermode(xfermode);
                break;
        }

        // Drawing happens with no xfermode and white colour whatever the switch chose; paint
        // colour does not tint a bitmap, only its alpha applies, here fully opaque.
        maskPaint.setXfermode(null);
        maskPaint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, (measuredWidth - bitmap.getWidth()) / 2, (measuredHeight - bitmap.getHeight()) / 2, maskPaint);
        // Placement waits for the first draw, when getWidth()/getHeight() are known. Example:
        // 1080x2340 screen, 210x350 view, 80 dp = 240 px at density 3, statusBarHeight 72 gives x
        // 870 and y 2340 − 240 − 72 − 350 = 1678.
        if (firstLayout) {
            firstLayout = false;
            setX(ScreenUtils.DpConverter.getScreenWidth(getContext()) - getWidth());
            setY(ScreenUtils.DpConverter.getScreenHeight(getContext()) - ConvertUtils.dp2px(80.0F) - statusBarHeight - getHeight());
        }
    }

    private float screenHeight;
    /**
     * Cleared after the first draw and never reset, so bottom-right placement happens once per
     * instance, not on each re-attach.
     */
    private boolean firstLayout = true;

    private long touchDownTime = 0L;

    /**
     * Returns true for every event so the view keeps receiving the rest of the gesture; click and
     * long click are raised here on ACTION_UP instead of by View's own handling.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = getX();
                touchStartY = getY();
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                moveWithTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                updateDirection((int) event.getRawX(), (int) event.getRawY());
                invalidate();
                // A tap is a release within 50 px of the press on both axes; held over 500 ms it
                // fires performClick and then performLongClick, so both listeners run. Example:
                // press (100,100), release (130,140) is a tap; release (160,100) is only a drag.
                if (Math.abs(event.getRawX() - touchDownX) < 50 &&
                        Math.abs(event.getRawY() - touchDownY) < 50) {
                    performClick();
                    if (System.currentTimeMillis() - touchDownTime > 500) {
                        performLongClick();
                    }
                }
                break;
        }

        return true;

    }

    /**
     * Result is start plus finger travel, clamped to x in [0, screenWidth − width] and y in
     * [statusBarHeight, screenHeight − height]. Example: 1080 wide screen, 210 wide view, start x
     * 870, finger moves +300 → 1170, clamped to 870.
     */
    private void moveWithTouch(MotionEvent event) {
        float dx = event.getRawX() - touchDownX;
        float newX = touchStartX + dx;

        // Screen width is re-read on every move, while the vertical limit uses the screenHeight
        // cached at construction.
        if (newX > ScreenUtils.DpConverter.getScreenWidth(getContext()) - getWidth()) {
            newX = ScreenUtils.DpConverter.getScreenWidth(getContext()) - getWidth();
        }
        if (newX < 0) {
            newX = 0;
        }
        setX(newX);
        float dy = event.getRawY() - touchDownY;
        float newY = touchStartY + dy;

        if (newY < statusBarHeight) {
            newY = statusBarHeight;
        }
        if (newY > screenHeight - getHeight()) {
            newY = screenHeight - getHeight();
        }
        setY(newY);
    }

    /**
     * EXACTLY takes the parent's size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default. Example with default 210: AT_MOST 180 gives 180, EXACTLY 400 gives 400.
     */
    private int measureSize(int defaultSize, int measureSpec) {
        int result = defaultSize;
        int specMode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (specMode == View.MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    private void readScreenMetrics() {
        screenOrientation = getResources().getConfiguration().orientation;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Only x decides, and exactly half the width counts as left. Example: screenWidth 1080 → 541
     * is right, 540 is left.
     */
    private void updateDirection(int positionX, int positionY) {
        if (positionX > screenWidth / 2) {
            direction = Direction.right;
        } else {
            direction = Direction.left;
        }
    }

    public void attach() {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        if (!attached) {
            if (layoutParams.x == 0 && layoutParams.y == 0 && direction == Direction.right) {
                layoutParams.x = screenWidth - defaultWidth;
                layoutParams.y = BarUtils.getScreenHeight(getContext()) - BarUtils.getBarHeight(getContext()) / 2;
            }
            if (direction == Direction.move) {
                updateDirection(layoutParams.x, layoutParams.y);
            }
            detachFromParent();
            Activity activity = UserManager.resumedActivity;
            if (activity != null) {
                windowManager = activity.getWindow().getWindowManager();
                try {
                    ViewGroup rootView = (ViewGroup) activity.findViewById(android.R.id.content);
                    rootView.addView(this, layoutParams);
                    attachedParent = rootView;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Set even when there is no current activity. windowManager then stays unset.
            attached = true;
        }
        // Removing before posting keeps at most one frame loop queued, however often attach() is
        // called.
        handler.removeCallbacks(frameRunnable);
        handler.post(frameRunnable);

    }

    /**
     * Ignored until attach(); x only picks the side, while y updates both layoutParams.y and the
     * view's on-screen y.
     */
    public void updatePosition(int x, int y) {
        if (attached) {
            updateDirection(x, y);
            invalidate();
            layoutParams.y = y;
            setY(y);
        }
    }

    /**
     * Removes the view, drops every pending handler message including the frame loop, clears
     * attached and unregisters the callbacks so no later resume re-adds it.
     */
    public void detach() {
        detachFromParent();
        handler.removeCallbacksAndMessages(null);

        if (attached) {
            attached = false;
        }
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    // 动画帧，每 500ms 循环一次并重绘
    int animFrame = 0;
    /**
     * Steps animFrame 0→1→2→3→0 and reposts itself, so the loop keeps running until detach()
     * clears the handler.
     */
    private final Runnable frameRunnable = new Runnable() {
        @Override
        public void run() {
            if (animFrame == 0) {
                animFrame = 1;
            } else if (animFrame == 1) {
                animFrame = 2;
            } else if (animFrame == 2) {
                animFrame = 3;
            } else {
                animFrame = 0;
            }
            invalidate();
            handler.postDelayed(this, 500);
        }
    };


}
