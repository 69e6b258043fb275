package com.lanlanex.ubchat.common.utils;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.AppMemContext;

/**
 * Toast提示类  根据 业务 封装toast提示显示
 */
public class ToastHelper {

    public static final int TYPE_SUCCESS = 0;
    public static final int TYPE_DOING = 1;
    public static final int TYPE_WARNING = 2;
    public static final int TYPE_ERROR = 3;

    /**
     * Holds the last custom toast built by showCenterToast or showIconToast, so the next such call
     * cancels it first and only one custom toast stays on screen.
     */
    private static Toast currentToast;
    /**
     * Message view of the most recently inflated custom layout. It is static and shared, so the
     * fallback reads the text of the last layout built, not of the toast passed in.
     */
    private static TextView messageView;

    /**
     * If showing the custom toast throws, the error is logged and the same text is shown again as
     * a plain system toast.
     */
    private static void showToast(Toast toast) {
        try {
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
            showFallbackToast(toast);
        }
    }

    private static void showFallbackToast(Toast toast) {
        try {
            // The show methods normally set this already. The lookup through the toast's own view
            // only runs when it is still null.
            if (messageView == null) {
                messageView = toast.getView().findViewById(R.id.tv_message);
            }
            CharSequence message = messageView.getText();
            Toast.makeText(AppMemContext.appContext, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // A failure of the fallback is only logged, so no toast appears and the caller never
            // sees an error.
            e.printStackTrace();
        }
    }

    /**
     * 弹出提示 eg：资源id
     */
    public static void showRes(int res) {
        ToastUtils.showShort(res);
    }

    /**
     * 弹出提示 eg：text
     */
    public static void showText(String text) {
        ToastUtils.showShort(text);
    }

    // 显示没有图标的toast提示
    public static void showCenterToast(String text) {
        // Cancelling before replacing keeps a previous custom toast from queuing behind or
        // overlapping the new one.
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }
        currentToast = new Toast(AppMemContext.appContext);
        currentToast.setGravity(Gravity.CENTER, 0, 0);
        currentToast.setDuration(Toast.LENGTH_SHORT);
        View v = View.inflate(AppMemContext.appContext, R.layout.toast_layout_center, null);
        messageView = (TextView) v.findViewById(R.id.tv_message);
        ImageView imageView = v.findViewById(R.id.iv_toast);
        // The shared centre layout has an icon slot, and hiding it leaves a text-only toast.
        imageView.setVisibility(View.GONE);
        currentToast.setView(v);
        messageView.setText(text);
        showToast(currentToast);
    }

    /**
     * 弹出提示 eg：text
     */
    public static void showLong(String text) {
        ToastUtils.showLong(text);
    }


    // 显示有图标的toast提示
    public static void showIconToast(String text, int type) {
        if (currentToast != null) {
            currentToast.cancel();
            currentToast = null;
        }

        currentToast = new Toast(AppMemContext.appContext);
        currentToast.setGravity(Gravity.CENTER, 0, 0);

        currentToast.setDuration(Toast.LENGTH_SHORT);
        View v;

        // Uses a different layout from the text-only toast, with the icon always shown.
        v = View.inflate(AppMemContext.appContext, R.layout.toast_layout_center_img, null);
        messageView = (TextView) v.findViewById(R.id.tv_message);
        ImageView imageView = v.findViewById(R.id.iv_toast);
        imageView.setVisibility(View.VISIBLE);

        currentToast.setView(v);
        messageView.setText(text);
        // Warning is the default, so any type outside 0 to 3, for example 7, gets the warning
        // icon.
        int resId = R.mipmap.ic_toast_warning;
        if (type == TYPE_SUCCESS) {
            resId = R.mipmap.ic_toast_success;
        } else if (type == TYPE_DOING) {
            resId = R.mipmap.ic_toast_doing;
        } else if (type == TYPE_ERROR) {
            resId = R.mipmap.ic_toast_error;
        } else if (type == TYPE_WARNING) {
            resId = R.mipmap.ic_toast_warning;
        }

        imageView.setImageDrawable(AppMemContext.appContext.getResources().getDrawable(resId));

        showToast(currentToast);
    }

    /**
     * Goes through the library's short toast, not the custom centred layout.
     */
    public static void show(String text) {
        showText(text);
    }

    /**
     * Centred custom toast with the success icon, type 0.
     */
    public static void showSuccessText(String text) {
        showIconToast(text, TYPE_SUCCESS);
    }
}
