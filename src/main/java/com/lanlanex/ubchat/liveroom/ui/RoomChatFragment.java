/*
 * Runs one live room screen whose view tree is built in code: a background image, a scrolling
 * column with the header, seats, chat list and footer, a gift animation layer and an exit button.
 * onViewCreated gives the header, seats and footer the activity-wide RoomViewModel and subscribes
 * to LiveBus events for the view's lifetime, then requests the room details. When they arrive,
 * onRoomInfo updates every view; only the first arrival connects the chat socket and joins the
 * voice channel. dispatchChatMsg sends each chat server message to the first branch that matches
 * its body type, and anything no branch returns on is added to the chat list. onDestroyView
 * unregisters the views and, unless the room is minimized or switching, leaves the room.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.graphics.Color;
import com.blankj.utilcode.util.ConvertUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;
import com.lanlanex.ubchat.liveroom.data.model.GiftFatherEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicListEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ExitRoomBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBoxBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgMoreBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.AllowMicMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChangeBgMsgBody;
import com.lanlanex.ubchat.liveroom.data.model.chat.MicLockBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.StockGiftMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.AccountChangeMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.UpWallMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.danmu.model.DanmakuEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.ui.chat.RoomChatRecyclerAdapter1;
import com.lanlanex.ubchat.liveroom.ui.dialog.RoomDialogFacade;
import com.lanlanex.ubchat.liveroom.ui.gift.GiftLoader;
import com.lanlanex.ubchat.liveroom.ui.gift.GiftSender;
import com.lanlanex.ubchat.liveroom.ui.gift.GiftShowManager;
import com.lanlanex.ubchat.liveroom.ui.gift.RoomGiftDialog;
import com.lanlanex.ubchat.liveroom.ui.headview.RoomHeadWidget;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.RoomContentManager;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.ChatInputDialogs;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;
import com.lanlanex.ubchat.liveroom.util.ChatMessageHelper;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 一个房间的页面：进房（拉取房间信息、连接聊天服务器、加入语音频道），
 * 头部、麦位、公屏和底部操作栏，并把聊天服务器的消息分发给它们；离开时退出房间。
 */
public class RoomChatFragment extends Fragment {

    private static final String TAG = "RoomChatFragment";
    /**
     * Argument key under which newInstance stores the room and onCreateView reads it back.
     */
    private static final String KEY_ROOM_INFO = "room_info";

    /** 当前房间是否上锁（礼物面板据此限制发红包） */
    public static boolean isRoomLocked = false;
    /** 正在进房，房间信息尚未返回 */
    public static boolean isEnterPending = false;

    /**
     * Starts as the argument's room and is replaced by the full details from onRoomInfo; its rid
     * is used by gift, barrage and leave calls.
     */
    private RoomInfoEntity roomInfo;
    /**
     * Scoped to the activity, so the same instance is shared with the room's other views and
     * dialogs.
     */
    private RoomViewModel viewModel;
    private RoomHeadWidget headWidget;
    private LiveRoomMicListView micListView;
    private RoomFooterLayout footerLayout;
    private RoomChatRecyclerAdapter1 chatAdapter;
    private RecyclerView chatList;
    private ImageView roomBg;
    private GiftShowManager giftShowManager;
    /**
     * Filled in onViewCreated and cleared in onDestroyView; each entry receives the view model and
     * every room info update.
     */
    private final List<RoomView> roomViews = new ArrayList<>();
    /**
     * Becomes true on the first non-null room info; it separates first entry from refreshes and
     * gates the gift panel and leaving the room.
     */
    private boolean entered;

    public static RoomChatFragment newInstance(RoomInfoEntity roomInfo) {
        RoomChatFragment fragment = new RoomChatFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ROOM_INFO, roomInfo);
        // The room is serialized into the arguments so it survives the fragment being recreated.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments roomInfo stays null, and onViewCreated then closes the screen.
        roomInfo = getArguments() == null ? null : (RoomInfoEntity) getArguments().getSerializable(KEY_ROOM_INFO);
        // Children of this FrameLayout draw in the order added, so later ones sit on top:
        // background, scrolling column, gift layer, exit button.
        FrameLayout root = new FrameLayout(requireActivity());
        // 房间背景，铺在头部、麦位和公屏之下
        roomBg = new ImageView(requireActivity());
        roomBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(roomBg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(requireActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        // 屏幕放不下整个房间时可上下滑动
        ScrollView scroll = new ScrollView(requireActivity());
        // Stretches the column to at least the viewport height; without it the chat list's weight
        // would have no spare height to take.
        scroll.setFillViewport(true);
        scroll.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headWidget = new RoomHeadWidget(requireActivity());
        micListView = new LiveRoomMicListView(requireActivity());
        chatList = new RecyclerView(requireActivity());
        footerLayout = new RoomFooterLayout(requireActivity());
        footerLayout.setMicRecyclerView(micListView); // the footer's open-mic result reads the seats (anchor-muted)
        column.addView(headWidget, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(micListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 公屏至少 160dp，屏幕有余时占满头部、麦位和底部栏之间余下的高度
        column.addView(chatList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(160f), 1f));
        column.addView(footerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 礼物动画层，铺满房间
        ViewStub giftStub = new ViewStub(requireActivity());
        // Added after the scroll view so the inflated gift layer draws over the seats and chat
        // list.
        root.addView(giftStub, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        giftShowManager = new GiftShowManager(requireActivity(), giftStub);

        TextView exit = new TextView(requireActivity());
        exit.setText("退出");
        exit.setTextColor(Color.WHITE);
        exit.setPadding(24, 24, 24, 24);
        // Doesn't finish the activity here; it posts closeRoomEvent with true, the same event a
        // kick-out posts.
        exit.setOnClickListener(v -> LiveBus.getInstance().postEvent(EventTopics.closeRoomEvent, true));
        root.addView(exit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        chatAdapter = new RoomChatRecyclerAdapter1(requireActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        // The list fills from the bottom, so the newest messages sit just above the footer.
        layoutManager.setStackFromEnd(true);
        chatList.setLayoutManager(layoutManager);
        chatList.setAdapter(chatAdapter);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(RoomViewModel.class);
        // Bound to the view's lifecycle so gift animations stop with the view rather than with the
        // fragment.
        giftShowManager.bindLifecycle(requireActivity(), getViewLifecycleOwner());
        roomViews.add(headWidget);
        roomViews.add(micListView);
        roomViews.add(footerLayout);
        // RoomContentManager is a singleton, so each view registered here must be removed in
        // onDestroyView or it would outlive its screen.
        for (RoomView roomView : roomViews) {
            roomView.setViewModel(viewModel);
            RoomContentManager.getInstance().addListener(roomView);
        }

        // Every observer uses the view lifecycle owner, so it is removed when the view is
        // destroyed and not added twice if the view is rebuilt.
        LiveBus.getInstance().getEvent(RoomViewModel.getRoomInfoEventKey(), RoomInfoEntity.class)
                .observe(getViewLifecycleOwner(), new Observer<RoomInfoEntity>() {
                    @Override
                    public void onChanged(RoomInfoEntity info) {
                        onRoomInfo(info);
                    }
                });
        LiveBus.getInstance().getEvent(LiveEventKeys.chatEvent, ChatMsgEntity.class)
                .observe(getViewLifecycleOwner(), new Observer<ChatMsgEntity>() {
                    @Override
                    public void onChanged(ChatMsgEntity msg) {
                        dispatchChatMsg(msg);
                    }
                });

        // 麦位列表（进房后由麦位区域请求）
        LiveBus.getInstance().getEvent(LiveEventKeys.MIC_LIST, MicListEntity.class)
                .observe(getViewLifecycleOwner(), new Observer<MicListEntity>() {
                    @Override
                    public void onChanged(MicListEntity list) {
                        if (list != null) {
                            // 0 号麦位是主持麦：先记下主持人，再设置普通麦位并刷新主持人头像
                            MicStatusManager.getInstance().updateHostOnline(list.getMiclist().get(0));
                            micListView.setMicData(list);
                            micListView.updateHostOverlay(false);
                        }
                    }
                });

        // 麦位（mic seats）：点麦上的人打开用户卡片（自己在麦上可下麦）；自己上下主持麦时开始或停止开播心跳
        LiveBus.getInstance().getEvent(LiveEventKeys.MIC_USER_CLICK, String.class)
                .observe(getViewLifecycleOwner(), uid -> {
                    // Rebinding before each dialog makes the facade use the current activity and
                    // the latest roomInfo, which onRoomInfo may have replaced.
                    RoomDialogFacade.getInstance().bindRoom(requireActivity(), viewModel, roomInfo);
                    RoomDialogFacade.getInstance().showUserInfoForHost(uid, micListView.getmOnlineMicList());
                });
        // roommgr: the footer's tool button asked the room's lock state; the answer opens the settings menu over these seats (room lock or unlock)
        LiveBus.getInstance().getEvent(LiveEventKeys.verifyRoomLock, LockStatusEntity.class)
                .observe(getViewLifecycleOwner(), lock -> {
                    RoomDialogFacade.getInstance().bindRoom(requireActivity(), viewModel, roomInfo);
                    // The menu is told the room is locked only when is_lock equals "1"; a null
                    // answer counts as unlocked.
                    RoomDialogFacade.getInstance().showManagerDialog(micListView.getmOnlineMicList(), giftShowManager, lock != null && "1".equals(lock.getIs_lock()));
                });
        LiveBus.getInstance().getEvent(LiveEventKeys.SELF_HOST_MIC_CHANGED, Boolean.class)
                .observe(getViewLifecycleOwner(), onHostMic -> {
                    if (onHostMic) {
                        RoomUtils.broadcastStartHeart();
                    } else {
                        RoomUtils.broadcastStopHeart();
                    }
                });

        // 房间背景：背景框里点的背景先铺上预览，没保存就关掉时回到房间当前的背景（120 消息定下的）
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_BACKGROUND_PREVIEW, String.class)
                .observe(getViewLifecycleOwner(), this::showBackground);
        // Restores the background last stored in the host status (updated by the 120 handler),
        // discarding any unsaved preview.
        LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_BACKGROUND_DIALOG_DISMISS, Boolean.class)
                .observe(getViewLifecycleOwner(), v -> showBackground(MicStatusManager.getInstance().getHostStatus().getBack_img()));

        // 底部“说点什么”：输入框发公屏消息（喇叭模式发付费弹幕）
        // （底部用 postValue 发出，走 LiveData 通道；处理后复位，重进房间时不再弹出）
        LiveBus.getInstance().getLiveData(LiveEventKeys.showInputPanel, Boolean.class)
                .observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean show) {
                        // Covers null and false; the reset to false below fires this observer
                        // again, and that pass returns here.
                        if (!Boolean.TRUE.equals(show)) {
                            return;
                        }
                        LiveBus.getInstance().getLiveData(LiveEventKeys.showInputPanel, Boolean.class).setValue(false);
                        // The send listener returns false when nothing was sent and true after a
                        // send.
                        new ChatInputDialogs.ChatInputDialog(requireActivity()).setSendListener((content, msgType) -> {
                            if (TextUtils.isEmpty(content) || !ChatMessageHelper.canSendChat(content)) {   // 禁言时不发
                                return false;
                            }
                            if (msgType == 2) {
                                // 喇叭模式发付费弹幕（50钻石每条）；全频道喇叭走 HornSendDialog
                                viewModel.sendBarrage(String.valueOf(roomInfo.getRid()), content, "1");
                            } else {
                                // A plain public message: an empty second argument and no target
                                // user.
                                viewModel.broadcastSpeech(content, "", null);
                            }
                            return true;
                        }).show();
                    }
                });

        // room chat (chat2): 名片上的“@TA”或长按头像：输入框带上“@昵称 ”，发出的悄悄话只给这位用户
        LiveBus.getInstance().getLiveData(LiveEventKeys.AT_USER, UserEntity.class)
                .observe(getViewLifecycleOwner(), user -> {
                    // Resetting to null below fires this observer again; the null pass stops here.
                    if (user == null) {
                        return;
                    }
                    LiveBus.getInstance().getLiveData(LiveEventKeys.AT_USER, UserEntity.class).setValue(null);
                    new ChatInputDialogs.ChatInputDialog(requireActivity()).setInitialText("@" + user.getNickname() + " ")
                            .setOtherSendListener((toUser, content) -> {
                                if (TextUtils.isEmpty(content) || !ChatMessageHelper.canSendChat(content)) {
                                    return false;
                                }
                                // When toUser is true the message goes only to this user;
                                // otherwise it is sent to the whole room.
                                viewModel.broadcastSpeech(content, "", toUser ? user : null);
                                return true;
                            }).show();
                });
        // 名片上的“私聊”：打开与这位用户的私聊
        LiveBus.getInstance().getLiveData(LiveEventKeys.PRIVATE_CHAT, UserEntity.class)
                .observe(getViewLifecycleOwner(), user -> {
                    // Same consume-once pattern: the value is reset to null before the chat opens,
                    // so a re-observed LiveData doesn't reopen it.
                    if (user != null) {
                        LiveBus.getInstance().getLiveData(LiveEventKeys.PRIVATE_CHAT, UserEntity.class).setValue(null);
                        CcProxy.startImChatActivity(user);
                    }
                });

        // All observers are registered before the null check, so if the screen closes they are
        // simply removed with the view.
        observeGiftPanel();

        if (roomInfo == null) {
            ToastHelper.showText("房间信息为空");
            requireActivity().finish();
            return;
        }
        // Stays true until onRoomInfo runs, whether the fetch succeeds or fails.
        isEnterPending = true;
        // 进房接口返回房间详情（聊天服务器地址、token、语音频道 token）
        viewModel.fetchRoomInfoWithSwitch(String.valueOf(roomInfo.getRid()), roomInfo.isRoomSwitch);
    }

    /**
     * 房间信息返回：保存为当前房间，通知各视图，连接聊天服务器并加入语音频道
     */
    private void onRoomInfo(RoomInfoEntity info) {
        isEnterPending = false;
        // A null result on first entry closes the activity; after entry the room stays as it was.
        // isAdded guards requireActivity, which throws once the fragment is detached.
        if (info == null) {
            if (!entered && isAdded()) {
                requireActivity().finish();
            }
            return;
        }
        // Later room infos only update the views; they never reconnect the socket or rejoin voice.
        boolean refresh = entered;
        entered = true;
        roomInfo = info;
        // Only the value 1 marks the room locked; the gift panel reads this static flag.
        isRoomLocked = info.getIsLock() == 1;
        AppMemContext.isInRoom = true;
        AppMemContext.setMusicVolume(info.getRid());     // the room the user is in (RoomSwitcher: the same room reopens)
        MicStatusManager.getInstance().getHostStatus().setmRoomInfo(info);
        MicStatusManager.getInstance().getHostStatus().setParams(info.getM_s());
        // Each view is told whether this is a refresh, so it can tell a first fill from an update.
        for (RoomView roomView : roomViews) {
            roomView.updateRoomInfo(info, refresh);
        }
        footerLayout.setRoomInfo(info);
        micListView.setRoomInfo(info);
        RoomContentManager.getInstance().dispatchRoomInfo(info, false);
        if (!refresh) {
            AppMemContext.setBackground(false);     // shown again: no longer a float window (leaving leaves the room)
            // Only the first room info connects the chat socket and joins the voice channel; the
            // join is told whether the current user owns the room.
            RoomUtils.broadcastConnectSocket(info);
            RoomUtils.broadcastJoinAgora(RoomUtils.isOwnerOfRoom(info));
        }
    }

    /**
     * 聊天服务器消息：公屏显示的加入公屏，麦位消息交给麦位区域
     */
    private void dispatchChatMsg(ChatMsgEntity msg) {
        // Messages without a head carry no id and are dropped.
        if (msg == null || msg.msghead == null) {
            return;
        }
        int msgId = msg.msghead.getMsgid();
        // play: the hat game's pushes (10117) go to the seats; the team PK's (20147 team war, 20119) drive the PK bar;
        // the love declaration's invitation (20170) opens its edit dialog, its result (20171) the result card
        if (msg.msgbody instanceof com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity) {
            com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity game = (com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity) msg.msgbody;
            if (msgId == 10117) {
                micListView.updateHallBattle(game, null);
            } else {
                // 20147 passes 3 to the PK bar; any other id with this body, such as 20119, passes
                // 2.
                micListView.updateTeamPkBattle(game, null, msgId == 20147 ? 3 : 2);
            }
            return;
        }
        // Each checked branch below returns, so a message reaches the chat list only when no
        // earlier branch consumed it.
        if (msg.msgbody instanceof com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationEditDialogBodyEntity) {
            RoomDialogFacade.getInstance().showLoveEdit(requireActivity(), (com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationEditDialogBodyEntity) msg.msgbody, viewModel);
            return;
        }
        if (msg.msgbody instanceof com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationResultBodyEntity) {
            RoomDialogFacade.getInstance().showLoveResult(requireActivity(), (com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationResultBodyEntity) msg.msgbody);
            return;
        }
        // roommgr: kicked out (msgid 18 to this user): leave the room as the background room does, and close the screen
        if (msgId == 18 && msg.msgbody instanceof P2PMsgBodyEntity
                && TextUtils.equals(AppMemContext.getUserEntity().getUid(), ((P2PMsgBodyEntity) msg.msgbody).getDstuid())) {
            ToastHelper.showText("您已被踢出房间");
            // Leaves the room on the server first, then posts the same close event the exit button
            // uses.
            CcProxy.exitLiveRoomLogin();
            LiveBus.getInstance().postEvent(EventTopics.closeRoomEvent, true);
            return;
        }
        if (msg.msgbody instanceof ChangeBgMsgBody) {     // 120: 房主换了房间背景，房间里每个人都换上
            ChangeBgMsgBody bg = (ChangeBgMsgBody) msg.msgbody;
            // Storing the background in the host status lets the background dialog's dismiss
            // restore it later.
            MicStatusManager.getInstance().getHostStatus().setBackId(bg.getBack_id());
            MicStatusManager.getInstance().getHostStatus().setImg_extend(bg.getImg_extend());
            MicStatusManager.getInstance().getHostStatus().setBack_img(bg.getBack_img());
            showBackground(bg.getBack_img());
            return;
        }
        // Seat messages go to the status manager, the seats and the footer in that order and never
        // reach the chat list.
        if (msg.msgbody instanceof P2RoomMsgBodyEntity) {
            MicStatusManager.getInstance().dispatchMicMsg(msgId, (P2RoomMsgBodyEntity) msg.msgbody);
            micListView.dispatchMicMsg((P2RoomMsgBodyEntity) msg.msgbody, msgId);
            footerLayout.onRoomMsg((P2RoomMsgBodyEntity) msg.msgbody, msgId);
            return;
        }
        // seat: the owner's free mic-up switch (132) and a backpack gift's count left (36)
        if (msg.msgbody instanceof MicLockBodyEntity) {     // 133: the seats' locks as they are now (一键锁麦/解锁)
            micListView.onMicLockMsg((MicLockBodyEntity) msg.msgbody);
            return;
        }
        if (msg.msgbody instanceof AllowMicMsgBodyEntity) {
            // Passes the allow_mic value on to the seats.
            micListView.setAllowMic(((AllowMicMsgBodyEntity) msg.msgbody).getAllow_mic());
            return;
        }
        if (msg.msgbody instanceof AccountChangeMsgBodyEntity) {     // 24: the user's new balance, shown by the gift panel
            AccountChangeMsgBodyEntity account = (AccountChangeMsgBodyEntity) msg.msgbody;
            // Updates the cached balance and broadcasts it, so an open gift panel can show the new
            // money.
            AppMemContext.updateAccountMoney(account.getMoney(), account.getTokencoin());
            LiveBus.getInstance().postEvent(EventTopics.BALANCE_CHANGED, account.getMoney());
            return;
        }
        if (msg.msgbody instanceof StockGiftMsgEntity) {
            // Stock counts that arrive while the gift panel is closed are dropped.
            if (giftDialog != null && giftDialog.isAdded()) {
                giftDialog.updateStockGiftCount((StockGiftMsgEntity) msg.msgbody);
            }
            return;
        }
        // room chat (chat2): 付费弹幕（上墙消息）从麦位区域飘过，不进公屏
        if (msg.msgbody instanceof UpWallMsgBodyEntity) {
            UpWallMsgBodyEntity wall = (UpWallMsgBodyEntity) msg.msgbody;
            DanmakuEntity danmaku = new DanmakuEntity();
            // A barrage without a sender scrolls by with a null name.
            danmaku.name = wall.getSender() == null ? null : wall.getSender().getNickname();
            danmaku.text = wall.getContent();
            micListView.showDanmu(danmaku);
            return;
        }
        if (msg.msgbody instanceof SpeakMsgBodyEntity) {
            SpeakMsgBodyEntity speak = (SpeakMsgBodyEntity) msg.msgbody;
            // 16/17: this user is banned from speaking in the room, or may speak again
            if ((msgId == 16 || msgId == 17) && TextUtils.equals(AppMemContext.getUserEntity().getUid(), String.valueOf(speak.dstuid))) {
                // 16 sets forbidden and 17 clears it; either way the message is not shown.
                MicStatusManager.getInstance().getHostStatus().setForbidden(msgId == 16);
                return;
            }
            if (speak.emoj != null) {     // the host's or a seat's emoji; a plain text has none
                micListView.onSpeakMsg(speak);
            }
            // A speak message with neither text nor emoji stops here; one with either goes on to
            // the chat list.
            if (TextUtils.isEmpty(speak.content) && speak.emoj == null) {
                return;
            }
        }
        // 1001 a user entered, 2 a user left: the head's 在线 takes the room's count from either
        if (msgId == 1001 && msg.msgbody instanceof EnterMsgBodyEntity) {
            // An enter message doesn't return here, so it also appears in the chat list; an exit
            // message returns below and never does.
            headWidget.updateOnLineNumberUI(((EnterMsgBodyEntity) msg.msgbody).getUserinfo().getRoomcount());
        }
        if (msg.msgbody instanceof ExitRoomBodyEntity) {
            headWidget.updateOnLineNumberUI(((ExitRoomBodyEntity) msg.msgbody).getRoomcount());
            return;
        }
        if (msg.msgbody instanceof GiftMsgBodyEntity || msg.msgbody instanceof GiftMsgMoreBodyEntity
                || msg.msgbody instanceof GiftMsgBoxBodyEntity) {
            // Gift messages are both animated and listed, since this branch doesn't return.
            giftShowManager.dispatchGift(msg.msgbody);
        }
        AppLogger.logDebug(TAG, "chat msg " + msgId);
        chatAdapter.addMessage(msg);
        // With an empty adapter the count minus one is -1, so max clamps it to 0.
        chatList.scrollToPosition(Math.max(0, chatAdapter.getItemCount() - 1));
    }

    /** 铺上房间背景；没有背景时露出房间的底色 */
    private void showBackground(String url) {
        // An empty url clears the image view, so an earlier background doesn't linger and the
        // room's base colour shows.
        if (TextUtils.isEmpty(url)) {
            com.bumptech.glide.Glide.with(roomBg).clear(roomBg);
        } else {
            ImageLoaderManager.getInstance().loadImage(requireActivity(), url, roomBg);
        }
    }

    // ---- gifts: the footer's gift button opens the gift panel, which loads and sends through the room's view model ----
    private RoomGiftDialog giftDialog;
    /** The gift panel was asked for and waits for its categories. */
    private boolean giftPanelRequested;
    /** The seat whose card's 送礼物 opens the panel, chosen in it (null from the footer). */
    private OnlineMicEntity giftTo;

    /**
     * Opening the panel takes two steps: openGiftPanel requests categories of type 1, and their
     * arrival on GIFT_CATEGORIES builds and shows the panel; later category results rebuild the
     * panel already open.
     */
    private void observeGiftPanel() {
        LiveBus.getInstance().getLiveData(LiveEventKeys.openGiftPanel, Boolean.class).observe(getViewLifecycleOwner(), show -> {
            if (Boolean.TRUE.equals(show)) {
                LiveBus.getInstance().getLiveData(LiveEventKeys.openGiftPanel, Boolean.class).setValue(false);
                // Ignored before the room is entered and while a panel is already showing, so
                // repeated taps don't fetch twice.
                if (entered && (giftDialog == null || !giftDialog.isAdded())) {
                    // Clearing the old reference sends the next category result into the
                    // first-open branch.
                    giftDialog = null;
                    giftPanelRequested = true;
                    viewModel.fetchGiftFathers(1);     // the gift categories come back on GIFT_CATEGORIES
                }
            }
        });
        LiveBus.getInstance().getLiveData(LiveEventKeys.SEND_GIFT, OnlineMicEntity.class).observe(getViewLifecycleOwner(), mic -> {
            if (mic != null) {
                LiveBus.getInstance().getLiveData(LiveEventKeys.SEND_GIFT, OnlineMicEntity.class).setValue(null);
                // postValue delivers on a later main-thread pass, so giftTo is set before the open
                // observer and showGiftPanel read it.
                giftTo = mic;
                LiveBus.getInstance().postValue(LiveEventKeys.openGiftPanel, true);
            }
        });
        LiveBus.getInstance().getLiveData(LiveEventKeys.GIFT_CATEGORIES, List.class).observe(getViewLifecycleOwner(), list -> {
            // Categories that arrive with no panel and no pending request are ignored.
            if (giftDialog == null) {
                if (giftPanelRequested) {
                    giftPanelRequested = false;
                    showGiftPanel((List<GiftFatherEntity>) list);
                }
            } else if (giftDialog.isAdded()) {
                giftDialog.buildGiftContentView((List<GiftFatherEntity>) list);
            }
        });
        LiveBus.getInstance().getLiveData(LiveEventKeys.STOCK_GIFTS, List.class).observe(getViewLifecycleOwner(), list -> {
            if (giftDialog != null && giftDialog.isAdded()) {
                // A null list is passed on as an empty list.
                giftDialog.updateStockGift(list == null ? new ArrayList<>() : (List<GiftEntity>) list);
            }
        });
        LiveBus.getInstance().getLiveData(LiveEventKeys.FANS_GIFTS, List.class).observe(getViewLifecycleOwner(), list -> {
            if (giftDialog != null && giftDialog.isAdded()) {
                giftDialog.updateSpecialGift(list == null ? new ArrayList<>() : (List<GiftEntity>) list);
            }
        });
        LiveBus.getInstance().getEvent(LiveEventKeys.GIFT_SEND_RESULT, BaseResponse.class).observe(getViewLifecycleOwner(), response -> {
            // Send results reach the panel only while it is showing.
            if (response != null && giftDialog != null && giftDialog.isAdded()) {
                giftDialog.updateSendResult(response);
            }
        });
    }

    private void showGiftPanel(List<GiftFatherEntity> categories) {
        giftDialog = RoomGiftDialog.Companion.newInstance(roomInfo, categories);
        // The panel's load requests go to the view model, and their results come back through the
        // observers in observeGiftPanel.
        giftDialog.setGiftLoader(new GiftLoader() {
            @Override
            public void loadGiftList(int type) {
                viewModel.fetchGiftFathers(type);
            }

            @Override
            public void loadStockGift(String token) {
                viewModel.getStockGift(token);
            }

            @Override
            public void loadSpecialGift() {
                viewModel.getFansGiftList();
            }
        });
        giftDialog.setGiftSender(new GiftSender() {
            @Override
            public void sendSingleGift(int rid, String uid, int gid, int count, int isStock, int os, int isRunway, int isAll) {
                viewModel.sendGift(false, rid, uid, gid, count, isStock, os, isRunway, isAll);
            }

            @Override
            public void sendMultiGift(int rid, String uids, int gid, int count, int isStock, int os, int isRunway, int isAll) {
                // Same call as a single gift except for the first flag, with uids in place of one
                // uid.
                viewModel.sendGift(true, rid, uids, gid, count, isStock, os, isRunway, isAll);
            }

            @Override
            public void sendRedPack(String uids, int rid, String type, int count, int os, int price, int isAll) {
                // Red pack parameters are converted to strings and sent as a field map.
                HashMap<String, String> map = new HashMap<>();
                map.put("rid", String.valueOf(rid));
                map.put("red_pack_type", type);
                map.put("num", String.valueOf(count));
                map.put("price", String.valueOf(price));
                map.put("anchor_uid", uids);
                map.put("is_all", String.valueOf(isAll));
                viewModel.sendRedPack(map);
            }
        });
        // the users on seats (empty seats carry no uid)
        List<OnlineMicEntity> onMic = new ArrayList<>();
        for (OnlineMicEntity mic : micListView.getAllMicList()) {
            if (!TextUtils.isEmpty(mic.getUid())) {
                onMic.add(mic);
            }
        }
        giftDialog.setMicListData(onMic);
        // A seat chosen from a user card is preselected, and the panel opens in single-recipient
        // mode.
        giftDialog.setSingleOnMicEntity(giftTo);
        giftDialog.setShowSingle(giftTo != null);
        // Cleared so a later open from the footer has no preselected seat.
        giftTo = null;
        // Shown with the child fragment manager, so the panel is tied to this fragment's
        // lifecycle.
        giftDialog.show(getChildFragmentManager(), RoomGiftDialog.TAG);
    }

    @Override
    public void onDestroyView() {
        for (RoomView roomView : roomViews) {
            // Unregistered from the singleton before the list is cleared, so no destroyed view
            // keeps receiving room content.
            RoomContentManager.getInstance().removeListener(roomView);
        }
        roomViews.clear();
        giftShowManager.release();
        // 收起为小窗时房间保持；否则离开房间并断开聊天与语音
        if (entered && !AppMemContext.isBackground && !RoomActivity.isSwitchState && roomInfo != null) {
            // Leaving the room, broadcasting the exit and releasing the seats happen only on a
            // real exit after entry, not when minimized or switching rooms.
            viewModel.leaveRoom(String.valueOf(roomInfo.getRid()));
            RoomUtils.broadcastExitRoom();
            micListView.release();
        }
        super.onDestroyView();
    }
}
