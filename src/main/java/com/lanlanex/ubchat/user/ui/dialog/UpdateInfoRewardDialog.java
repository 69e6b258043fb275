/*
 * Shows a dialog that can be left only through its own handlers. The open image calls onOpen,
 * while the close image and the back key call onClose. Each path dismisses first and then notifies
 * the callback if one was set. Setting no callback still lets every path close the dialog.
 */
package com.lanlanex.ubchat.user.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.user.R;

public class UpdateInfoRewardDialog extends BaseDialog  {

    private UpdateInfoRewardDialogCallback callback;

    public void setCallback(UpdateInfoRewardDialogCallback callback) {
        this.callback = callback;
    }

    public UpdateInfoRewardDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_redpack_close);
        // Turning off cancel and outside touch means every exit goes through a handler here, so
        // the callback always hears how the dialog was closed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        findViewById(R.id.img_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (callback!=null) {
                    callback.onOpen();
                }

            }
        });
        findViewById(R.id.img_close).setOnClickListener(v -> {
            dismiss();
            if (callback!=null) {
                callback.onClose();
            }
        });

        //返回键消费
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    if (callback!=null) {
                        callback.onClose();
                    }
                    // Returning true consumes the back key so the default handling does not also
                    // run.
                    return true;
                }

                // Any other key is left to the default handling.
                return false;
            }
        });
    }


    public interface UpdateInfoRewardDialogCallback{
        void onClose();
        void onOpen();
    }


}
