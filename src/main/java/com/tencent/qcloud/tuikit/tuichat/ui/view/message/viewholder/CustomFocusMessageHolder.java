/*
 * Shows a follow-notice message as plain text in a left or right bubble, using the bean's display
 * string or a fixed fallback when that string is empty.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomFocusMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;

public class CustomFocusMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomFocusMessageHolder";

    private TextView msgBodyText;

    public CustomFocusMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Any other bean type returns early and leaves the view unchanged.
        if (!(msg instanceof CustomFocusMessageBean)) {
            return;
        }
        CustomFocusMessageBean data = (CustomFocusMessageBean) msg;
        // A null or empty display string shows the fallback text instead.
        if (!TextUtils.isEmpty(data.onGetDisplayString())) {
            msgBodyText.setText(data.onGetDisplayString());
        } else {
            msgBodyText.setText("无法解析的消息内容");
        }

        // Padding is 12dp horizontally and 9dp vertically. It is applied after the background,
        // because a background with its own padding can replace the view's padding.
        int rightPadding = DensityUtils.dp2px(itemView.getContext(), 12);
        int bottomPadding = DensityUtils.dp2px(itemView.getContext(), 9);
        if (data.isSelf()) {
            msgBodyText.setBackgroundResource(R.drawable.bubble_right);
        } else {
            msgBodyText.setBackgroundResource(R.drawable.bubble_left);
        }
        msgBodyText.setPadding(rightPadding, bottomPadding, rightPadding, bottomPadding);
    }
}
