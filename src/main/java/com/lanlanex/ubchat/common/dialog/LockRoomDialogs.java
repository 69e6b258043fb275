/*
 * Builds a room-lock dialog that collects a four-character code from a ComoCustomerCodeView and
 * hands it to a PasswordListener from the password-input dialogs. The cancel button closes the
 * dialog directly without invoking any listener callback, while the confirm button validates the
 * code length before calling onConfirm and does not dismiss, leaving that to the listener.
 */
package com.lanlanex.ubchat.common.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.utils.ComoCustomerCodeView;
import com.lanlanex.ubchat.common.utils.ToastHelper;

public class LockRoomDialogs {

    public static final class LockRoomBuilder extends LegacyDialogBuilder<LockRoomBuilder>{

        private LockInputDialogs.PasswordListener listener;
        private boolean dismissOnConfirm = false;

        private TextView tv_cancel;
        private TextView tv_certification;
        private ComoCustomerCodeView et_code;

        public LockRoomBuilder(FragmentActivity activity){
            super(activity);
            setContentView(R.layout.dialog_lock_room);

            et_code=findViewById(R.id.et_code);

            tv_cancel=findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the dialog without calling listener.onCancel, so the listener is not
                    // told about a cancel.
                    getDialog().dismiss();
                }
            });
            tv_certification=findViewById(R.id.tv_certification);
            tv_certification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: empty input shows the missing-password toast, a length
                    // other than 4 such as "12" shows the incomplete-password toast, and only
                    // exactly four characters such as "1234" reach onConfirm; with no listener a
                    // valid code does nothing.
                    if(!TextUtils.isEmpty(et_code.getEditContent())){
                        if(et_code.getEditContent().length()==4){
                            if(listener!=null){
                                listener.onConfirm(getDialog(),et_code.getEditContent());
                            }
                        }else {
                            ToastHelper.showText("请输入完整密码");
                        }
                    }else {
                        ToastHelper.showText("请输入密码");
                    }
                }
            });

            // Both callbacks are empty, so finishing or deleting digits triggers nothing;
            // confirmation happens only through the button.
            et_code.setInputCompleteListener(new ComoCustomerCodeView.InputCompleteListener() {
                @Override
                public void onInputComplete() {

                }

                @Override
                public void onDeleted(boolean countHasChanged) {

                }
            });
        }

        public LockRoomBuilder setDismissOnConfirm(boolean dismissOnConfirm) {
            this.dismissOnConfirm = dismissOnConfirm;
            return this;
        }


        /**
         * Takes a LockInputDialogs.PasswordListener, of which this builder only ever calls
         * onConfirm.
         */
        public LockRoomBuilder setListener(LockInputDialogs.PasswordListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        public interface LockRoomListener{

            void onConfirm(BaseDialog dialog, String content);

            void onCancel(BaseDialog dialog);
        }
    }
}
