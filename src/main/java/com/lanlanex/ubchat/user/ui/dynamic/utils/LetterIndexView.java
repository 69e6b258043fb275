/*
 * Vertical letter index bar. It draws one letter per equal-height row and highlights the touched
 * letter with a filled circle and a selected colour. While the finger is down it shows a popup
 * with the letter, and it reports index changes to a listener. Defaults are set first, then XML
 * attributes override only the values they give as non-zero, and the list starts with a single
 * "#". A touch maps its y to a row in `pointToIndex`, stores `selectedIndex` and `touchAction`,
 * then redraws. Setters return the view so calls can be chained.
 */
package com.lanlanex.ubchat.user.ui.dynamic.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlanex.ubchat.user.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LetterIndexView extends View {
    /**
     * Called only when the touched row or the action differs from the previous touch event.
     */
    private OnStateChangeListener listener;
    private Paint paint;
    /**
     * Row height set in `onMeasure`. `onDraw`, `pointToIndex` and the listener's position argument
     * all depend on it.
     */
    private float itemHeight;
    private int textSize, textSelectedColor, textColor, circlePadding, itemSpace, circleColor;
    private float circleBaseRadius, circleRadius;
    /**
     * `selectedIndex` is -1 until the first touch, so no row is highlighted. `touchAction` holds
     * the last raw action and is used to hide the highlight after `ACTION_UP`.
     */
    private int selectedIndex = -1, touchAction;
    /**
     * The first letter's width sizes the view width, the row height when height is not exact, and
     * the circle radius, so most sizing assumes the list is non-empty.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * False only for views built without attributes; when attributes are present, `initAttributes`
     * defaults it to true.
     */
    private boolean drawCircleOnActionUp = false;
    private boolean showPop = true;
    private PopupWindow popupWindow;
    private TextView popupTextView;
    /**
     * Content view of the host `Activity`; it stays null for a non-`Activity` context, and then
     * the popup is never shown.
     */
    private View anchorView;

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run first: attributes only override non-zero values, and the paint created in
        // `initAttributes` uses the resulting `textSize`.
        setDefaults();
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        // reading attributes from custom XML
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.LetterIndex);
            // `text_size` is read as a plain integer and scaled as sp; 0 or an absent value keeps
            // the 10sp default.
            int textSize_ = ta.getInteger(R.styleable.LetterIndex_text_size, 0);
            if (textSize_ != 0) {
                textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize_, getResources().getDisplayMetrics());
            }
            // A colour of 0 (fully transparent) is treated as unset here and keeps the default, as
            // with the other colours below.
            int textColor_ = ta.getColor(R.styleable.LetterIndex_text_color, 0);
            if (textColor_ != 0) {
                textColor = textColor_;
            }
            int textSelectedColor_ = ta.getColor(R.styleable.LetterIndex_text_selected_color, 0);
            if (textSelectedColor_ != 0) {
                textSelectedColor = textSelectedColor_;
            }

            int circlePadding_ = (int) ta.getDimension(R.styleable.LetterIndex_circle_padding, 0);
            if (circlePadding_ != 0) {
                circlePadding = circlePadding_;
            }

            int circleColor_ = ta.getColor(R.styleable.LetterIndex_circle_color, 0);
            if (circleColor_ != 0) {
                circleColor = circleColor_;
            }
            int itemSpace_ = (int) ta.getDimension(R.styleable.LetterIndex_item_space, 0);
            if (itemSpace_ != 0) {
                // Stored halved because `onMeasure` adds `itemSpace * 2` back; an `item_space` of
                // 10px gives 5 here and 10px extra per row.
                itemSpace = itemSpace_ / 2;
            }
            drawCircleOnActionUp = ta.getBoolean(R.styleable.LetterIndex_draw_circle_action_up, true);
            //是否开启弹框
            showPop = ta.getBoolean(R.styleable.LetterIndex_show_pop, true);

            ta.recycle();
        }

        paint = new Paint();
        // This colour is never drawn with: `onDraw` sets circle or text colour before every draw.
        paint.setColor(Color.YELLOW);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        // Added before `updateCircleRadius`, which measures `letters.get(0)` and would fail on an
        // empty list.
        letters.add("#");
        updateCircleRadius(true);
        // Builds `popupTextView` even when `showPop` is false, because `onTouchEvent` sets its
        // text on every handled touch.
        initPopup();
        //弹框对象
        if (getContext() instanceof Activity) {
            anchorView = findContentView((Activity) getContext());
        }
        invalidate();
    }

    // obtaining default values
    private void setDefaults() {
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        circleBaseRadius = dpToPx(2);
        circlePadding = dpToPx(2);
        itemSpace = dpToPx(5);
        textColor = Color.BLACK;
        textSelectedColor = Color.WHITE;
        circleColor = Color.RED;
    }

    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // With no letters, the size chosen by `super.onMeasure` is kept.
        if (letters != null && letters.size() > 0) {
            if (heightMode == MeasureSpec.EXACTLY) {
                // An exact height, less padding, is split evenly, e.g. 540px over 27 letters gives 20px per row.
                itemHeight = (float) (heightSize - getPaddingTop() - getPaddingBottom()) / letters.size();
            } else {
                // Without an exact height, a row is the first letter's width (truncated) plus
                // twice `itemSpace`. For example, 12px + 2×5 gives 22px, so 27 letters need 594px
                // plus vertical padding.
                itemHeight = (int) paint.measureText(letters.get(0)) + itemSpace * 2;
                heightSize = (int) (letters.size() * itemHeight) + getPaddingTop() + getPaddingBottom();
            }
            // Width comes from the first letter's width plus horizontal padding, regardless of
            // `widthMeasureSpec`.
            setMeasuredDimension((int) (paint.measureText(letters.get(0)) + getPaddingLeft() + getPaddingRight()), heightSize);
        }
    }

    private void updateCircleRadius(boolean textSizeChanged) {
        if (textSizeChanged || circleRadius == 0) {
            // Radius is half the first letter's width plus base radius and padding, so the circle
            // covers the glyph. Only computed during init and setTextSize, so later
            // setCirclePadding calls do not change it.
            circleRadius = paint.measureText(letters.get(0)) / 2 + circleBaseRadius + circlePadding;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < letters.size(); i++) {
            // Vertical centre of row i; with `itemHeight` 20 and row 2 it is 50 plus top padding.
            float itemCenterY = i * itemHeight + itemHeight / 2 + getPaddingTop();
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Moves from the row centre to the text baseline using font metrics, so the glyph box
            // is centred on `itemCenterY`.
            int baseline = (int) (itemCenterY + (metrics.bottom - metrics.top) / 2 - metrics.bottom);
            // The highlight shows during any non-UP action; after `ACTION_UP` it stays only if
            // `drawCircleOnActionUp` is set.
            boolean selectedCircle = (touchAction != MotionEvent.ACTION_UP || drawCircleOnActionUp);
            if (selectedIndex == i && selectedCircle) {
                paint.setColor(circleColor);
                canvas.drawCircle(getWidth() / 2, itemCenterY, circleRadius, paint);
            }

            paint.setColor(i == selectedIndex && selectedCircle ? textSelectedColor : textColor);
            canvas.drawText(letters.get(i), getWidth() / 2, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw `getAction` value is both matched below and stored as `touchAction`.
        int action = event.getAction();
        int actionType = event.getAction();
        switch (actionType) {
            case MotionEvent.ACTION_DOWN:
                //开启触摸弹框
                if (showPop && anchorView != null) {
                    if (popupWindow == null) {
                        initPopup();
                    }
                    // Shown at the anchor's end edge, vertically centred, offset 32.5dp
                    // horizontally.
                    popupWindow.showAtLocation(anchorView, Gravity.END | Gravity.CENTER_VERTICAL, dpToPx(32.5f), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                break;
        }

        // An empty list still consumes the touch but selects nothing and fires no callback.
        if (letters.isEmpty()) {
            return true;
        }
        int index = pointToIndex(event.getY());
        // Moving within the same row with the same action skips the redraw and the callback.
        if (selectedIndex == index && touchAction == action) {
            return true;
        }
        selectedIndex = index;
        touchAction = action;
        // Updated even when `showPop` is false, so the popup shows the latest letter whenever it
        // appears.
        popupTextView.setText(letters.get(index));
        invalidate();
        if (listener != null) {
            // The last argument is the row's centre y, not its top: index 3 with `itemHeight` 20
            // and no padding gives 70.
            listener.onStateChange(action, selectedIndex, letters.get(selectedIndex), (int) ((selectedIndex * itemHeight) + (itemHeight / 2) + getPaddingTop()));
        }

        return true;
    }

    private int pointToIndex(float y) {
        // Touches above or below the view clamp to the first or last row.
        if (y >= getHeight()) {
            return letters.size() - 1;
        } else if (y <= 0) {
            return 0;
        }
        // With top padding 10 and `itemHeight` 20, y 55 gives 45/20, which is row 2. A y inside
        // the top padding gives a small negative value that the int cast truncates to 0.
        float ret = y - getPaddingTop();

        int lastIndex = letters.size() - 1;
        int currentIndex = (int) (ret / itemHeight);

        // A y inside the bottom padding can compute one row past the end, so it is clamped to the
        // last row.
        if (currentIndex > lastIndex) {
            return lastIndex;
        }

        return currentIndex;
    }

    /**
     * 弹框
     **/
    private void initPopup() {
        popupTextView = createPopupTextView();
        // Popup is 57dp by 45dp, built around the shared `popupTextView`.
        popupWindow = new PopupWindow(popupTextView, dpToPx(57), dpToPx(45));
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_friend_pop));
    }

    private View findContentView(Activity ctx) {
        // Uses the window's `android.R.id.content` view; if that lookup fails, it falls back to
        // that view group's first child.
        View contentView = ctx.getWindow().getDecorView().findViewById(android.R.id.content);
        if (contentView == null) {
            ViewGroup decorView = (ViewGroup) ctx.findViewById(android.R.id.content);
            contentView = decorView.getChildAt(0);
        }
        return contentView;
    }

    private TextView createPopupTextView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(dpToPx(9), dpToPx(0.5f), dpToPx(12), dpToPx(0.5f));
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        return textView;
    }

    private Drawable getShapeDrawable() {
        //圆角半径
        int fillet_size = 20;
        final float[] roundedRadii = new float[]{fillet_size, fillet_size, fillet_size, fillet_size, fillet_size, fillet_size, fillet_size, fillet_size};
        final RoundRectShape roundRect = new RoundRectShape(roundedRadii, new RectF(), roundedRadii);
        final ShapeDrawable shapeDrawable = new ShapeDrawable(roundRect);
        shapeDrawable.getPaint().setColor(Color.argb(78, 128, 125, 120));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }


    private void fillLetters() {
        for (int i = 0; i < 26; i++) {
            letters.add(String.valueOf((char) ('A' + i)).toUpperCase());
        }
    }

    public LetterIndexView setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Return count of letters
     */
    public int getLetterCount() {
        return letters.size();
    }

    /**
     * Add letter to list
     */
    public LetterIndexView addLetters(int index, String... letters) {
        // Every letter is inserted at the same index and the whole list is then sorted in natural
        // `String` order, so `index` does not affect the final order and "#" sorts before "A".
        // Duplicates are kept, and an index beyond the current size throws.
        if (letters != null && letters.length > 0) {
            for (String letter : letters) {
                this.letters.add(index, letter);
            }
            Collections.sort(this.letters);
            requestLayout();
            invalidate();
        }
        return this;
    }

    /**
     * Empty the list of letters
     */
    public LetterIndexView clearLetters() {
        // Only empties the list; while it stays empty, `onMeasure` keeps the parent's size and
        // `onTouchEvent` returns early.
        letters.clear();
        return this;
    }

    /**
     * Set text size for letter, value will be scaled for sp (i.e. 10sp)
     */
    public LetterIndexView setTextSize(int textSize) {
        // The paint, circle radius and layout follow the new size.
        this.textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        paint.setTextSize(this.textSize);
        // Guarded because `updateCircleRadius` measures `letters.get(0)`.
        if (!letters.isEmpty()) {
            updateCircleRadius(true);
        }
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * Set color for unselected letters
     */
    public LetterIndexView setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
        return this;
    }

    /**
     * Set color for selected letter
     */
    public LetterIndexView setTextSelectedColor(int textSelectedColor) {
        this.textSelectedColor = textSelectedColor;
        invalidate();
        return this;
    }

    /**
     * Set circle color for letters
     */
    public LetterIndexView setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
        return this;
    }

    /**
     * Set circle padding (i.e. 20dp)
     */
    public LetterIndexView setCirclePadding(int dp) {
        this.circlePadding = dpToPx(dp);
        invalidate();
        return this;
    }

    /**
     * Set space in between letters
     */
    public LetterIndexView setItemSpace(int dp) {
        // Halved like the XML `item_space`, so `onMeasure` adds the full dp amount to each row.
        this.itemSpace = dpToPx(dp) / 2;
        invalidate();
        return this;
    }

    /**
     * Do we need to draw circle only on touch or even after releasing touch?
     */
    public LetterIndexView setDrawCircleOnActionUp(boolean flag) {
        this.drawCircleOnActionUp = flag;
        invalidate();
        return this;
    }

    /**
     * Do we need to show popup window after touching list?
     */
    public LetterIndexView setShowPop(boolean flag) {
        // Read on the next `ACTION_DOWN`; an already showing popup is still dismissed on
        // `ACTION_UP`.
        this.showPop = flag;
        invalidate();
        return this;
    }

    /**
     * Interface definition for a callback to be invoked
     * when position has changed on LetterIndexView
     */
    public interface OnStateChangeListener {
        /**
         * Callback for letter position has changed.
         */
        void onStateChange(int action, int selectedIndex, String letter, int top);
    }

}
