/*
 * Uses the same layout as ReportDialog, anchored at the bottom, but turns the follow view into a
 * two-way action. When isDel is true it reads "取消关注" and routes to onCancelFollow. When false it
 * reads "关注" and routes to onFollow. The report view calls onReport. Every action calls its
 * callback first and then dismisses; the cancel view only dismisses.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.user.R;

public class ReportDynamicDeatilDialog extends BaseCommonDialog {

    private Context mContext;
    /**
     * Chooses between the cancel-follow and follow versions of the focus view; it is unboxed in
     * initView, so it must be non-null.
     */
    private Boolean mIsDel;

    /**
     * Must be set through setOnCallback before any of the three action views is tapped.
     */
    private ReportDynamicDeatilDialogCallback mSetOnCallback;

    public void setOnCallback(ReportDynamicDeatilDialogCallback setOnCallback) {
        mSetOnCallback = setOnCallback;
    }
    public ReportDynamicDeatilDialog(@NonNull Context context, Boolean isDel) {
        super(context);
        mContext = context;
        mIsDel = isDel;
    }

    /**
     * 设置dialog的布局
     */
    @Override
    protected int getContentView() {
        return R.layout.dialog_dynamic_deatil_report;
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        super.initView();
        TextView focusOn = findViewById(R.id.tv_dialog_focus_on);
        if (mIsDel) {
            focusOn.setText("取消关注");
            focusOn.setOnClickListener(v -> {
                // Callback first, then dismiss; the same order is kept for the follow and report
                // actions.
                mSetOnCallback.onCancelFollow();
                dismiss();
            });
        }else{
            focusOn.setText("关注");
            focusOn.setOnClickListener(v -> {
                mSetOnCallback.onFollow();
                dismiss();
            });
        }

        findViewById(R.id.tv_dialog_report).setOnClickListener(v -> {
            mSetOnCallback.onReport();
            dismiss();
        });

        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());

    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            // BOTTOM gravity places the sheet at the lower edge; skipped when there is no window.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public interface ReportDynamicDeatilDialogCallback {
        void onReport();
        void onCancelFollow();
        void onFollow();
    }
}
