/*
 * Tip dialog whose open button posts an openWechat LiveBus event and then dismisses. The cancel
 * button only dismisses.
 */
package com.lanlanex.ubchat.msg.ui.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.msg.R;

public class WeChatDialog extends BaseDialog {

    public WeChatDialog(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_wechat_tips);
        findViewById(R.id.rtv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.rtv_open).setOnClickListener(v -> {
            // The dialog does no opening itself; it only announces the choice, and the 0 payload
            // carries nothing this dialog reads.
            LiveBus.getInstance().postEvent(EventTopics.openWechat, 0);
            dismiss();
        });
    }
}
