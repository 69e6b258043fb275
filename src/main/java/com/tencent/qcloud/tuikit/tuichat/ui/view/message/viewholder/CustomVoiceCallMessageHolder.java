/*
 * Renders a voice-call record message as a chat bubble whose text is the bean's extra value.
 * Tapping the bubble posts a callMessageClicked event with value true on the LiveBus. The
 * constructor binds the views and the click listener once per holder, and layoutVariableViews
 * restyles the bubble for each message bound to it.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomVoiceCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;

public class CustomVoiceCallMessageHolder extends MessageContentHolder {
    public static final String TAG = CustomVoiceCallMessageHolder.class.getSimpleName();

    private TextView msgBodyText;

    private LinearLayout llCall;

    public CustomVoiceCallMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.tv_call_message);
        llCall=itemView.findViewById(R.id.ll_call);
        // The listener is attached once here rather than at bind time, so the posted event carries
        // no data about which message was tapped.
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveBus.getInstance().postEvent(EventTopics.callMessageClicked,true);
            }
        });

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_voicecall;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, final int position) {
        // Other bean types return at once, so the views keep whatever the previous binding left in
        // them.
        if (!(msg instanceof CustomVoiceCallMessageBean)) return;
        // Call records never show the read receipt or the sending spinner, whichever side sent
        // them.
        isReadText.setVisibility(View.GONE);
        sendingProgress.setVisibility(View.GONE);
        CustomVoiceCallMessageBean dressMessageBean = (CustomVoiceCallMessageBean) msg;
        msgBodyText.setText(dressMessageBean.getExtra());
        // dpToPx turns the dp values into device pixels; for example, 12dp at density 2.0 gives
        // 24px.
        int lr16 =DensityUtils.dpToPx(itemView.getContext(),12);
        int lr11 = DensityUtils.dpToPx(itemView.getContext(),21);
        int lr8 = DensityUtils.dpToPx(itemView.getContext(),9);
        // Only the bubble drawable depends on the sender; both branches apply the same padding of
        // 12dp horizontally and 9dp vertically.
        if (dressMessageBean.isSelf()) {
            llCall.setBackgroundResource(R.drawable.bubble_right);
            llCall.setPadding(lr16, lr8, lr16, lr8);
        } else {
            llCall.setBackgroundResource(R.drawable.bubble_left);
            llCall.setPadding(lr16, lr8, lr16, lr8);
        }
    }
}
