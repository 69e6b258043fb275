/*
 * Shows a minutes:seconds countdown to an absolute end time as four single-digit text views,
 * refreshed once a second. start() applies a colour style, stores the end time and listener, and
 * schedules the timer task on its first call only. Each run of the task happens on the Timer
 * thread: it recomputes the remaining seconds from the wall clock, splits them into digit strings
 * held in fields, and posts updateViews() to the UI thread. updateViews() either reports a tick
 * and writes the digits, or, once all four are "0", calls stop() and onFinish(). The digit views
 * are bound in the constructor, so setStyle() and the task rely on construction having finished.
 */
package com.lanlanex.ubchat.common.widget.countdownview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.lanlanex.ubchat.common.R;

import java.util.Timer;
import java.util.TimerTask;

public class CountDownLinearLayout extends LinearLayout {

    /**
     * 是否运行
     */
    private boolean running = false;

    /**
     * 计时器
     */
    Timer timer = new Timer();
    /**
     * 剩余时间（秒）
     */
    private long remainingSeconds;
    /**
     * 结束时间（秒）
     */
    public long endTime = 0;
    /**
     * 结束时间回调
     */
    private CountDownListener listener;

    /**
     * Four digit cells, left to right: minute tens, minute ones, second tens, second ones. They
     * are bound once by id in the three-argument constructor.
     */
    private TextView minuteOneView;
    private TextView minuteTwoView;
    private TextView secondOneView;
    private TextView secondTwoView;
    /**
     * Digit strings written by formatTime() on the Timer thread and read by updateViews() on the
     * UI thread. Each holds one character and is "0" until the first run.
     */
    private String minuteTens = "0";
    private String minuteOnes = "0";
    private String secondTens = "0";
    private String secondOnes = "0";

    /**
     * Divisors used by minutesOf() and secondsOf(); a minute is 60 of SECOND_UNIT.
     */
    private static final long SECOND_UNIT = 1;
    private static final long MINUTE_SECONDS = SECOND_UNIT * 60;

    private final String colorOrange = "#FFA85420";
    private final String colorRed = "#E05061";
    private final String colorPink = "#FF57B4";

    /**
     * Picks the text colour and cell background from the style code: "2" gives pink, "3" gives
     * orange with the _all_sains background, and any other value, including null, gives red.
     * TextUtils.equals accepts null without throwing.
     */
    private void setStyle(String style) {
        String lightColor;
        if (TextUtils.equals(style, "2")) {
            lightColor = colorPink;
            minuteOneView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2);
            minuteTwoView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2);
            secondOneView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2);
            secondTwoView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2);
        } else if (TextUtils.equals(style, "3")) {
            lightColor = colorOrange;
            minuteOneView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2_all_sains);
            minuteTwoView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2_all_sains);
            secondOneView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2_all_sains);
            secondTwoView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2_all_sains);
        } else {
            lightColor = colorRed;
            minuteOneView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2);
            minuteTwoView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2);
            secondOneView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2);
            secondTwoView.setBackgroundResource(R.drawable.bg_stroke_ffffff_radius_2);
        }
        minuteOneView.setTextColor(Color.parseColor(lightColor));
        minuteTwoView.setTextColor(Color.parseColor(lightColor));
        secondOneView.setTextColor(Color.parseColor(lightColor));
        secondTwoView.setTextColor(Color.parseColor(lightColor));
    }

    public CountDownLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * Every constructor reaches the three-argument one, which inflates the layout and binds the digit
     * views, so start() finds them set.
     */
    public CountDownLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with this as the root attaches the layout's children directly, which lets the
        // findViewById calls below reach the digit views.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_countdown_ll, this);

        minuteOneView = (TextView) findViewById(R.id.tv_minute_one);
        minuteTwoView = (TextView) findViewById(R.id.tv_minute_two);
        secondOneView = (TextView) findViewById(R.id.tv_second_one);
        secondTwoView = (TextView) findViewById(R.id.tv_second_two);
    }

    /**
     * 开始倒计时
     *
     * @param style "2"：粉色倒计时 ； "3"：橙色倒计时 ； 其他：红色倒计时
     */
    public void start(String style, long endTime, CountDownListener listener) {
        setStyle(style);
        this.endTime = endTime;
        this.listener = listener;
        // Only the first start() schedules the task, with zero delay and then every 1000 ms. Later
        // calls only swap the style, end time and listener, and the running task reads the new
        // values on its next run.
        if (!running) {
            timer.schedule(timerTask, 0, 1000);//每1s执行一次task
        }
        running = true;// 开始执行
    }

    /**
     * 关闭倒计时
     */
    public void stop() {
        // Does nothing before the first start(), when the timer has never been scheduled.
        if (running) {
            timerTask.cancel();
            timer.cancel();
        }
    }

    /**
     * 计时器任务
     */
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // endTime is in epoch seconds and is compared with the wall clock truncated to whole
            // seconds. An end time already past is clamped to 0, so the digits become all "0".
            // Example: an endTime 125 s ahead gives 125, which formatTime() splits into
            // "0","2","0","5".
            remainingSeconds = endTime - System.currentTimeMillis() / 1000;
            if (remainingSeconds < 0) {
                remainingSeconds = 0;
            }
            formatTime(remainingSeconds);
            // The digit fields are set on this thread before the post, so updateViews() reads this
            // run's values; the views themselves may only be touched on the UI thread.
            ThreadUtils.runOnUiThread(() -> updateViews());
        }

        // All four digits at "0" is the finish condition: the timer is stopped and onFinish()
        // fires, and the views keep the last digits that were written. Otherwise onTick() receives
        // the raw remaining seconds before the cells are updated.
        private void updateViews() {
            if (TextUtils.equals("0", minuteTens)
                    && TextUtils.equals("0", minuteOnes)
                    && TextUtils.equals("0", secondTens)
                    && TextUtils.equals("0", secondOnes)) {
                stop();
                listener.onFinish();
            } else {
                listener.onTick(remainingSeconds);
                minuteOneView.setText(minuteTens);
                minuteTwoView.setText(minuteOnes);
                secondOneView.setText(secondTens);
                secondTwoView.setText(secondOnes);
            }
        }
    };

    /**
     * Splits the seconds into whole minutes and leftover seconds, then stores each part as a tens
     * digit and a ones digit. A single-character value is padded with a leading "0"; for longer
     * values the first two characters are taken.
     */
    private String formatTime(long seconds) {
        int minutes = minutesOf(seconds);
        seconds = seconds - 60 * minutes;
        int second = secondsOf(seconds);
        String ss = minutes + "分" + second + "秒";
        if (("" + minutes).length() > 1) {
            minuteTens = ("" + minutes).substring(0, 1);
            minuteOnes = ("" + minutes).substring(1, 2);
        } else {
            minuteTens = "0";
            minuteOnes = "" + minutes;
        }

        if (("" + second).length() > 1) {
            secondTens = ("" + second).substring(0, 1);
            secondOnes = ("" + second).substring(1, 2);
        } else {
            secondTens = "0";
            secondOnes = "" + second;
        }

        return ss;
    }

    /**
     * Whole minutes by integer division, for example 125 → 2.
     */
    public int minutesOf(long secondCount) {
        return (int) (secondCount / MINUTE_SECONDS);
    }

    /**
     * SECOND_UNIT is 1, so this returns its argument narrowed to int. formatTime() passes it the
     * remainder below 60.
     */
    public int secondsOf(long secondCount) {
        return (int) (secondCount / SECOND_UNIT);
    }

}
