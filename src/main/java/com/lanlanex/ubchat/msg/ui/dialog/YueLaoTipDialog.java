/*
 * Asks the user to keep the matchmaking feature on. The open button sets matchmaker to 1 both on
 * the server, through CcProxy, and in the cached user entity, then dismisses. The cancel button
 * opens a GeneralDialog warning that closing it will sharply reduce matches, and closes this
 * dialog at once.
 */
package com.lanlanex.ubchat.msg.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.msg.R;

import java.util.HashMap;

public class YueLaoTipDialog extends BaseDialog {

    public YueLaoTipDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_yuelao_tip);
        findViewById(R.id.rtv_cancel).setOnClickListener(v -> {
            // The warning dialog is shown before the dismiss below runs, so the two dialogs never
            // wait on each other.
            new GeneralDialog(getContext()).setTitle("温馨提示")
                    .setContent("关闭牵线会导致缘分匹配大幅度减少")
                    .setBtnText("确认关闭", "开启缘分")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {
                        @Override
                        public void onCancel() {
                            dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            // Confirming in the warning enables matchmaking with the same two
                            // updates as the open button. This keeps the server and the cached
                            // user entity in agreement.
                            HashMap<String, Object> infos = new HashMap<>();
                            infos.put("matchmaker", 1);
                            CcProxy.updateUserInfoMap(infos);
                            AppMemContext.getUserEntity().setMatchmaker(1);
                            dismiss();
                        }
                    })
                    .show();
            dismiss();

        });
        findViewById(R.id.rtv_open).setOnClickListener(v -> {
            HashMap<String, Object> infos = new HashMap<>();
            infos.put("matchmaker", 1);
            CcProxy.updateUserInfoMap(infos);
            AppMemContext.getUserEntity().setMatchmaker(1);
            dismiss();
        });

    }
}
