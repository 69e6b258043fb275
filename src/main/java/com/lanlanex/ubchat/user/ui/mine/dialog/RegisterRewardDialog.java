/*
 * Shows the red packet layout as a plain dialog. The constructor sets the layout before intiView
 * looks up the open image, and tapping that image only dismisses the dialog.
 */
package com.lanlanex.ubchat.user.ui.mine.dialog;

import android.content.Context;
import android.view.View;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.user.R;

/**
 * 注册打开红包奖励弹窗
 */
public class RegisterRewardDialog extends BaseDialog {

    public RegisterRewardDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_redpack_close);
        intiView();
    }

    private void intiView() {
        //打开
        findViewById(R.id.img_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface RewardDialogCallback{
    }

}
