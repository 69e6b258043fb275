/*
 * Floating, draggable 60 dp badge that counts down and removes itself when the count ends. show()
 * inflates the red_pack_rain_float layout and replaces any running CountDownTimer with a new one
 * of leftTime seconds. That timer writes formatCountdown() text into the tv view each second. On
 * the first call only, show() attaches this view to the activity through a full-screen container.
 * dismiss() cancels the timer, clears the tap listener, removes the children and hides the view,
 * which a later show() makes visible again.
 */
package com.lanlanex.ubchat.common.widget.floatview;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.lanlanex.ubchat.common.R;

/**
 * Describe: 绘制在房间内的悬浮窗
 */
public class RedPackRainFloatView extends DragViewLayout {

    private RelativeLayout container;
    private boolean attached = false;
    /**
     * Only one timer is kept; show() and dismiss() cancel it before replacing or clearing it.
     */
    private CountDownTimer countDownTimer;

    public RedPackRainFloatView(Context context) {
        super(context);
        setClickable(true);
    }

    public RedPackRainFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public RedPackRainFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /**
     * Takes milliseconds and renders m:ss followed by 后. For example, 65000 ms → 65 s → "1:05后",
     * and 9000 ms → "0:09后". Integer division drops any sub-second remainder.
     */
    public String formatCountdown(long leftTime) {
        long seconds = leftTime / 1000;
        if (seconds < 60) {
            return seconds < 10 ? "0:0" + seconds + "后" : "0:" + seconds + "后";
        }
        long minutes = seconds / 60;
        seconds = seconds % 60;

        return seconds < 10 ? minutes + ":0" + seconds + "后" : minutes + ":" + seconds + "后";
    }

    public void show(Activity activity, long leftTime, DragClickListener dragClickListener) {
        View view = inflate(activity, R.layout.red_pack_rain_float, null);
        setOnClickListener(dragClickListener);
        LayoutParams layoutParams1 = new LayoutParams(SizeUtils.dp2px(60), SizeUtils.dp2px(60));
        addView(view, layoutParams1);
        // The timer from an earlier show is cancelled here before the new one starts.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // leftTime is in seconds and is converted to milliseconds for CountDownTimer. Its
        // callbacks run on the looper of the thread that created it, and they touch views.
        countDownTimer = new CountDownTimer(leftTime * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String countdown = formatCountdown(millisUntilFinished);
                TextView textView = (TextView) view.findViewById(R.id.tv);
                textView.setText(countdown);
            }

            @Override
            public void onFinish() {
                // When time runs out the badge dismisses itself, which also cancels and clears
                // this timer.
                dismiss();
            }
        }.start();

        if (!attached) {
            FrameLayout.LayoutParams containerParam =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

            if (container == null) {
                container = new RelativeLayout(activity);
            }
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // First placement is the screen's right edge minus 60 dp, matching the badge width,
            // halfway down the screen.
            layoutParams.setMargins(screenWidth - SizeUtils.dp2px(60), (int) (screenHeight * 0.5), 0, 0);
            container.addView(this, layoutParams);
            activity.addContentView(container, containerParam);
            attached = true;
        }

        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
    }

    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        clearClickListener();
        removeAllViews();
        setVisibility(View.GONE);
    }
}
