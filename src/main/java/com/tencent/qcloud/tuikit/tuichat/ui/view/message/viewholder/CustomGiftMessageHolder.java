/*
 * Renders a gift message as a horizontally centred card, without avatars or read state. The sent
 * or received sub-layout is chosen by isSelf, and the gift image and name are filled in only when
 * the bean is a CustomGiftMessageBean. The sub-views are looked up on every bind rather than
 * cached, and layoutViews only delegates to the superclass.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGiftMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.round.RoundTextView;

/**
 * 礼物自定义消息
 */

public class CustomGiftMessageHolder extends MessageContentHolder {
    public static final String TAG = "CustomGiftMessageHolder";

    public CustomGiftMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_gift;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);

    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        // Avatars and the read indicator, which come from the base holder, are hidden for every
        // gift message, whichever side sent it.
        leftUserIcon.setVisibility(View.GONE);
        rightUserIcon.setVisibility(View.GONE);
        isReadText.setVisibility(View.GONE);
        LinearLayout llSend = itemView.findViewById(R.id.ll_send);
        LinearLayout llReceived = itemView.findViewById(R.id.ll_received);
        RoundTextView rv = itemView.findViewById(R.id.rv_reading_state);
        ImageView ivBubble = itemView.findViewById(R.id.iv_bubble);
        ImageView ivGift = itemView.findViewById(R.id.iv_custom_gift);
        TextView tvSend = itemView.findViewById(R.id.tv_send_giftname);
        TextView tvReceived = itemView.findViewById(R.id.tv_received_giftname);
        // Adds a CENTER_HORIZONTAL rule to the content frame in its RelativeLayout parent, so the
        // card sits in the middle instead of against either edge.
        RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) msgContentFrame.getLayoutParams();
        frameLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        msgContentFrame.setLayoutParams(frameLayoutParams);
        // The 5dp padding goes on the left of the bubble for sent gifts and on the right for
        // received ones.
        int rightPadding = DensityUtils.dp2px(itemView.getContext(), 5);
        rv.setVisibility(View.GONE);
        if (msg.isSelf()) {
            llSend.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hidden label's space in layout, so the card
            // keeps the same size whichever side is shown.
            llReceived.setVisibility(View.INVISIBLE);
            ivBubble.setImageResource(R.drawable.ic_custom_gift_send_bg);
            ivBubble.setPadding(rightPadding, 0, 0, 0);
            // The image and name are only filled for CustomGiftMessageBean. Any other bean keeps
            // whatever the recycled views showed before.
            if (msg instanceof CustomGiftMessageBean) {
                Context context = itemView.getContext();
                if (context != null)
                    Glide.with(itemView.getContext()).load(((CustomGiftMessageBean) msg).getGift_img()).centerCrop().placeholder(R.mipmap.default_fanqie_yp).into(ivGift);
                // The quantity suffix is always "x1": a gift name "Rose" shows as "Rosex1".
                tvSend.setText(((CustomGiftMessageBean) msg).getGift_name() + "x1");
            }
        } else {
            llSend.setVisibility(View.INVISIBLE);
            llReceived.setVisibility(View.VISIBLE);
            ivBubble.setImageResource(R.drawable.ic_custom_gift_received_bg);
            ivBubble.setPadding(0, 0, rightPadding, 0);
            if (msg instanceof CustomGiftMessageBean) {
                Context context = itemView.getContext();
                if (context != null)
                    Glide.with(itemView.getContext()).load(((CustomGiftMessageBean) msg).getGift_img()).centerCrop().placeholder(R.mipmap.default_fanqie_yp).into(ivGift);
                tvReceived.setText(((CustomGiftMessageBean) msg).getGift_name() + "x1");
            }
        }
    }
}
