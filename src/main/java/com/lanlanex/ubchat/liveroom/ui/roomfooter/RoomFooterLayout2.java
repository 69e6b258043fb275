/*
 * A room footer bar that inflates room_footer_layout into itself, turns taps on its icons into
 * LiveBus events or RoomViewModel requests, and shows or hides icons from the current room info
 * and the user's mic state. Room info arrives through updateRoomInfo or setRoomInfo and is applied
 * by refreshRoomViews. refreshRoomViews reads host-mic and mute flags from the MicStatusManager
 * singleton. Mute state is held in selfMuted and pushed into the icon, MicStatusManager and
 * micListView by setSelfMuted, so setMicRecyclerView must be called before room info or mute
 * events arrive. The LiveBus observers are registered during construction and bound to the
 * lifecycle owner resolved from the view's context.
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
import com.example.zhouwei.library.b_2;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.CommonKeys;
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

public class RoomFooterLayout2 extends ConstraintLayout implements View.OnClickListener, RoomView {

    /**
     * Set through setViewModel; onClick uses it for the lock-status, mic and mute requests, whose
     * results come back through the LiveBus observers.
     */
    private RoomViewModel roomViewModel;
    /**
     * Last room info passed in; onClick (util, mute) and handleMicMessage dereference it and
     * update its user_iden in place.
     */
    private RoomInfoEntity roomInfo;
    private TextView tvUpMic;
    private ConstraintLayout speakLayout;
    private boolean speakingEnabled = false;
    private ImageView ivPrivateSpeak, ivMute;
    private TextView tvPoint;
    private ImageView ivWaitingMic;
    private b_2 popup;
    private TextView tvSpeak;
    private ImageView ivUtil;
    /**
     * roomType and roomState are only stored by setRoomState; the lock entry in onClick refuses
     * when roomType is 1 and roomState is 3.
     */
    private int roomType;
    private int roomState;
    private TextView tvGameStart;
    /**
     * initGameMenu shows the game-start entry only when the user is on the host mic and this flag
     * is false.
     */
    private boolean gameStartAllowed = true;
    private ImageView ivGame, ivGiftBoxFirstPay;
    private ImageView ivGift;
    private ImageView ivSpecialEffects;
    private final Context context;
    /**
     * Request code for the RECORD_AUDIO permission request; the activity's permission result
     * handling has to match it.
     */
    private static final int PERMISSION_REQUEST_CODE = 10001;

    /**
     * Horizontal centre of the util icon in this layout's coordinates, e.g. left 300 px and width
     * 60 px give 330 px; it reads 0 before the first layout pass.
     */
    public int getUtilIconLeftOffset() {
        return ivUtil.getLeft() + ivUtil.getWidth() / 2;
    }

    /**
     * Values above 99 collapse to a fixed label, e.g. 150 shows "99+" and 7 shows "7"; zero or
     * negative hides the badge.
     */
    private void setBadgeCount(int badgeCount) {
        if (badgeCount > 0) {
            tvPoint.setVisibility(VISIBLE);
            if (badgeCount > 99) {
                tvPoint.setText("99+");
            } else {
                tvPoint.setText(badgeCount + "");
            }
        } else {
            tvPoint.setVisibility(GONE);
        }
    }

    /**
     * Only stores the values; nothing is redrawn, so it must run before the lock entry is tapped
     * for its check to see current values.
     */
    public void setRoomState(int roomType, int roomState) {
        this.roomType = roomType;
        this.roomState = roomState;
    }

    /**
     * The icon image is chosen from roomType and host-mic state, but in every branch ivGame ends
     * up GONE, so only the image resource differs.
     */
    private void updateGameEntry() {
        if (roomType == 0) {
            if (isOnHostMic()) {
                ivGame.setVisibility(GONE);
            } else {
                ivGame.setImageResource(R.mipmap.ic_live_room_manager_shares);
                ivGame.setVisibility(GONE);
            }
        } else {
            if (isOnHostMic()) {
                if (roomState != 3) {
                    ivGame.setImageResource(R.mipmap.icon_room_introduction_to_play);
                    //隐藏游戏
                    ivGame.setVisibility(GONE);
                } else {
                    ivGame.setVisibility(GONE);
                }
            } else {
                ivGame.setImageResource(R.mipmap.ic_live_room_manager_shares);
                //隐藏游戏
                ivGame.setVisibility(GONE);
            }
        }
    }

    /**
     * Binds the children of the inflated layout and routes their clicks to onClick; observeLiveBus
     * runs here, so the context must already resolve to a lifecycle owner when the view is
     * constructed.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.room_footer_layout, this);
        tvSpeak = findViewById(R.id.tv_speak);
        ivGiftBoxFirstPay = findViewById(R.id.iv_gift_box_first_pay);
        speakLayout = findViewById(R.id.cl_et);
        speakLayout.setOnClickListener(this);
        ImageView ivcligift = findViewById(R.id.img_cli_gift);
        ivcligift.setOnClickListener(this);
        ivPrivateSpeak = findViewById(R.id.iv_private_speak);
        ivPrivateSpeak.setOnClickListener(this);

        ivUtil = findViewById(R.id.iv_util);
        ivUtil.setOnClickListener(this);
        ivGame = findViewById(R.id.iv_game);
        ivGame.setOnClickListener(this);
        ivGift = findViewById(R.id.iv_gift);
        // The gift icon gets a 300 ms single-click debounce on top of the fast-click check in
        // onClick.
        com.blankj.utilcode.util.ClickUtils.applySingleDebouncing(ivGift, 300L, this);
        ivSpecialEffects = findViewById(R.id.iv_special_effects);
        ivSpecialEffects.setOnClickListener(this);
        RoomUtils.loadEffectState(getContext());
        ivPrivateSpeak.setVisibility(View.VISIBLE);
        ivMute = findViewById(R.id.iv_mute);
        ivMute.setOnClickListener(this);
        tvUpMic = findViewById(R.id.tv_up_mic);
        ivWaitingMic = findViewById(R.id.iv_waiting_mic);
        tvPoint = findViewById(R.id.tv_point);
        observeLiveBus();
        AppRouter.callEnterMainTab();
    }

    /**
     * Acts only for room_type 1; other room types leave every icon as it is. Being on the mic
     * (user_iden 1) shows the mute icon, and the host mic additionally swaps the effects icon for
     * the util icon. Off the mic, only effects is shown. The game icon depends on canUseGame.
     */
    private void refreshRoomViews(RoomInfoEntity roomInfo) {
        if (roomInfo == null) {
            return;
        }
        if (roomInfo.getRoom_type() == 1) {
            // 房间
            selfMuted = MicStatusManager.getInstance().getHostStatus().isSelfMute();

            if (isUserOnMic(roomInfo)) {
                //显示麦克风按钮
                ivMute.setVisibility(VISIBLE);

                if (checkOnHostMic()) {
                    //显示实用功能
                    ivUtil.setVisibility(VISIBLE);
                    //隐藏特效
                    ivSpecialEffects.setVisibility(GONE);
                } else {
                    //隐藏实用功能
                    ivUtil.setVisibility(GONE);
                    //显示特效
                    ivSpecialEffects.setVisibility(VISIBLE);
                }

            } else {
                //隐藏麦克风
                ivMute.setVisibility(GONE);
                //隐藏实用功能
                ivUtil.setVisibility(GONE);
                //显示特效
                ivSpecialEffects.setVisibility(VISIBLE);

            }
            // Reapplies the mute icon and refreshes micListView, which therefore must already be
            // set.
            setSelfMuted(selfMuted);
            if (canUseGame(roomInfo)) {
                //显示游戏
                ivGame.setVisibility(VISIBLE);
            } else {
                //隐藏游戏
                ivGame.setVisibility(GONE);
            }


        }
    }

    /**
     * The first-pay gift box shows when AppMemContext.lastErrorCode is -1 or higher, e.g. 0 shows
     * it and -2 hides it; the null check covers a layout without that view.
     */
    public void refreshGiftBoxVisibility() {
        if (ivGiftBoxFirstPay != null){
            if (AppMemContext.lastErrorCode >= -1){
                ivGiftBoxFirstPay.setVisibility(VISIBLE);
            }else {
                ivGiftBoxFirstPay.setVisibility(GONE);
            }
        }
    }

    /**
     * Defaults to muted; onClick reads it to decide whether a tap on the mute icon asks to open or
     * to close the mic.
     */
    private boolean selfMuted = true;

    /**
     * Builds a new array on each call; used both to check and to request the microphone
     * permission.
     */
    public String[] getPerList() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    @Override
    public void refresh() {

    }

    @Override
    public void resetRoomType(int roomType) {

    }

    /**
     * Configures an inflated menu layout. The arrow is placed under the util icon by giving it a
     * left margin of the icon's centre minus 10 dp, e.g. 330 px − 30 px at density 3 gives 300 px.
     * Both public-message entries are hidden in either branch, and every entry's click goes to
     * onClick.
     */
    private void initGameMenu(View layout) {
        tvGameStart = layout.findViewById(R.id.tv_game_start);
        if (isOnHostMic() && !gameStartAllowed) {
            tvGameStart.setVisibility(VISIBLE);
            tvGameStart.setOnClickListener(this);
            layout.findViewById(R.id.tv_public_msg).setVisibility(View.GONE);
            layout.findViewById(R.id.tv_public_msg2).setVisibility(View.GONE);
        } else {
            tvGameStart.setVisibility(GONE);
            layout.findViewById(R.id.tv_public_msg).setVisibility(View.GONE);
            layout.findViewById(R.id.tv_public_msg2).setVisibility(GONE);

        }
        ImageView imageView = layout.findViewById(R.id.iv_arrow);
        // The cast assumes the arrow's parent is a ConstraintLayout; any other parent throws
        // ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(getUtilIconLeftOffset() - ConvertUtils.dp2px(10.0F), 0, 0, 0);
        layout.findViewById(R.id.tv_guess).setOnClickListener(this);
        layout.findViewById(R.id.tv_music).setOnClickListener(this);
        layout.findViewById(R.id.tv_lock).setOnClickListener(this);
        layout.findViewById(R.id.tv_beckoning).setOnClickListener(this);
        layout.findViewById(R.id.clearRoom).setOnClickListener(this);
        layout.findViewById(R.id.tv_team_pk).setOnClickListener(this);
        layout.findViewById(R.id.tv_public_msg).setOnClickListener(this);
        layout.findViewById(R.id.tv_public_msg2).setOnClickListener(this);
    }

    /**
     * Smaller variant of initGameMenu with only the game-start and music entries and the same
     * arrow alignment.
     */
    private void initSimpleMenu(View layout) {
        tvGameStart = layout.findViewById(R.id.tv_game_start);
        tvGameStart.setOnClickListener(this);
        ImageView imageView = layout.findViewById(R.id.iv_arrow);
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
        layoutParams.setMargins(getUtilIconLeftOffset() - ConvertUtils.dp2px(10.0F), 0, 0, 0);
        layout.findViewById(R.id.tv_music).setOnClickListener(this);
    }

    /**
     * Same query as isOnHostMic.
     */
    private boolean checkOnHostMic() {
        return MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic();
    }

    /**
     * Requires the room's game switch to be 1 and the user's wealth level to reach the room's
     * threshold, e.g. level 5 against threshold 10 gives false.
     */
    private boolean canUseGame(RoomInfoEntity roomInfo) {
        return roomInfo.getGame_switch() == 1 && AppMemContext.getUserEntity().getWealth_level() >= roomInfo.getGame_switch_level();
    }

    /**
     * user_iden 1 means on the mic; elsewhere in this class 0 is treated as off the mic and 2 as
     * waiting in the mic queue.
     */
    private boolean isUserOnMic(RoomInfoEntity roomInfo) {
        return roomInfo.getUser_iden() == 1;
    }

    public void onMicStateChanged(boolean isHost) {

    }

    public void onMuteStateChanged(boolean isMute) {

    }

    public void onStateReset() {

    }

    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfo, boolean onlyNotify) {
        this.roomInfo = roomInfo;
        refreshRoomViews(roomInfo);
    }

    @Override
    public void setViewModel(AbsViewModel viewModel) {
        // The cast throws ClassCastException for any AbsViewModel that is not a RoomViewModel.
        this.roomViewModel = (RoomViewModel) viewModel;
    }

    /**
     * Fast taps on the same view are dropped first, then the view id picks the action. Menu
     * entries call c() on popup when it exists before posting their event.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        if (v.getId() == R.id.tv_guess) {
            if (popup != null) {
                popup.c();
            }
        } else if (v.getId() == R.id.cl_et) {
            StatisticsUtils.report("D23");
            LiveBus.getInstance().postValue(LiveEventKeys.speakToggleEvent, true);
            AppLogger.logError("speak -------------");
        } else if (v.getId() == R.id.img_cli_gift) {
            LiveBus.getInstance().postValue(LiveEventKeys.giftClickEvent, true);
        } else if (v.getId() == R.id.iv_private_speak) {
            StatisticsUtils.report("D24");
            LiveBus.getInstance().postValue(CommonKeys.privateChatEvent, true);
        } else if (v.getId() == R.id.iv_util) {
            // Room type 2 opens the util menu directly; other types first ask the view model for
            // the lock status, whose reply is keyed by utilRequestKey.
            if (roomInfo.getRoom_type() == 2) {
                LiveBus.getInstance().postValue(LiveEventKeys.utilMenuEvent, true);
            } else {
                roomViewModel.fetchLockStatus(LiveEventKeys.utilRequestKey, roomInfo.getRid());
            }

        } else if (v.getId() == R.id.iv_game) {
            LiveBus.getInstance().postValue(LiveEventKeys.gameEvent, true);
        } else if (v.getId() == R.id.iv_gift) {
            StatisticsUtils.report("D18");
            LiveBus.getInstance().postValue(LiveEventKeys.giftBoxEvent, true);
        } else if (v.getId() == R.id.tv_music) {
            if (popup != null) {
                popup.c();
            }
            LiveBus.getInstance().postValue(LiveEventKeys.utilMenuEvent, true);
        } else if (v.getId() == R.id.tv_lock) {
            if (popup != null) {
                popup.c();
            }
            // A room with type 1 in state 3 cannot be locked; a toast is shown and no event is
            // posted.
            if (roomType == 1 && roomState == 3) {
                ToastHelper.showText("厅战不能开启密码房");
                return;
            }
            LiveBus.getInstance().postValue(LiveEventKeys.lockRoomEvent, true);
        } else if (v.getId() == R.id.iv_special_effects || v.getId() == R.id.tv_game_start) {
            LiveBus.getInstance().postEvent(LiveEventKeys.showAudienceDialogEvent, true);
        } else if (v.getId() == R.id.tv_beckoning) {
            if (popup != null) {
                popup.c();
            }
            LiveBus.getInstance().postValue(LiveEventKeys.beckoningEvent, true);
        } else if (v.getId() == R.id.clearRoom) {
            if (popup != null) {
                popup.c();
            }
            LiveBus.getInstance().postValue(LiveEventKeys.clearRoomEvent, true);
        } else if (v.getId() == R.id.tv_team_pk) {
            if (popup != null) {
                popup.c();
            }
            LiveBus.getInstance().postValue(LiveEventKeys.teamPkEvent, true);
        } else if (v.getId() == R.id.ll_up_mic) {
            if (UiUtils.isRepeatedClick()){
                return;
            }
            if (roomInfo == null) {
                return;
            }
            // Off the mic, a mic request with seat -1 is sent once RECORD_AUDIO is granted;
            // otherwise the permission is requested, which needs the context to be an Activity.
            // While waiting in the queue (2), a cancel event is posted instead.
            if (roomInfo.getUser_iden() == 0) {
                if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
                    roomViewModel.requestMic(LiveEventKeys.upMicEvent, roomInfo.getRid(), -1);
                } else {
                    EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", PERMISSION_REQUEST_CODE, getPerList());
                }
            } else if (roomInfo.getUser_iden() == 2) {
                LiveBus.getInstance().postEvent(LiveEventKeys.micCancelEvent, false);
            }

        }else if (v.getId() == R.id.tv_public_msg || v.getId() == R.id.tv_public_msg2){
            if (popup != null){
                popup.c();
            }
            LiveBus.getInstance().postValue(LiveEventKeys.publicMsgEvent, true);
        }else if (v.getId() == R.id.iv_mute){
            // A second, 500 ms throttle on top of the fast-click check, since each tap sends a
            // network request.
            if (UiUtils.isClickWithin(500L)){
                return;
            }
            // The tap itself does not change selfMuted. A muted user sends muteOnEvent with 0 and
            // an unmuted user sends muteOffEvent with 1. The icon only changes when the matching
            // observer gets a 200 reply.
            AppMemContext.isCertified = true;
            if (selfMuted){
                roomViewModel.upMic(LiveEventKeys.muteOnEvent, roomInfo.getRid(), 0);
            }else {
                roomViewModel.upMic(LiveEventKeys.muteOffEvent, roomInfo.getRid(), 1);
            }

        }
    }

    /**
     * The local mute flag is taken from the message before the switch, whatever the event type,
     * when the message is about the current user. Types 102 and 103 only act when the message is
     * about the current user, while 112
     * always drops the user off the mic and host mic. roomInfo must be non-null for these types.
     */
    public void handleMicMessage(P2RoomMsgBodyEntity roomMsgBodyEntity, int eventType) {
        String userId = AppMemContext.getUserEntity().getUid();
        if (TextUtils.equals(userId, roomMsgBodyEntity.getUid())) {
            selfMuted = (roomMsgBodyEntity.getIsMute() == 1);
        }
        switch (eventType) {
            case 102:
                //Mic is in
                if (TextUtils.equals(userId, roomMsgBodyEntity.getUid())) {
                    roomInfo.setUser_iden(1);
                    // Written to the manager before refreshRoomViews, which reloads selfMuted from
                    // it, so the icon shows the message's mute flag.
                    MicStatusManager.getInstance().getHostStatus().setSelfMute(roomMsgBodyEntity.getIsMute() == 1);
                    refreshRoomViews(roomInfo);
                }
                break;
            case 103:
                //Mic is out
                if (TextUtils.equals(userId, roomMsgBodyEntity.getUid())) {
                    roomInfo.setUser_iden(0);
                    refreshRoomViews(roomInfo);


                }
                break;
            case 112:
                // Applies whatever user the message names; clearing the host-mic flag also changes
                // isOnHostMic for later callers.
                roomInfo.setUser_iden(0);
                MicStatusManager.getInstance().getHostStatus().setSelfOnHostMic(false);
                refreshRoomViews(roomInfo);
                break;
        }
    }

    public boolean isOnHostMic() {
        return MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic();
    }

    /**
     * Same effect as updateRoomInfo.
     */
    public void setRoomInfo(RoomInfoEntity info) {
        this.roomInfo = info;
        refreshRoomViews(roomInfo);
    }

    /**
     * observe live bus
     */
    private void observeLiveBus() {
        // All observers below are bound to this lifecycle owner.
        LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(getContext());
        LiveBus.getInstance()
                .getEvent(LiveEventKeys.netEvent, List.class)
                .observe(lifecycleOwner, new Observer<List>() {
                    @Override
                    public void onChanged(List list) {

                    }
                });
        LiveBus.getInstance()
                .getEvent(CommonKeys.pollStateEvent, Integer.class)
                .observe(lifecycleOwner, new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer pollState) {
                    }
                });
        LiveBus.getInstance()
                .getEvent(LiveEventKeys.upMicEvent, BaseResponse.class)
                .observe(lifecycleOwner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        isAttachedToWindow();
                    }
                });
        // The user is marked off the mic without redrawing the icons; the toast appears only for a
        // non-null response.
        LiveBus.getInstance()
                .getEvent(LiveEventKeys.cancelApplyEvent, BaseResponse.class)
                .observe(lifecycleOwner, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse response) {
                        if (roomInfo != null) {
                            roomInfo.setUser_iden(0);

                        }
                        if (response != null) {
                            ToastHelper.showText("已取消排麦");
                        }
                    }
                });


        // Stops the waiting-mic animation whatever the payload is.
        LiveBus.getInstance()
                .getEvent(CommonKeys.cancelMicTimerEvent, Boolean.class)
                .observe(lifecycleOwner, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean isCancelTimer) {
                        ivWaitingMic.clearAnimation();
                    }
                });

        // The Boolean payload is unboxed by setSelfMuted, so a null value throws
        // NullPointerException.
        LiveBus.getInstance().getEvent(LiveEventKeys.micStateEvent, Boolean.class)
                .observe(lifecycleOwner, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean selfMuted) {
                        AppLogger.logError("RoomMicLayout", "onChanged: 2021/6/30更新麦的状态");
                        setSelfMuted(selfMuted);
                    }
                });

        // The response must be non-null. A 200 reply shows the server message or a default toast
        // and marks the user unmuted. Recording volume is restored to 100 on the host mic, or off
        // it only when RoomUtils.isSelfAnchorMuted reports false for micListView's online list. A
        // 400 reply only shows a toast. Other codes are ignored.
        LiveBus.getInstance().getEvent(LiveEventKeys.muteOnEvent, BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.showText(response.getMessage());
                    } else {
                        ToastHelper.showText("开麦成功");
                    }
                    AppLogger.logError("RoomMicLayout", "updateVolumeState2: 2021/4/22===接口开麦=000000====false");
                    setSelfMuted(false);
                    if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
                        AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                    } else {
                        if (!RoomUtils.isSelfAnchorMuted(micListView.getmOnlineMicList())) {
                            AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                        }
                    }
                }
                if (response.getCode() == 400){
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.showText(response.getMessage());
                    } else {
                        ToastHelper.showText("您所在麦位被闭麦啦，先收听吧");
                    }
                    AppLogger.logError("RoomMicLayout", "updateVolumeState2: 2021/4/22===接口开麦=000000====false");
                }
            }
        });

        // On 200, the user is marked muted and the recording signal volume is set to 0; other
        // codes are ignored.
        LiveBus.getInstance().getEvent(LiveEventKeys.muteOffEvent, BaseResponse.class).observe(lifecycleOwner, new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                if (response.getCode() == 200) {
                    if (!TextUtils.isEmpty(response.getMessage())) {
                        ToastHelper.showText(response.getMessage());
                    } else {
                        ToastHelper.showText("闭麦成功");
                    }
                    AppLogger.logError("RoomMicLayout", "updateVolumeState2: 2021/4/22===接口闭麦=000000====true");
                    setSelfMuted(true);
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                    setSelfMuted(selfMuted);
                }
            }
        });

        // The Integer payload is unboxed in setBadgeCount, so a null count throws
        // NullPointerException.
        LiveBus.getInstance().getEvent(CommonKeys.unreadCountEvent, Integer.class)
                .observe(lifecycleOwner, integer -> onBadgeCountEvent(integer));
    }

    private void onBadgeCountEvent(Integer pollState) {
        setBadgeCount(pollState);
    }


    /**
     * Keeps the field, the mute icon and MicStatusManager in step, then redraws the mic list.
     */
    public void setSelfMuted(boolean selfMuted) {
        AppLogger.logError("RoomMicLayout", "updateVolumeState2: 2021/4/22===》" + selfMuted);
        this.selfMuted = selfMuted;
        if (selfMuted) {
            ivMute.setImageResource(R.mipmap.ic_live_room_mic_metu_close);
        } else {
            ivMute.setImageResource(R.mipmap.ic_live_room_mic_metu_open);
        }
        MicStatusManager.getInstance().getHostStatus().setSelfMute(selfMuted);
        micListView.refreshMicAdapter();
    }

    /**
     * Public and set by setMicRecyclerView; setSelfMuted and the muteOnEvent observer use it
     * without a null check.
     */
    public LiveRoomMicListView micListView;

    public void setMicRecyclerView(LiveRoomMicListView micRecyclerView) {
        this.micListView = micRecyclerView;
    }

    public RoomFooterLayout2(Context context) {
        this(context, null);
    }

    public RoomFooterLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews reads getContext(), which the super constructor has already set, so it does not
     * depend on the context field assigned after it.
     */
    public RoomFooterLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        this.context = context;
    }

}
