/*
 * Bottom-anchored menu with clear, help and cancel rows. Each row dismisses the dialog first;
 * clear and help then call the matching MenuListener method if a listener is set, and cancel only
 * dismisses. The layout id, view lookups, click wiring and window gravity reach BaseCommonDialog
 * through overridden hooks.
 */
package com.lanlanex.ubchat.msg.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.lanlanex.ubchat.common.base.BaseCommonDialog;
import com.lanlanex.ubchat.msg.R;

public class ChatMenuDialog extends BaseCommonDialog {

    private TextView tvClear;

    private TextView tvHelp;

    private TextView tvCancel;

    private MenuListener listener;

    public ChatMenuDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_chat_menu;
    }

    @Override
    protected void initView() {
        // Views are looked up here and used in initDatas, so initView has to run before initDatas
        // or the setOnClickListener calls would hit null fields.
        super.initView();

        tvClear = findViewById(R.id.tv_clear);
        tvHelp = findViewById(R.id.tv_help);
        tvCancel = findViewById(R.id.tv_cancel);

    }

    @Override
    protected void initDatas() {
        super.initDatas();

        tvClear.setOnClickListener(v -> {
           dismiss();
           if (listener != null) {
               listener.onClear();
           }
        });
        tvCancel.setOnClickListener(v -> {
           dismiss();
        });
        tvHelp.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onHelp();
            }
        });
    }

    /**
     * The listener is read at click time, so it can be set after the dialog is built.
     */
    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    @Override
    protected void getWindows(Window window) {
        super.getWindows(window);
        // A null window skips the bottom gravity.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected float getDialogWith() {
        return 1f;
    }

    public  interface MenuListener {
        void onClear();

        void onHelp();
    }
}
