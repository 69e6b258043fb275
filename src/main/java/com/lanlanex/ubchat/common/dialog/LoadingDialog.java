/*
 * Shows a loading spinner with optional text through static methods that share one instance,
 * mDialog. Each show method reuses the dialog when it is already showing, updating its text and
 * cancelable flag; otherwise it builds a new dialog and shows it. The text lives in the static
 * show_info, which initDatas reads to show or hide tvInfo. dismissDialog clears both statics, so
 * the next show call creates a new dialog.
 */
package com.lanlanex.ubchat.common.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;

/**
 * 加载提示弹窗
 */
public class LoadingDialog extends BaseCommonDialog {

    private static final String TAG = "LoadingDialog";
    private ImageView ivLoad;
    private TextView tvInfo;

    /**
     * The single shared instance; it stays non-null until dismissDialog runs, even if the dialog
     * was closed some other way.
     */
    private static LoadingDialog mDialog;

    /**
     * Static so the text can be set before the dialog's views exist; initDatas reads it later. An
     * empty or null value hides the text view.
     */
    private static String show_info;

    private LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.common_dialog_loading;
    }

    @Override
    protected void initView() {
        super.initView();
        ivLoad = findViewById(R.id.iv_load);
        ivLoad.setBackgroundResource(R.drawable.loading_pull);
        // The loading_pull background is cast to AnimationDrawable and started here, so the
        // spinner runs as soon as the views are bound.
        AnimationDrawable ad = (AnimationDrawable) ivLoad.getBackground();
        ad.start();
        tvInfo = findViewById(R.id.tv_info);
    }


    @Override
    protected void initDatas() {
        super.initDatas();
        // Touches outside never close the dialog; whether back closes it depends on the
        // setCancelable call in each show method.
        setCanceledOnTouchOutside(false);
        if (TextUtils.isEmpty(show_info)) {
            tvInfo.setVisibility(View.GONE);
        } else {
            tvInfo.setVisibility(View.VISIBLE);
            tvInfo.setText(show_info);
        }


    }

    /**
     * Always stores the text; tvInfo is updated only if it is already bound, and otherwise
     * initDatas applies the stored value later.
     */
    private void setText(String string) {
        show_info = string;
        if (tvInfo != null) {
            if (TextUtils.isEmpty(show_info)) {
                tvInfo.setVisibility(View.GONE);
            } else {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(show_info);
            }
        }
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
    }


    /**
     * @param mContext 上下文
     * @description 显示
     */
    public static void showDialog(Context mContext) {
        // A second call while showing clears the text but leaves the cancelable flag as the
        // earlier call set it.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.setText("");
            return;
        }
        mDialog = new LoadingDialog(mContext);
        show_info = "";
        mDialog.show();
    }

    /**
     * @param mContext 上下文
     * @description 显示
     */
    public static void showDefaultDialog(Context mContext) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.setCancelable(true);
            mDialog.setText("加载中...");
            return;
        }
        mDialog = new LoadingDialog(mContext);
        mDialog.setCancelable(true);
        show_info = "加载中...";
        mDialog.show();
    }

    /**
     * @param mContext 上下文
     * @description 显示
     */
    public static void showDefaultDialog(Context mContext, Boolean cancelable) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.setCancelable(cancelable);
            mDialog.setText("加载中...");
            return;
        }
        mDialog = new LoadingDialog(mContext);
        mDialog.setCancelable(cancelable);
        show_info = "加载中...";
        mDialog.show();
    }

    /**
     * @param mContext 上下文
     * @description 显示
     */
    public static void showDialog(Context mContext, String string) {

        if (mDialog != null && mDialog.isShowing()) {
            // This variant always makes the dialog non-cancelable, even when it reuses a dialog
            // that an earlier call made cancelable.
            mDialog.setCancelable(false);
            mDialog.setText(string);
            return;
        }
        mDialog = new LoadingDialog(mContext);
        mDialog.setCancelable(false);
        mDialog.setText(string);

        mDialog.show();
    }


    /**
     * @description 取消
     */
    public static void dismissDialog() {
        // Any exception from dismiss is logged rather than thrown, and the finally block clears
        // the statics whether or not dismiss succeeds.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            AppLogger.logError(TAG, e.getMessage());
        } finally {
            mDialog = null;
            show_info = null;
        }
    }

}
