/*
 * Shows one shared modal loading dialog, and swaps placeholder views into a caller's FrameLayout:
 * loading, not-data with icon and text, or a caller-supplied view. Each show method clears the
 * root only once viewStack is non-empty, then adds the new view, makes the root visible and
 * records that view as the only stack entry. hideStateView, and showNoDataView with CODE_3, hide
 * the root without touching the stack. The dialog methods never touch viewStack.
 */
package com.lanlanex.ubchat.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.dialog.LoadingDialogViewUtil;

import java.util.Stack;

/**
 * Singleton that swaps one state view at a time into a caller-supplied FrameLayout. The view stack
 * is static, shared by every root view, and holds only the last view shown, so once anything has
 * been shown it stays non-empty.
 */
public class LoadingStateHelper {
    /**
     * Of these codes, this class reads only CODE_3, in showNoDataView.
     */
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_1 = 1;
    public static final int CODE_0 = 0;
    public static final int CODE_2 = 2;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_9 = 9;
    private static LoadingStateHelper instance;
    private LoadingDialogViewUtil loadingDialog;
    private static Stack<View> viewStack = new Stack<>();

    private LoadingStateHelper() {
    }

    public static LoadingStateHelper getInstance() {
        // The unsynchronized check skips the lock once the instance exists. The second check
        // inside the lock keeps two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (LoadingStateHelper.class) {
                if (instance == null) {
                    instance = new LoadingStateHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 显示加载对话框
     */
    public void showLoading(Activity activity) {
        // Only one dialog is kept. It is bound to the activity passed when it is created, and later
        // calls reuse it while it is showing even if they pass a different activity.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogViewUtil(activity, R.style.loading_dialog);
            loadingDialog.show();
        } else {
            if (!loadingDialog.isShowing()) {
                loadingDialog = new LoadingDialogViewUtil(activity, R.style.loading_dialog);
                loadingDialog.show();
            }
        }
    }

    /**
     * 结束 loadingDialog
     */
    public void dismissLoading() {
        // The dialog is dropped only when it is showing. A dialog that was created but already
        // hidden is kept until the next showLoading replaces it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 加载时展示的页面布局
     */
    public void showLoadingView(Context mActivity, FrameLayout rootView) {
        if (rootView == null)
            return;
        // Until some view has been pushed, existing children of the root are kept, so the very
        // first show call adds beside whatever the layout held. After that, every show call clears
        // the root.
        if (viewStack.size() > 0)
            rootView.removeAllViews();
        // The layout is inflated without a parent, and only its rl_totle view goes into the root.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading, null);
        ImageView iv_loading = (ImageView) view.findViewById(R.id.iv_loading);
        RelativeLayout rlTotle = (RelativeLayout) view.findViewById(R.id.rl_totle);
        rootView.addView(rlTotle);
        rootView.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewStack.push(rlTotle);
    }


    /**
     * 没有数据or出错时展示的布局
     */
    public void showNoDataView(Context mActivity, FrameLayout rootView, int code) {
        if (rootView == null)
            return;
        if (viewStack.size() > 0)
            rootView.removeAllViews();
        // CODE_3 hides the root and adds nothing, and the stack keeps the previous view. Any other
        // code shows the not-data layout with a fixed icon and string, and adds only its ll_retry
        // view.
        if (code == CODE_3) {
            rootView.setVisibility(View.GONE);
        } else {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_not_data, null);
            LinearLayout llRetry = (LinearLayout) view.findViewById(R.id.ll_retry);
            ImageView iv_show = (ImageView) view.findViewById(R.id.iv_show);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            iv_show.setImageResource(R.mipmap.icon_coin_not_data);
            tv_content.setText(mActivity.getResources().getString(R.string.tv_not_data));
            rootView.addView(llRetry);
            rootView.setVisibility(View.VISIBLE);
            viewStack.clear();
            viewStack.push(llRetry);
        }
    }

    /**
     * 展示自定义页面
     */
    public void showCustomView(FrameLayout rootView, View mView) {
        if (rootView == null || mView == null)
            return;
        if (viewStack.size() > 0)
            rootView.removeAllViews();
        rootView.addView(mView);
        rootView.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewStack.push(mView);
    }

    /**
     * 展示自定义页面
     */
    public void showNoDataWithIcon(Context mActivity, FrameLayout rootView, int iconRes, String msg) {
        if (rootView == null)
            return;
        if (viewStack.size() > 0)
            rootView.removeAllViews();
        // Unlike showNoDataView, this adds the whole inflated layout, with the caller's icon and
        // message.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_not_data, null);
        ImageView iv_show = (ImageView) view.findViewById(R.id.iv_show);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        iv_show.setImageResource(iconRes);
        tv_content.setText(msg);
        rootView.addView(view);
        rootView.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewStack.push(view);
    }

    /**
     * 展示自定义页面
     */
    public void showNoDataWithTwoTexts(Context mActivity, FrameLayout rootView, int iconRes, String msg1, String msg2) {
        if (rootView == null)
            return;
        if (viewStack.size() > 0)
            rootView.removeAllViews();

        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_not_data, null);
        ImageView iv_show = (ImageView) view.findViewById(R.id.iv_show);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView tv_content_two = (TextView) view.findViewById(R.id.tv_content_two);

        iv_show.setImageResource(iconRes);
        tv_content.setText(msg1);
        tv_content_two.setText(msg2);
        rootView.addView(view);
        // Only this method sets tv_content_two visible; the other not-data views leave it as the
        // layout defines it.
        tv_content_two.setVisibility(View.VISIBLE);
        rootView.setVisibility(View.VISIBLE);
        viewStack.clear();
        viewStack.push(view);
    }


    /**
     * 取消全部页面
     */
    public void hideStateView(FrameLayout rootView) {
        if (rootView == null)
            return;
        // The root is hidden even if nothing was shown. The stack is left as it is, so later show
        // calls still clear the root.
        rootView.setVisibility(View.GONE);
        if (viewStack.size() > 0)
            rootView.removeAllViews();
    }
}
