/*
 * Shows a centred dialog whose content comes entirely from its layout. Its only wired-up
 * interaction is the close icon, which dismisses it.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.liveroom.R;

public class ShowIntegralRuleDialog extends DialogFragment {

    /**
     * Only iv_close gets a click listener, so taps elsewhere in the content are not handled here;
     * the gravity set in the constructor keeps the dialog centred.
     */
    public static class IntegralRuleBuilder extends LegacyDialogs.LegacyDialogBuilder<IntegralRuleBuilder> implements View.OnClickListener {

        private ImageView closeButton;

        public IntegralRuleBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_integral_rule);
            setGravity(Gravity.CENTER);
            closeButton = findViewById(R.id.iv_close);
            closeButton.setOnClickListener(this);
        }


        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_close) {
                getDialog().dismiss();
            }
        }

        // 参数未被使用，仅返回自身
        public IntegralRuleBuilder setRuleType(int type) {
            return this;
        }
    }
}
