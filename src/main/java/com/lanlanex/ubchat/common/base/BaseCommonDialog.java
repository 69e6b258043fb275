/*
 * Dialog template. onCreate sets the layout, widens the window to getDialogWith of the screen
 * width, then runs the subclass hooks in order. setCallback uses BaseDialog's dismiss-listener
 * list to report the select value.
 */
package com.lanlanex.ubchat.common.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog built in steps when it is first shown: layout, window, views, data, then listeners.
 * Setters called between construction and show() are therefore seen by initView and initDatas.
 */
public abstract class BaseCommonDialog extends BaseDialog {

    /**
     * The choice a selecting subclass leaves here before it dismisses; handed to the callback.
     */
    protected int select;

    public BaseCommonDialog(Context context) {
        super(context);
    }

    public BaseCommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before the window is sized and before initView looks up views in
        // it.
        setContentView(getContentView());
        getWindows(getWindow());
        initView();
        initDatas();
        initEvents();
    }

    protected abstract int getContentView();

    /**
     * The callback gets the select value once the dialog is dismissed.
     */
    public void setCallback(SelectCallback callback) {
        // Each call adds another listener rather than replacing one, so two calls report twice; a
        // null callback throws when the dialog is dismissed.
        addOnDismissListener(dialog -> callback.onSelect(select));
    }

    public interface SelectCallback {
        void onSelect(int index);
    }

    protected void initView() {
    }

    protected void initDatas() {
    }

    protected void initEvents() {
    }

    /**
     * Dialog width as a share of the screen width.
     */
    protected float getDialogWith() {
        // For example, on a 1080 px wide screen the dialog is 864 px wide; override to change the
        // share.
        return 0.8f;
    }

    protected void getWindows(Window window) {
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        // The cast truncates: 1080 × 0.8 = 864.0 gives 864, and 1081 × 0.8 = 864.8 also gives 864.
        params.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * getDialogWith());
        window.setAttributes(params);
    }

    /**
     * Lets the dialog draw under a translucent status bar.
     */
    protected void initStatusBar() {
        // Not called by onCreate; a subclass calls it from a hook when it wants the flag.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
