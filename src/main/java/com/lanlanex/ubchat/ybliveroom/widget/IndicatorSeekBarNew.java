/*
 * Compound view that inflates a layout with a progress TextView and a SeekBar into this
 * LinearLayout and keeps references to both. At construction it also reads the text's left margin
 * and its text paint. Callers attach a change listener through this view or reach the SeekBar
 * directly.
 */
package com.lanlanex.ubchat.ybliveroom.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lanlanex.ubchat.liveroom.R;

public class IndicatorSeekBarNew extends LinearLayout {

    TextView progressText;
    SeekBar seekBar;


    TextPaint textPaint;

    Rect textBounds = new Rect();
    int progressWidth;  //进度显示text的宽度
    int progressMargin;  //进度显示text的margin宽度



    public IndicatorSeekBarNew(Context context) {
        this(context,null);
    }

    public IndicatorSeekBarNew(Context context,  AttributeSet attrs) {
        this(context, attrs,0);
    }

    public IndicatorSeekBarNew(Context context , AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // All three constructors end here, so both children exist once construction finishes.
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_indicator_seekbar_new, this);

        progressText = findViewById(R.id.isb_progress);
        seekBar = findViewById(R.id.isb_seekbar);

        // 获取LinearLayout.LayoutParams布局参数
        LinearLayout.LayoutParams layoutParams= (LayoutParams) progressText.getLayoutParams();
        // The cast above needs the text's parent in the inflated layout to be a LinearLayout.
        progressMargin = layoutParams.leftMargin;
        textPaint = progressText.getPaint();

    }


    // 给这个View设置SeekBarChangeListener
    public void setOnSeekBarChangeListener (SeekBar.OnSeekBarChangeListener listener){
        // Replaces any listener set earlier on the SeekBar.
        seekBar.setOnSeekBarChangeListener(listener);
    }

    // 如果要操作SeekBar，得到这个SeekBar
    public SeekBar getSeekBar(){
        return seekBar;
    }
}
