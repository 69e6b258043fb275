// Stand-in for CustomPopwindow (not served): obfuscated name of CustomPopWindow. Wraps a PopupWindow
// that shows the given content view; a_2 is its builder.
package com.example.zhouwei.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class b_2 {
    protected final Context context;
    protected PopupWindow popupWindow;
    protected View contentView;
    protected int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    protected boolean focusable = true;
    protected boolean outsideTouchable = true;
    protected boolean backgroundDark;
    protected float darkAlpha = 0.7f;
    protected PopupWindow.OnDismissListener onDismissListener;

    protected b_2(Context context) {
        this.context = context;
    }

    protected b_2 create() {
        popupWindow = new PopupWindow(contentView, width, height, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(outsideTouchable);
        popupWindow.setOnDismissListener(() -> {
            setWindowAlpha(1f);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        return this;
    }

    private void setWindowAlpha(float alpha) {
        if (backgroundDark && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    /** showAsDropDown */
    public b_2 a(View anchor, int xOff, int yOff) {
        setWindowAlpha(darkAlpha);
        popupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /** showAtLocation */
    public b_2 b(View parent, int gravity, int x, int y) {
        setWindowAlpha(darkAlpha);
        popupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    /** dissmiss */
    public void c() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Obfuscated name of PopupWindowBuilder. */
    public static class a_2 {
        protected final b_2 window;

        public a_2(Context context) {
            this(new CustomPopWindow(context));
        }

        protected a_2(b_2 window) {
            this.window = window;
        }

        /** setView */
        public a_2 a(View view) {
            window.contentView = view;
            return this;
        }

        /** size */
        public a_2 a(int width, int height) {
            window.width = width;
            window.height = height;
            return this;
        }

        /** setFocusable */
        public a_2 a(boolean focusable) {
            window.focusable = focusable;
            return this;
        }

        /** setOutsideTouchable */
        public a_2 b(boolean touchable) {
            window.outsideTouchable = touchable;
            return this;
        }

        /** setOnDissmissListener */
        public a_2 a(PopupWindow.OnDismissListener listener) {
            window.onDismissListener = listener;
            return this;
        }

        /** enableBackgroundDark */
        public a_2 f(boolean dark) {
            window.backgroundDark = dark;
            return this;
        }

        /** setBgDarkAlpha */
        public a_2 a(float alpha) {
            window.darkAlpha = alpha;
            return this;
        }

        /** create */
        public b_2 a() {
            return window.create();
        }
    }
}
