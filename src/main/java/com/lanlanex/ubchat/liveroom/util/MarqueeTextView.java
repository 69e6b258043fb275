/*
 * Text view that detects the end of a marquee scroll by timing its own redraws. Setting a listener
 * arms detection 3000 ms later by setting both timing fields to -1. The next onDraw records a
 * start time, the one after it measures a baseline frame gap, and each later draw fires the
 * listener whenever the gap since the previous draw exceeds ten times that baseline. Before
 * arming, both fields are 0 and nothing fires.
 */
package com.lanlanex.ubchat.liveroom.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * desc: 跑马灯
 */

public class MarqueeTextView extends AppCompatTextView {

    private long lastDrawTime = 0;
    private long frameInterval = 0;

    private OnMarqueeCompleteListener completeListener;
    public MarqueeTextView(Context context) {
        this(context,null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *  设置监听器
     * @param l 监听器
     */
    public void setOnMarqueeCompleteListener(OnMarqueeCompleteListener l) {
        completeListener = l;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // -1 marks both fields as unmeasured, restarting the baseline measurement from the
                // next draw.
                lastDrawTime = -1;
                frameInterval = -1;
            }
        },3000);
    }

    /**
     *  重写onDraw方法，在滚动结束时，回调监听器的onMarqueeComplete方法
     * @param canvas 画布
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(lastDrawTime == -1){
            lastDrawTime = System.currentTimeMillis();
        }else if(frameInterval == -1){
            long currentTime = System.currentTimeMillis();
            frameInterval = currentTime - lastDrawTime;
            lastDrawTime = currentTime;
        }else if(frameInterval != 0){
            // If the baseline came out as 0 ms, this branch is skipped for good until a new
            // listener re-arms the detector.
            long currentTime = System.currentTimeMillis();
            long deltaTime = currentTime - lastDrawTime;
            lastDrawTime = currentTime;
            // With a 16 ms baseline, any pause longer than 160 ms between draws counts as
            // completion. Nothing resets afterwards, so later long pauses fire again.
            if(deltaTime > frameInterval * 10){
                if(completeListener != null) {
                    completeListener.onMarqueeComplete();
                }
            }
        }
    }


    public interface OnMarqueeCompleteListener{
        void onMarqueeComplete();
    }
}
