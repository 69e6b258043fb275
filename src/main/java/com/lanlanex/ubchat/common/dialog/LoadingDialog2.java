/*
 * Shows a full-screen loading overlay with a spinning image that the user cannot cancel, kept in
 * one static Dialog shared by every caller. The shorter show overloads fill in a transparent
 * window background and a white icon tint, then reach the four-argument show, which builds, sizes
 * and displays the window. isShowing and dismiss read the same static field, and dismiss clears it
 * so the next show builds a fresh dialog.
 */
package com.lanlanex.ubchat.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.utils.AppLogger;

/**
 * Description:加载框
 */
public class LoadingDialog2 {


    /**
     * Set by show and reset to null by dismiss; all static methods share it.
     */
    private static Dialog dialog = null;
    public static void show(Context context) {
        show(context, "");
    }

    public static void show(Context context, String message) {
        show(context, message, R.color.transparent);
    }

    public static void show(Context context, String message, int bg_color, int img_color) {
        // A second show while one is visible is ignored, so the first caller's colors and context
        // stay in effect.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context, R.style.dialog);
        View rootView = LayoutInflater.from(context).inflate(R.layout.common_dialog_loding, null);
        dialog.setContentView(rootView);
        Window window = dialog.getWindow();
        // bg_color is a color resource id used as the window background drawable, while img_color
        // is an already resolved color value used for the tint.
        window.setBackgroundDrawableResource(bg_color);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The window is sized to the screen height and width from ScreenUtils, which are used as the height
        // and width of the full-screen window.
        lp.height = ScreenUtils.getScreenHeight();
        lp.width = ScreenUtils.getScreenWidth();
        window.setAttributes(lp);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Returning true for the back key consumes it, so with both flags above off the overlay
        // closes only through dismiss.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> isBackKey(dialogInterface, keyCode, keyEvent));

        ImageView imgLoadingBg = dialog.findViewById(R.id.iv_load);
        ImageView ivLoading = dialog.findViewById(R.id.ivLoading);
        ivLoading.setColorFilter(img_color);
        ivLoading.setImageResource(R.mipmap.comm_bg_loadding);

        Animation animationRotate = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animationRotate.setInterpolator(linearInterpolator);
        if (animationRotate != null) {
            imgLoadingBg.setAnimation(animationRotate);
        }

        dialog.show();

        // A tap anywhere on the full-screen root view runs the static dismiss, which also clears
        // the shared field.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()){
                    dismiss();
                }
            }
        });
    }
    public static void show(Context context, String message, int bg_color) {
        show(context, message, bg_color, ContextCompat.getColor(context, R.color.white));
    }
    public static boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static void dismiss() {
        // The field is nulled in finally, so even if Dialog.dismiss throws, the next show builds a
        // new dialog instead of returning early.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                AppLogger.logError("LZY_DIALOG_DISMISS");
            }
        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
        } finally {
            dialog = null;
        }
    }

    private static boolean isBackKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

}
