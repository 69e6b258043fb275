/*
 * Renders an in-chat system tip as text built from the message's content list, with the timestamp
 * hidden. Each segment gets a color from its jump type, and tapping a segment calls OnAideClick
 * with that type, which posts LiveBus events and may pass the type to CcProxy.dispatchJump. The
 * text is visible only when the data's sub_type equals SUB_TYPE_CHAT.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.NumberUtils;

import java.util.List;

/**
 * 会话内 系统消息
 */
public class CustomTipMessageHolder extends MessageBaseHolder {
    public static final String TAG = "CustomTipMessageHolder";
    /**
     * Compared as a string, so only the exact text 1.0 matches and 1 does not.
     */
    public static final String SUB_TYPE_CHAT = "1.0";//原文本
    /**
     * 可点击字体颜色
     */
    public static final int COLOR_CLICK = 0xff36ade4;
    /**
     * Color for segments whose jump type getColor does not list.
     */
    public static final int COLOR_DEFAULT = 0xffffffff;
    private final TextView msgBodyText;


    public CustomTipMessageHolder(View itemView) {
        super(itemView);

        msgBodyText = itemView.findViewById(R.id.chat_tips_tv);
    }


    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_custom_tips;
    }


    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        if (!(msg instanceof CustomTipMessageBean)) {
            return;
        }
        chatTimeText.setVisibility(View.GONE);
        CustomTipMessageBean tipMessageBean = ((CustomTipMessageBean) msg);

        // getData() may be null, so it is checked before its sub_type is read.
        if (tipMessageBean.getData() != null && TextUtils.equals(SUB_TYPE_CHAT, tipMessageBean.getData().getSub_type())) {
            msgBodyText.setVisibility(View.VISIBLE);
        } else {
            msgBodyText.setVisibility(View.GONE);
        }

        // Without data or a content list the text is emptied, so a recycled view shows nothing
        // from an earlier message.
        if (tipMessageBean.getData() != null && tipMessageBean.getData().getContent_list() != null) {
            buildText(msgBodyText, tipMessageBean.getData().getContent_list());
        } else {
            msgBodyText.setText("");
        }
    }

    /**
     * 会话内 系统消息
     */
    private void buildText(TextView chatTips, List<CustomTipMessageBean.ContentListBean> list) {
        // Cleared first because segments are appended; without this a rebound view would keep the
        // previous message's text.
        chatTips.setText("");
        for (int i = 0; i < list.size(); i++) {
            chatTips.append(buildClickColorText(list.get(i)));
        }

        // Long presses on the tip are consumed, and LinkMovementMethod is what lets click handlers
        // inside the text receive taps.
        chatTips.setOnLongClickListener(v -> true);
        chatTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableString buildClickColorText(CustomTipMessageBean.ContentListBean item) {
        return NumberUtils.buildClickableText(item.getText(), getColor(item.getJump_type()), () -> OnAideClick(item.getJump_type()));
    }

    /**
     * Type 9 only posts the close-chat event, -1 posts the close-dialog-and-refresh event, and the
     * listed jump types post close-chat before dispatching the jump; any other type does nothing.
     */
    private void OnAideClick(int type) {
        if (type == 9) {
            LiveBus.getInstance().postEvent("action_close_chat", 0);
            return;
        }

        if (type == -1) {
            LiveBus.getInstance().postEvent(EventTopics.CLOSE_DIALOG_AND_REFRESH, 0);
            return;
        }

        if (type == 1 ||
                type == 2 ||
                type == 3 ||
                type == 4 ||
                type == 11 ||
                type == 13 ||
                type == 14 ||
                type == 15 ||
                type == 16 ||
                type == 26 ||
                type == 27) {
            LiveBus.getInstance().postEvent("action_close_chat", 0);
            CcProxy.dispatchJump(type);
        }
    }


    /**
     * 会话内 系统消息
     *
     * @return 可点击字体颜色
     */
    private int getColor(int style) {
        // Placing default first still only matches unlisted values, such as 0 or 12. The
        // click-colored set is wider than the types OnAideClick acts on, so types like 5 or 101
        // are drawn in COLOR_CLICK without a tap action.
        switch (style) {
            default:
                return COLOR_DEFAULT;
            case -1:
            case 101:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 16:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
                return COLOR_CLICK;
        }

    }


}
