// Stand-in for SwipeRecyclerView (the served build is on support-library RecyclerView): an androidx
// RecyclerView where swiping a row to the left (or a long press) opens the row's right-side menu at
// its end; a menu click is reported with the row's adapter position.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    private final GestureDetector detector;
    private h menuCreator;
    private j itemClickListener;
    private PopupWindow menuWindow;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 != null && e2.getX() - e1.getX() < 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
                    return openMenu(findChildViewUnder(e1.getX(), e1.getY()));
                }
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                openMenu(findChildViewUnder(e.getX(), e.getY()));
            }
        });
    }

    public void setSwipeMenuCreator(h creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(j listener) {
        itemClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return detector.onTouchEvent(e) || super.onInterceptTouchEvent(e);
    }

    private boolean openMenu(View row) {
        if (row == null || menuCreator == null) {
            return false;
        }
        closeMenu();
        int adapterPosition = getChildAdapterPosition(row);
        f left = new f();
        f right = new f();
        menuCreator.a(left, right, getAdapter() == null ? 0 : getAdapter().getItemViewType(adapterPosition));
        if (right.items.isEmpty()) {
            return false;
        }
        LinearLayout bar = new LinearLayout(getContext());
        for (int index = 0; index < right.items.size(); index++) {
            i item = right.items.get(index);
            TextView button = new TextView(getContext());
            button.setText(item.text);
            button.setTextColor(item.textColor);
            button.setTextSize(item.textSize);
            button.setBackgroundColor(item.background);
            button.setGravity(android.view.Gravity.CENTER);
            final int menuPosition = index;
            button.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.a(new g(this::closeMenu, g.RIGHT_DIRECTION, adapterPosition, menuPosition));
                }
            });
            bar.addView(button, new LinearLayout.LayoutParams(item.width, item.height == -1 ? row.getHeight() : item.height));
        }
        bar.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        menuWindow = new PopupWindow(bar, bar.getMeasuredWidth(), row.getHeight(), true);
        menuWindow.setBackgroundDrawable(new ColorDrawable(0));
        menuWindow.setOutsideTouchable(true);
        menuWindow.showAsDropDown(row, row.getWidth() - bar.getMeasuredWidth(), -row.getHeight());
        return true;
    }

    private void closeMenu() {
        if (menuWindow != null) {
            menuWindow.dismiss();
            menuWindow = null;
        }
    }
}
