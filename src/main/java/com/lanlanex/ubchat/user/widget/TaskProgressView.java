/*
 * Inflates task_progress_view_item into itself and drives its SeekBar pKSeekBar as a read-only
 * progress bar through setProgress.
 */
package com.lanlanex.ubchat.user.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.lanlanex.ubchat.user.R;

/**
 * The progress bar of an intimacy task row (task_progress_view_item): completed of the task's
 * count, shown on a bar the user cannot drag.
 */
public class TaskProgressView extends FrameLayout {
    private final SeekBar seekBar;

    public TaskProgressView(Context context) {
        this(context, null);
    }

    public TaskProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.task_progress_view_item, this);
        seekBar = findViewById(R.id.pKSeekBar);
        // Disabled so the user cannot drag the thumb; only setProgress moves it.
        seekBar.setEnabled(false);
    }

    /** completed of max done; the task type does not change the bar. */
    public void setProgress(int completed, int max, int taskType) {
        // A max below 1 becomes 1, and completed is capped at that max. For example, 7 of 5 shows
        // a full bar and 0 of 0 shows an empty one.
        seekBar.setMax(Math.max(max, 1));
        seekBar.setProgress(Math.min(completed, Math.max(max, 1)));
    }
}
