/*
 * Shows a two-button dialog that back press and outside touches cannot close, and nothing in this
 * class dismisses it, so closing is left to the caller. Button one reports index 0 and button two
 * reports index 1.
 */
package com.lanlanex.ubchat.livehall.ui.dialog;

import android.content.Context;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.livehall.R;

public class FateCallDialog extends BaseDialog {


    public FateCallDialog(Context context) {
        super(context);
        setContentView(R.layout.layout_fate_dialog);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

    }

    /**
     * Call this after construction. A second call replaces both listeners, and with a null
     * callback the buttons still click but report nothing.
     */
    public void setCallback(ButtonClickListener callback) {
        findViewById(R.id.action_button1).setOnClickListener(v -> {
            if (callback != null) {
                callback.onButtonClicked(0);
            }
        });

        findViewById(R.id.action_button2).setOnClickListener(v -> {
            if (callback != null) {
                callback.onButtonClicked(1);
            }
        });
    }

    public interface ButtonClickListener {

        void onButtonClicked(int idx);
    }
}
