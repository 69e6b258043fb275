/*
 * Bottom-anchored action sheet for a post detail, with reply, delete, report and cancel entries.
 * The constructor only stores the context and the delete flag. initView then uses
 * NumberUtils.isVisible() and that flag to decide whether delete or report is offered. Each tap
 * forwards to the DynamicDetailCallback set through setOnCallback.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.utils.NumberUtils;

public class DialogDynamicDeatilDialog extends BaseCommonDialog {

    public void setOnCallback(DynamicDetailCallback setOnCallback) {
        this.mSetOnCallback = setOnCallback;
    }

    /**
     * Every button handler uses this, so it must be set before the user taps anything.
     */
    private DynamicDetailCallback mSetOnCallback;

    private Context mContext;
    private Boolean mIsDel;

    public DialogDynamicDeatilDialog(Context context, Boolean isDel) {
        super(context);
        mContext = context;
        mIsDel = isDel;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_dynamic_deatil_new;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_dialog_reply)).setOnClickListener((v)->{
            dismiss();
            mSetOnCallback.onReply();
        });

        // Delete is wired when NumberUtils.isVisible() or mIsDel is true and hidden otherwise,
        // while report is hidden in exactly those cases, so only one of the two is offered. With
        // isVisible false and mIsDel true, delete works and report is gone; with both false, only
        // report works.
        if(NumberUtils.isVisible())
        {
            findViewById(R.id.tv_dialog_delete).setOnClickListener((v)->{
                ToastHelper.showLong("删除成功");
                mSetOnCallback.onDelete();
                dismiss();
            });
        }else if(mIsDel)
        {
            findViewById(R.id.tv_dialog_delete).setOnClickListener((v)->{
                ToastHelper.showLong("删除成功");
                mSetOnCallback.onDelete();
                dismiss();
            });
        }else
        {
            findViewById(R.id.tv_dialog_delete).setVisibility(View.GONE);
        }

        if(NumberUtils.isVisible())
        {
            findViewById(R.id.tv_dialog_report).setVisibility(View.GONE);
        }else if(mIsDel)
        {
            findViewById(R.id.tv_dialog_report).setVisibility(View.GONE);
        }else
        {
            findViewById(R.id.tv_dialog_report).setOnClickListener((v)->{
                ToastHelper.showLong("举报评论");
                mSetOnCallback.onReport();
                dismiss();
            });
        }

        findViewById(R.id.tv_dialog_cancel).setOnClickListener((v)->{
            mSetOnCallback.onCancel();
            dismiss();
        });
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
    }


    public interface DynamicDetailCallback {
        void onReply();

        void onDelete();

        void onReport();

        void onCancel();
    }
}
