/*
 * Horizontal LinearLayout built in code: a SeekBar that takes all spare width, with a TextView to
 * its right that shows the progress. A single internal listener is installed once in the
 * constructor; it updates the label first and then forwards every callback to the optional outer
 * listener. Callers therefore register through setOnSeekBarChangeListener on this view, not on the
 * inner SeekBar.
 */
package com.lanlanex.ubchat.liveroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * 带数值指示的拖动条（音乐音量）：拖动时在右侧显示当前进度。
 */
public class IndicatorSeekBarNew extends LinearLayout {

    private final SeekBar seekBar;
    private final TextView indicator;
    private SeekBar.OnSeekBarChangeListener listener;

    public IndicatorSeekBarNew(Context context) {
        this(context, null);
    }

    public IndicatorSeekBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        indicator = new TextView(context);
        // A width of 0 with weight 1 makes the bar fill whatever width the label leaves.
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Runs on every change, including setProgress calls from code, so the label tracks
                // programmatic changes too; it stays empty until the first change.
                indicator.setText(String.valueOf(progress));
                if (listener != null) {
                    listener.onProgressChanged(bar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(bar);
                }
            }
        });
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Calling setOnSeekBarChangeListener on the returned SeekBar replaces the internal listener,
     * after which the label stops updating and the outer listener gets nothing.
     */
    public SeekBar getSeekBar() {
        return seekBar;
    }
}
