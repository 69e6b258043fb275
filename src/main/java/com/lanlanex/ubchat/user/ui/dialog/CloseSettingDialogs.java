/*
 * Shows a code-entry dialog whose four-character code is checked through
 * SettingViewModel.checkYoungPwd, sent as the "password" parameter. The check result does not come
 * back through the call. It arrives on the LiveBus topic CLOSE_YOUNG_MODE_RESULT, which the dialog
 * observes for the lifetime of its hosting activity. A result of 200 dismisses the dialog and
 * hides the soft keyboard of the resumed activity. The OK button submits nothing and exits the
 * whole app.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ComoCustomerCodeYongBoyCloseDiaView;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.util.HashMap;

public class CloseSettingDialogs {
    public static final class CloseSettingDialog extends LegacyDialogs.LegacyDialogBuilder<CloseSettingDialog> {

        private SettingViewModel viewModel;


        public CloseSettingDialog(FragmentActivity context, AbsViewModel vm) {
            super(context);
            // The cast expects the caller to pass a SettingViewModel; any other AbsViewModel
            // subclass throws ClassCastException here, before the layout is set.
            viewModel = (SettingViewModel) vm;
            setContentView(R.layout.dialog_close_yongboy_setting);
            TextView tv_ok = findViewById(R.id.tv_ok);
            ComoCustomerCodeYongBoyCloseDiaView etCode = findViewById(R.id.et_code);
            etCode.setInputCompleteListener(new ComoCustomerCodeYongBoyCloseDiaView.InputCompleteListener() {
                @Override
                public void onInputComplete() {
                    // Completion reports with any length other than four are ignored, so no
                    // request is sent for partial input.
                    if (etCode.getEditContent().length() == 4) {
                        String code = etCode.getEditContent().toString();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("password", code);
                        viewModel.checkYoungPwd(params);
                    }
                }

                @Override
                public void onDeleted(boolean isBeyondVal) {

                }
            });


            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fully qualified because the project's own AppUtils is imported; this is the
                    // utilcode version, which closes the app rather than just this dialog.
                    com.blankj.utilcode.util.AppUtils.exitApp();
                }
            });
            /**
             * 绑定对话框
             */
            observeDismiss(context);
        }

        @Override
        public BaseDialog getDialog() {

            return super.getDialog();
        }

        /**
         * If the context cannot be turned into a LifecycleOwner the method returns without
         * observing, and a successful code check will then not dismiss the dialog.
         */
        protected void observeDismiss(Context context) {
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(context);

            if (lifecycleOwner == null) return;

            LiveBus.getInstance()
                    .getEvent(CommonKeys.EventTopics.CLOSE_YOUNG_MODE_RESULT, Integer.class)
                    .observe(lifecycleOwner, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            handleResult(integer);
                        }

                        public void handleResult(Integer code) {
                            // Only 200 closes the dialog; any other result code leaves it open
                            // with the entered code still shown.
                            if (code == 200) {
                                dismiss();
                                // resumedActivity can be null when no activity is in the resumed
                                // state, in which case the keyboard is left as it is.
                                if (AppMemContext.resumedActivity != null) {
                                    KeyboardUtils.hideSoftInput(AppMemContext.resumedActivity);
                                }
                            }
                        }
                    });
        }
    }
}
