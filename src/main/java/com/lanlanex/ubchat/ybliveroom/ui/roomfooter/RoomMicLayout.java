/*
 * Footer view in a live room that lets the current user queue for a mic seat, leave a seat, mute
 * or unmute, and open the mic-queue, mic-manager and game-manager panels. The central state is
 * roomInfo's user_iden (0 idle, 1 on a mic, 2 queued, per the branches in syncUserType).
 * syncUserType copies it into RoomManager's shared room data and picks which footer views are
 * visible. It changes through clicks in onClick, LiveBus events subscribed once in initViews,
 * socket messages fed to onSocketMicUpdate, and the bindRoomInfo, setRoomInfo and setGameState
 * setters. setViewModel and a room info must be supplied before user clicks, since those paths
 * call viewModel and roomInfo without null checks.
 */
package com.lanlanex.ubchat.ybliveroom.ui.roomfooter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.o;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.rtc.engine.BaseRtcCallback;
import com.lanlanex.ubchat.common.rtc.engine.RtcEngineManager;
import com.lanlanex.ubchat.common.utils.FastClickUtils;
import com.lanlanex.ubchat.common.utils.LifecycleUtils;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.bus.EventKeys;
import com.lanlanex.ubchat.common.utils.config.ConfigHolder;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.chat.P2PMsgBodyEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.ybliveroom.ui.RoomManager;
import com.lanlanex.ubchat.ybliveroom.ui.RoomViewModel;
import com.lanlanex.ubchat.ybliveroom.ui.callback.MicCallback;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 房间底部麦位布局
 */
public class RoomMicLayout extends ConstraintLayout implements View.OnClickListener, MicCallback {

    /**
     * Assigned only through setViewModel; onClick and the DOWN_MIC and APPLY_MIC handlers use it
     * directly.
     */
    private RoomViewModel viewModel;
    /**
     * Its user_iden drives the layout, and other classes read the value after syncUserType copies
     * it into RoomManager's room data.
     */
    private RoomInfoEntity roomInfo;
    /**
     * Spun by startWaitingAnimation while the user is queued (user_iden 2); every other state
     * clears the rotation.
     */
    private ImageView waitingMicIcon;
    private TextView upDownMicText;
    private TextView offOnMicText;
    /**
     * updateMuteButton shows this icon while unmuted and noMuteDrawable while muted.
     */
    private Drawable muteDrawable;
    private Drawable noMuteDrawable;
    private View micManagerText;

    /**
     * 闭麦请求
     */
    public static final String USER_CLOSE_MIC = "user_close_mic";


    /**
     * 开麦请求
     */
    public static final String USER_OPEN_MIC = "user_open_mic";

    /**
     * Queue button, visible only for user_iden 2, with the spinning waitingMicIcon inside.
     */
    private View upMicLayout;

    /**
     * Apply button, visible only for user_iden 0, except that the owner never sees it.
     */
    private View applyMicView;

    /**
     * 麦位管理布局
     */
    private View micManagerLayout;

    /**
     * Request code passed to EasyPermissions when RECORD_AUDIO is missing.
     */
    private static final int REQUEST_CODE_MIC_PERMISSION = 10001;

    /**
     * Dot toggled only by SHOW_MIC_POINT events, which this class posts itself based on the
     * pending apply count.
     */
    private View pointMicView;

    /**
     * Both animators are created lazily on the first slide and reused afterwards; isAnimating
     * checks them to block clicks during a slide.
     */
    private ObjectAnimator slideOutAnimator;
    private ObjectAnimator slideInAnimator;
    /**
     * Starts muted and is overwritten by room data, socket messages, click toggles and server
     * responses; updateMuteButton is what turns it into the button's appearance.
     */
    private boolean isMicMuted = true;
    /**
     * Set only by setGameState; a nonzero type with a status other than 3 shows the game-manager
     * icon to the host-seat user.
     */
    private int gameType;
    private int gameStatus;

    private ImageView gameManagerIcon;

    private ImageView closeManagerIcon;

    public RoomMicLayout(Context context) {
        this(context, null);
    }

    public RoomMicLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so every instance inflates its layout and subscribes to LiveBus
     * exactly once.
     */
    public RoomMicLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * 初始化views
     */
    private void initViews() {
        // Inflating with this as root attaches room_mic_layout's children directly, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.room_mic_layout, this);
        upMicLayout = findViewById(R.id.ll_up_mic);
        waitingMicIcon = findViewById(R.id.iv_waiting_mic);
        micManagerLayout = findViewById(R.id.micManager);
        micManagerLayout.setVisibility(View.GONE);
        applyMicView = findViewById(R.id.applyMic);
        upDownMicText = findViewById(R.id.upDownMic);
        closeManagerIcon = findViewById(R.id.closeManager);
        micManagerText = findViewById(R.id.micManagerTv);
        offOnMicText = findViewById(R.id.offOnMic);
        gameManagerIcon = findViewById(R.id.iv_game_manager);
        gameManagerIcon.setOnClickListener(this);

        // Starting layout is the idle state: apply button only, with queue button, manager panel
        // and manager text hidden.
        applyMicView.setVisibility(View.VISIBLE);
        upMicLayout.setVisibility(View.GONE);
        micManagerLayout.setVisibility(View.GONE);
        micManagerText.setVisibility(View.GONE);

        pointMicView = findViewById(R.id.iv_point_mic);
        pointMicView.setVisibility(View.GONE);
        // roomInfo is still null here, so updateFooterIcons returns at once; the real layout is
        // set later by bindRoomInfo or setRoomInfo.
        refreshMicState();

        // The drawables load after refreshMicState; that works only because the null roomInfo
        // keeps this first refresh from reaching updateMuteButton.
        muteDrawable = getResources().getDrawable(R.mipmap.ic_mic_manager_mute);
        noMuteDrawable = getResources().getDrawable(R.mipmap.ic_mic_manager_no_mute);

        // Observers are bound to the lifecycle owner resolved from this view's context, so they
        // stop when that owner is destroyed.
        observeLiveBus();
        o.a(applyMicView, 1000L, this);
        o.a(upMicLayout, 1000L, this);
        o.a(upDownMicText, 1000L, this);
        o.a(offOnMicText, 1000L, this);
        o.a(micManagerText, 500L, this);
        o.a(closeManagerIcon, 500L, this);
    }

    /**
     * 下麦
     */
    public void releaseMic(boolean isUserInitiated) {
        // Users on the host seat, on a normal seat, or owning the room keep their state and, if
        // they initiated the call, only hide the dot. Anyone else loses allow_mic. A
        // user-initiated call also resets user_iden to 0. Example: a queued listener calling
        // releaseMic(true) goes 2 → 0 and sees the apply button again, while releaseMic(false)
        // stays at 2 with the spinner running.
        if (isOnHostMic() || RoomManager.getInstance().getRoomData().isSelfOnNormalMic() || RoomUtils.isRoomOwner()) {
            if (isUserInitiated) {
                LiveBus.getInstance().postEvent(LiveBusKeys.SHOW_MIC_POINT, Boolean.valueOf(false));
            }
        } else {
            roomInfo.setAllow_mic(0);
            if (isUserInitiated) {
                roomInfo.setUser_iden(0);
            }
            syncUserType();
        }
    }

    /**
     * Rebuilds the footer from RoomManager's room data after roomInfo changes.
     */
    private void updateFooterIcons() {
        if (roomInfo == null){
            return;
        }
        // Hidden by default; only the host-seat branch below can show it again.
        gameManagerIcon.setVisibility(GONE);
        isMicMuted = RoomManager.getInstance().getRoomData().isSelfMute();
        LogUtils.log(RoomMicLayout.class.getSimpleName(), "initFooterIconByType: 2021/7/2=====" + isMicMuted);
        syncUserType();
        // The owner's dot mirrors the pending apply count; with 3 pending it shows, with 0 it
        // hides.
        if (RoomUtils.isRoomOwner()) {
            boolean res = RoomManager.getInstance().getRoomData().getApplyNum() > 0;
            LiveBus.getInstance().postEvent(LiveBusKeys.SHOW_MIC_POINT, Boolean.valueOf(res));
        }
        // An owner already on a mic needs nothing more, because syncUserType gives owners a fixed
        // layout.
        if (RoomUtils.isRoomOwner() && RoomManager.getInstance().getRoomData().getUserType() == 1) {
            return;
        }
        // A nonzero artist_uid means the host seat exists, as the inline note says; without it
        // only the earlier sync applies.
        if (roomInfo.getArtist_uid() != 0) {//有主持麦
            if (isOnHostMic()) {
                roomInfo.setUser_iden(1);
                syncUserType();
                // The game-manager icon needs a positive game type and a status other than 3.
                if (gameType > 0) {
                    if (gameStatus != 3){
                        gameManagerIcon.setImageResource(R.mipmap.ic_room_mic_game_manager);
                        gameManagerIcon.setVisibility(VISIBLE);
                    }else {
                        gameManagerIcon.setVisibility(GONE);
                    }
                } else {
                    gameManagerIcon.setVisibility(GONE);
                }
            } else {
                gameManagerIcon.setVisibility(GONE);
                if (RoomManager.getInstance().getRoomData().isSelfOnNormalMic()) {
                    roomInfo.setUser_iden(1);
                    syncUserType();
                }
            }
            // The host-seat user also gets the pending-apply dot, the same way the owner does.
            if (isOnHostMic()) {
                boolean res = RoomManager.getInstance().getRoomData().getApplyNum() > 0;
                LiveBus.getInstance().postEvent(LiveBusKeys.SHOW_MIC_POINT, Boolean.valueOf(res));
            }
            syncUserType();
        }


    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on the same view are dropped before any branch runs.
        if (FastClickUtils.isFastClick(v)){
            return;
        }
        // Idle users (0) need RECORD_AUDIO before APPLY_MIC is sent with seat -1, and the outcome
        // comes back through the APPLY_MIC subscription into handleMicApply. Queued users (2) post
        // SHOW_MIC_QUEUE false. Users already on a mic (1) get no action.
        if (v.getId() == R.id.applyMic) {
            if (roomInfo == null) {
                return;
            }
            if (roomInfo.getUser_iden() == 0) {
                if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
                    viewModel.micOperate(LiveBusKeys.APPLY_MIC, roomInfo.getRid(), Integer.valueOf(-1));
                } else {
                    // The cast requires this view's context to be an Activity.
                    EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", REQUEST_CODE_MIC_PERMISSION, getPerList());
                }
            } else if (roomInfo.getUser_iden() == 2) {//取消排麦
                LiveBus.getInstance().postEvent(LiveBusKeys.SHOW_MIC_QUEUE, Boolean.valueOf(false));
            }
        } else if (v.getId() == R.id.ll_up_mic) {//排麦按钮
            if (roomInfo == null) {
                return;
            }
            if (roomInfo.getUser_iden() == 0) {
                //申请排麦
                if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
                    viewModel.micOperate(LiveBusKeys.APPLY_MIC, roomInfo.getRid(), Integer.valueOf(-1));
                } else {
                    EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", REQUEST_CODE_MIC_PERMISSION, getPerList());
                }
            } else if (roomInfo.getUser_iden() == 2) {//取消排麦
                LiveBus.getInstance().postEvent(LiveBusKeys.SHOW_MIC_QUEUE, Boolean.valueOf(false));
            }
        } else if (v.getId() == R.id.upDownMic) {//上下麦管理
            if (isAnimating()) {
                return;
            }
            Log.e("RoomMicLayout","RoomInfo rid ="+roomInfo.getRid());
            viewModel.downMic(LiveBusKeys.DOWN_MIC, roomInfo.getRid());
        } else if (v.getId() == R.id.closeManager) {//关闭麦位管理按钮
            if (isAnimating()) {
                return;
            }
            applyMicView.setVisibility(GONE);
            upMicLayout.setVisibility(GONE);
            micManagerLayout.setVisibility(GONE);
            micManagerText.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.micManagerTv) {//麦位管理按钮
            if (isAnimating()) {
                return;
            }
            // The host-seat user and the owner open the queue panel; other seated users slide the
            // local manager panel in instead.
            if (isOnHostMic() || RoomUtils.isRoomOwner()) {//主持麦位或者房主
                LiveBus.getInstance().postEvent(LiveBusKeys.SHOW_MIC_QUEUE, Boolean.valueOf(true));
            } else {
                applyMicView.setVisibility(GONE);
                slideInView(micManagerLayout);
                upMicLayout.setVisibility(GONE);
                micManagerText.setVisibility(GONE);
            }
        } else if (v.getId() == R.id.offOnMic) {//开关麦按钮
            if (isAnimating()) {
                return;
            }
            // Unmuting flips the flag at once and sends USER_OPEN_MIC with 0; the USER_OPEN_MIC
            // response may flip it back. Muting first sets the recording volume to 0 and changes
            // the flag and notifies the server with 1 only if that call returns a non-negative
            // result.
            if (isMicMuted){
                isMicMuted = false;
                viewModel.switchMic(USER_OPEN_MIC, roomInfo.getRid(), 0);
            } else {
                int index = RtcEngineManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                if (index >= 0){
                    isMicMuted = true;
                    viewModel.switchMic(USER_CLOSE_MIC, roomInfo.getRid(), 1);
                }
            }
            // Redraws from the flag, which stays unmuted if the volume call above failed.
            updateMuteButton(isMicMuted);
        }else if (v.getId() == R.id.iv_game_manager){
            // Shown only to the host-seat user while a game type is set, matching when
            // updateGameManagerIcon makes the icon visible.
            if (RoomManager.getInstance().getRoomData().isSelfOnHostMic() && gameType != 0 ){
                LiveBus.getInstance().postEvent((Object) LiveBusKeys.SHOW_GAME_MANAGER, (Object) Boolean.valueOf(true));
            }
        }
    }

    /**
     * 需要申请的权限
     */
    public String[] getPerList() {
        return new String[]{"android.permission.RECORD_AUDIO"};
    }

    private void refreshMicState() {
        updateFooterIcons();
    }

    @Override
    public void bindRoomInfo(RoomInfoEntity roomInfo, boolean isFloatRoom) {
        this.roomInfo = roomInfo;
        refreshMicState();
    }

    @Override
    public void setViewModel(AbsViewModel model) {
        // The cast throws if the model passed in is not a RoomViewModel.
        this.viewModel = (RoomViewModel) model;
    }

    /**
     * socket消息更新麦位信息
     */
    public void onSocketMicUpdate(P2RoomMsgBodyEntity socketInfo, int msgType) {
        // Assumes the user info is present; the mute flag changes here but the button is not
        // redrawn until the next updateMuteButton call.
        String uid = UserManager.getUserInfo().getUid();
        // The mute flag is taken from the socket message only when it concerns the current user.
        if (uid.equals(socketInfo.getUid()))
            isMicMuted = socketInfo.getIsMute() == 1;
        Log.e("RoomMicLayout", "socketUpdateMicInfo isMute=" + isMicMuted);
        // Only types 102, 103 and 112 change seats; any other type only updates the mute flag
        // above.
        switch (msgType) {
            // For the current user this marks the state as on a mic (1). A micSite of "0" also
            // records the user's uid, parsed as an int, as artist_uid and applies the game-icon
            // rule, which the owner never gets. Any other seat hides the icon.
            case 102:
                if (uid.equals(socketInfo.getUid())) {
                    if (roomInfo != null) {
                        roomInfo.setUser_iden(1);
                    }
                    syncUserType();
                    if (socketInfo.getMicSite().equals("0")) {
                        if (roomInfo != null) {
                            roomInfo.setArtist_uid(Integer.parseInt(socketInfo.getUid()));
                        }
                        if (gameType != 0){
                            if (gameStatus != 3){
                                gameManagerIcon.setImageResource(R.mipmap.ic_room_mic_game_manager);
                                gameManagerIcon.setVisibility(VISIBLE);
                            }else {
                                gameManagerIcon.setVisibility(GONE);
                            }
                        } else {
                            gameManagerIcon.setVisibility(GONE);
                        }
                        if (RoomUtils.isRoomOwner()){
                            gameManagerIcon.setVisibility(GONE);
                        }
                    }else {
                        gameManagerIcon.setVisibility(GONE);
                    }
                }
                break;
            // For the current user this clears artist_uid to -1, resets to idle (0) and hides the
            // game icon.
            case 103:
                if (uid.equals(socketInfo.getUid())){
                    if (roomInfo != null) {
                        roomInfo.setArtist_uid(-1);
                        roomInfo.setUser_iden(0);
                    }
                    syncUserType();
                    gameManagerIcon.setVisibility(GONE);
                }
                break;
            // Resets only the current user, but resyncs the layout for any uid; TextUtils.equals
            // tolerates a null uid.
            case 112:
                if (TextUtils.equals(uid, socketInfo.getUid())) {
                    if (roomInfo != null) {
                        roomInfo.setArtist_uid(-1);
                        roomInfo.setUser_iden(0);
                    }
                }
                syncUserType();
                break;
        }
    }

    /**
     * A null entity is still stored before the early return, so later null-guarded paths do
     * nothing.
     */
    public void setRoomInfo(RoomInfoEntity roomEntity) {
        this.roomInfo = roomEntity;
        if (roomInfo == null) {
            return;
        }
        refreshMicState();
        syncUserType();
        // On the host seat the game-icon rule applies; in every branch, a user found on the host
        // seat or a normal seat is promoted to user_iden 1 and resynced.
        if (RoomManager.getInstance().getRoomData().isSelfOnHostMic()){
            if (gameType > 0) {
                if (gameStatus != 3){
                    gameManagerIcon.setImageResource(R.mipmap.ic_room_mic_game_manager);
                    gameManagerIcon.setVisibility(VISIBLE);
                }else {
                    gameManagerIcon.setVisibility(GONE);
                }
            } else {
                gameManagerIcon.setVisibility(GONE);
            }
            if (RoomUtils.isRoomOwner()) {
                if (isOnHostMic() || RoomManager.getInstance().getRoomData().isSelfOnNormalMic()) {
                    roomInfo.setUser_iden(1);
                    syncUserType();
                }
            } else {
                if (isOnHostMic() || RoomManager.getInstance().getRoomData().isSelfOnNormalMic()) {
                    roomInfo.setUser_iden(1);
                    syncUserType();
                }
            }
        }else {
            gameManagerIcon.setVisibility(GONE);
            if (isOnHostMic() || RoomManager.getInstance().getRoomData().isSelfOnNormalMic()) {
                roomInfo.setUser_iden(1);
                syncUserType();
            }
        }

    }
    /**
     * Requires a room info to be bound; syncUserType then redraws the layout for the new value.
     */
    public void setUserIden(int iden){
        roomInfo.setUser_iden(iden);
        syncUserType();
    }

    public boolean isOnHostMic() {
        return RoomManager.getInstance().getRoomData().isSelfOnHostMic();
    }

    /**
     * True for the host-seat user, otherwise true only for a user whose is_anchor is 1; missing
     * user info gives false.
     */
    public boolean isHostOrAnchor() {
        if (isOnHostMic()) {
            return true;
        }
        if (UserManager.getUserInfo() == null) {
            return false;
        }
        return UserManager.getUserInfo().getIs_anchor() == 1;
    }

    private void observeLiveBus() {
        LifecycleOwner owner = LifecycleUtils.getLifecycleOwner(getContext());
        LiveBus.getInstance().subscribe(LiveBusKeys.APPLY_MIC, BaseResponse.class).observe(owner, this::handleMicApply);
        // Resets to idle even for a null payload, but the cancel toast appears only when a
        // response is present.
        LiveBus.getInstance().subscribe(LiveBusKeys.CANCEL_APPLY_MIC, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                handleCancel(baseResponse);
            }

            public void handleCancel(BaseResponse baseResponse) {
                if (roomInfo != null) {
                    roomInfo.setUser_iden(0);
                }
                syncUserType();
                if (baseResponse != null) {
                    ToastUtils.show("已取消排麦");
                }
            }
        });
        // Any payload stops the queue spinner; the Boolean value is ignored.
        LiveBus.getInstance().subscribe(EventKeys.STOP_WAITING_MIC_ANIM, Boolean.class).observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleClearAnimation(aBoolean);
            }

            public void handleClearAnimation(Boolean baseResponse) {
                waitingMicIcon.clearAnimation();
            }
        });
        // A non-null reply switches the RTC client role with false, and each RTC callback reports
        // back through micOperate with code 1 for a role change or 2 for a call result.
        LiveBus.getInstance().subscribe(LiveBusKeys.DOWN_MIC, P2PMsgBodyEntity.class).observe(owner, new Observer<P2PMsgBodyEntity>() {
            @Override
            public void onChanged(P2PMsgBodyEntity p2PMsgBodyEntity) {
                handleP2P(p2PMsgBodyEntity);
            }
            public void handleP2P(P2PMsgBodyEntity baseResponse) {
                //申请下麦成功
                if (baseResponse != null) {
                    LogUtils.log("申请下麦成功");
                    RtcEngineManager.getInstance().switchClientRole(false, new BaseRtcCallback(){

                        @Override
                        public void onClientRoleChanged(int oldRole, int newRole) {
                            Log.e("RoomMicLayout","onClientRoleChanged rid ="+roomInfo.getRid());
                            viewModel.micOperate(LiveBusKeys.MIC_ROLE_CHANGED, roomInfo.getRid(), 1);
                        }

                        @Override
                        public void onCallResult(int code) {
                            Log.e("RoomMicLayout","onCallResult rid ="+roomInfo.getRid());
                            viewModel.micOperate(LiveBusKeys.MIC_CALL_RESULT, roomInfo.getRid(), 2);
                        }
                    });
                }
            }
        });
        // Code 200 raises the recording volume to 100, and a negative result from that call
        // reverts to muted. Codes 400 and 410 also revert to muted, and 410 additionally shows the
        // host-muted toast. The button is redrawn in every case.
        LiveBus.getInstance().subscribe(USER_OPEN_MIC, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                handleUserOpenMic(baseResponse);
            }

            public void handleUserOpenMic(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 200) {//开启成功
                    int ret = RtcEngineManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                    if (ret < 0){
                        isMicMuted = true;
                    }
                }
                if (baseResponse.getCode() == 400 || baseResponse.getCode() == 410){
                    isMicMuted = true;
                }

                if (baseResponse.getCode() == 410){
                    ToastUtils.show("主持人给您闭麦啦，先收听吧");
                }
                updateMuteButton(isMicMuted);
            }
        });
        // true shows the pending-apply dot and false hides it.
        LiveBus.getInstance().subscribe(LiveBusKeys.SHOW_MIC_POINT, Boolean.class).observe(owner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visble) {
                handleApplyVisible(visble);
            }

            public void handleApplyVisible(Boolean visble) {
                if (visble) {
                    pointMicView.setVisibility(View.VISIBLE);
                } else {
                    pointMicView.setVisibility(View.GONE);
                }
            }
        });

        // Only code 200 switches the button to unmuted; other codes leave it unchanged.
        LiveBus.getInstance().subscribe(LiveBusKeys.MIC_STATE_CHANGED, BaseResponse.class).observe(owner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse baseResponse) {
                handleUpdate(baseResponse);
            }

            public void handleUpdate(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 200) {
                    updateMuteButton(false);
                }
            }
        });
    }

    /**
     * Events arriving while the view is detached are ignored. The owner opens the mic directly.
     * For anyone else, a non-null response moves user_iden to 2 with the spinner. If allow_mic is
     * 1, the mic is then opened either through updateMicState with 1 or directly, depending on
     * ConfigHolder.
     */
    private void handleMicApply(BaseResponse baseResponse) {
        if (!isAttachedToWindow()) {
            return;
        }
        if (RoomUtils.isRoomOwner()) {
            RtcEngineManager.getInstance().setMicOpen(true);
        } else {
            if (baseResponse != null) {
                roomInfo.setUser_iden(2);
                syncUserType();
                ToastUtils.show("排麦中");
                if (roomInfo.getAllow_mic() == 1) {
                    if (ConfigHolder.getInstance().isEnabled()){
                        viewModel.updateMicState(roomInfo.getRid(), 1);
                    }else {
                        RtcEngineManager.getInstance().setMicOpen(true);
                    }
                }
            }
        }
    }

    /**
     * 更新麦位信息
     */
    private void syncUserType() {
        // Returns without touching any view until both this roomInfo and the shared room info
        // exist.
        if (roomInfo == null || RoomManager.getInstance().getRoomData() == null || RoomManager.getInstance().getRoomData().getmRoomInfo() == null){
            LogUtils.log("更新排麦状态 >> return");
            return;
        }
        // Writes user_iden into the shared room data and its room info, then reads the value back
        // as userType to choose the layout.
        RoomManager.getInstance().getRoomData().setUserType(roomInfo.getUser_iden());
        Log.e("RRRRRR", "getUser_iden==" + roomInfo.getUser_iden());
        RoomManager.getInstance().getRoomData().getmRoomInfo().setUser_iden(roomInfo.getUser_iden());
        int integer = RoomManager.getInstance().getRoomData().getUserType();
        Log.e("RRRRRR", "userType===" + integer);
        // The owner always gets only the manager text, whatever user_iden is.
        if (RoomUtils.isRoomOwner()) {
            upMicLayout.setVisibility(View.GONE);
            waitingMicIcon.clearAnimation();
            micManagerLayout.setVisibility(GONE);
            applyMicView.setVisibility(View.GONE);
            micManagerText.setVisibility(View.VISIBLE);
        } else {
            // A normal-seat user sees the manager panel, which slides out after a delay, plus a
            // refreshed mute button. A host-seat user sees only the manager text.
            if (integer == 1) {//在麦上
                if (isOnHostMic()) {
                    LogUtils.log(RoomMicLayout.class.getSimpleName(), "isShowMicManager:更新排麦状态 2021/8/4自己在主持位");
                    LogUtils.print("SSSSSSSSSSSSSS","isShowMicManager:更新排麦状态 2021/8/4自己在主持位");
                    micManagerLayout.setVisibility(View.GONE);
                    applyMicView.setVisibility(GONE);
                    upMicLayout.setVisibility(GONE);
                    waitingMicIcon.clearAnimation();
                    micManagerText.setVisibility(View.VISIBLE);
                } else {
                    LogUtils.log(RoomMicLayout.class.getSimpleName(), "isShowMicManager:更新排麦状态 2021/8/4自己在普通麦位");
                    LogUtils.print("SSSSSSSSSSSSSS","isShowMicManager:更新排麦状态 2021/8/4自己在普通麦位");
                    applyMicView.setVisibility(GONE);
                    upMicLayout.setVisibility(View.GONE);
                    slideOutView(micManagerLayout);
                    waitingMicIcon.clearAnimation();
                    updateMuteButton(isMicMuted);
                }
            } else if (integer == 0) {//无排麦状态
                applyMicView.setVisibility(View.VISIBLE);
                micManagerLayout.setVisibility(GONE);
                micManagerText.setVisibility(View.GONE);
                upMicLayout.setVisibility(View.GONE);
                waitingMicIcon.clearAnimation();
            } else if (integer == 2) {
                applyMicView.setVisibility(GONE);
                micManagerLayout.setVisibility(GONE);
                micManagerText.setVisibility(GONE);
                upMicLayout.setVisibility(View.VISIBLE);
                // Clearing before starting restarts the spinner from 0 degrees instead of stacking
                // animations.
                waitingMicIcon.clearAnimation();
                startWaitingAnimation();
            }
        }
    }

    /**
     * 清除排麦状态
     */
    public void clearUserIden() {
        if (roomInfo != null) {
            roomInfo.setUser_iden(0);
        }
        syncUserType();
    }

    /**
     * 麦克风开麦关麦
     *
     */
    public void updateMuteButton(boolean isMute) {
        // Stores the flag first, so later toggles in onClick read the state shown on the button.
        isMicMuted = isMute;
        if (isMute) {
            offOnMicText.setText("开麦");
            offOnMicText.setTextColor(getResources().getColor(R.color.color_333333));
            offOnMicText.setCompoundDrawablesWithIntrinsicBounds(noMuteDrawable, null, null, null);
        } else {
            offOnMicText.setText("闭麦");
            offOnMicText.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
            offOnMicText.setCompoundDrawablesWithIntrinsicBounds(muteDrawable, null, null, null);
        }
    }

    @Override
    public void onMicReset() {
    }

    private void startWaitingAnimation() {
        // Rotates about the icon's centre, one turn per 1000 ms, repeating until clearAnimation is
        // called.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        waitingMicIcon.startAnimation(rotateAnimation);
    }

    /**
     * 滑入动画
     */
    private void slideInView(final View view) {
        //滑入动画
        if (slideInAnimator == null) {
            // Built once using the panel width at that moment, so later slide-ins reuse that first
            // start offset.
            slideInAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getWidth(), 0);
        }
        slideInAnimator.setDuration(300);
        slideInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        slideInAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The panel becomes visible only when the slide actually begins.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        slideInAnimator.start();
    }

    /**
     * 滑出动画
     */
    private void slideOutView(final View view) {
        // The panel becomes visible at once, stays for the 3000 ms start delay, then slides right
        // by the width captured when the animator was first built.
        view.setVisibility(View.VISIBLE);
        if (slideOutAnimator == null) {
            slideOutAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, view.getWidth());
        }
        slideOutAnimator.setDuration(300);

        slideOutAnimator.setInterpolator(new AccelerateInterpolator());
        slideOutAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        slideOutAnimator.setStartDelay(3000);
        slideOutAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops a pending delayed slide from running on a removed view.
        super.onDetachedFromWindow();
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
        }
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
        }
    }

    /**
     * 动画正在进行
     */
    private boolean isAnimating() {
        // Reports true only when both animators exist and either is running; Animator.isRunning is
        // false during slideOutAnimator's 3000 ms start delay, so clicks are accepted then.
        if (slideInAnimator == null) {
            return false;
        }
        if (slideOutAnimator == null) {
            return false;
        }
        if (slideOutAnimator.isRunning() || slideInAnimator.isRunning()) {
            return true;
        }
        return false;
    }

    @Override
    public void onMicSiteChanged(int seat) {

    }

    /**
     * Stores both values so later refreshes (updateFooterIcons, setRoomInfo, socket type 102)
     * apply the same icon rule.
     */
    public void setGameState(int gameType, int gameStatus) {
        this.gameType = gameType;
        this.gameStatus = gameStatus;
        updateGameManagerIcon();
    }
    /**
     * The icon is visible only with a nonzero game type, the user on the host seat and a status
     * other than 3. Every other combination hides it, and the non-host branches also swap in the
     * shares image while it is hidden.
     */
    private void updateGameManagerIcon(){
        if (gameType != 0){
            if (isOnHostMic()){
                if (gameStatus != 3){
                    gameManagerIcon.setImageResource(R.mipmap.ic_room_mic_game_manager);
                    gameManagerIcon.setVisibility(VISIBLE);
                }else {
                    gameManagerIcon.setVisibility(GONE);
                }
            }else {
                gameManagerIcon.setImageResource(R.mipmap.ic_live_room_manager_shares);
                gameManagerIcon.setVisibility(GONE);
            }
        }else {
            if (isOnHostMic()){
                gameManagerIcon.setVisibility(GONE);
            }else {
                gameManagerIcon.setImageResource(R.mipmap.ic_live_room_manager_shares);
                gameManagerIcon.setVisibility(GONE);
            }
        }
    }
}
