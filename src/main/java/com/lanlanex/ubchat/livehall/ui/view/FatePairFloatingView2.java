/*
 * Shows a draggable badge, a centred bitmap with a caption, in its own window added through the
 * system WindowManager rather than inside an activity's views. initialize() builds the window
 * layout params and takes windowManager from the context; readScreenMetrics, attach(),
 * updatePosition(), detach() and the touch handler all depend on it. attach() adds the window
 * once, updatePosition() moves it vertically, and detach() removes it, with attached guarding each
 * step. Dragging moves the window by each event's finger delta through updateViewLayout, and
 * direction stays move until the release picks left or right.
 */
package com.lanlanex.ubchat.livehall.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.lanlanex.ubchat.common.utils.BarUtils;
import com.lanlanex.ubchat.livehall.R;

public class FatePairFloatingView2 extends View {
    public enum Direction {
        left,
        right,
        move
    }
    /**
     * Set to move during a drag and back to left or right on release.
     */
    private Direction direction = Direction.right;
    private Bitmap bitmap;
    private Paint circlePaint;
    private Paint textPaint;
    private PorterDuffXfermode xfermode;
    private int defaultHeight;
    private int defaultWidth;
    private int measuredHeight;
    private int measuredWidth;
    private int screenOrientation;
    private int screenWidth;
    /**
     * Comes from the constructing context and is used for every add, update and remove of this
     * view's window.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private boolean attached;


    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureSize(defaultWidth, widthMeasureSpec);
        measuredHeight = measureSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public FatePairFloatingView2(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // The window type depends on the API level: the numeric type from O onward, TYPE_PHONE
        // before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = 2038;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // Together these keep key input away from this window and let touches outside its bounds
        // reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP);
        bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.bg_fate_match)).getBitmap();
        defaultHeight = 350;
        defaultWidth = 210;
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#FFFFFF"));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(30);
        readScreenMetrics();
    }

    /**
     * Clears every pixel to transparent before drawing, so only the bitmap and caption show.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        circlePaint.setColor(Color.parseColor("#FFA500FF"));
        switch (direction) {
            case left:
                circlePaint.setXfermode(xfermode);
                break;
            case move:
                break;
            default:
                circlePaint.setXfermode(xfermode);
                break;
        }

        circlePaint.setXfermode(null);
        circlePaint.setColor(Color.WHITE);
        canvas.drawBitmap(bitmap, (measuredWidth - bitmap.getWidth()) / 2, (measuredHeight - bitmap.getHeight()) / 2, circlePaint);
        // The caption baseline sits 180 px in from the right and bottom edges; with a 210x350
        // measured size the text starts at (30, 170).
        canvas.drawText("缘分匹配中", measuredWidth - 180, measuredHeight - 180, textPaint);
    }

    /**
     * Previous raw finger position; each move uses only the change since the last event and then
     * overwrites it.
     */
    private int lastTouchY;

    private int lastTouchX;

    public boolean onTouchEvent(MotionEvent event) {
        if (windowManager != null) {
            // Orientation is rechecked on each event so screenWidth is re-read after a rotation.
            int currentOrientation = getResources().getConfiguration().orientation;
            if (currentOrientation != screenOrientation) {
                readScreenMetrics();
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = (int) event.getRawX();
                    lastTouchY = (int) event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    int touchX = (int) event.getRawX();
                    int touchY = (int) event.getRawY();
                    int dx = touchX - lastTouchX;
                    int dy = touchY - lastTouchY;
                    lastTouchX = touchX;
                    lastTouchY = touchY;
                    // Only the left and top edges are limited, at 0. Example: x 10 with dx −25
                    // gives −15, which becomes 0.
                    layoutParams.x += dx;
                    layoutParams.y += dy;
                    if (layoutParams.x < 0) {
                        layoutParams.x = 0;
                    }
                    if (layoutParams.y < 0) {
                        layoutParams.y = 0;
                    }
                    // Invalidates only on the first move of a drag, when the direction changes to
                    // move.
                    if (direction != Direction.move) {
                        direction = Direction.move;
                        invalidate();
                    }
                    windowManager.updateViewLayout(this, layoutParams);
                    break;
                case MotionEvent.ACTION_UP:
                    updateDirection((int) event.getRawX(), (int) event.getRawY());
                    invalidate();
                    windowManager.updateViewLayout(this, layoutParams);
                    break;
            }
        }

        return super.onTouchEvent(event);

    }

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

    /**
     * Reads the windowManager field, so it must run after initialize() has assigned it.
     */
    private void readScreenMetrics() {
        screenOrientation = getResources().getConfiguration().orientation;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
    }

    private void updateDirection(int positionX, int positionY) {
        if (positionX > screenWidth / 2) {
            direction = Direction.right;
        } else {
            direction = Direction.left;
        }
    }

    /**
     * Only the first call while detached adds the window. With x and y still 0 and side right, x
     * defaults to screenWidth − 210, e.g. 870 on a 1080 wide display.
     */
    public void attach() {
        if (!attached) {
            if (layoutParams.x == 0 && layoutParams.y == 0 && direction == Direction.right) {
                layoutParams.x = screenWidth - defaultWidth;
                layoutParams.y = BarUtils.getScreenHeight(getContext()) - BarUtils.getBarHeight(getContext()) / 2;
            }
            // A saved move state is turned back into left or right from the stored x.
            if (direction == Direction.move) {
                updateDirection(layoutParams.x, layoutParams.y);
            }
            windowManager.addView(this, layoutParams);
            attached = true;
        }
    }

    /**
     * Ignored until attach(); x only picks the side, and only y is written to the window layout.
     */
    public void updatePosition(int x, int y) {
        if (attached) {
            updateDirection(x, y);
            invalidate();
            layoutParams.y = y;
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    /**
     * Removes the window only if attach() added it, so repeated calls do nothing.
     */
    public void detach() {
        if (attached) {
            windowManager.removeView(this);
            attached = false;
        }

    }
}
