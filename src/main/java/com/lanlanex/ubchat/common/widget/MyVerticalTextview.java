/*
 * Rotates a list of strings through a TextSwitcher one line at a time, with a slide animation and
 * a pause between items. The required order is setTextStyle, then one animation setter, then
 * setTextStillTime. The animation setter installs this class as factory so makeView builds both
 * child TextViews, and setTextStillTime creates the Handler that drives rotation. start loops
 * without end, startRepeat shows a fixed number of items, and stop clears pending messages.
 * currentIndex is shared by the handler and the click listener, so a tap reports the index of the
 * text on screen.
 */
package com.lanlanex.ubchat.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

public class MyVerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    /**
     * text
     */
    private ArrayList<String> textList;

    /**
     * which one now show
     */
    private int currentIndex = -1;

    private Context context;

    /**
     * text size
     */
    private float textSize = 16;
    /**
     * padding
     */
    private int padding = 5;
    /**
     * text color
     */
    private int textColor = Color.BLACK;

    private OnItemClickListener itemClickListener;

    /**
     * Message codes handled by the Handler created in setTextStillTime.
     */
    private static final int MSG_NEXT = 0;
    private static final int MSG_STOP = 1;

    private static final int MSG_SHOW_ALL = 5;

    /**
     * Only isRunning and isStopped read state; it does not gate which messages the handler
     * processes.
     */
    private static final int STATE_STOPPED = 2;
    private static final int STATE_RUNNING = 3;

    /**
     * main thread handler
     */
    private Handler handler;

    /**
     * stop 2 running 3
     */
    private int state = STATE_STOPPED;

    /**
     * Items still to show in startRepeat mode; each MSG_SHOW_ALL message decrements it.
     */
    private int repeatCount = 0;


    /**
     * The two-argument constructor already creates textList and stores context.
     */
    public MyVerticalTextview(Context context) {
        this(context, null);
        this.context = context;
    }

    public MyVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        textList = new ArrayList<>();

    }

    public void setTextStyle(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
    }

    public void setDown2UpAnimTime(long time) {
        // setFactory asks makeView for the two children right away, so setTextStyle must be called
        // before this for the style to apply.
        setFactory(this);
        // Both animations move one full view height: the new text slides up from one height below,
        // and the old one leaves to one height above.
        Animation animIn = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animIn.setDuration(time);
        animIn.setInterpolator(new AccelerateInterpolator());
        Animation animOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        animOut.setDuration(time);
        animOut.setInterpolator(new AccelerateInterpolator());
        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    public void setRight2LeftAnimTime(long time) {
        setFactory(this);
        // Here the offset is in absolute pixels and equals the duration value. With time 300, the
        // new text slides in from 300 px to the right over 300 ms, and the old one moves out to
        // 300 px on the left.
        Animation animIn = new TranslateAnimation(time, 0.0f, 0.0f, 0.0f);
        animIn.setDuration(time);
        animIn.setInterpolator(new AccelerateInterpolator());
        Animation animOut = new TranslateAnimation(0.0f, -time, 0.0f, 0.0f);
        animOut.setDuration(time);
        animOut.setInterpolator(new AccelerateInterpolator());
        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    public void setTextStillTime(final long time) {
        // new Handler() binds to the calling thread's Looper, so call this on the main thread. It
        // must also come before start, startRepeat or stop, which all dereference handler.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_NEXT:
                        if (textList.size() > 0) {
                            // With three texts and currentIndex starting at -1, successive
                            // messages show items 0, 1, 2, 0 and so on.
                            currentIndex++;
                            MyVerticalTextview.this.setText(textList.get(currentIndex % textList.size()));
                        }
                        // The message is rescheduled even for an empty list, so the loop keeps
                        // ticking until stop or detaching removes it.
                        handler.sendEmptyMessageDelayed(MSG_NEXT, time);
                        break;

                    // Shows the next item and reschedules itself until repeatCount rotations have
                    // run, then reports stopped.
                    case MSG_SHOW_ALL:
                        // Each message shows one item, so startRepeat(4) with three texts shows
                        // items 0, 1, 2 and 0, and the fifth message marks the state stopped.
                        if (repeatCount > 0 && textList.size() > 0) {
                            currentIndex++;
                            MyVerticalTextview.this.setText(textList.get(currentIndex % textList.size()));
                            repeatCount--;
                            handler.sendEmptyMessageDelayed(MSG_SHOW_ALL, time);
                        } else {
                            state = STATE_STOPPED;
                        }
                        break;

                    case MSG_STOP:
                        // Removing both message kinds cancels whichever loop is pending. MSG_STOP
                        // is itself queued, so this takes effect on the handler's thread.
                        handler.removeMessages(MSG_NEXT);
                        handler.removeMessages(MSG_SHOW_ALL);
                        break;
                }
            }
        };
    }

    public void setTextList(ArrayList<String> titles) {
        textList.clear();
        textList.addAll(titles);
        // Resetting to -1 makes the next MSG_NEXT or MSG_SHOW_ALL message show the first title.
        currentIndex = -1;
    }

    public void setTextList(String str) {
        textList.clear();
        // currentIndex is kept here, but any index modulo a size of one still selects this single
        // string.
        textList.add(str);
    }

    public void start() {
        state = STATE_RUNNING;
        handler.sendEmptyMessage(MSG_NEXT);
    }

    public void startRepeat(int count) {
        repeatCount = count;
        state = STATE_RUNNING;
        handler.sendEmptyMessage(MSG_SHOW_ALL);
    }

    public void stop() {
        state = STATE_STOPPED;
        handler.sendEmptyMessage(MSG_STOP);
    }

    @Override
    public View makeView() {
        // Style values are read at this point, so a later setTextStyle call does not restyle
        // children that already exist.
        TextView t = new TextView(context);
        t.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        t.setMaxLines(1);
        t.setPadding(padding, padding, padding, padding);

        t.setTextColor(textColor);
        t.setTextSize(textSize);
        //The listener to be notified when a view is clicked.
        t.setClickable(true);
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A currentIndex of -1 means nothing has been shown yet, so no click is reported.
                // Otherwise the index is reduced modulo the list size; for example, index 7 with
                // three texts reports position 1.
                if (itemClickListener != null && textList.size() > 0 && currentIndex != -1) {
                    itemClickListener.onItemClick(currentIndex % textList.size());
                }
            }
        });
        return t;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    public boolean isStopped() {
        return state == STATE_STOPPED;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // handler stays null until setTextStillTime runs. Clearing all messages here ends the
        // self-rescheduling loop once the view leaves the window.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
