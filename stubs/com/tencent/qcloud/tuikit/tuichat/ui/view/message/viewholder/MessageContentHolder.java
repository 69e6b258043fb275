// Stand-in for Tencent TUIChat's MessageContentHolder: a message row with the avatars, the bubble frame
// (msgContentFrame, in a RelativeLayout) and the send state; subclasses fill the bubble in layoutVariableViews.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

/**
 * The constructor builds a RelativeLayout row with both avatars, the bubble frame and a send-state
 * strip, then inflates getVariableLayout into the frame; MessageBaseHolder skips that inflation
 * for this class, so it happens once. layoutViews shows one avatar, places the frame beside it and
 * the strip beside the frame, and removes the opposite rule first because a recycled holder keeps
 * the rules of its last message. The subclass's layoutVariableViews runs last.
 */
public abstract class MessageContentHolder extends MessageBaseHolder {
    protected ImageView leftUserIcon;
    protected ImageView rightUserIcon;
    protected FrameLayout msgContentFrame;
    protected LinearLayout msgContentLinear;
    protected ProgressBar sendingProgress;
    protected TextView isReadText;

    public MessageContentHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        int iconSize = ScreenUtil.getPxByDp(40);
        int padding = ScreenUtil.getPxByDp(8);
        RelativeLayout row = new RelativeLayout(context);
        row.setPadding(padding, padding / 2, padding, padding / 2);
        leftUserIcon = icon(context, row, iconSize, RelativeLayout.ALIGN_PARENT_LEFT);
        rightUserIcon = icon(context, row, iconSize, RelativeLayout.ALIGN_PARENT_RIGHT);
        msgContentFrame = new FrameLayout(context);
        msgContentFrame.setId(View.generateViewId());
        row.addView(msgContentFrame, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        msgContentLinear = new LinearLayout(context);
        sendingProgress = new ProgressBar(context);
        msgContentLinear.addView(sendingProgress, iconSize / 2, iconSize / 2);
        isReadText = new TextView(context);
        msgContentLinear.addView(isReadText);
        row.addView(msgContentLinear, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) itemView).addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getVariableLayout() != 0) {
            LayoutInflater.from(context).inflate(getVariableLayout(), msgContentFrame, true);
        }
    }

    private static ImageView icon(Context context, RelativeLayout row, int size, int side) {
        ImageView icon = new ImageView(context);
        icon.setId(View.generateViewId());
        icon.setBackgroundColor(Color.LTGRAY);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(side);
        row.addView(icon, params);
        return icon;
    }

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        boolean self = msg.isSelf();
        leftUserIcon.setVisibility(self ? View.GONE : View.VISIBLE);
        rightUserIcon.setVisibility(self ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) msgContentFrame.getLayoutParams();
        frameParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        frameParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        frameParams.removeRule(self ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF);
        frameParams.addRule(self ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, (self ? rightUserIcon : leftUserIcon).getId());
        msgContentFrame.setLayoutParams(frameParams);
        RelativeLayout.LayoutParams stateParams = (RelativeLayout.LayoutParams) msgContentLinear.getLayoutParams();
        stateParams.removeRule(self ? RelativeLayout.RIGHT_OF : RelativeLayout.LEFT_OF);
        stateParams.addRule(self ? RelativeLayout.LEFT_OF : RelativeLayout.RIGHT_OF, msgContentFrame.getId());
        stateParams.addRule(RelativeLayout.ALIGN_BOTTOM, msgContentFrame.getId());
        msgContentLinear.setLayoutParams(stateParams);
        msgContentLinear.setVisibility(View.VISIBLE);
        sendingProgress.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        isReadText.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);
        isReadText.setText("发送失败");
        leftUserIcon.setOnClickListener(v -> {
            if (onItemLongClickListener != null) onItemLongClickListener.onUserIconClick(v, position, msg);
        });
        leftUserIcon.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) onItemLongClickListener.onUserIconLongClick(v, position, msg);
            return true;
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) onItemLongClickListener.onMessageLongClick(v, position, msg);
            return true;
        });
        layoutVariableViews(msg, position);
    }
}
