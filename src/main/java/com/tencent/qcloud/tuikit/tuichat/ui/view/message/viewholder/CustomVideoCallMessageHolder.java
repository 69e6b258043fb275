/*
 * Binds a video-call record message into a left or right bubble. The call text comes from the
 * bean's extra and is drawn in a red highlight when sub_type is 5 and the message is incoming.
 * Tapping the bubble posts OPEN_VIDEO_CALL on LiveBus whichever message is bound, since the
 * listener is attached once in the constructor.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomVideoCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;

public class CustomVideoCallMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomVideoCallMessageHolder";
    private LinearLayout llCall;
    private TextView msgBodyText;

    public CustomVideoCallMessageHolder(View itemView) {
        super(itemView);
        llCall = itemView.findViewById(R.id.ll_call);
        msgBodyText = itemView.findViewById(R.id.tv_call_message);

        // Set once per holder and reads nothing from the message, so rebinding needs no new
        // listener.
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开拨打电话视频通话窗口
                LiveBus.getInstance().postEvent(EventTopics.OPEN_VIDEO_CALL, true);
            }
        });
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_videocall;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        if (!(msg instanceof CustomVideoCallMessageBean)) {
            return;
        }
        // The base holder's read receipt and sending progress are hidden for call records.
        isReadText.setVisibility(View.GONE);
        sendingProgress.setVisibility(View.GONE);
        CustomVideoCallMessageBean videoCallBean = (CustomVideoCallMessageBean) msg;
        //文字高亮显示
        if (videoCallBean.getData().getSub_type() == 5) {
            if (!videoCallBean.isSelf()) {
                msgBodyText.setText("");
                msgBodyText.append(spannableString(videoCallBean.getExtra(), 0xffE7523E));
            } else {
                msgBodyText.setText(videoCallBean.getExtra());
            }
        } else {
            msgBodyText.setText(videoCallBean.getExtra());
        }
        int px12 = DensityUtils.dp2px(itemView.getContext(), 12);
        int px21 = DensityUtils.dp2px(itemView.getContext(), 21);
        int px9 = DensityUtils.dp2px(itemView.getContext(), 9);
        // Only the bubble drawable differs by side; padding is 12 dp horizontally and 9 dp
        // vertically either way.
        if (videoCallBean.isSelf()) {
            llCall.setBackgroundResource(R.drawable.bubble_right);
            llCall.setPadding(px12, px9, px12, px9);
        } else {
            llCall.setBackgroundResource(R.drawable.bubble_left);
            llCall.setPadding(px12, px9, px12, px9);
        }

    }

    /**
     * 关键高亮显示
     */
    private SpannableString spannableString(String text, int color) {
        // Colors the whole string; EXCLUSIVE_EXCLUSIVE keeps text inserted at either end
        // uncolored.
        SpannableString builder = new SpannableString(text);
        // color
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
