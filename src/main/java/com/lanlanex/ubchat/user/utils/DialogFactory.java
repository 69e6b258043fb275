/*
 * Builds Dialog objects in the loading_dialog style from two inflated layouts and returns them
 * without showing them, so the caller must call show(). One is a loading dialog with an animated
 * image beside a message. The other is a prompt with a message and a confirm button that dismisses
 * it. Both use the LinearLayout with id ns_dialog_loading, not the inflated root, as content sized
 * MATCH_PARENT in both directions.
 */
package com.lanlanex.ubchat.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.user.R;

/**
 * Dialog 工厂 根据场景使用不同的Dialog
 */
public class DialogFactory {

    /**
     * 自定义一个Dialog
     *
     * @param msg               Dialog旁边的提示文字
     * @param isCancelable      Dialog是否能被取消
     */
    public static Dialog createLoadingDialog(Context context, String msg, boolean isCancelable) {

        // 得到LayoutInflater对象
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.ns_dialog_loading, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ns_dialog_loading);// 加载布局
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_loding);
        TextView tipTextView = (TextView) v.findViewById(R.id.tv_dialog);// 提示文字

        //开始动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // The animation is started here, before the dialog is created or shown, and nothing in
        // this class stops or clears it.
        imageView.startAnimation(hyperspaceJumpAnimation);

        // 设置加载信息
        tipTextView.setText(msg);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(isCancelable);// 是否可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }

    /**
     * 跳转设置界面的提示
     */
    public static Dialog createSettingDialog(Context context, String msg,String confirmText, boolean isCancelable) {

        // 得到LayoutInflater对象
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.ns_dialog_setting, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.ns_dialog_loading);// 加载布局
        TextView tipTextView = (TextView) v.findViewById(R.id.tv_dialog);// 提示文字
        // The label comes from confirmText, and the listener below makes a tap on it only dismiss
        // the dialog.
        TextView confirmBtn =(TextView)v.findViewById(R.id.iv_determine);

        // 设置加载信息
        tipTextView.setText(msg);
        confirmBtn.setText(confirmText);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(isCancelable);// 是否可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));// 设置布局
        // The anonymous listener can capture loadingDialog because the local is never reassigned.
        // The click fires no further callback, so a caller that needs the confirm event must
        // attach its own handler.
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.dismiss();
            }
        });

        return loadingDialog;

    }

}
