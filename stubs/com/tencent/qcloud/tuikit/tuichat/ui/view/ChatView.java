// Stand-in for Tencent TUIChat's ChatView (app-modified): title, message list of the V2TIM stand-in's
// conversation, quick-reply key, gift animation layer and the input that sends typed text.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomImageBurnMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;
import com.tencent.qgame.animplayer.AnimView;

public class ChatView extends LinearLayout {
    /** Own messages can be revoked this long (seconds) after sending. */
    private static final long REVOKE_TIME_LIMIT = 120;
    private final TextView titleBar;
    private final MessageRecyclerView messageLayout;
    private final MessageAdapter adapter = new MessageAdapter();
    private final TextView emptyView;
    private final RelativeLayout rlGift;
    private final TextView quickReply;
    private final InputView inputView;
    private AnimView avGift;
    private SVGAImageView svgaGift;
    private boolean quickReplyHidden;
    private C2CChatPresenter presenter;
    private CommomWordsListener commomWordsListener;
    private OnRevokeMessageCallback onRevokeMessageCallback;
    private OnReportMessageClickCallback onReportMessageClickCallback;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TextView(context);
        addView(titleBar);
        FrameLayout content = new FrameLayout(context);
        messageLayout = new MessageRecyclerView(context);
        messageLayout.setAdapter(adapter);
        content.addView(messageLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView = new TextView(context);
        emptyView.setText("暂无消息");
        emptyView.setVisibility(GONE);
        content.addView(emptyView);
        rlGift = new RelativeLayout(context);
        rlGift.setVisibility(GONE);
        content.addView(rlGift, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        quickReply = new TextView(context);
        quickReply.setText("常用语");
        quickReply.setVisibility(GONE);
        quickReply.setOnClickListener(v -> {
            if (commomWordsListener != null) commomWordsListener.commomWords();
        });
        addView(quickReply);
        inputView = new InputView(context);
        addView(inputView);
    }

    /** Wires the input and the long-press menu to the presenter. */
    public void initDefault() {
        inputView.setMessageHandler(messageBean -> sendMessage(messageBean, false));
        messageLayout.setPopActionClickListener(new MessageRecyclerView.OnPopActionClickListener() {
            @Override
            public void onRevokeMessageClick(int position, TUIMessageBean messageInfo) {
                if (onRevokeMessageCallback != null) onRevokeMessageCallback.onRevoke();
                if (System.currentTimeMillis() / 1000 - messageInfo.getMessageTime() > REVOKE_TIME_LIMIT) {
                    ToastUtil.toastShortMessage("只能撤回2分钟内的消息");
                } else if (presenter != null) {
                    presenter.revokeMessage(messageInfo, null);
                }
            }

            @Override
            public void onReportMessageClick(int position, TUIMessageBean messageInfo) {
                if (onReportMessageClickCallback != null) onReportMessageClickCallback.onReport(position, messageInfo);
            }
        });
    }

    public void setPresenter(C2CChatPresenter presenter) {
        if (this.presenter != null && this.presenter != presenter) this.presenter.exit();
        this.presenter = presenter;
        presenter.setMessageAdapter(adapter);
    }

    public void setChatInfo(ChatInfo chatInfo) {
        titleBar.setText(chatInfo.getChatName());
        inputView.setChatInfo(chatInfo);
        if (presenter != null) presenter.loadMessages();
    }

    /** Reloads the messages (the embedded chat is shown again). */
    public void refreshEvent() {
        if (presenter != null && presenter.getChatInfo() != null) presenter.loadMessages();
    }

    public void sendMessage(TUIMessageBean messageBean, boolean retry) {
        // The retry flag is ignored in this stub, whereas TUIChat's ChatView hands it on to the
        // presenter's send.
        if (presenter != null) presenter.sendMessage(messageBean);
    }

    public void clearNum() {
        if (presenter != null && presenter.getChatInfo() != null) presenter.markRead();
    }

    public void exitChat() {
        if (presenter != null) presenter.exit();
        AudioPlayer.getInstance().stopPlay();
    }

    public void updateBurnMessageReadingStatus(String msgId) {
        for (TUIMessageBean messageBean : adapter.getData()) {
            if (messageBean instanceof CustomImageBurnMessageBean && msgId != null && msgId.equals(messageBean.getId())) {
                ((CustomImageBurnMessageBean) messageBean).setReading(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setInPutMessage(String text) {
        FaceManager.handlerEmojiText(inputView.getInputText(), text, true);
    }

    public void setEmptyData(boolean empty) {
        emptyView.setVisibility(empty ? VISIBLE : GONE);
    }

    public void setShowQuickReply(boolean show) {
        quickReply.setVisibility(show && !quickReplyHidden ? VISIBLE : GONE);
    }

    public void setHideQuickReply() {
        quickReplyHidden = true;
        quickReply.setVisibility(GONE);
    }

    /** Leaves a margin under the list when there is no input. */
    public void setMargerToRecyclerView() {
        messageLayout.setPadding(0, 0, 0, ScreenUtil.getPxByDp(10));
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        inputView.setFragmentManager(fragmentManager);
    }

    public void setCommomWords(CommomWordsListener commomWordsListener) {
        this.commomWordsListener = commomWordsListener;
    }

    public void setOnRevokeMessageCallback(OnRevokeMessageCallback onRevokeMessageCallback) {
        this.onRevokeMessageCallback = onRevokeMessageCallback;
    }

    public void setOnReportMessageClickCallback(OnReportMessageClickCallback onReportMessageClickCallback) {
        this.onReportMessageClickCallback = onReportMessageClickCallback;
    }

    public View getTitleBar() {
        return titleBar;
    }

    public InputView getInputLayout() {
        return inputView;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public MessageAdapter getmAdapter() {
        return adapter;
    }

    public RelativeLayout getRlGift() {
        return rlGift;
    }

    public AnimView getAvGift() {
        if (avGift == null) {
            avGift = new AnimView(getContext());
            rlGift.addView(avGift, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return avGift;
    }

    public SVGAImageView getSvgaGift() {
        if (svgaGift == null) {
            svgaGift = new SVGAImageView(getContext());
            rlGift.addView(svgaGift, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return svgaGift;
    }

    public interface CommomWordsListener {
        void commomWords();
    }

    public interface OnRevokeMessageCallback {
        void onRevoke();
    }

    public interface OnReportMessageClickCallback {
        void onReport(int position, TUIMessageBean msg);
    }
}
