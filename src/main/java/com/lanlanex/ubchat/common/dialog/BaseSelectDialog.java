/*
 * Bottom-anchored picker offering two labelled options and a cancel button. The constructor stores
 * the labels, initView looks up the three text views, initDatas shows the labels and initEvents
 * records the tapped row in the inherited select field before dismissing. initView has to run
 * before initDatas and initEvents, since both use the view fields it assigns.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;

public class BaseSelectDialog extends BaseCommonDialog {

    private String select1;
    private String select2;

    private TextView tvSelect1;
    private TextView tvSelect2;
    private TextView tvCancel;

    /**
     * Labels are only stored here; they reach the views in initDatas.
     */
    public BaseSelectDialog(Context context, String select1, String select2) {
        super(context);
        this.select1 = select1;
        this.select2 = select2;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_base_select;
    }

    @Override
    protected void initView() {
        super.initView();
        tvSelect1 = findViewById(R.id.tv_select_1);
        tvSelect2 = findViewById(R.id.tv_select_2);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            // Anchors the dialog window to the bottom of the screen; the null check skips this
            // when no window is passed.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        tvSelect1.setText(select1);
        tvSelect2.setText(select2);
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        tvSelect1.setOnClickListener(view -> {
            // 1 and 2 match the first and second label, and cancel records -1, so the choice is
            // set before dismiss runs.
            select =1;
            dismiss();
        });
        tvSelect2.setOnClickListener(view -> {
            select =2;
            dismiss();
        });
        tvCancel.setOnClickListener(view -> {
            select =-1;
            dismiss();
        });
    }
}
