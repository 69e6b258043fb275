/*
 * A bottom-anchored dialog over the dialog_dynamic_deatil_report layout with report and cancel
 * actions. Its overrides supply BaseCommonDialog with the layout id, the view setup and the window
 * gravity. When isDel is true, the follow view is hidden; otherwise it stays as the layout shows
 * it, with no click handler set here. Report calls the callback's onReport and then dismisses.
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

public class ReportDialog extends BaseCommonDialog {

    private Context mContext;
    /**
     * A Boolean object unboxed in initView, so it must be non-null by the time the views are set
     * up.
     */
    private Boolean mIsDel;

    private ReportDialogCallback mSetOnCallback;

    public void setOnCallback(ReportDialogCallback setOnCallback) {
        mSetOnCallback = setOnCallback;
    }
    public ReportDialog(@NonNull Context context, Boolean isDel) {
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
            focusOn.setVisibility(View.GONE);
        }

        findViewById(R.id.tv_dialog_report).setOnClickListener(v -> {
            // setOnCallback must have been called before report is tapped; the callback runs
            // before dismiss.
            mSetOnCallback.onReport();
            dismiss();
        });

        findViewById(R.id.tv_dialog_cancel).setOnClickListener(v -> dismiss());

    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            // Gravity is applied only when a window exists; BOTTOM anchors the dialog to the
            // screen's lower edge.
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public interface ReportDialogCallback {
        void onReport();
        void onCancelFollow();
        void onFollow();
    }
}
