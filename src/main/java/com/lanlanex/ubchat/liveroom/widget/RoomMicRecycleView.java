/*
 * RecyclerView that decides, gesture by gesture, whether its parent may intercept touches. On down
 * it blocks interception. On each move it measures the drag angle from the down point and frees
 * the parent once the drag is steeper than 45 degrees. Up or cancel frees it again. The four
 * fields carry the down point and the latest point from one event to the next, and every event is
 * still passed on to RecyclerView.
 */
package com.lanlanex.ubchat.liveroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that keeps horizontal drags for itself and hands mostly vertical drags to the
 * parent.
 */
public class RoomMicRecycleView extends RecyclerView {
    float downX;
    float downY;
    float currentX;
    float currentY;

    public RoomMicRecycleView(@NonNull Context context) {
        super(context);
    }

    public RoomMicRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RoomMicRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // getAction() is not masked, so ACTION_POINTER_DOWN and ACTION_POINTER_UP from a second
        // finger match none of the cases.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // Interception is blocked from the start so the parent cannot take the gesture
                // before the first move has been judged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = ev.getX();
                currentY = ev.getY();
                float deltaX = Math.abs(currentX - downX);
                float deltaY = Math.abs(currentY - downY);
                double radius = Math.sqrt(deltaX*deltaX + deltaY*deltaY);
                // Angle of the drag from horizontal, 0 to 90 degrees. Example: dx 3, dy 4 gives
                // asin(0.8), about 53, so the drag counts as vertical. At the down point the
                // radius is 0, the result rounds to 0 and no branch matches.
                int rad = Math.round((float) (Math.asin(deltaY/radius)/Math.PI*180));//此处是为了计算角度
                // A drag of exactly 45 degrees stays with this view. If a drag turns from steep
                // back to shallow within one gesture, the parent is blocked again, but a parent
                // that has already intercepted keeps the gesture.
                if (currentY < downY && rad > 45) {
                    getParent().requestDisallowInterceptTouchEvent(false);//向上滑动，角度大于45度
                } else if (currentY > downY && rad > 45) {
                    //向下滑动，角度大于45度,将触摸事件继续往上传递。
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else if (currentX < downX && rad <= 45) {
                    getParent().requestDisallowInterceptTouchEvent(true);//向左滑动，角度不大于45度

                } else if (currentX > downX && rad <= 45) {
                    getParent().requestDisallowInterceptTouchEvent(true);//向右滑动，角度不大于45度

                }
                break;
            case MotionEvent.ACTION_UP:
                // After the gesture the parent may intercept again.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel, which arrives for example after the parent intercepts, resets the flag
                // just as ACTION_UP does.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // The result is RecyclerView's own; this override only toggles the parent's flag and never
        // consumes an event itself.
        return super.dispatchTouchEvent(ev);
    }

}
