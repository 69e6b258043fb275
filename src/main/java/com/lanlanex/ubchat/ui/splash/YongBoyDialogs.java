/*
 * Shows a modal dialog with two actions. One calls CcProxy.startSettingYoungMode and closes the
 * dialog; the other calls the callback's deny and then closes it.
 */
package com.lanlanex.ubchat.ui.splash;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

public class YongBoyDialogs {

    public interface YongBoyDialogCallback {
        void deny();
    }

    public static final class YongBoyDialog extends LegacyDialogBuilder<YongBoyDialog> implements View.OnClickListener {

        private final LinearLayout setButton;
        private final LinearLayout closeButton;
        private final YongBoyDialogCallback listener;

        public YongBoyDialog(FragmentActivity activity, YongBoyDialogCallback listener) {
            super(activity);
            this.listener = listener;
            setContentView(R.layout.dialog_yong_boy);
            setAnimStyle(0);
            setGravity(Gravity.CENTER);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.6f);
            // The back key and outside taps cannot close the dialog, so one of the two buttons
            // must be pressed.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            setButton = findViewById(R.id.ll_to_set_yongboy);
            setButton.setOnClickListener(this);
            closeButton = findViewById(R.id.ll_close);
            closeButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_to_set_yongboy) {
                // This path closes the dialog without notifying the listener.
                CcProxy.startSettingYoungMode();
                dismiss();
            } else if (v.getId() == R.id.ll_close) {
                // listener is called without a null check, so the close button works only if the
                // constructor was given a non-null callback.
                listener.deny();
                dismiss();
            }
        }
    }


}
