/*
 * Renders two message kinds in one layout: yuelao text messages and heartbeat messages. Yuelao
 * text is always left-aligned, with an envelope icon that is hidden when sub_type is "1.0".
 * Heartbeat messages sit left or right; the sender sees a gift card and the receiver sees an
 * envelope. The envelope is red only when the message is under 12 hours old and no later own text,
 * gift, sound or image message appears in the adapter's list; otherwise it is gray. Views are
 * found once in the constructor, and layoutViews forwards long presses on the body.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGiftMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomHeartBeatMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomYuelaoTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.utils.AppLogger;

import java.util.List;

public class CustomHeartBeatMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomHeartBeatMessageHolder";

    /**
     * Child views are looked up once in the constructor and reused on each bind, so every bind
     * must reset their visibility, rules and content.
     */
    private final TextView msgBodyText;
    private final ImageView ivRedEnvelope;
    private final RoundTextView rvReadingState;
    private final ConstraintLayout ll_gift;
    private final ImageView ivGift;
    private final LinearLayout ll_msg;
    private final TextView tvSend;

    public CustomHeartBeatMessageHolder(View itemView) {
        super(itemView);
        msgBodyText = itemView.findViewById(R.id.msg_body_tv);
        ivRedEnvelope = itemView.findViewById(R.id.iv_red_envelope);
        rvReadingState = itemView.findViewById(R.id.rv_reading_state);
        ll_gift = itemView.findViewById(R.id.ll_gift);
        ivGift = itemView.findViewById(R.id.iv_custom_gift);
        ll_msg = itemView.findViewById(R.id.ll_msg);
        tvSend = itemView.findViewById(R.id.tv_send_giftname);

    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_heartbeat;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        // The long-click is attached only if a listener exists at bind time. It passes this bind's
        // position and message and returns true to consume the press.
        if (onItemLongClickListener != null) {
            msgBodyText.setOnLongClickListener(view -> {
                onItemLongClickListener.onMessageLongClick(view, position, msg);
                return true;
            });
        }
    }

    /**
     * A plain string comparison: only a sub_type of exactly "1.0" matches, and a null sub_type
     * does not.
     */
    private boolean isYueLaoManMessage(CustomYuelaoTextMessageBean msg){
        return TextUtils.equals("1.0",msg.getData().getSub_type());
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, final int position) {
        AppLogger.logDebug("devuser","position========="+position);

        if (msg instanceof CustomYuelaoTextMessageBean) {
            AppLogger.logDebug("devuser","11111111111111111");

            // The base holder's msgContentLinear is hidden because this layout draws its content
            // inside ll_msg.
            msgContentLinear.setVisibility(View.GONE);
            CustomYuelaoTextMessageBean data = (CustomYuelaoTextMessageBean) msg;
            //文字内容
            msgBodyText.setText(data.getData().getContent());
            // Yuelao bubbles use 21dp left, 19dp right and 9dp vertical padding.
            int rightPadding = DensityUtils.dp2px(itemView.getContext(), 19);
            int leftPadding = DensityUtils.dp2px(itemView.getContext(), 21);
            int bottomPadding = DensityUtils.dp2px(itemView.getContext(), 9);
            RelativeLayout.LayoutParams msgLayoutParams = (RelativeLayout.LayoutParams) ll_msg.getLayoutParams();
            //设置已读未读空间gone
            rvReadingState.setVisibility(View.GONE);

            {
                // The right-alignment rule is removed before the left rule is added. A recycled
                // holder may have been right-aligned by an own heartbeat message, and keeping both
                // rules would leave the placement unclear.
                msgBodyText.setBackgroundResource(R.drawable.bubble_left);
                msgBodyText.setPadding(leftPadding, bottomPadding, rightPadding, bottomPadding);
                msgLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                msgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                ll_gift.setVisibility(View.GONE);
            }
            ll_msg.setLayoutParams(msgLayoutParams);

            // When the envelope is hidden, its image is still chosen below but is not shown.
            if(isYueLaoManMessage(data)){
                ivRedEnvelope.setVisibility(View.GONE);
            }else{
                ivRedEnvelope.setVisibility(View.VISIBLE);
            }
            // getMessageTime is in seconds and is converted to milliseconds. 43200000 ms is 12
            // hours, so a message from 11 hours ago can be red, and one from 13 hours ago is
            // always gray.
            long messageTime = msg.getMessageTime() * 1000L;
            if (System.currentTimeMillis() - messageTime <= 43200000L) { //12小时内且之后自己尚未回复时显示红色红包，否则显示灰色
                boolean canGetGift = true;
                // The scan relies on mAdapter being a MessageAdapter. It checks only entries after
                // this message, and if the message is not found (index -1) no scan runs and the
                // envelope stays red.
                List<TUIMessageBean> data1 = ((MessageAdapter) mAdapter).getData();
                int i = data1.indexOf(msg);
                if (i >= 0) {
                    for (int j = i + 1; j < data1.size(); j++) {
                        TUIMessageBean tuiMessageBean = data1.get(j);
                        // Only own text, gift, sound or image messages count as a reply; own
                        // messages of other types do not turn the envelope gray.
                        if (tuiMessageBean.isSelf() && (tuiMessageBean instanceof TextMessageBean ||
                                tuiMessageBean instanceof CustomGiftMessageBean ||
                                tuiMessageBean instanceof SoundMessageBean ||
                                tuiMessageBean instanceof ImageMessageBean)) {
                            canGetGift = false;
                            break;
                        }
                    }
                }
                if(canGetGift){
                    ivRedEnvelope.setImageResource(R.drawable.ic_red_envelope);
                }else{
                    ivRedEnvelope.setImageResource(R.drawable.ic_gray_envelope);
                }
            }else{
                ivRedEnvelope.setImageResource(R.drawable.ic_gray_envelope);
            }
        } else if (msg instanceof CustomHeartBeatMessageBean) {
            msgContentLinear.setVisibility(View.GONE);
            RelativeLayout.LayoutParams frameLayoutParams = (RelativeLayout.LayoutParams) msgContentFrame.getLayoutParams();
            // Making the frame full width lets ll_msg align to either the left or the right edge.
            frameLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            msgContentFrame.setLayoutParams(frameLayoutParams);
            CustomHeartBeatMessageBean heartBeatMessageBean = (CustomHeartBeatMessageBean) msg;

            //文字内容
            msgBodyText.setVisibility(View.VISIBLE);
            // With no extra text the body is cleared so a recycled view shows no earlier text.
            if (heartBeatMessageBean.getExtra() != null) {
                FaceManager.handlerEmojiText(msgBodyText, heartBeatMessageBean.getExtra(), false);
            } else {
                msgBodyText.setText("");
            }
            // Own bubbles get 12dp on both sides; received bubbles get 21dp left and 12dp right,
            // with 9dp top and bottom in both cases.
            int rightPadding = DensityUtils.dp2px(itemView.getContext(), 12);
            int leftPadding = DensityUtils.dp2px(itemView.getContext(), 21);
            int bottomPadding = DensityUtils.dp2px(itemView.getContext(), 9);
            RelativeLayout.LayoutParams msgLayoutParams = (RelativeLayout.LayoutParams) ll_msg.getLayoutParams();
            //设置已读未读空间gone
            rvReadingState.setVisibility(View.GONE);

            // Each branch removes the opposite alignment rule before adding its own, so a recycled
            // row does not carry both. The envelope and gift card swap visibility the same way.
            if (heartBeatMessageBean.isSelf()) {
                msgBodyText.setBackgroundResource(R.drawable.bubble_right);
                msgBodyText.setPadding(rightPadding, bottomPadding, rightPadding, bottomPadding);
                msgLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
                msgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                ivRedEnvelope.setVisibility(View.GONE);
                ll_gift.setVisibility(View.VISIBLE);
            } else {
                msgBodyText.setBackgroundResource(R.drawable.bubble_left);
                msgBodyText.setPadding(leftPadding, bottomPadding, rightPadding, bottomPadding);
                msgLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                msgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                ivRedEnvelope.setVisibility(View.VISIBLE);
                ll_gift.setVisibility(View.GONE);
            }

            ll_msg.setLayoutParams(msgLayoutParams);

            //红包  如果是自己，就显示我送出的礼物，否则显示红包
            if (msg.isSelf()) {
                // The sender sees the gift image through Glide and the gift name with a fixed "x1"
                // suffix.
                Context context = itemView.getContext();
                if (context != null)
                    Glide.with(itemView.getContext()).load(heartBeatMessageBean.getGift_img()).centerCrop().placeholder(R.mipmap.default_fanqie_yp).into(ivGift);
                tvSend.setText(heartBeatMessageBean.getGift_name() + "x1");
            } else {
                // The receiver's envelope uses the same 12-hour check and later-own-reply scan as
                // the yuelao branch.
                long messageTime = msg.getMessageTime() * 1000L;
                if (System.currentTimeMillis() - messageTime <= 43200000L) { //12小时内且之后自己尚未回复时显示红色红包，否则显示灰色
                    boolean canGetGift = true;
                    List<TUIMessageBean> data = ((MessageAdapter) mAdapter).getData();
                    int i = data.indexOf(msg);
                    if (i >= 0) {
                        for (int j = i + 1; j < data.size(); j++) {
                            TUIMessageBean tuiMessageBean = data.get(j);
                            if (tuiMessageBean.isSelf() && (tuiMessageBean instanceof TextMessageBean ||
                                    tuiMessageBean instanceof CustomGiftMessageBean ||
                                    tuiMessageBean instanceof SoundMessageBean ||
                                    tuiMessageBean instanceof ImageMessageBean)) {
                                canGetGift = false;
                                break;
                            }
                        }
                    }
                    if(canGetGift){
                        ivRedEnvelope.setImageResource(R.drawable.ic_red_envelope);
                    }else{
                        ivRedEnvelope.setImageResource(R.drawable.ic_gray_envelope);
                    }
                }else{
                    ivRedEnvelope.setImageResource(R.drawable.ic_gray_envelope);
                }
            }
        }
    }

}
