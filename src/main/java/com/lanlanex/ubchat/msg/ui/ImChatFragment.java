/*
 * Runs a one-to-one IM chat screen. It wires a ChatView to a C2C presenter, reacts to app-wide
 * LiveBus events such as typing, follow, intimacy, balance and error codes, and plays gift
 * animations one after another. initView first reads the conversation's unread count. setupChat
 * then builds the chat, and loadUnreadMessages pages back through history to replay unread gifts.
 * Gift ids from history and from live events are added to pendingGiftIds and drained through
 * giftQueueTask and playNextGift, with giftPlaying allowing only one playback chain at a time. The
 * resumed flag and the static currentChatId record whether a chat is on screen and which one it
 * is.
 */
package com.lanlanex.ubchat.msg.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGiftMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.systemmsg.IMUserIntimacyInfo;
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.interfaces.OnItemLongClickListener;
import com.tencent.qcloud.tuikit.tuichat.ui.page.BottomJubaoDialog;
import com.tencent.qcloud.tuikit.tuichat.ui.view.ChatView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;
import com.tencent.qgame.animplayer.AnimView;
import com.tencent.qgame.animplayer.util.QGAnimInterface;
import com.tencent.qgame.animplayer.util.QGAnimViewUtil;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.FlowInfoBean;
import com.lanlanex.ubchat.common.data.model.FollowDataEntity;
import com.lanlanex.ubchat.common.data.model.FriendRoomInfo;
import com.lanlanex.ubchat.common.data.model.GiftResourceEntity;
import com.lanlanex.ubchat.common.data.model.GiftYPEntity;
import com.lanlanex.ubchat.common.data.model.IsAlertFollowBean;
import com.lanlanex.ubchat.common.data.model.NeedMoneyEntity2;
import com.lanlanex.ubchat.common.data.model.ShowGiftInfoBean;
import com.lanlanex.ubchat.common.data.model.ShowQuickReplyBean;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.data.model.UserIntimacyInfo;
import com.lanlanex.ubchat.common.data.model.WechatUnlockInfo;
import com.lanlanex.ubchat.common.dialog.FirstTimePayDialog;
import com.lanlanex.ubchat.common.dialog.GeneralTipDialog;
import com.lanlanex.ubchat.common.dialog.GuideTheAttentionDialog;
import com.lanlanex.ubchat.common.dialog.LackBalanceDialog;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppRouter2;
import com.lanlanex.ubchat.common.utils.ChatMessageUtils;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.FileDownloader;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.api.ApiClient;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.config.GiftCache;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.msg.R;
import com.lanlanex.ubchat.msg.notify.NotificationHelper;
import com.lanlanex.ubchat.msg.event.FollowEvents;
import com.lanlanex.ubchat.msg.data.MsgKeys;
import com.lanlanex.ubchat.msg.dialog.CertificationDialog;
import com.lanlanex.ubchat.msg.dialog.ChatMenuDialog;
import com.lanlanex.ubchat.msg.third.config.TxImUikitWrapper;
import com.lanlanex.ubchat.msg.third.txim.inputmore.PictureFragment;
import com.lanlanex.ubchat.msg.ui.dialog.IntimacyDialog1;
import com.lanlanex.ubchat.msg.ui.dialog.IntimacyDialog2;
import com.lanlanex.ubchat.msg.ui.dialog.IntimacyDialog3;
import com.lanlanex.ubchat.msg.ui.dialog.IntimacyDialog4;
import com.lanlanex.ubchat.msg.ui.dialog.WeChatDialog;
import com.lanlanex.ubchat.msg.ui.dialog.WeChatQrCodeDialog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Plays the gift queue and handles the chat-page callbacks. The hosting code can switch it to an
 * embedded mode through setEmbedded, which drops the status-bar spacer, the long-press menu, the
 * background resizing and the friend-room lookup.
 */
public class ImChatFragment extends AbsLifecycleFragment<ChatViewModel>
        implements View.OnClickListener, ChatView.CommomWordsListener, InputView.OutsideClickCallback {

    /**
     * Peer id for which initView skips the user-info fetch. The unread replay still runs for this
     * peer.
     */
    public static final String CUSTOMER_SERVICE_UID = "10002485";

    private ChatInfo chatInfo;

    private ChatView chatView;
    private RelativeLayout titleLayout;
    private ImageView backImage;
    private ImageView backgroundImage;
    private RelativeLayout giftLayout;
    private ImageView rightMenuImage;
    private TextView titleText;
    private RoundTextView unreadText;
    private View topView;

    /**
     * Both the gift queue task and the typing-title reset are posted on this one handler, so they
     * never run at the same time.
     */
    private Handler handler = new Handler();
    /**
     * FIFO queue of gift ids waiting to be animated. Entries are appended by loadUnreadMessages,
     * onGiftReceived and enqueueGift, removed from the head by playNextGift, and the whole queue
     * is emptied by hideGiftView.
     */
    private ArrayList<String> pendingGiftIds = new ArrayList<>();
    /**
     * Restores the chat name in the title. onTypingChanged schedules it three seconds after a
     * typing event.
     */
    private Runnable typingResetTask = () -> resetTitle();

    /**
     * Static, so its value is shared across the process. bindViews sets it to the open chat's id
     * and onDestroy clears it to null.
     */
    public static String currentChatId;

    private C2CChatPresenter presenter;
    private LinearLayout followBarLayout;
    private ImageView closeImage;
    private ConstraintLayout followLayout;
    private UserEntity userEntity;
    private UserIntimacyInfo intimacyInfo;
    private int chatType = 0;
    // 内部监控是否正在播放送礼动画
    private boolean giftPlaying = false;
    // 是否在聊天页面
    private boolean resumed = false;
    private SVGAParser svgaParser;
    private SVGAImageView svgaGiftView;
    private AnimView avGiftView;
    /**
     * Parsed on first use from the "gift_resource" preference and kept for the fragment's
     * lifetime. A later change to that preference is not picked up here.
     */
    private GiftResourceEntity giftResource;
    /**
     * Counts peer messages that count toward unread while loadUnreadMessages pages through
     * history. It keeps growing across pages and is reset to zero at the start of each replay.
     */
    private int unreadMessageCount = 0;
    /**
     * Optional hook that can consume the back-button click before the page closes. See
     * setBackInterceptor and onClick.
     */
    private Interceptable backInterceptor;

    /**
     * Must be set before initView runs, because setupChat and dataObserver read it to choose their
     * layout and their event keys.
     */
    private boolean embedded = false;

    private void resetTitle() {
        titleText.setText(chatInfo.getChatName());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.msg_chat_fragment;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
        // chatInfo may be absent. In that case bindViews stops early and setupChat shows a toast
        // and leaves the page.
        chatInfo = (ChatInfo) bundle.getSerializable("chatInfo");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        bindViews();

        if (chatInfo != null) {
            // The unread count is read before setupChat, so loadUnreadMessages knows how many
            // history messages to scan for gifts.
            String conversationId = TUIChatUtils.getConversationIdByUserId(chatInfo.getId(), false);
            V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onSuccess(V2TIMConversation v2TIMConversation) {
                    int unreadCount = v2TIMConversation.getUnreadCount();
                    setupChat();
                    if (!TextUtils.equals(CUSTOMER_SERVICE_UID, chatInfo.getId())) {
                        // fetchUserInfo is skipped for the customer-service peer, so userEntity
                        // stays null there and the dialogs that need it return early.
                        mViewModel.fetchUserInfo(chatInfo.getId());
                    }
                    loadUnreadMessages(unreadCount);
                }

                @Override
                public void onError(int i, String s) {
                    setupChat();
                }
            });
        } else {
            setupChat();
        }
    }

    private void loadUnreadMessages(int unreadCount) {
        // A count of zero skips the history fetch entirely.
        if (unreadCount == 0) {
            return;
        }

        unreadMessageCount = 0;

        // One callback object serves every page. It passes itself to the next
        // getC2CHistoryMessageList call, so the count carries over between pages.
        V2TIMValueCallback<List<V2TIMMessage>> historyMsgCallback = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                List<TUIMessageBean> result = ChatMessageParser.parseMessageList(v2TIMMessages);

                for (int i = 0; i < result.size(); i++) {
                    TUIMessageBean msg = result.get(i);
                    AppLogger.logDebug("msg_date:" + msg.getMessageTime());

                    // Only messages from the peer that are not excluded from the unread count are
                    // counted. Gifts of type 13 go into the queue, gifts of types 14 and 15 are
                    // played straight away, and every other type is only counted.
                    if (!msg.isSelf() && !msg.getV2TIMMessage().isExcludedFromUnreadCount()) {
                        unreadMessageCount++;
                        if (msg instanceof CustomGiftMessageBean) {
                            CustomGiftMessageBean giftMsg = (CustomGiftMessageBean) msg;
                            switch (giftMsg.getType()) {
                                case 13:
                                    pendingGiftIds.add(giftMsg.getGid());
                                    // Posting giftQueueTask once per gift is harmless: each run
                                    // first removes any pending copies, and giftPlaying stops a
                                    // second playback chain from starting.
                                    handler.post(giftQueueTask);
                                    break;
                                case 14:
                                case 15:
                                    handler.post(() -> playGiftMessage(giftMsg));
                                    break;
                                default:
                                    break;
                            }
                        }

                        // Stops scanning the page once enough unread messages have been seen. For
                        // example, with unreadCount 25 and full pages of 20 peer messages, the
                        // first page counts 20, a second page is fetched, and the scan breaks
                        // after 5 more.
                        if (unreadMessageCount >= unreadCount) {
                            break;
                        }
                    }
                }

                // 继续向更早的消息翻页
                if (unreadMessageCount < unreadCount && v2TIMMessages != null && !v2TIMMessages.isEmpty()) {
                    // The last message of the current page becomes the anchor for the next request
                    // of 20. Paging ends when the target is reached or a page comes back null or
                    // empty.
                    V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 20,
                            v2TIMMessages.get(v2TIMMessages.size() - 1), this);
                }
            }

            @Override
            public void onError(int code, String desc) {
                // On a history error the queue is still kicked. Gifts found on earlier pages then
                // play; with an empty queue the gift views are hidden.
                handler.post(giftQueueTask);
            }
        };

        //执行历史消息的拉取
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 20, null, historyMsgCallback);
    }

    private void playGiftMessage(CustomGiftMessageBean giftMsg) {
        // The gid string is parsed to an int and passed to ChatMessageUtils.playGift with false,
        // bypassing pendingGiftIds.
        ChatMessageUtils.playGift(NumberUtils.parseInt(giftMsg.getGid()), false, getActivity());
    }

    private void bindViews() {
        chatView = (ChatView) getViewById(R.id.im_chat_view);
        followBarLayout = (LinearLayout) getViewById(R.id.ll_gz);
        closeImage = (ImageView) getViewById(R.id.img_close);
        followLayout = (ConstraintLayout) getViewById(R.id.cl_gz);
        // Message menus and dialogs opened by the ChatView are hosted on this fragment's child
        // FragmentManager.
        chatView.setFragmentManager(getChildFragmentManager());
        chatView.setCommomWords(this);
        backgroundImage = (ImageView) getViewById(R.id.iv_bg);
        rightMenuImage = (ImageView) getViewById(R.id.iv_right_menu);
        backImage = (ImageView) getViewById(R.id.iv_back);
        titleText = (TextView) getViewById(R.id.tv_fqbar_title);
        unreadText = (RoundTextView) getViewById(R.id.rtv_unread);
        topView = getViewById(R.id.view_top);
        titleLayout = (RelativeLayout) getViewById(R.id.ll_title);
        rightMenuImage.setOnClickListener(this);
        backImage.setOnClickListener(this);

        // Without chatInfo the chat id is left unset, and setupChat's null branch closes the page.
        if (chatInfo == null) {
            return;
        }
        currentChatId = chatInfo.getId();

        // Removes every occurrence of this chat id from TxImUikitWrapper.newMessageUserIds while
        // iterating, using the iterator so the loop does not throw
        // ConcurrentModificationException.
        Iterator<String> iterator = TxImUikitWrapper.newMessageUserIds.iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next(), currentChatId)) {
                iterator.remove();
            }
        }
        NotificationHelper.cancelNotification(currentChatId);
    }

    /**
     * Takes effect only if called before initView.
     */
    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
    }

    /**
     * Also re-run after the chat history is cleared from the menu. Each call builds a new
     * C2CChatPresenter and registers the LiveBus observers again.
     */
    private void setupChat() {
        if (embedded) {
            topView.setVisibility(View.GONE);
            chatView.refreshEvent();
        } else {
            ViewGroup.LayoutParams layoutParams2 = topView.getLayoutParams();
            // In full-screen mode the top spacer is sized to the status bar height so the title
            // sits below it.
            layoutParams2.height = ImmersionBar.getStatusBarHeight(this);
            topView.setLayoutParams(layoutParams2);
        }

        if (chatInfo != null) {
            //单聊组件的默认UI和交互初始化
            presenter = new C2CChatPresenter();
            chatView.initDefault();
            chatView.setPresenter(presenter);//设置聊天会话配置
            presenter.setChatInfo(chatInfo);
            chatView.setChatInfo(chatInfo);
        } else {
            // A missing chatInfo falls back to closing the page. The rest of the setup is skipped.
            ToastHelper.showText("聊天加载失败，请退出重进");
            // The same exit rule is used by onCloseChat and the back button: when
            // AppMemContext.money is "1" the activity finishes, otherwise the main tab opens.
            if (TextUtils.equals("1", AppMemContext.money)) {
                finishActivity();
            } else {
                CcProxy.startMainTab();
            }
            return;
        }
        // 单独刷新消息红点
        TxImUikitWrapper.getInstance().refreshTotalUnread();

        chatView.getTitleBar().setVisibility(View.GONE);

        chatView.getInputLayout().setOutsideClick(this);
        chatView.getMessageLayout().setOnItemClickListener(new OnItemLongClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, TUIMessageBean messageInfo) {
                // The long-press pop menu is only offered when the page is not embedded.
                if (!embedded) {
                    chatView.getMessageLayout().showItemPopMenu(position, messageInfo, view);
                }
            }

            @Override
            public void onUserIconClick(View view, int position, TUIMessageBean messageInfo) {
                if (messageInfo == null) {
                    return;
                }
                CcProxy.startOtherUserInfo(messageInfo.getSender());
            }

            @Override
            public void onUserIconLongClick(View view, int position, TUIMessageBean messageInfo) {

            }
        });

        // Assumes the message list uses a DefaultItemAnimator. Turning off change animations stops
        // item updates from cross-fading when the adapter refreshes.
        DefaultItemAnimator defaultItemAnimator = (DefaultItemAnimator) chatView.getMessageLayout().getItemAnimator();
        defaultItemAnimator.setSupportsChangeAnimations(false);

        chatView.setOnRevokeMessageCallback(() -> {
            showRevokeTip();
        });

        chatView.setOnReportMessageClickCallback(new ChatView.OnReportMessageClickCallback() {
            @Override
            public void onReport(int position, TUIMessageBean msg) {
                String messageId = msg.getId();
                String userId = chatInfo.getId();
                BottomJubaoDialog dialog = new BottomJubaoDialog(messageId, userId);

                // The dialog is created just above, on every report tap.
                if (dialog.isAdded()) {
                    // 如果 dialog 已经添加，手动隐藏
                    dialog.dismissInternal();
                } else {
                    // 如果 dialog 尚未添加，显示
                    dialog.show(getChildFragmentManager(), "show dialog");
                }
            }
        });

        if (!embedded) {
            // Posted so the root view has been laid out and reports its real height when
            // resizeBackground runs.
            backgroundImage.post(() -> this.resizeBackground());
        }

        // Receives the result of fetchFriendRoom, which is requested at the end of this method
        // only when not embedded.
        LiveBus.getInstance().getLiveData(mViewModel.friendRoomKey, FriendRoomInfo.class)
                .observe(this, roomInfo -> showRoomInfo(roomInfo));

        // The peer ids for the assistant and the activity center are read from preferences. Those
        // two chats get a fixed title, no input bar, no quick replies, the right-hand menu and an
        // adjusted list margin.
        if (TextUtils.equals(chatInfo.getId(), SpHelper.getInstance().getString("assistant_uid"))) {
            titleText.setText("小秘书");
            chatView.getInputLayout().setVisibility(View.GONE);
            rightMenuImage.setVisibility(View.VISIBLE);
            chatView.setHideQuickReply();
            chatView.setMargerToRecyclerView();
        } else if (TextUtils.equals(chatInfo.getId(), SpHelper.getInstance().getString("activity_center_uid"))) {
            titleText.setText("活动中心");
            chatView.getInputLayout().setVisibility(View.GONE);
            rightMenuImage.setVisibility(View.VISIBLE);
            chatView.setHideQuickReply();
            chatView.setMargerToRecyclerView();
        } else {
            titleText.setText(chatInfo.getChatName());
            if (!embedded) {
                titleText.setTextColor(Color.WHITE);
            }
            rightMenuImage.setVisibility(View.GONE);
            if (!embedded) {
                backImage.setImageResource(R.mipmap.ic_back_white);
            }

            // 监听快捷回复变化
            String quickReplyKey = IdGenerator.generateId();
            LiveBus.getInstance().getEvent(quickReplyKey, ShowQuickReplyBean.class).observe(this, bean -> updateQuickReply(bean));
            mViewModel.fetchQuickReply(chatInfo.getId(), quickReplyKey);
            mViewModel.checkFollowAlert(chatInfo.getId());

            closeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    followLayout.setVisibility(View.GONE);
                    // Hides the follow bar at once, and closeFollowAlert is also sent to the view
                    // model for this peer.
                    mViewModel.closeFollowAlert(chatInfo.getId());
                }
            });
            followBarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewModel.addFollow(chatInfo.getId());
                }
            });
        }

        titleText.setOnClickListener(this::onTitleClick);
        if (!embedded) {
            // Only the full-screen page asks for the peer's room; showRoomInfo renders the answer.
            mViewModel.fetchFriendRoom(chatInfo.getId());
        }
    }

    private void showRevokeTip() {
        // The tip appears once per install: the "is_showed_revoke" preference is set right after
        // the dialog is shown.
        if (!SpHelper.getInstance().getBoolean("is_showed_revoke", false)) {
            new GeneralTipDialog(getContext())
                        .setTitle("温馨提示")
                        .setContent("可以撤回2分钟内发出的消息")
                        .setTipEnterText("知道了")
                        .show();
            SpHelper.getInstance().putBoolean("is_showed_revoke", true);
        }
    }

    private void resizeBackground() {
        // Stretches the background image to the full root height. This is called after layout, so
        // the height is non-zero.
        int height = this.getRootView().getHeight();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) backgroundImage.getLayoutParams();
        params.height = height;
        backgroundImage.setLayoutParams(params);
    }

    private void showRoomInfo(FriendRoomInfo roomInfo) {
        // The room card appears only when the tracked room id is positive and the room status is 2
        // or 3. Any other value leaves the card hidden.
        if (roomInfo.getUser_track_rid() > 0) {
            if (roomInfo.getUser_room_status() == 2 || roomInfo.getUser_room_status() == 3) {
                View roomInfoContainer = getView().findViewById(R.id.rv_room_info);
                roomInfoContainer.setVisibility(View.VISIBLE);
                ImageView imgPdz = getView().findViewById(R.id.img_pdz);
                ImageLoaderManager.getInstance().loadResImageNoPlaceholder(getActivity(), R.mipmap.pdz_im, imgPdz);
                roomInfoContainer.setOnClickListener(v -> onRoomInfoClick(roomInfo, v));
                ImageView rvRoomCover =  getView().findViewById(R.id.rv_room_cover);
                ImageLoaderManager.getInstance().loadRoundedImageWithRadius(getContext(), roomInfo.getRoom_phone_hall_poster(), rvRoomCover, DensityUtils.dpToPx(getActivity(), 6));
                TextView tvRoomName =  getView().findViewById(R.id.tv_room_name);
                tvRoomName.setText(roomInfo.getRoom_mobile_live_title());
                TextView tvHot =  getView().findViewById(R.id.tv_hot);
                // Prefers the display room id. For example, a show id of "0" with a room id of 123
                // shows "ID:123", while a show id of "888" shows "ID:888".
                if (roomInfo.getUser_track_show_rid().isEmpty() || TextUtils.equals("0", roomInfo.getUser_track_show_rid())) {
                    tvHot.setText("ID:" + roomInfo.getUser_track_rid());
                } else {
                    tvHot.setText("ID:" + roomInfo.getUser_track_show_rid());
                }

                // After 500 ms an empty text message is added at the head of the list. The delay
                // leaves time for the message list to load first.
                roomInfoContainer.postDelayed(() -> insertPlaceholderMessage(), 500);
            }
        }
    }

    private void onRoomInfoClick(FriendRoomInfo roomInfo, View it) {
        // 点击去到房间
        RoomSwitcher.enterRoom(requireActivity(), "" + roomInfo.getUser_track_rid());
    }

    private void insertPlaceholderMessage() {
        // 占位符消息
        TextMessageBean placeholderMessageBean = new TextMessageBean();
        placeholderMessageBean.setText("");
        // The blank message is added straight into the adapter's data, not sent through the
        // presenter. The whole list is then refreshed and scrolled to the end.
        chatView.getmAdapter().getData().add(0, placeholderMessageBean);
        chatView.getmAdapter().notifyDataSetChanged();
        chatView.getmAdapter().onScrollToEnd();
    }

    private void updateQuickReply(ShowQuickReplyBean bean) {
        if (bean != null) {
            // The quick-reply bar is shown only when the bean's first field parses to 1.
            chatView.setShowQuickReply(NumberUtils.parseInt(bean.getFirst()) == 1);
        }
    }

    private void onTitleClick(View v) {
        CcProxy.startOtherUserInfo(chatInfo.getId());
        return;
    }

    /**
     * 底部句子点击回调
     */
    @Override
    public void commomWords() {
        startActivity(new Intent(getActivity(), CommonWordsActivity.class));
    }

    /**
     * 是否已经聊过天
     *
     * @return
     */
    private boolean hasChatted() {
        UserEntity userEntity = AppMemContext.getUserEntity();
        // Builds the preference key per user. For example, uid 88 gives "chattedIds_88"; with no
        // logged-in user the key is plain "chattedIds". The result is true when the peer id is in
        // that string set.
        String spKey = "chattedIds" + (userEntity != null ? "_" + userEntity.getUid() : "");
        return SpHelper.getInstance().getStringSet(spKey, new HashSet()).contains(chatInfo.getId());
    }

    @Override
    public void burn() {
        // 阅后即焚：选一张图片，以阅后即焚消息发出
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PictureFragment.REQUEST_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureFragment.REQUEST_PICK_IMAGE && resultCode == android.app.Activity.RESULT_OK && data != null) {
            // The picked URI is quoted with JSONObject.quote, so it can be placed into the
            // hand-built JSON as a valid string literal.
            String path = org.json.JSONObject.quote(data.getData().toString());
            // the photo goes to the server first; the message carries the url it is kept under
            ApiClient.getInstance().uploadBurnImage(com.blankj.utilcode.util.UriUtils.uri2File(data.getData()), response -> {
                // A null response, a code other than 200, or no data in the reply aborts with a
                // toast, and nothing is sent.
                if (response == null || response.getCode() != 200 || response.getData() == null || response.getData().isEmpty()) {
                    ToastHelper.showText("图片上传失败");
                    return;
                }
                String url = org.json.JSONObject.quote(response.getData().get(0).getUrl());
                // Produces {"data":{"url":<quoted url>,"localPath":<quoted
                // uri>,"width":0,"height":0}}. Only the first uploaded entry's url is used, and
                // the message carries the description "阅后即焚".
                String json = "{\"data\":{\"url\":" + url + ",\"localPath\":" + path + ",\"width\":0,\"height\":0}}";
                chatView.sendMessage(ChatMessageBuilder.buildCustomMessage(json, "阅后即焚", null), false);
            });
        }
    }

    @Override
    public void gift() {
        // the chat's gift list is cached for the gift panel (GiftDialogNewYP), which then opens
        mViewModel.fetchGiftList(1);
    }

    @Override
    public void videoCall() {

    }

    @Override
    public void intimacyClicked() {
        showGuardDialog();
    }

    private void showGuardDialog() {
        // Requires the peer profile from fetchUserInfo. Until it arrives, an intimacy tap does
        // nothing.
        if (this.userEntity == null) {
            return;
        }
        // 用户未被守护
        if (this.userEntity.getGuardInfo().getActive_uid().isEmpty()) {
            //发起守护 弹窗需要的数据
            HashMap<String, String> params = new HashMap<>();
            // 被守护用户
            params.put("passive_uid", this.userEntity.getUid());
            params.put("operate_type", "1");
            ApiClient.getInstance().requestNeedMoneyV2("/ucenter/guard/needMoney", params, new ApiClient.ResultCallback<NeedMoneyEntity2>() {
                @Override
                public void callback(BaseResponse<NeedMoneyEntity2> apiRe) {
                    // 展示弹窗
                    new IntimacyDialog2(getActivity(), userEntity, apiRe.getData(),
                            () -> sendGuardRequest()).show();
                }

                private void sendGuardRequest() {
                   mViewModel.fetchUserInfo(chatInfo.getId());
                }
            });
        } else {
            if (TextUtils.equals(this.userEntity.getGuardInfo().getActive_uid(), AppMemContext.getUserEntity().getUid())) {
                new IntimacyDialog3(getActivity(), this.userEntity, () -> onGiftRequested()).show();
            } else {
                new IntimacyDialog4(getActivity(), this.userEntity, () -> onGuardConfirmed()).show();
            }
        }
    }

    /**
     * Returns Unit.INSTANCE so it fits a callback that must yield Kotlin's Unit. It opens the gift
     * flow through gift().
     */
    private Unit onGiftRequested() {
        gift();
        return Unit.INSTANCE;
    }

    private void onGuardConfirmed() {
        mViewModel.fetchUserInfo(chatInfo.getId());
    }

    @Override
    public void initImmersionBar() {
        // statusBarDarkFont(false) draws light status-bar icons over this page.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Computed once here, so each conversation-list update is matched against this chat's
        // conversation id.
        String chatId = TUIChatUtils.getConversationIdByUserId(chatInfo.getId(), false);
        LiveBus.getInstance().getEvent(MsgKeys.conversationChanged, List.class)
                .observe(this, list -> onConversationsUpdated(chatId, list));

        // 关注发生改变
        LiveBus.getInstance().getEvent(FollowEvents.followChanged, FollowDataEntity.class).observe(this, (FollowDataEntity) -> onFollowChanged(FollowDataEntity));
        // 关注弹窗配置项
        LiveBus.getInstance().getLiveData(mViewModel.alertFollowKey, IsAlertFollowBean.class)
                .observe(this, (IsAlertFollowBean) -> updateFollowBar(IsAlertFollowBean));
        // 对方输入状态变更
        LiveBus.getInstance().getEvent(CommonKeys.typingStatus, Map.class).observe(this, this::onTypingChanged);
        // 亲密度状态变更
        LiveBus.getInstance().getEvent(CommonKeys.intimacyChanged, IMUserIntimacyInfo.class).observe(this, this::onIntimacyUpdated);
        // Also fires when onIntimacyUpdated re-posts the IM intimacy info on this key. The dialog
        // uses whatever userEntity is loaded at that moment.
        LiveBus.getInstance().getEvent(mViewModel.intimacyKey, UserIntimacyInfo.class).observe(this, info -> new IntimacyDialog1(requireContext(), info, userEntity).show());
        // 微信解锁状态变更
        LiveBus.getInstance().getEvent(CommonKeys.wechatUnlock, Boolean.class).observe(this, this::onWechatUnlockChanged);
        LiveBus.getInstance().getEvent(CommonKeys.showGiftInfo, ShowGiftInfoBean.class).observe(this, bean -> onGiftReceived(bean));
        LiveBus.getInstance().getEvent(CommonKeys.playGift, String.class).observe(this, this::enqueueGift);
        LiveBus.getInstance().getEvent(CommonKeys.callErrorCode, Integer.class).observe(this, this::handleChargeError);
        LiveBus.getInstance().getEvent(CommonKeys.showGiftDialog, Integer.class).observe(this, (Integer) -> showRechargeDialog(Integer));
        LiveBus.getInstance().getLiveData(mViewModel.giftListKey, GiftYPEntity.class).observe(this, this::onGiftListLoaded);
        // 刷新焚毁UI
        LiveBus.getInstance().getEvent("updateBurnInfo", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                chatView.getmAdapter().notifyDataSetChanged();
            }
        });
        LiveBus.getInstance().getLiveData(CommonKeys.burnMessageRead, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        chatView.updateBurnMessageReadingStatus(s);
                    }
                });
        LiveBus.getInstance().getEvent(CommonKeys.userInfoChanged, UserEntity.class).observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                // 更新信息保持一致
                if (TextUtils.equals(AppMemContext.getUserEntity().getSex(), "1")) {
                    if (AppMemContext.getUserEntity().getFirst_video_free() > 0 || AppMemContext.getUserEntity().getFirst_voice_free() > 0) {
                        chatView.getInputLayout().getFreeView().setVisibility(View.VISIBLE);
                    } else {
                        chatView.getInputLayout().getFreeView().setVisibility(View.INVISIBLE);
                    }
                } else {
                    chatView.getInputLayout().getFreeView().setVisibility(View.INVISIBLE);
                }
            }
        });
        LiveBus.getInstance().getEvent(mViewModel.userInfoKey, UserEntity.class).observe(this, entity -> onUserLoaded(entity));
        LiveBus.getInstance().getEvent(CommonKeys.lackBalance, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                AppLogger.logError("imchat","余额不足接受======");
                // The status sent is 3 when the flag is true and 4 when it is false.
                AppRouter2.sendCallStatus(getActivity(), chatInfo.getId(), aBoolean ? 3 : 4);
            }
        });

        // 发送快捷文字
        LiveBus.getInstance().getEvent(MsgKeys.quickReplyText, String.class).observe(this, s -> sendQuickText(s));
        LiveBus.getInstance().getEvent(CommonKeys.inputMessage, String.class).observe(this, msg -> setDraftMessage(msg));
        // The key is chosen when the observer is registered, so an embedded page listens to the
        // embedded unread counter. Counts of zero or below hide the badge.
        LiveBus.getInstance().getEvent(embedded ? CommonKeys.embeddedUnreadCount : CommonKeys.unreadCount, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                unreadText.setText(integer + "");
                unreadText.setVisibility(View.GONE);
                if (integer > 0) {
                    unreadText.setVisibility(View.VISIBLE);
                }
            }
        });
        LiveBus.getInstance().getEvent(CommonKeys.inputText, String.class).observe(this, this::setInputText);
        LiveBus.getInstance().getEvent(CommonKeys.chatErrorCode, Integer.class).observe(this, this::handleErrorCode);
        //关闭im聊天页面
        LiveBus.getInstance().getEvent("action_close_chat", Integer.class).observe(this, this::onCloseChat);
        //聊天记录被清空
        LiveBus.getInstance().getEvent(CommonKeys.chatHistoryCleared, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only the assistant chat switches to its empty-data view once its history is
                // cleared.
                if (TextUtils.equals(chatInfo.getId(), SpHelper.getInstance().getString("assistant_uid"))) {
                    chatView.setEmptyData(chatView.getmAdapter().getData().size() == 0);
                }

            }
        });

        LiveBus.getInstance().getLiveData("ACTION_UPDATE_MESSAGE_LIST",Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                if (chatView != null && chatView.getmAdapter() != null) {
                    chatView.getmAdapter().notifyDataSetChanged();
                }
            }
        });

        LiveBus.getInstance().getEvent(CommonKeys.balanceCheck, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String localSync) {
                // 尚无同步时间时先请求流量信息，再弹窗
                if (AppMemContext.lastSyncTime == 0) {
                    final String id = IdGenerator.generateId();
                    LiveBus.getInstance().getLiveData(id, FlowInfoBean.class).observe(ImChatFragment.this, bean -> onFlowInfo(bean));
                    CcProxy.updateFlowInfo(id);
                } else {
                    postShowBalanceDialog(2);
                }

            }

            private void onFlowInfo(FlowInfoBean bean) {
                postShowBalanceDialog(2);
            }
        });

        LiveBus.getInstance().getEvent(CommonKeys.toastMessage, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String message) {
                ToastHelper.showText(message);
            }
        });

        LiveBus.getInstance().getEvent(CommonKeys.guideFollow, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String msg) {
                showGuideDialog(msg);
            }

            private void showGuideDialog(String msg) {
                GuideTheAttentionDialog dialog =new GuideTheAttentionDialog(getActivity(), msg);
                dialog.setOnClickListener(new GuideTheAttentionDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mViewModel.addFollow(chatInfo.getId());
                        dialog.dismiss();
                    }
                });
               dialog.show();
            }
        });
        // The assistant chat never registers the copy-account handler.
        if (!TextUtils.equals(chatInfo.getId(), SpHelper.getInstance().getString("assistant_uid")))
            LiveBus.getInstance().getLiveData(CommonKeys.copyWechat, Object.class).observe(this, object -> shareWechatAccount(object));
    }

    private void onConversationsUpdated(String chatId, List list) {
        // 清除未读
        for (V2TIMConversation conversation : (List<V2TIMConversation>) list) {
            if (TextUtils.equals(conversation.getConversationID(), chatId)) {
                chatView.clearNum();
                break;
            }
        }
    }

    private void onFollowChanged(FollowDataEntity followDataEntity) {
        // 关注后隐藏关注栏
        if (followDataEntity != null) {
            followLayout.setVisibility(View.GONE);
        }
    }

    private void updateFollowBar(IsAlertFollowBean followBean) {
        if (followBean == null) {
            return;
        }
        // An isAlert of "0" shows the follow prompt; any other value, including null, hides it.
        if (TextUtils.equals("0", followBean.getIsAlert())) {
            followLayout.setVisibility(View.VISIBLE);
        } else {
            followLayout.setVisibility(View.GONE);
        }
    }

    private void onTypingChanged(Map map) {
        // 首先检查 map 是否为 null
        if (map == null) {
            return;
        }
        // The map carries "uid" and "is_typing" as strings. Events for other users are ignored.
        final String isTyping = (String) (map.get("is_typing"));
        // 检查 uid 是否匹配
        if (TextUtils.equals((String) map.get("uid"), chatInfo.getId())) {
            // 检查 isTyping 是否为 "1"
            if (NumberUtils.parseInt(isTyping) == 1) {
                // Each typing event cancels the pending reset before scheduling a new one. The
                // title therefore returns to the chat name 3 seconds after the last "1" event, or
                // at once when a non-1 value arrives.
                handler.removeCallbacks(typingResetTask);
                titleText.setText("对方正在输入...");
                // 3秒后恢复标题
                handler.postDelayed(typingResetTask, 3000);
            } else {
                // 如果 isTyping 不为 "1"，重置标题为好友的名字
                handler.removeCallbacks(typingResetTask);
                titleText.setText(chatInfo.getChatName());
            }
        }
    }

    private void onIntimacyUpdated(IMUserIntimacyInfo info) {
        if (userEntity == null) {
            return;
        }
        // 如果 about_uid 不匹配，直接返回
        if (!info.getAbout_uid().trim().equalsIgnoreCase(userEntity.getUid().trim())) {
            // 事件不是针对当前聊天对象，因此忽略
            return;
        }
        this.intimacyInfo = info;
        // 亲密度
        float intimacyValue = NumberUtils.parseFloat(info.getIntimacy());
        // 所需亲密度
        float requirement = this.intimacyInfo.getOpen_wechat_qrcode_need();
        // 如果亲密度大于等于所需亲密度，发送消息
        if (Float.compare(intimacyValue, requirement) >= 0) {
            mViewModel.fetchUserInfo(chatInfo.getId());
        }
        // Re-posted on intimacyKey, which the observer in dataObserver turns into an
        // IntimacyDialog1.
        LiveBus.getInstance().postEvent(mViewModel.intimacyKey, this.intimacyInfo);
    }

    private void onWechatUnlockChanged(Boolean event) {

        if (userEntity == null) {
            return;
        }
        // 微信解锁信息
        WechatUnlockInfo unlockInfo = this.userEntity.getWechat_unlock_info();
        if (unlockInfo == null) {
            return;
        }

        // States 1, 2 and 3 each open a different unlock flow. Any other state does nothing.
        switch (unlockInfo.getState()) {
            case 1:
                // 微信二维码
                new WeChatQrCodeDialog(requireContext(), this.userEntity).show();
                break;
            case 2:
                // 复制微信号去微信
                CcProxy.showOneKeyWx("" + this.userEntity.getWechat_unlock_info().getAccount(), chatInfo.getId(), this.userEntity.getWechat_unlock_info().getWechat());
                break;
            case 3:
                new WeChatDialog(requireContext()).show();
                break;
        }
    }

    private void onGiftReceived(ShowGiftInfoBean bean) {
        if (bean == null) {
            return;
        }
        // 是否在聊天页面
        if (!resumed) {
            return;
        }
        // Only gifts whose uid is this chat's peer are handled. As in the history replay, type 13
        // is queued while types 14 and 15 play directly.
        if (!TextUtils.equals(bean.getUid(), chatInfo.getId())) {
            return;
        }
        switch (bean.getType()) {
            case 13:
                pendingGiftIds.add(bean.getGid());
                handler.post(giftQueueTask);
                break;
            case 14:
            case 15:
                handler.post(() -> playGiftById(bean));
                break;
            default:
                break;
        }
    }

    private void playGiftById(ShowGiftInfoBean bean) {
        // Plays the gift straight away through ChatMessageUtils.playGift, bypassing the local
        // queue.
        ChatMessageUtils.playGift(NumberUtils.parseInt(bean.getGid()), false, getActivity());
    }

    private void enqueueGift(String gift) {
        if (gift == null) {
            return;
        }

        // 是否在聊天页面
        if (!resumed) {
            return;
        }

        pendingGiftIds.add(gift);
        // Removing the pending task before posting keeps at most one queued run of giftQueueTask.
        handler.removeCallbacks(giftQueueTask);
        handler.post(giftQueueTask);
    }

    private void handleChargeError(Integer errorCode) {
        if (errorCode == 401 || errorCode == 403) {
            // chatType is turned into a string before comparing: 1 maps to 20 and 2 maps to 21 in
            // taskCallError. Other types, and codes other than 401 and 403, are ignored.
            if (TextUtils.equals("1", "" + chatType)) {
                CcProxy.taskCallError(chatInfo.getId(), 20, errorCode);
            } else if (TextUtils.equals("2", "" + chatType)) {
                CcProxy.taskCallError(chatInfo.getId(), 21, errorCode);
            }
        }
    }

    private void onGiftListLoaded(GiftYPEntity entity) {
        // Stores the common gift list as JSON under the "GiftYPEntity" preference, then opens the
        // gift dialog.
        SpHelper.getInstance().putString("GiftYPEntity", new Gson().toJson(entity.getCommons()));
        showRechargeDialog(0);
    }

    private void showRechargeDialog(Integer Integer) {
        // The argument is ignored. Every call opens the gift dialog for this chat on the child
        // FragmentManager with the flag true.
        CcProxy.showGiftDialog(true, chatInfo.getId(),getChildFragmentManager());
    }

    private void onUserLoaded(UserEntity user) {
        if (user == null) {
            return;
        }
        // Kept as the peer profile. The guard, intimacy, unlock and copy-account handlers all
        // return early until it is set.
        this.userEntity = user;

        if (TextUtils.equals(AppMemContext.getUserEntity().getSex(), "1")) {
            if (AppMemContext.getUserEntity().getFirst_video_free() > 0 || AppMemContext.getUserEntity().getFirst_voice_free() > 0) {
                chatView.getInputLayout().getFreeView().setVisibility(View.VISIBLE);
            } else {
                chatView.getInputLayout().getFreeView().setVisibility(View.INVISIBLE);
            }
        } else {
            chatView.getInputLayout().getFreeView().setVisibility(View.INVISIBLE);
        }

        if (!embedded && backgroundImage != null) {
            backgroundImage.getDrawable();
        }

        // Avatars load only while their views are empty, so the repeated fetches from onResume do
        // not reload them.
        if (((ImageView) getViewById(R.id.chat_heart_head1)).getDrawable() == null) {
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(getActivity(), user.getHeadimage(), (ImageView) getViewById(R.id.chat_heart_head1),
                    DensityUtils.dpToPx(getActivity(), 6));
        }
        if (((ImageView) getViewById(R.id.chat_heart_head2)).getDrawable() == null) {
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(getActivity(), AppMemContext.getUserEntity().getHeadimage(),
                    (ImageView) getViewById(R.id.chat_heart_head2), DensityUtils.dpToPx(getActivity(), 6));
        }

        getViewById(R.id.chat_heart_head1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CcProxy.startOtherUserInfo(userEntity.getUid());
            }
        });

        getViewById(R.id.chat_heart_head2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CcProxy.startUserInfo();
            }
        });

        // One-shot flag: it is cleared before posting, so the preset text reaches setDraftMessage
        // only once, even when the profile loads again.
        if (chatInfo.isToSelectMsg()) {
            chatInfo.setToSelectMsg(false);
            LiveBus.getInstance().postEvent(CommonKeys.inputMessage, chatInfo.getToSelectMsgString());
        }
    }

    private void sendQuickText(String s) {
        // 快捷文字
        TextMessageBean messageBean = ChatMessageBuilder.buildTextMessage(s);
        chatView.sendMessage(messageBean, false);
        // Records this peer as chatted after a quick reply is sent, then hides the quick-reply
        // bar.
        CommUtils.recordChatted(chatInfo.getId());
        chatView.setShowQuickReply(false);
    }

    private void setDraftMessage(String s) {
        chatView.setInPutMessage(s);
    }

    private void setInputText(String text) {
        // Null or empty text leaves the current input untouched.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        chatView.getInputLayout().getInputText().setText(text);
    }

    private void handleErrorCode(Integer errorCode) {
        if (errorCode == null) {
            return;
        }

        switch (errorCode) {
            // No break here on purpose: 120004 sets is_charge to 0 and then runs the 120001
            // branch. For example, 120004 leads 300 ms later to showPayDialog, which now sees
            // is_charge 0 and opens FirstTimePayDialog.
            case 120004:
                // 处理 business code = 120004 的情况，之后继续按 120001 处理
                AppMemContext.getUserEntity().setIs_charge(0);
            case 120001:
                // 处理 business code = 120001 的情况
                postShowPayDialog(2);
                break;
            case 120002:
                // 处理 business code = 120002
                String message2 = "星聊提倡真实交友，实名认证后可继续私信聊天";

                new CertificationDialog(getActivity(), message2, new CertificationDialog.CertificationListener() {
                    @Override
                    public void onCertify() {
                        CcProxy.startCertified();
                    }
                }).show();

                break;
            case 120003:
                // 处理 business code = 120003
                String message3 = "星聊提倡真实交友，真人认证后可继续私信聊天";

                new CertificationDialog(getActivity(), message3, new CertificationDialog.CertificationListener() {
                    @Override
                    public void onCertify() {
                        CcProxy.startRealPersonCertified();
                    }
                }).show();
                break;
            default:
                // 无需处理其他错误码
                break;
        }
    }

    private void onCloseChat(Integer close) {
        if (TextUtils.equals("1", AppMemContext.money)) {
            finishActivity();
        } else {
            CcProxy.startMainTab();
        }
    }

    private void shareWechatAccount(Object object) {
        // Exits if the fragment is detached or the peer profile has not loaded. The profile's
        // unlock info is read without a null check.
        if (getActivity() == null) {
            return;
        }
        if (userEntity == null) {
            return;
        }
        // 复制微信号去微信
        CcProxy.showOneKeyWx("" + userEntity.getWechat_unlock_info().getAccount(), chatInfo.getId(), userEntity.getWechat_unlock_info().getWechat());
    }


    private void postShowPayDialog(int isAudio) {
        // Delayed 300 ms on the shared handler. isAudio is passed through unchanged to the pay
        // dialogs.
        handler.postDelayed(() -> showPayDialog(isAudio), 300);
    }

    private void showPayDialog(int isAudio) {
        //充值状态为 0 时显示首充弹窗
        if (AppMemContext.getUserEntity().getIs_charge() == 0) {
            new FirstTimePayDialog(getActivity(), chatInfo.getId(), isAudio).show();
        } else {
            new LackBalanceDialog(getActivity(), chatInfo.getId(), isAudio).show();
        }
    }

    private void postShowBalanceDialog(int isAudio) {
        handler.postDelayed(() -> showBalanceDialog(isAudio), 300);
    }

    private void showBalanceDialog(int isAudio) {
        // Reports the status isAudio for this chat through AppRouter2.sendCallStatus.
        AppRouter2.sendCallStatus(getActivity(), chatInfo.getId(), isAudio);
    }

    /**
     * When the interceptor's isIntercept() returns true, the back click is consumed and the page
     * stays open.
     */
    public void setBackInterceptor(Interceptable interceptor) {
        backInterceptor = interceptor;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            if (backInterceptor != null && backInterceptor.isIntercept()) {
                return;
            }
            if (TextUtils.equals("1", AppMemContext.money)) {
                finishActivity();
            } else {
                CcProxy.startMainTab();
            }
        } else if (v.getId() == R.id.iv_right_menu) {

            ChatMenuDialog dialog = new ChatMenuDialog(getContext());
            dialog.setListener(new ChatMenuDialog.MenuListener() {
                @Override
                public void onClear() {
                    chatInfo.getId();
                    // Clears the C2C history. On success the adapter is emptied,
                    // chatHistoryCleared is posted, and the chat is rebuilt with a fresh unread
                    // replay. A failure leaves everything as it was.
                    V2TIMManager.getMessageManager().clearC2CHistoryMessage(chatInfo.getId(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            RecyclerView.Adapter adapter = chatView.getMessageLayout().getAdapter();
                            if (adapter instanceof MessageAdapter) {
                                ((MessageAdapter) adapter).onDataSourceChanged(new ArrayList<TUIMessageBean>());
                                adapter.notifyDataSetChanged();
                                LiveBus.getInstance().postEvent(CommonKeys.chatHistoryCleared, true);
                                if (chatInfo != null) {
                                    String conversationId = TUIChatUtils.getConversationIdByUserId(chatInfo.getId(), false);
                                    V2TIMManager.getConversationManager().getConversation(conversationId, new V2TIMValueCallback<V2TIMConversation>() {
                                        @Override
                                        public void onSuccess(V2TIMConversation v2TIMConversation) {
                                            int unreadCount = v2TIMConversation.getUnreadCount();
                                            // setupChat runs again here, creating a new presenter
                                            // and registering its observers once more.
                                            setupChat();
                                            loadUnreadMessages(unreadCount);
                                        }

                                        @Override
                                        public void onError(int i, String s) {
                                            setupChat();
                                        }
                                    });
                                } else {
                                    setupChat();
                                }
                            }
                        }

                        @Override
                        public void onError(int i, String s) {

                        }
                    });
                }

                @Override
                public void onHelp() {
                    ShowWebActivity.start(getContext(), UrlConfig.helpCenterUrl, false);
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Notifications are marked off while this page is in front and turned back on in onPause.
        AppMemContext.isNotifyOn = false;
        // The peer profile is refreshed on every resume, except for the assistant chat. The
        // current user's info is updated each time as well.
        if (chatInfo != null && !TextUtils.equals(chatInfo.getId(), SpHelper.getInstance().getString("assistant_uid"))) {
            mViewModel.fetchUserInfo(chatInfo.getId());
        }
        CcProxy.updateUserInfo();
    }

    @Override
    public void onPause() {
        if (chatView != null && chatView.getInputLayout() != null) {
            // Saves the unsent input as a draft before the page leaves the foreground.
            chatView.getInputLayout().setDraft();
        }
        AppMemContext.isNotifyOn = true;
        // Ends gift playback and empties the queue. Together with resumed becoming false, gift
        // events arriving in the background are ignored.
        hideGiftView();
        AudioPlayer.getInstance().stopPlay();
        resumed = false;
        super.onPause();
    }

    private void hideGiftView() {
        // Resetting giftPlaying here is how a playback chain ends: playNextGift calls this when
        // the queue runs dry or the resources are missing.
        giftPlaying = false;
        pendingGiftIds.clear();
        if (giftLayout != null) {
            giftLayout.setVisibility(View.GONE);
        }
        if (avGiftView != null) {
            avGiftView.setVisibility(View.GONE);
        }
        if (svgaGiftView != null) {
            svgaGiftView.setVisibility(View.GONE);
        }
    }

    private void showGiftView() {
        // Setting giftPlaying here makes further giftQueueTask runs skip playNextGift until this
        // chain ends in hideGiftView.
        giftPlaying = true;
        if (giftLayout == null) {
            // The gift container and both player views are taken from chatView on first use and
            // cached in these fields.
            giftLayout = chatView.getRlGift();
        }
        if (avGiftView == null) {
            avGiftView = chatView.getAvGift();
        }
        if (svgaGiftView == null) {
            svgaGiftView = chatView.getSvgaGift();
        }
        if (giftLayout != null) {
            giftLayout.setVisibility(View.VISIBLE);
        }
    }

    private Runnable giftQueueTask = new Runnable() {
        @Override
        public void run() {
            // Drops any duplicate posts so one run handles the queue. Each run also hides the
            // keyboard and the input-more panel, even when no gift is left.
            handler.removeCallbacks(giftQueueTask);
            if (chatView != null) {
                chatView.getInputLayout().hideSoftInput();
                chatView.getInputLayout().hideInputMoreLayout();
            }

            if (pendingGiftIds.size() > 0) {
                if (!giftPlaying) {
                    playNextGift();
                }
            } else {
                hideGiftView();
            }
        }
    };

    private void playNextGift() {
        showGiftView();

        if (svgaParser == null) {
            // The parser is created once through SVGAParser.a.b() and initialized with the context
            // through a(...) before its first use.
            svgaParser = SVGAParser.a.b();
            svgaParser.a(getContext());
        }

        // Checked after showGiftView, so an empty queue still shows the container briefly and then
        // hides it again, ending the chain.
        if (pendingGiftIds.size() == 0) {
            hideGiftView();
            return;
        }

        if (giftResource == null) {
            // Without the "gift_resource" preference no gift can be resolved. The chain stops, but
            // the remaining ids are dropped too, because hideGiftView clears the queue.
            String gift = SpHelper.getInstance().getString("gift_resource");
            if (TextUtils.isEmpty(gift)) {
                // 礼物资源不在，直接退出
                hideGiftView();
                return;
            }
            giftResource = new Gson().fromJson(gift, GiftResourceEntity.class);
        }

        List<GiftResourceEntity.GiftListBean> giftList = giftResource.getGiftList();
        if (giftList == null || giftList.size() == 0) {
            hideGiftView();
            return;
        }

        // The head id is removed before the lookup, so an unknown or unparsable id is dropped
        // rather than retried.
        int gid = NumberUtils.parseInt(pendingGiftIds.get(0));
        pendingGiftIds.remove(0);
        GiftResourceEntity.GiftListBean giftItem = null;

        for (GiftResourceEntity.GiftListBean bean : giftList) {
            if (bean.getGid() == gid) {
                giftItem = bean;
                break;
            }
        }
        if (giftItem == null) {
            // Unknown ids recurse straight to the next entry. A run of unknown ids recurses once
            // per id.
            playNextGift();
            return;
        }

        if (TextUtils.equals("3", giftItem.getRestype())) {
            // 动画格式 mp4
            File giftDir = new File(GiftCache.getGiftCacheDir(getContext()), "mgift" + giftItem.getGid() + ".mp4");
            String url = giftResource.getMp4BaseUrl() + "mgift" + gid + ".mp4";

            FileDownloader.download(url, GiftCache.getGiftCacheDir(getContext()), "mgift" + gid + ".mp4", false,
                    result -> onGiftFileReady(giftDir, result));
        } else if (TextUtils.equals("2", giftItem.getRestype())) {
            // 动画格式 svga
            try {
                // The SVGA file is fetched from getSvgBaseUrl() + "mgift<gid>.svga". A malformed
                // URL or a parse error skips to the next gift.
                svgaParser.a(new URL(giftResource.getSvgBaseUrl() + "mgift" + gid + ".svga"),
                        new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                // If the view could not be obtained from chatView, the gift is
                                // skipped.
                                if (svgaGiftView == null) {
                                    playNextGift();
                                    return;
                                }

                                svgaGiftView.setVisibility(View.VISIBLE);
                                svgaGiftView.setCallback(new SVGACallback() {
                                    @Override
                                    public void b() {
                                        svgaGiftView.c();
                                        svgaGiftView.setVisibility(View.GONE);
                                        playNextGift();
                                    }

                                    @Override
                                    public void a() {

                                    }

                                    @Override
                                    public void onStep(int i, double v) {

                                    }

                                    @Override
                                    public void c() {

                                    }
                                });
                                // One loop, so the callback above fires once per gift.
                                svgaGiftView.setLoops(1);

                                SVGADrawable drawable = new SVGADrawable(videoItem);

                                svgaGiftView.setImageDrawable(drawable);
                                svgaGiftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                // b() on the view is called last, after the callback, loop count,
                                // drawable and scale type have been set.
                                svgaGiftView.b();
                            }

                            @Override
                            public void onError() {
                                playNextGift();
                            }
                        });
            } catch (MalformedURLException e) {
                playNextGift();
            }
        } else {
            playNextGift();
        }
    }

    private void onGiftFileReady(File giftDir, boolean videoExists) {
        // A failed download or a missing AnimView skips to the next gift.
        if (videoExists && avGiftView != null) {
            QGAnimViewUtil.Companion.initAnimView(avGiftView, new QGAnimInterface() {
                @Override
                public void end() {
                    // end() posts its work to the shared handler, so stopping, hiding and moving
                    // to the next gift happen in order with the other queue tasks.
                    handler.post(() -> onAnimationFinished());
                }

                private void onAnimationFinished() {
                    avGiftView.stopPlay();
                    avGiftView.setVisibility(View.GONE);
                    playNextGift();
                }
            });
            // Plays the cached mp4 file; the download's callback only says whether it exists.
            avGiftView.startPlay(giftDir);
        } else {
            playNextGift();
        }
    }

    @Override
    public void onDestroy() {
        // 退出聊天
        if (chatView != null) {
            // Closes the chat view's session before the static id is cleared and the fragment is
            // destroyed.
            chatView.exitChat();
        }
        currentChatId = null;
        super.onDestroy();
    }
}
