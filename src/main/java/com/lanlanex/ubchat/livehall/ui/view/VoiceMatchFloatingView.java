/*
 * A draggable overlay view follows the app from activity to activity while a voice match is
 * running. show() registers app-wide lifecycle callbacks and adds the view to the resumed
 * activity's content view. After that, every onActivityResumed detaches the view and, while
 * attached is true, adds it to the new activity's decor view. No activity of type
 * VoiceMatchActivity ever receives it. Touches drag the view within clamped bounds, and a release
 * snaps it to the nearer side edge or counts as a click. dismiss() undoes show(), while hide()
 * only detaches it until the next resume.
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
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.kpswitch.b.e;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.utils.BarUtils;
import com.lanlanex.ubchat.common.utils.DpConverter;
import com.lanlanex.ubchat.livehall.R;
import com.lanlanex.ubchat.livehall.ui.activitys.VoiceMatchActivity;

public class VoiceMatchFloatingView extends RelativeLayout {

    /**
     * Lifecycle callbacks are registered through the Application, so they fire for every activity,
     * not only the one that created the view.
     */
    private final Application appContext;
    /**
     * Built once in initView and reused by show(), which checks whether x and y are both still
     * zero.
     */
    private WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;

    /**
     * The side of the screen the view sits on, starting at right; when it is move, show()
     * recomputes it from layoutParams.
     */
    private Direction snapDirection = Direction.right;
    private ViewGroup parentView;
    /**
     * The view position and raw finger position at ACTION_DOWN, so a drag moves the view by the
     * finger's offset instead of jumping to the finger.
     */
    private float downViewX, downViewY;
    private float downRawX, downRawY;
    private int orientation, screenMargin, touchSlop, dockMargin;
    /**
     * Full display width in pixels from the default display metrics, used by updateDirection and
     * show().
     */
    private int screenWidth;
    /**
     * Compared at ACTION_UP to tell a long press (over 500 ms) from a tap.
     */
    private long downTime = 0;
    /**
     * True from show() until dismiss(); hide() leaves it set, so the resume callback puts the view
     * back on the next activity.
     */
    private boolean attached;
    private int cornerRadius;
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }

        @Override
        public void onActivityStarted(Activity activity) { }

        @Override
        public void onActivityResumed(Activity activity) {
            // Move the floating view onto whichever activity comes to the front
            removeFromParent();
            // Removal happens first because addView throws when the child already has a parent,
            // and it leaves the view detached when attached is false.
            if (!attached) {
                return;
            }
            // While a VoiceMatchActivity is in front the view stays detached, and it is added
            // again when another activity resumes.
            if (!(activity instanceof VoiceMatchActivity)) {
                // Unlike show(), which uses the android.R.id.content view, this attaches to the
                // decor view; parentView records it so removeFromParent can undo it.
                View view = activity.getWindow().getDecorView();
                if (view instanceof ViewGroup) {
                    // If addView fails, the trace is printed and parentView stays null from the
                    // earlier removal.
                    try {
                        ((ViewGroup) view).addView(VoiceMatchFloatingView.this);
                        parentView = (ViewGroup) view;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) { }

        @Override
        public void onActivityStopped(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }
    };

    /**
     * Removes the view from its real parent and also from the recorded parentView, which can
     * differ. The second removal is guarded by a try, and parentView is always cleared afterwards.
     */
    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }

        try {
            if (parentView != null) {
                parentView.removeView(VoiceMatchFloatingView.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parentView = null;
    }
    private ImageView iconView;
    private Paint dragPaint;
    private PorterDuffXfermode xferMode;
    private Paint borderPaint;
    private float bottomMargin;
    private float screenHeight;
    private Bitmap avatarBitmap;

    /**
     * Takes an Application rather than an activity context, since the same instance is moved
     * between activities.
     */
    public VoiceMatchFloatingView(Application context) {
        super(context);
        appContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_float_voice_match, this);
        iconView = findViewById(R.id.voice_match_icon);

        layoutParams = new WindowManager.LayoutParams();
        // bottomMargin is reused as the top limit in dragTo and is subtracted again in
        // updatePosition.
        bottomMargin = e.a(getContext());
        screenHeight = DpConverter.Companion.getScreenHeight(getContext());
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.x = DpConverter.Companion.getScreenWidth(getContext()) - getWidth();
        layoutParams.y = (int) (DpConverter.Companion.getScreenHeight(getContext()) - bottomMargin);
        orientation = getResources().getConfiguration().orientation;
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
    }

    @Override
    public void onVisibilityAggregated(boolean isVisible) {
        super.onVisibilityAggregated(isVisible);
    }

    /**
     * Runs updatePosition once, the first time the window becomes visible. It is posted to the UI
     * thread's queue so it runs after the current pass, by which getWidth and getHeight reflect
     * the laid-out size.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE && firstShow) {
            firstShow = false;
            getHandler().post(() -> updatePosition());
        }
    }

    /**
     * Puts the view in the bottom-right corner. For example, a 1080x2340 screen, a 160x160 view,
     * 80dp = 240px and bottomMargin 100 give x = 920 and y = 2340 - 240 - 100 - 160 = 1840.
     */
    private void updatePosition() {
        setX(DpConverter.Companion.getScreenWidth(getContext()) - getWidth());
        setY(DpConverter.Companion.getScreenHeight(getContext()) - ConvertUtils.dp2px(80.0F) - bottomMargin - getHeight());
    }

    public enum Direction {
        left, right, move
    }

    private boolean firstShow = true;

    /**
     * Always returns true; consuming ACTION_DOWN is what makes the view receive the later MOVE and
     * UP events of the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downViewX = getX();
                downViewY = getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                dragTo(event);
                break;
            case MotionEvent.ACTION_UP:
                // Only the raw x decides the side; y is ignored by updateDirection.
                updateDirection((int) event.getRawX(), (int) event.getRawY());
                // A release within 50px of the press on both axes counts as a tap. For example,
                // pressing at (500,900) and releasing at (530,920) after 700 ms fires a click and
                // then a long click.
                if (Math.abs(event.getRawX() - downRawX) < 50
                        && Math.abs(event.getRawY() - downRawY) < 50) {
                    performClick();
                    if (System.currentTimeMillis() - downTime > 500) {
                        performLongClick();
                    }
                }

                // Snap to the nearer horizontal edge
                if (event.getRawX() < DpConverter.Companion.getScreenWidth(getContext()) / 2) {
                    // Only x animates, over 100 ms, to 0 or to screen width minus view width; y
                    // keeps the dragged value.
                    animate().setInterpolator(new LinearInterpolator()).setDuration(100).x(0).start();
                } else {
                    animate().setInterpolator(new LinearInterpolator()).setDuration(100)
                            .x(DpConverter.Companion.getScreenWidth(getContext()) - getWidth()).start();
                }
                break;
        }
        return true;
    }

    /**
     * Target = start view position + finger offset, clamped to the screen. For example, with
     * downViewX 800, a 400px move, width 160 and a 1080 screen, 1200 is clamped to 920. The y
     * clamp checks bottomMargin first and the bottom limit last, so the bottom limit wins if they
     * cross.
     */
    private void dragTo(MotionEvent event) {
        float wantX = downViewX + event.getRawX() - downRawX;
        if (wantX > DpConverter.Companion.getScreenWidth(getContext()) - getWidth()) {
            wantX = DpConverter.Companion.getScreenWidth(getContext()) - getWidth();
        }
        if (wantX < 0) {
            wantX = 0;
        }
        setX(wantX);
        float wantY = downViewY + event.getRawY() - downRawY;
        if (wantY < bottomMargin) {
            wantY = bottomMargin;
        }

        if (wantY > screenHeight - getHeight()) {
            wantY = screenHeight - getHeight();
        }
        setY(wantY);
    }

    /**
     * A point exactly at half the width, or left of it, gives left.
     */
    private void updateDirection(int x, int y) {
        if (x > screenWidth / 2) {
            snapDirection = Direction.right;
        } else {
            snapDirection = Direction.left;
        }
    }


    /**
     * Show the FloatingView
     */
    public void show() {
        if (attached) return;
        appContext.registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // Only when params are still at the origin and the side is right, the view is docked at
        // screenWidth minus dockMargin and half a bar height above the screen bottom.
        if (layoutParams.x == 0 && layoutParams.y == 0 && snapDirection == Direction.right) {
            layoutParams.x = screenWidth - dockMargin;
            layoutParams.y = BarUtils.getScreenHeight(getContext()) - (BarUtils.getBarHeight(getContext()) / 2);
        }

        if (snapDirection == Direction.move) {
            updateDirection(layoutParams.x, layoutParams.y);
        }

        // Clears any earlier parent before re-adding, for the same reason as in the resume
        // callback.
        removeFromParent();

        // If no resumed activity is recorded, nothing is added now. attached still becomes true,
        // so the next resumed activity receives the view.
        Activity currentActivity = UserManager.resumedActivity;
        if (currentActivity != null) {
            windowManager = currentActivity.getWindow().getWindowManager();
            try {
                ViewGroup contentView = currentActivity.findViewById(android.R.id.content);
                setLayoutParams(layoutParams);
                if (!(currentActivity instanceof VoiceMatchActivity))
                    contentView.addView(VoiceMatchFloatingView.this);
                parentView = contentView;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        attached = true;
    }

    /**
     * Dismiss the FloatingView
     */
    public void dismiss() {
        removeFromParent();
        attached = false;
        appContext.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Detaches only; attached and the callbacks stay, so the view reappears when the next activity
     * resumes.
     */
    public void hide() {
        removeFromParent();
    }

    public void setMatchingStatus(int matchStatus) {

    }
}
