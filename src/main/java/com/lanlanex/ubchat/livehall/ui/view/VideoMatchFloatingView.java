/*
 * Shows a draggable widget inflated from R.layout.layout_float_video_match that lives inside the
 * resumed activity's view hierarchy and moves to each newly resumed activity except
 * VideoMatchActivity. attach() registers activity lifecycle callbacks and adds the view to the
 * content view. From then on onActivityResumed rehosts it in each activity's decor view until
 * detach() removes it and unregisters. Dragging moves it with setX/setY within screen bounds. On
 * release a near-stationary touch becomes a click or long click, and the view slides to the nearer
 * side edge. It is placed at the bottom-right the first time its window becomes visible.
 */
package com.lanlanex.ubchat.livehall.ui.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import cn.kpswitch.b.e;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.utils.BarUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.ui.activitys.VideoMatchActivity;

public class VideoMatchFloatingView extends RelativeLayout {

    public VideoMatchFloatingView(Application application) {
        super(application);

        this.application = application;

        initView();
    }

    /**
     * Removes the view from its current parent and from attachedParent; removing from a group that
     * lacks it does nothing, so this also works while unhosted.
     */
    private void detachFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(VideoMatchFloatingView.this);
        }
        try {
            if (attachedParent != null) {
                attachedParent.removeView(VideoMatchFloatingView.this);
            }
        } catch (Exception except) {
            except.printStackTrace();
        }
        attachedParent = null;
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
    }

    /**
     * The first time the window turns visible, placement is posted to the view's handler instead
     * of running inside this callback, so it can read the width and height the pending layout
     * gives.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);


        if (visibility == VISIBLE) {
            if (firstLayout) {
                firstLayout = false;
                getHandler().post(() -> positionAtBottomRight());
            }
        }

    }

    /**
     * Example: 1080x2340 screen, 300x200 view, 80 dp = 240 px, statusBarHeight 72 gives x 780 and
     * y 2340 − 240 − 72 − 200 = 1828.
     */
    private void positionAtBottomRight() {
        setX(ScreenUtils.DpConverter.getScreenWidth(getContext()) - getWidth());
        setY(ScreenUtils.DpConverter.getScreenHeight(getContext()) - ConvertUtils.dp2px(80.0F) - statusBarHeight - getHeight());
    }

    private Direction direction = Direction.right;
    private int defaultHeight;
    private int defaultWidth;
    private int screenOrientation;
    private int screenWidth;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private boolean attached;
    private float statusBarHeight;
    private ViewGroup attachedParent;
    private float touchStartX;
    private float touchDownX;
    private float touchStartY;
    private float touchDownY;
    private int unusedHeight;
    private int unusedWidth;
    private Paint whitePaint;
    private Paint maskPaint;
    private PorterDuffXfermode xfermode;
    private Bitmap bitmap;

    private final Application application;
    private long touchDownTime = 0L;
    private float screenHeight;
    /**
     * Cleared on first visibility and never reset, so the bottom-right placement runs once per
     * instance.
     */
    private boolean firstLayout = true;


    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        // The view is removed first on every resume; while attached it is re-added to the resumed
        // activity's decor view, except in VideoMatchActivity, where it stays out.
        @Override
        public void onActivityResumed(Activity activity) {
            detachFromParent();
            if (attached) {
                if (activity instanceof VideoMatchActivity) {
                    return;
                }
                View rootView = activity.getWindow().getDecorView();
                if (rootView instanceof ViewGroup) {
                    try {
                        ((ViewGroup) rootView).addView(VideoMatchFloatingView.this);
                        attachedParent = (ViewGroup) rootView;
                    } catch (Exception except) {
                        except.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    /**
     * Inflates the layout as children of this RelativeLayout, then reads screen height, width and
     * orientation once for the drag and side limits.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.layout_float_video_match, this);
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
        screenOrientation = getResources().getConfiguration().orientation;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        DisplayMetrics metrics = displayMetrics;
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
    }


    /**
     * Returns true for every event so the whole gesture is delivered here; click and long click
     * are raised on ACTION_UP.
     */
    @Override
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
                // A tap is a release within 50 px of the press on both axes; holding it over 500
                // ms fires performClick and then performLongClick.
                if (Math.abs(event.getRawX() - touchDownX) < 50 &&
                        Math.abs(event.getRawY() - touchDownY) < 50) {
                    performClick();
                    if (System.currentTimeMillis() - touchDownTime > 500) {
                        performLongClick();
                    }
                }

                // Snaps by the raw finger x, not the view centre, over 100 ms linearly. Example:
                // 1080 wide screen, release at 500 slides to x 0; release at 600 slides to 1080 −
                // width. This also runs after a tap.
                if (event.getRawX() < ScreenUtils.DpConverter.getScreenWidth(getContext()) / 2) {
                    animate().setInterpolator(new LinearInterpolator()).setDuration(100).x(0).start();
                } else {
                    animate().setInterpolator(new LinearInterpolator()).setDuration(100).x(ScreenUtils.DpConverter.getScreenWidth(getContext()) - getWidth()).start();
                }
                break;
        }

        return true;
    }

    /**
     * Start plus total finger travel, clamped to x in [0, screenWidth − width] and y in
     * [statusBarHeight, screenHeight − height].
     */
    private void moveWithTouch(MotionEvent event) {
        float dx = event.getRawX() - touchDownX;
        float newX = touchStartX + dx;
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

    private void updateDirection(int positionX, int positionY) {
        if (positionX > screenWidth / 2) {
            direction = Direction.right;
        } else {
            direction = Direction.left;
        }
    }

    /**
     * The early return keeps the callbacks registered only once per attach/detach cycle.
     */
    public void attach() {
        if (attached) return;
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
        if (layoutParams.x == 0 && layoutParams.y == 0 && direction == Direction.right) {
            layoutParams.x = screenWidth - defaultWidth;
            layoutParams.y = BarUtils.getScreenHeight(getContext()) - (BarUtils.getBarHeight(getContext()) / 2);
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
                // Sets the window params on the view so the plain addView below uses them as this
                // view's params.
                setLayoutParams(layoutParams);
                // In VideoMatchActivity the view is not added, yet attachedParent and attached are
                // still set, so the next resumed activity hosts it.
                if (activity instanceof VideoMatchActivity) {

                } else {
                    rootView.addView(this);

                }
                attachedParent = rootView;
            } catch (Exception except) {
                except.printStackTrace();
            }
        }
        attached = true;
    }

    /**
     * Clears attached and unregisters the callbacks after removal, so no later resume re-adds the
     * view.
     */
    public void detach() {
        detachFromParent();
        attached = false;
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    /**
     * Removes the view but leaves attached and the callbacks in place, so the next activity resume
     * adds it back.
     */
    public void reset() {
        detachFromParent();
    }

    public void setMatchingStatus(int status) {

    }

    public enum Direction {
        left,
        right,
        move
    }

}
