/*
 * Drives the bottom button bar of a live room: it inflates the footer layout, sends taps either as
 * LiveBus events or as RoomViewModel requests, and shows or hides buttons according to the room
 * info and the user's mic position. Room info arrives through setRoomInfo or updateRoomInfo, and
 * mic up/down messages arrive through onRoomMsg. Observers registered during construction handle
 * the mic list, the unread count, and the results of apply, cancel, open-mic and close-mic
 * requests. The user's identity lives in roomInfo.user_iden and is copied into MicStatusManager's
 * host status by syncUserType. The mute flag is kept in selfMuted and in the host status by
 * updateMuteState. setViewModel and a room info are needed before the util, up-mic and mute taps
 * or any mic message.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * One onClick serves both the footer's own buttons and the entries of a popup tool menu, which
 * bindGameMenu or bindGameViews wire to this same listener.
 */
public class RoomFooterLayout extends ConstraintLayout implements View.OnClickListener, RoomView {

    /**
     * Each menu handler in onClick checks this for null before calling c().
     */
    private com.example.zhouwei.library.b_2 popup;
    /**
     * Passed to EasyPermissions.requestPermissions when asking for RECORD_AUDIO, so the hosting
     * Activity's permission result can be matched to this request.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO = 10001;
    /**
     * Set through setMicRecyclerView; the open-mic result handler reads its online mic list when
     * the user is not on the host mic, so it must be set before such a response arrives.
     */
    public LiveRoomMicListView micListView;

    /**
     * Assigned only after initViews has run, which is why initViews and the methods it calls use
     * getContext() rather than this field.
     */
    private final Context context;
    private ImageView utilIcon;
    private ImageView gameIcon;
    private ImageView privateSpeakIcon;
    private TextView gameStartText;
    private RoomInfoEntity roomInfo;
    /**
     * Zero is treated as "game not started" by the icon logic; together with gameMode 3, a value
     * of 1 blocks locking the room.
     */
    private int gameStatus;
    private int gameMode;
    private ImageView waitingMicIcon;
    private ImageView giftIcon;
    private ImageView specialEffectsIcon;
    private TextView speakView;
    private TextView messageBadge;
    private ImageView muteIcon;
    private boolean onStage = false;
    /**
     * 麦列表是否为空
     */
    private boolean micListEmpty = true;
    /**
     * Starts as true and is refreshed from the host status, from room messages and by
     * updateMuteState; the mute tap reads it to decide between the open-mic and close-mic
     * requests.
     */
    private boolean selfMuted = true;

    private RoomViewModel viewModel;
    private TextView upMicText;

    public RoomFooterLayout(Context context) {
        this(context, null);
    }

    public RoomFooterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are inflated and observers registered before the context field is assigned; roomInfo
     * is still null at that point, so the first applyRoomInfo call inside initViews changes
     * nothing.
     */
    public RoomFooterLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        this.context = context;
    }

    /**
     * Horizontal centre of the util icon within this layout, e.g. left 300 px and width 48 px give
     * 324 px; the popup arrow is positioned against this value.
     */
    public int getUtilIconLeftOffset() {
        return utilIcon.getLeft() + utilIcon.getWidth()/2;
    }

    /**
     * Shows the count as text up to 99 and caps larger counts, e.g. 5 shows "5" and 150 shows
     * "99+"; zero or a negative count hides the badge.
     */
    private void updateMessageBadge(int value) {
        AppLogger.logError("hahaha", "updateMessageStatus:" + value);
        if (value > 0) {
            messageBadge.setVisibility(VISIBLE);
            if (value > 99) {
                messageBadge.setText("99+");

            } else {
                messageBadge.setText(value + "");

            }
        } else {
            messageBadge.setVisibility(GONE);
        }
    }


    /**
     * 设置游戏状态
     */
    public void setGameState(int gameStatus, int gameMode) {
        // Both values are stored before the icon refresh because updateGameIcon reads the fields,
        // not parameters.
        this.gameStatus = gameStatus;
        this.gameMode = gameMode;
        updateGameIcon();
    }

    /**
     * Runs when the user's mic position changes. If MicStatusManager reports the user on neither
     * the host nor a normal mic and the user is not identity three, it clears allow_mic and pushes
     * the identity onward; this path needs roomInfo to be set. Otherwise a change caused by the
     * user stepping down resets the published apply count to 0.
     */
    public void onMicStatusChanged(boolean isFromMyDown) {
        if (!isSelfOnHostMic3() && !(MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) && !RoomUtils.isIdentityThree()) {
            // 不在麦上：关闭上麦权限并同步用户类型
            roomInfo.setAllow_mic(0);
            syncUserType();
        } else {
            if (isFromMyDown) {
                LiveBus.getInstance().postValue(LiveEventKeys.applyMicCount, 0);
            }
        }
    }

    /**
     * Every branch leaves the game icon hidden and only the image differs: a host-mic user in a
     * started game with a mode other than 3 gets the introduction image, users off the host mic
     * get the shares image, and the other cases keep the current image.
     */
    private void updateGameIcon() {
        if(gameStatus != 0){
            // 游戏已开始
            if (isSelfOnHostMic3()) {
                if (gameMode != 3) {
                    gameIcon.setImageResource(R.mipmap.icon_room_introduction_to_play);
                    gameIcon.setVisibility(GONE);
                } else {
                    gameIcon.setVisibility(GONE);
                }
            } else {
                gameIcon.setImageResource(R.mipmap.ic_live_room_manager_shares);
                gameIcon.setVisibility(GONE);
            }
        } else
        {
            // 游戏未开始
            if (isSelfOnHostMic3()) {
                gameIcon.setVisibility(GONE);
            } else {
                gameIcon.setImageResource(R.mipmap.ic_live_room_manager_shares);
                gameIcon.setVisibility(GONE);
            }
        }
    }

    private void initViews() {
        // Inflated with this as parent, so the layout's views become children of this
        // ConstraintLayout and can be found with findViewById below.
        LayoutInflater.from(getContext()).inflate(R.layout.room_footer_layout, this);

        speakView = findViewById(R.id.tv_speak);
        privateSpeakIcon = findViewById(R.id.iv_private_speak);
        utilIcon = findViewById(R.id.iv_util);
        gameIcon = findViewById(R.id.iv_game);
        giftIcon = findViewById(R.id.iv_gift);
        specialEffectsIcon = findViewById(R.id.iv_special_effects);
        muteIcon = findViewById(R.id.iv_mute);

        speakView.setOnClickListener(this);
        privateSpeakIcon.setOnClickListener(this);
        utilIcon.setOnClickListener(this);
        gameIcon.setOnClickListener(this);
        // 礼物按钮点击防抖
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(giftIcon, 300, this);

        specialEffectsIcon.setOnClickListener(this);
        // 按保存的特效开关设置图标
        int ret = RoomUtils.loadEffectState(getContext());
        // Only a stored state of 1 counts as on; any other value shows the closed icon, matching
        // the toggle in onClick.
        specialEffectsIcon.setImageResource(ret == 1 ? R.mipmap.icon_foot_special_effects_open : R.mipmap.icon_foot_special_effects_close);
        privateSpeakIcon.setVisibility(VISIBLE);
        muteIcon.setOnClickListener(this);
        findViewById(R.id.tv_music).setOnClickListener(this); // music: the util menu's 音乐 is in this layout
        upMicText = findViewById(R.id.tv_up_mic);
        waitingMicIcon = findViewById(R.id.iv_waiting_mic);

        messageBadge = findViewById(R.id.tv_point);
        // roomInfo is always null during construction, so this does nothing; the real layout comes
        // from setRoomInfo or updateRoomInfo.
        applyRoomInfo(this.roomInfo);
        // Observers are bound to a lifecycle owner derived from the context, so they stop
        // receiving events when that owner is destroyed.
        registerObservers();


        // Called once for every footer that is constructed.
        AppRouter.callEnterMainTab();


    }

    /**
     * 按房间类型刷新底部按钮
     */
    private void applyRoomType(int i) {
        if (i == 1)
        {
            // The mute state is taken from the host status so that the next mute tap toggles from
            // the current state.
            this.selfMuted = MicStatusManager.getInstance().getHostStatus().isSelfMute();
            muteIcon.setVisibility(GONE);
            // Pushes the current user_iden into the host status before the checks below read its
            // userType.
            syncUserType();


            utilIcon.setVisibility(GONE);
            gameIcon.setVisibility(GONE);

            giftIcon.setVisibility(VISIBLE);

            utilIcon.setImageResource(R.mipmap.ic_live_room_util);
            if (RoomUtils.isIdentityThree()) {
                // Identity-three users receive the pending apply count kept in the host status.
                LiveBus.getInstance().postValue(LiveEventKeys.applyMicCount, MicStatusManager.getInstance().getHostStatus().getApplyNum());

            }

            if (RoomUtils.isIdentityThree()) {
                // An identity-three user whose userType is 1: owner or host gets mute, game and
                // util with effects hidden; anyone else gets mute, effects and game, and the util
                // icon is hidden unless MicStatusManager reports the host mic.
                if ((MicStatusManager.getInstance().getHostStatus().getUserType() == 1)) {
                    if (MicStatusManager.getInstance().getHostStatus().getIsRoomOwnerOrHost())
                    {
                        muteIcon.setVisibility(VISIBLE);
                        specialEffectsIcon.setVisibility(GONE);
                        gameIcon.setVisibility(VISIBLE);
                        utilIcon.setVisibility(VISIBLE);


                    } else {
                        muteIcon.setVisibility(VISIBLE);
                        specialEffectsIcon.setVisibility(VISIBLE);
                        gameIcon.setVisibility(VISIBLE);

                        if (!isHostMicOccupied()) {

                            utilIcon.setVisibility(GONE);

                        }

                    }
                    // Returning here skips the shared tail, so the game_switch and host-mic rules
                    // below do not apply to this user.
                    return;
                }
            }

            // A non-zero artist uid enables the mic-based layout; being on the host mic or on a
            // normal mic marks the user as identity 1 and syncs it.
            if (roomInfo.getArtist_uid() != 0) {
                if (isSelfOnHostMic3()) {


                    utilIcon.setVisibility(VISIBLE);
                    muteIcon.setVisibility(VISIBLE);

                    roomInfo.setUser_iden(1);
                    syncUserType();

                    if (gameStatus > 0) {
                        if (gameMode != 3) {
                            gameIcon.setImageResource(R.mipmap.icon_room_introduction_to_play);
                            gameIcon.setVisibility(GONE);
                        } else {
                            gameIcon.setVisibility(GONE);
                        }
                    } else {
                        // 游戏未开始
                        gameIcon.setVisibility(GONE);
                    }
                } else {
                    gameIcon.setVisibility(GONE);

                    if (MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic())
                    {
                        roomInfo.setUser_iden(1);
                        syncUserType();


                    }


                }

                if (isSelfOnHostMic3())
                {


                    utilIcon.setVisibility(VISIBLE);
                    muteIcon.setVisibility(VISIBLE);
                    specialEffectsIcon.setVisibility(GONE);
                    gameIcon.setVisibility(GONE);

                    LiveBus.getInstance().postValue(LiveEventKeys.applyMicCount, MicStatusManager.getInstance().getHostStatus().getApplyNum());

                }

                syncUserType();
                // User on mic (identity 1) with is_host2 and userType 1 gets the host-style bar:
                // util shown, effects and game hidden.
                if (this.roomInfo.getUser_iden() == 1 && this.roomInfo.isIs_host2() && MicStatusManager.getInstance().getHostStatus().getUserType() == 1) {
                    specialEffectsIcon.setVisibility(GONE);
                    gameIcon.setVisibility(GONE);
                    utilIcon.setVisibility(VISIBLE);

                }

            }


        }


        // Reached by every room type and by type-1 users who did not return above: the host mic
        // shows util and hides effects, otherwise the reverse.
        if (isHostMicOccupied())
        {
            AppLogger.logError("FooterDebug", "显示了=====11111111111");
            utilIcon.setVisibility(VISIBLE);
            specialEffectsIcon.setVisibility(GONE);
        } else {
            utilIcon.setVisibility(GONE);
            specialEffectsIcon.setVisibility(VISIBLE);
        }

        // The game icon's final visibility depends only on game_switch being 1.
        if (isGameSwitchOn(this.roomInfo)) {
            gameIcon.setVisibility(VISIBLE);
        } else {
            gameIcon.setVisibility(GONE);
        }
    }

    public String[] getPerList() {
        // A new single-entry array is built on each call; it serves both for the permission check
        // and for the permission request.
        String[] per = {Manifest.permission.RECORD_AUDIO};

        return per;
    }

    /**
     * Prepares a popup menu view. The game start entry is shown and clickable only for a user on
     * the host mic while the mic list is not empty; both public message entries are hidden in
     * either case but still receive click listeners below.
     */
    private void bindGameMenu(View menuView) {
        gameStartText = menuView.findViewById(R.id.tv_game_start);
        View tvPublicMsg = menuView.findViewById(R.id.tv_public_msg);
        View tvPublicMsg2 = menuView.findViewById(R.id.tv_public_msg2);

        if (isSelfOnHostMic3() && !micListEmpty) {
            gameStartText.setVisibility(VISIBLE);
            gameStartText.setOnClickListener(this);
            tvPublicMsg.setVisibility(GONE);
            tvPublicMsg2.setVisibility(GONE);
        } else {
            gameStartText.setVisibility(GONE);
            tvPublicMsg.setVisibility(GONE);
            tvPublicMsg2.setVisibility(GONE);
        }

        // 箭头对齐工具按钮中心
        ImageView arrowIcon = menuView.findViewById(R.id.iv_arrow);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) arrowIcon.getLayoutParams();
        // Places the arrow 10 dp left of the util icon's centre, e.g. centre 324 px with 10 dp =
        // 30 px at density 3 gives a 294 px left margin.
        layoutParams.setMargins(getUtilIconLeftOffset() - ConvertUtils.dp2px(10.0F), 0, 0, 0);

        menuView.findViewById(R.id.tv_guess).setOnClickListener(this);// 游戏
        menuView.findViewById(R.id.tv_music).setOnClickListener(this);// 音乐
        menuView.findViewById(R.id.tv_lock).setOnClickListener(this);// 上锁
        menuView.findViewById(R.id.tv_beckoning).setOnClickListener(this);
        menuView.findViewById(R.id.clearRoom).setOnClickListener(this);/* 清屏 */
        menuView.findViewById(R.id.tv_team_pk).setOnClickListener(this);

        menuView.findViewById(R.id.tv_public_msg).setOnClickListener(this);
        menuView.findViewById(R.id.tv_public_msg2).setOnClickListener(this);
    }


    /**
     * A reduced form of bindGameMenu: it aligns the arrow and wires only the game start and music
     * entries, with no visibility rules.
     */
    private void bindGameViews(View menuView) {
        gameStartText = menuView.findViewById(R.id.tv_game_start);

        ImageView arrowIcon = menuView.findViewById(R.id.iv_arrow);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) arrowIcon.getLayoutParams();
        layoutParams.setMargins(getUtilIconLeftOffset() - ConvertUtils.dp2px(10.0F), 0, 0, 0);

        gameStartText.setOnClickListener(this);
        menuView.findViewById(R.id.tv_music).
                setOnClickListener(this);// 音乐
    }

    /**
     * A null room info is ignored, so callers may pass the field before it has been set.
     */
    private void applyRoomInfo(RoomInfoEntity roomInfo) {
        if (null != roomInfo) {
            applyRoomType(roomInfo.getRoom_type());
        }
    }

    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfo, boolean isChangeMode) {

        this.roomInfo = roomInfo;
        applyRoomInfo(roomInfo);
    }

    @Override
    public void setViewModel(AbsViewModel viewModel) {
        // The cast requires a RoomViewModel; any other AbsViewModel throws ClassCastException.
        this.viewModel = (RoomViewModel) viewModel;
    }

    public void onStateChanged(boolean reConnect) {


    }

    @Override
    public void refresh() {

    }

    @Override
    public void resetRoomType(int roomType) {

    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps on the same view are rejected before any dispatch.
        if (ClickUtils.isFastClick(view)) return;


        if (view.getId() == R.id.tv_guess)/**游戏**/ {

            // The game entry only calls c(); no event is posted for it.
            if (popup != null)
                popup.c();

        } else if (view.getId() == R.id.tv_speak)/** 说点什么 **/ {
            StatisticsUtils.recordEvent("D23");
            LiveBus.getInstance().postValue(LiveEventKeys.showInputPanel, true);
            AppLogger.logError("speak -------------");

        } else if (view.getId() == R.id.iv_private_speak)/**私聊 **/ {
            StatisticsUtils.recordEvent("D24");
            LiveBus.getInstance().postValue(CommonKeys.eventTopic169, true);

        } else if (view.getId() == R.id.iv_util) {

            // Room type 2 opens the music panel directly; other types ask the view model for the
            // room's lock state, and the result arrives under verifyRoomLock. roomInfo must be set
            // before this tap.
            if (roomInfo.getRoom_type() == 2) {

                LiveBus.getInstance().postValue(LiveEventKeys.openMusicPanel, true);

            } else {
                viewModel.fetchLockStatus(LiveEventKeys.verifyRoomLock, roomInfo.getRid()); // roommgr: the lock state under the key, then the tool menu

            }

        } else if (view.getId() == R.id.iv_game) {

            LiveBus.getInstance().postValue(LiveEventKeys.openGamePanel, true);

        } else if (view.getId() == R.id.iv_gift)/**礼物**/ {
            StatisticsUtils.recordEvent("D18");
            LiveBus.getInstance().postValue(LiveEventKeys.openGiftPanel, true);


        } else if (view.getId() == R.id.tv_music)/**音乐**/
        {

            if (popup != null)
                popup.c();


            LiveBus.getInstance().postValue(LiveEventKeys.openMusicPanel, true);

        } else if (view.getId() == R.id.tv_lock)/**上锁**/
        {

            if (popup != null)
                popup.c();

            if (gameStatus == 1 && gameMode == 3) {// 厅战进行中不允许开启密码房
                ToastHelper.showText("厅战不能开启密码房");

                return;
            } else
                LiveBus.getInstance().postValue(LiveEventKeys.lockRoom, true);

        } else if (view.getId() == R.id.iv_special_effects || view.getId() == R.id.tv_game_start) {
            if (!RoomUtils.soundEnabled) {
                ToastHelper.showText("直播间音效已关闭，请开启音效后操作。");

                return;
            }

            // 切换特效开关
            int specialEffectsState = RoomUtils.loadEffectState(getContext());
            if (specialEffectsState == 0) {
                RoomUtils.saveEffectState(getContext(), 1, null);
                ToastHelper.showText("直播间特效已开启");

                specialEffectsIcon.setImageResource(R.mipmap.icon_foot_special_effects_open);
            } else {
                RoomUtils.saveEffectState(getContext(), 0, null);
                specialEffectsIcon.setImageResource(R.mipmap.icon_foot_special_effects_close);
                ToastHelper.showText("直播间特效已关闭");

            }
        } else if (view.getId() == R.id.tv_beckoning) {

            if (popup != null)
                popup.c();

            LiveBus.getInstance().postValue(LiveEventKeys.openBeckoning, true);


        } else if (view.getId() == R.id.clearRoom)/** 清屏 **/ {

            if (popup != null)
                popup.c();

            LiveBus.getInstance().postValue(LiveEventKeys.clearRoom, true);


        } else if (view.getId() == R.id.tv_team_pk) {

            if (popup != null)
                popup.c();

            LiveBus.getInstance().postValue(LiveEventKeys.openTeamPk, true);


        } else if (view.getId() == R.id.ll_up_mic)   /**上麦**/    {

            // Has its own repeat-click guard in addition to the fast-click check above, and
            // ignores the tap until a room info is set.
            if (UiUtils.isRepeatedClick())
                return;
            if (this.roomInfo == null)
                return;
            // Identity 0 applies for the mic once recording permission is held, otherwise it asks
            // for that permission. Identity 2 opens the cancel dialog instead. Any other identity
            // does nothing.
            if (this.roomInfo.getUser_iden() == 0) {

                if (EasyPermissions.hasPermissions(getContext(), getPerList()))/** 是否有录音权限 **/ {
                    // The outcome is delivered on the applyMic LiveData handled in
                    // registerObservers.
                    viewModel.requestMic(LiveEventKeys.applyMic, roomInfo.getRid(), -1);
                } else/** 申请录音权限 **/ {
                    // The context is cast to Activity, so a footer created with a non-Activity
                    // context throws ClassCastException here.
                    EasyPermissions.requestPermissions((Activity) getContext(),
                            "申请麦克风权限", REQUEST_CODE_RECORD_AUDIO, getPerList());
                }/** 用户身份=排麦中**/
            } else if (this.roomInfo.getUser_iden() == 2) {
                LiveBus.getInstance().postValue(LiveEventKeys.showCancelApplyDialog, false);


            }
        } else if (view.getId() == R.id.tv_public_msg || view.getId() == R.id.tv_public_msg2) {

            if (popup != null)
                popup.c();
            LiveBus.getInstance().postValue(LiveEventKeys.publicMsg, true);


        } else if (view.getId() == R.id.iv_mute)/**静音键**/ {
            // A 500 ms window blocks a second mic request before the first result has updated
            // selfMuted.
            if (UiUtils.isClickWithin(500))
                return;
            // Muted sends the open-mic request with 0 and unmuted sends close-mic with 1; the icon
            // changes only when the matching result observer receives a response.
            if (selfMuted)/**闭麦-》开麦**/ {
                AppMemContext.isCertified = true;
                viewModel.downMic(LiveEventKeys.openMic, roomInfo.getRid(), 0);
            } else/** 开麦-》闭麦 **/ {
                AppMemContext.isCertified = true;
                viewModel.downMic(LiveEventKeys.closeMic, roomInfo.getRid(), 1);


            }

        }

    }

    /**
     * Handles mic messages for types 102 (up), 103 (down) and 112. The current user's uid comes
     * from AppMemContext, and roomInfo must be set, because each branch writes user_iden. Types
     * 102 and 103 act only when the message's uid is the current user, while type 112 resets the
     * bar for any uid.
     */
    public void onRoomMsg(P2RoomMsgBodyEntity msgBodyEntity, int type) {
        String uid = AppMemContext.getUserEntity().getUid();
        // selfMuted is read from the message only when the message concerns the current user.
        if (TextUtils.equals(uid, msgBodyEntity.getUid()))
            this.selfMuted = msgBodyEntity.getIsMute() == 1;

        switch (type) {
            case 102:
                // 上麦
                if (TextUtils.equals(uid, msgBodyEntity.getUid())) {
                    roomInfo.setUser_iden(1);
                    // The mute flag read from the message above is applied before the icons are
                    // arranged.
                    updateMuteState(selfMuted);

                    syncUserType();
                    // A micSite of "0" is the host seat; any other value takes the normal-mic
                    // branch.
                    if (TextUtils.equals(msgBodyEntity.getMicSite(), "0"))
                    {
                        // 自己上了主持麦
                        if (roomInfo != null)
                            roomInfo.setArtist_uid(Integer.parseInt(msgBodyEntity.getUid()));
                        utilIcon.setVisibility(VISIBLE);

                        muteIcon.setVisibility(VISIBLE);
                        if (gameStatus != 0)
                        {
                            if (gameMode != 3) {
                                gameIcon.setImageResource(R.mipmap.icon_room_introduction_to_play);
                                gameIcon.setVisibility(GONE);
                            } else {
                                gameIcon.setVisibility(GONE);
                            }
                        } else {
                            gameIcon.setVisibility(GONE);
                        }
                        // With onStage true, updateControlsForMic always shows the game icon and
                        // hides effects; the identity-three rules below may then change both.
                        updateControlsForMic(true);

                        if (RoomUtils.isIdentityThree()) {
                            gameIcon.setVisibility(GONE);

                            if (MicStatusManager.getInstance().getHostStatus().getIsRoomOwnerOrHost()) {
                                utilIcon.setVisibility(VISIBLE);
                                specialEffectsIcon.setVisibility(GONE);
                                gameIcon.setVisibility(GONE);
                            } else {
                                // This reads MicStatusManager's host flag, not the message's
                                // micSite, so the result follows what the manager reports when the
                                // message is handled.
                                if (!isHostMicOccupied()) {

                                    utilIcon.setVisibility(GONE);
                                    specialEffectsIcon.setVisibility(VISIBLE);


                                    if (isGameSwitchOn(this.roomInfo)) {
                                        gameIcon.setVisibility(VISIBLE);
                                    }

                                }
                            }
                        }


                    } else
                    {
                        // 自己上了普通麦
                        utilIcon.setVisibility(GONE);
                        muteIcon.setVisibility(VISIBLE);


                        gameIcon.setVisibility(GONE);
                        // With onStage false, effects and game are shown only when the mic list is
                        // non-empty, the user is not on the host mic, and the user is not an owner
                        // or host with userType 1; the is_host2 and game_switch checks below then
                        // override the game icon.
                        updateControlsForMic(false);


                        if (roomInfo.isIs_host2()) {
                            specialEffectsIcon.setVisibility(GONE);
                            gameIcon.setVisibility(GONE);
                            utilIcon.setVisibility(VISIBLE);
                        }
                        if (isGameSwitchOn(this.roomInfo)) {
                            gameIcon.setVisibility(VISIBLE);
                        } else {
                            gameIcon.setVisibility(GONE);
                        }


                    }
                }
                break;

            case 103:
                // 下麦
                if (TextUtils.equals(uid, msgBodyEntity.getUid())) {
                    if (roomInfo != null)
                        roomInfo.setArtist_uid(-1);
                   // The util icon stays visible if MicStatusManager still reports the host mic
                   // after this message.
                   if(!(isHostMicOccupied())){
                       utilIcon.setVisibility(GONE);
                   }

                    muteIcon.setVisibility(GONE);


                    roomInfo.setUser_iden(0);
                    syncUserType();
                    updateControlsForMic(false);

                    if (isGameSwitchOn(this.roomInfo)) {
                        gameIcon.setVisibility(VISIBLE);
                    } else {
                        gameIcon.setVisibility(GONE);
                    }
                }
                break;

            case 112:
                // Only the artist uid reset depends on the uid; the rest of this case hides util
                // and mute and resets identity to 0 for any message of this type.
                if (TextUtils.equals(uid, msgBodyEntity.getUid())) {
                    if (roomInfo != null)
                        roomInfo.setArtist_uid(-1);
                }
                utilIcon.setVisibility(GONE);
                muteIcon.setVisibility(GONE);
                roomInfo.setUser_iden(0);
                syncUserType();
                updateControlsForMic(false);
                break;
        }
    }


    /**
     * 根据麦上状态刷新音效和游戏按钮
     */
    private void updateControlsForMic(boolean onStage) {
        // Shows effects and game only when the mic list has entries, the user is not on stage, is
        // not an owner or host with userType 1, and is not on the host mic. If the first three
        // hold and the user is on the host mic, nothing changes; otherwise game is shown and
        // effects hidden. Example: an empty mic list always takes the second branch.
        this.onStage = onStage;
        if (!micListEmpty && !onStage && (!MicStatusManager.getInstance().getHostStatus().isRoomOwnerOrHost() || MicStatusManager.getInstance().getHostStatus().getUserType() != 1)) {
            if (!isHostMicOccupied()) {

                specialEffectsIcon.setVisibility(VISIBLE);
                gameIcon.setVisibility(VISIBLE);

            }
        } else {
            gameIcon.setVisibility(VISIBLE);
            specialEffectsIcon.setVisibility(GONE);



        }
    }

    /**
     * 自己是否在主持麦上
     */
    public boolean isSelfOnHostMic3() {
        // Reads the same host-status flag as isHostMicOccupied, without the logging.
        return MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic();
    }

    /**
     * 设置房间信息
     */
    public void setRoomInfo(RoomInfoEntity roomInfo) {
        // The mute state is read before the null check, so it is refreshed even when a null room
        // info is passed.
        selfMuted = MicStatusManager.getInstance().getHostStatus().isSelfMute();

        this.roomInfo = roomInfo;
        if (roomInfo == null) {
            return;
        }

        // The room-type layout runs before gameStatus is copied below, so its game checks still
        // see the previous status.
        applyRoomInfo(roomInfo);
        if (this.roomInfo != null && this.roomInfo.getGameInfo() != null) {
            gameStatus = this.roomInfo.getGameInfo().getGameStatus();

        }
        // Util and mute are hidden before they are recalculated; syncUserType may show mute again
        // when userType is 1.
        utilIcon.setVisibility(GONE);
        muteIcon.setVisibility(GONE);
        syncUserType();

        if(MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()){
            // An identity-three user on the host mic returns early after the owner/host rules, so
            // the normal-mic and final rules below are skipped.
            if (RoomUtils.isIdentityThree()) {
                if (isSelfOnHostMic3()
                        || MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
                    roomInfo.setUser_iden(1);
                    syncUserType();
                    if (MicStatusManager.getInstance().getHostStatus().getIsRoomOwnerOrHost()) {
                        muteIcon.setVisibility(VISIBLE);
                        utilIcon.setVisibility(VISIBLE);
                        specialEffectsIcon.setVisibility(GONE);
                        gameIcon.setVisibility(GONE);
                    } else {
                        muteIcon.setVisibility(VISIBLE);
                        if (!isHostMicOccupied()) {
                            utilIcon.setVisibility(GONE);
                            specialEffectsIcon.setVisibility(VISIBLE);
                            if (isGameSwitchOn(this.roomInfo)) {
                                gameIcon.setVisibility(VISIBLE);
                            }
                        }
                    }
                }
                return;
            }

            utilIcon.setVisibility(VISIBLE);

            muteIcon.setVisibility(VISIBLE);

            if (gameStatus > 0) {
                if (gameMode != 3) {
                    gameIcon.setImageResource(R.mipmap.icon_room_introduction_to_play);
                    gameIcon.setVisibility(GONE);
                } else {
                    gameIcon.setVisibility(GONE);
                }
            } else {
                gameIcon.setVisibility(GONE);
            }
        }else {
            gameIcon.setVisibility(GONE);
        }


        if (MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic())/**普通麦上**/ {

            muteIcon.setVisibility(VISIBLE);

            if (roomInfo.isIs_host2()) {
                specialEffectsIcon.setVisibility(GONE);
                gameIcon.setVisibility(GONE);
                utilIcon.setVisibility(VISIBLE);
            }
        }

        // Being on either mic marks the user as identity 1, so the up-mic tap will not apply
        // again.
        if (isSelfOnHostMic3() || MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
            roomInfo.setUser_iden(1);
            syncUserType();
        }

        // Applies the mute state read at the start to the icon and to the host status.
        updateMuteState(selfMuted);

        // These final rules replace the util, effects and game visibility set earlier in this
        // method.
        if (isHostMicOccupied())//主持麦
        {
            utilIcon.setVisibility(VISIBLE);
            specialEffectsIcon.setVisibility(GONE);
        } else {

            utilIcon.setVisibility(GONE);

            specialEffectsIcon.setVisibility(VISIBLE);

        }

        if (isGameSwitchOn(this.roomInfo)) {
            gameIcon.setVisibility(VISIBLE);
        } else {


            gameIcon.setVisibility(GONE);

        }
    }

    /**
     * 重置游戏
     */
    public void resetGame() {
        // gameMode is kept; only the status goes back to not started, and the icon is hidden with
        // the default games image.
        gameStatus = 0;
        gameIcon.setVisibility(GONE);
        gameIcon.setImageResource(R.mipmap.ic_live_room_games);
    }

    private void registerObservers() {
        // Every observer below is bound to this owner, so each one receives the LiveBus key's
        // values only while the owner is active.
        LifecycleOwner owner = AppUtils.asLifecycleOwner(getContext());

        // 麦列表变化
        LiveBus.getInstance().getLiveData(LiveEventKeys.netEvent, List.class).observe(owner, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                handleMicList(list);
            }

            void handleMicList(List list) {
                AppLogger.logError("---registerEnvent-----22222");

                // Null or empty counts as empty; updateControlsForMic and bindGameMenu read this
                // flag.
                micListEmpty = (list == null || list.size() == 0);

                // Identity-three users only record whether the list is empty; their buttons are
                // not rearranged here.
                if (RoomUtils.isIdentityThree()) {
                    return;
                }
                updateControlsForMic(isSelfOnHostMic3());
            }
        });

        // 未读消息数
        LiveBus.getInstance().getLiveData(CommonKeys.eventTopic5, Integer.class).observe(owner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                handleMessageCount(integer);
            }

            void handleMessageCount(Integer count) {
                updateMessageBadge(count);
            }
        });

        // 申请上麦结果
        LiveBus.getInstance().getLiveData(LiveEventKeys.applyMic, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                handleApplyResponse(response);
            }

            void handleApplyResponse(BaseResponse response) {
                // Results that arrive while the footer is not attached to a window are ignored.
                if (isAttachedToWindow()) {
                    if (RoomUtils.isIdentityThree()) {
                        // Identity-three users switch the Agora client role with true whether or
                        // not a response was received.
                        AgoraRtcManager.getInstance().switchClientRole(true);

                    } else {
                        if (response != null) {

                            // Any non-null response puts other users into the queue (identity 2)
                            // and syncs it; the client role is switched with true only when
                            // allow_mic is 1.
                            roomInfo.setUser_iden(2);
                            syncUserType();
                            ToastHelper.showText("排麦中");
                            if (roomInfo.getAllow_mic() == 1) {
                                if (PrefsManager.getInstance().isOpenMicEnabled()) {
                                    AgoraRtcManager.getInstance().switchClientRole(true);
                                } else {

                                    AgoraRtcManager.getInstance().switchClientRole(true);


                                }
                            }

                        }
                    }
                }
            }
        });
        // 取消排麦结果
        LiveBus.getInstance().getLiveData(LiveEventKeys.cancelApplyMic, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                handleCancelApplyResponse(response);
            }

            void handleCancelApplyResponse(BaseResponse response) {
                // The identity goes back to 0 even for a null response; only the toast needs a
                // response.
                if (roomInfo != null)
                    roomInfo.setUser_iden(0);
                syncUserType();

                if (response != null) {
                    ToastHelper.showText("已取消排麦");

                }

            }
        });

        LiveBus.getInstance().getLiveData(CommonKeys.eventTopic9, Boolean.class).observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleStopAnimation(aBoolean);
            }

            void handleStopAnimation(Boolean aBoolean) {

                // The event's Boolean value is not read; any post stops the waiting-mic icon's
                // animation.
                waitingMicIcon.clearAnimation();

            }
        });
        LiveBus.getInstance().getLiveData(LiveEventKeys.micMuteState, Boolean.class).observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleMicStateChanged(aBoolean);
            }

            void handleMicStateChanged(Boolean isMute) {
                AppLogger.logError("RoomMicLayout", "onChanged: 2021/6/30更新麦的状态");
                // Updates both the icon and the host status, so a later mute tap sees this value.
                updateMuteState(isMute);

            }


        });

        // 开麦接口结果
        LiveBus.getInstance().getLiveData(LiveEventKeys.openMic, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                handleOpenMicResponse(baseResponse);
            }

            void handleOpenMicResponse(BaseResponse response) {
                // Code 200 shows the server message or a default text, marks the user unmuted, and
                // sets recording volume to 100 on the host mic, or on other mics when the mic list
                // does not report the anchor as muted. Code 400 shows a message and leaves the
                // state unchanged. Other codes do nothing.
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.showText(response.getMessage());
                    } else {
                        ToastHelper.showText("开麦成功");

                    }
                    AppLogger.logError("RoomMicLayout", "updateVolumeState2: 2021/4/22===接口开麦=000000====false");

                    updateMuteState(false);
                    if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
                        AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);


                    }
                    else {
                        if (!RoomUtils.isSelfAnchorMuted(micListView.getmOnlineMicList())) {
                            AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);

                        }
                    }


                }
                if (response.getCode() == 400) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.showText(response.getMessage());
                    } else {
                        ToastHelper.showText("您所在麦位被闭麦啦，先收听吧");

                    }
                    AppLogger.logError("RoomMicLayout", "updateVolumeState2: 2021/4/22===接口开麦=000000====false");
                }
            }
        });
        // 闭麦接口结果
        LiveBus.getInstance().getLiveData(LiveEventKeys.closeMic, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                handleCloseMicResponse(baseResponse);
            }

            void handleCloseMicResponse(BaseResponse response) {
                // Only code 200 is handled: the user is marked muted and the capture volume is set
                // to 0; other codes leave icon and volume unchanged.
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getMessage())) {

                        ToastHelper.showText(response.getMessage());
                    } else {
                        ToastHelper.showText("闭麦成功");

                    }
                    AppLogger.logError("RoomMicLayout", "updateVolumeState2: 2021/4/22===接口闭麦=000000====true");

                    updateMuteState(true);
                    // 关闭麦克风采集音量
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                    updateMuteState(selfMuted);
                }
            }
        });

    }

    /**
     * Copies roomInfo's user_iden into the host status's userType and into its room info, then
     * sets the mute icon. For identity three the icon follows userType 1 both ways; for others it
     * is only shown for 1 and never hidden here, e.g. identity 2 leaves it unchanged. If roomInfo,
     * the host status or its room info is missing, it only logs.
     */
    public void syncUserType() {
        if (roomInfo != null && MicStatusManager.getInstance().getHostStatus() != null
                && MicStatusManager.getInstance().getHostStatus().getmRoomInfo() != null) {

            MicStatusManager.getInstance().getHostStatus().setUserType(roomInfo.getUser_iden());
            AppLogger.logError("RRRRRR", "mRoomInfo.getUser_iden()==" + roomInfo.getUser_iden());
            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setUser_iden(roomInfo.getUser_iden()
            );
            int userType = MicStatusManager.getInstance().getHostStatus().getUserType();
            AppLogger.logError("更新排麦状态 >>" + userType);
            if (RoomUtils.isIdentityThree()) {
                if (userType == 1) {
                    muteIcon.setVisibility(VISIBLE);
                } else {
                    muteIcon.setVisibility(GONE);
                }
            } else {
                if (userType == 1) {
                    muteIcon.setVisibility(VISIBLE);
                }
            }
        } else {
            AppLogger.logError("更新排麦状态 >> return");

        }
    }


    /**
     * 更新静音状态及图标
     */
    public void updateMuteState(boolean isMute) {
        AppLogger.logError("RoomMicLayout", "updateVolumeState2: 2021/4/22===》" + isMute);

        selfMuted = isMute;
        if (isMute) {

            muteIcon.setImageResource(R.mipmap.ic_live_room_mic_metu_close);

        } else {

            muteIcon.setImageResource(R.mipmap.ic_live_room_mic_metu_open);

        }
        MicStatusManager.getInstance().getHostStatus().setSelfMute(isMute);
    }

    public void setMicRecyclerView(LiveRoomMicListView micListView) {
        // Must be called before an open-mic result arrives for a user who is not on the host mic,
        // since that handler reads this list.
        this.micListView = micListView;
    }


    /**
     * 自己是否在主持麦上
     */
    private boolean isHostMicOccupied() {
        // Returns the same host-status flag as isSelfOnHostMic3; the owner-or-host flag is only
        // logged, not returned.
        AppLogger.logError("FooterDebug", "自己是否在主持麦上=====" + MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic());
        AppLogger.logError("FooterDebug", "自己是否是房主=====" + MicStatusManager.getInstance().getHostStatus().getIsRoomOwnerOrHost());
        return MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic();
    }


    /**
     * Only a game_switch of exactly 1 turns the game icon on; roomInfo must not be null.
     */
    private boolean isGameSwitchOn(RoomInfoEntity roomInfo) {
        AppLogger.logError("FooterGame", "ganmeStatus===" + roomInfo.getGame_switch());

        return roomInfo.getGame_switch() == 1;
    }

}
