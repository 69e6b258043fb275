/*
 * Shows a mic button and a pending-apply counter for a live room. The button image and click
 * action come from the user's user_iden value (0, 1 or 2) and the host status held in
 * MicStatusManager. Clicks have no effect until room info is supplied through setRoomInfo or
 * updateRoomInfo. Updates come from room messages, mic-apply responses on the LiveBus and direct
 * setters, and each path ends in refreshMicIcon, which copies user_iden into the shared host
 * status. The counter is fed only through the LiveBus applyCountEvent, including posts made by
 * this view itself.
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

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2RoomMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import pub.devrel.easypermissions.EasyPermissions;

public class RoomMicLayout2 extends ConstraintLayout implements View.OnClickListener, RoomView {

    /**
     * Request code passed to EasyPermissions when asking for RECORD_AUDIO; the host-off-mic branch
     * of onClick passes the same value as a literal.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO = 10001;

    private RoomInfoEntity roomInfo;
    private RoomViewModel viewModel;
    private ImageView micStatusView;
    private TextView applyAmountView;
    private int micIndex;
    private int micCount;

    public RoomMicLayout2(Context paramContext) {
        this(paramContext, null);
    }

    public RoomMicLayout2(Context paramContext, AttributeSet paramAttributeSet) {
        this(paramContext, paramAttributeSet, 0);
    }

    /**
     * Views are inflated before the LiveBus observers are attached, since the observers write to
     * views found during inflation.
     */
    public RoomMicLayout2(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initViews();
        observeLiveEvents();
    }

    /**
     * Both subscriptions are tied to the lifecycle owner derived from the view's context.
     */
    private void observeLiveEvents() {
        LifecycleOwner lifeOwner = AppUtils.asLifecycleOwner(getContext());
        LiveBus.get()
                .with(LiveEventKeys.micApplyEvent, BaseResponse.class)
                .observe(lifeOwner, this::onMicResponse);
        LiveBus.get()
                .with(LiveEventKeys.applyCountEvent, Integer.class)
                .observe(lifeOwner, new Observer<Integer>() {
                    // A positive count is shown only to identity-four users, the user on the host
                    // mic, or the room owner or host; for anyone else the view is left as it was.
                    // Zero or less always hides it.
                    public void updateApplyCount(Integer num) {
                        if (num > 0) {
                            if (RoomUtils.isIdentityFour() || isSelfOnHostMic4() || MicStatusManager.getInstance().getHostStatus().isRoomOwnerOrHost()) {
                                applyAmountView.setVisibility(VISIBLE);
                                applyAmountView.setText(num + "");
                            }
                        } else {
                            applyAmountView.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onChanged(Integer o) {
                        updateApplyCount(o);
                    }
                });
    }

    /**
     * Handles the answer to requestMic. Identity-three users switch client role at once. Other
     * users with a non-null response get user_iden 2, which refreshMicIcon draws with
     * icon_up_mic_loading, plus a toast.
     */
    private void onMicResponse(BaseResponse resp){
        // Responses that arrive after the view is detached are ignored and leave roomInfo
        // untouched.
        if (!isAttachedToWindow()) {
            return;
        }
        if (RoomUtils.isIdentityThree()) {
            AgoraRtcManager.getInstance().switchClientRole(true);
        } else if (resp != null) {
            roomInfo.setUser_iden(2);
            refreshMicIcon();
            ToastHelper.showText("排麦中");
            // setMicMuteAll is sent, or the client role switched, only when allow_mic is 1; with
            // any other value the user stays queued.
            if (roomInfo.getAllow_mic() == 1) {
                // When logged in, the change goes through the view model's setMicMuteAll for the
                // room; otherwise the client role is switched locally through AgoraRtcManager.
                if (PrefsManager.getInstance().isLoggedIn()) {
                    viewModel.setMicMuteAll(roomInfo.getRid(), 1);
                } else {
                    AgoraRtcManager.getInstance().switchClientRole(true);
                }
            }
        }
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.room_mic_layout2, this);
        this.micStatusView = ((ImageView) findViewById(R.id.ivMicStatus));
        this.applyAmountView = ((TextView) findViewById(R.id.tvApplyAmount));
        this.micStatusView.setOnClickListener(this);
    }

    /**
     * Only taps on the mic view are handled, and only outside the fast-click window with roomInfo
     * set.
     */
    public void onClick(View paramView) {
        if (ClickUtils.isFastClick(paramView)) {
            return;
        }
        if (roomInfo == null) {
            return;
        }
        int viewId = paramView.getId();
        if (viewId != R.id.ivMicStatus) {
            return;
        }
        // With the host on mic, managers (identity four, owner or host, or the user on the host
        // mic) post micToggleEvent true. Other users act by user_iden: 0 applies for a mic once
        // RECORD_AUDIO is granted, 1 asks to confirm leaving, and 2 posts micToggleEvent false.
        // With the host off mic, every user takes the apply path.
        if(MicStatusManager.getInstance().getHostStatus().isHostOnMic()){
            if (RoomUtils.isIdentityFour() || MicStatusManager.getInstance().getHostStatus().isRoomOwnerOrHost() || isSelfOnHostMic4()) {
                LiveBus.get().post(LiveEventKeys.micToggleEvent, true);
            } else if (roomInfo.getUser_iden() == 0) {
                // If the permission is missing, only the permission request is made here and no
                // mic request is sent.
                if (EasyPermissions.hasPermissions(getContext(), getPerList())) {
                    viewModel.requestMic(LiveEventKeys.micApplyEvent,roomInfo.getRid(), -1);
                } else {
                    EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限", REQUEST_CODE_RECORD_AUDIO, getPerList());
                }
            } else if (roomInfo.getUser_iden() == 1) {
                showDownMicDialog();
            } else if (roomInfo.getUser_iden() == 2) {
                LiveBus.get().post(LiveEventKeys.micToggleEvent, false);
            }
        } else if (EasyPermissions.hasPermissions(this.getContext(), this.getPerList())) {
            viewModel.requestMic(LiveEventKeys.micApplyEvent, this.roomInfo.getRid(), -1);
        } else {
            EasyPermissions.requestPermissions((Activity)this.getContext(), "申请麦克风权限", 10001, this.getPerList());
        }
    }

    /**
     * Confirming calls applyDownMic with downMicEvent for the room; cancelling does nothing.
     */
    private void showDownMicDialog() {
        new GeneralDialog(getContext())
                .setTitle("").setContent("是否确定下麦？")
                .setBtnText("取消", "确认").setOnClickListener(new GeneralDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                viewModel.applyDownMic(LiveEventKeys.downMicEvent, roomInfo.getRid());

            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    public String[] getPerList() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    @Override
    public void refresh() {

    }

    @Override
    public void resetRoomType(int paramInt) {

    }

    @Override
    public void updateRoomInfo(RoomInfoEntity roomInfo, boolean isPullNewInfo) {
        this.roomInfo = roomInfo;
        LiveBus.get().post(LiveEventKeys.applyCountEvent, MicStatusManager.getInstance().getHostStatus().getApplyNum());
        refreshMicIcon();
    }

    @Override
    public void setViewModel(AbsViewModel model) {
        viewModel = ((RoomViewModel)model);
    }

    public void setRoomInfo(RoomInfoEntity roomInfo) {
        this.roomInfo = roomInfo;
        refreshMicIcon();
        LiveBus.get().post(LiveEventKeys.applyCountEvent, MicStatusManager.getInstance().getHostStatus().getApplyNum());
    }

    /**
     * Dereferences roomInfo, so one of the room-info setters must have run first.
     */
    public void setUserIdentity(int userType) {
        this.roomInfo.setUser_iden(userType);
        refreshMicIcon();
    }

    public void onMicToggled(boolean paramBoolean){

    }

    /**
     * Routes room messages by type, and only messages carrying the current user's uid change
     * user_iden. Type 102 sets it to 1, while 103, 110, 152 and 112 set it to 0. For the user's
     * own message, 112 also resets the artist uid to -1, and it redraws the icon whatever uid the
     * message carries.
     */
    public void onRoomMsg(P2RoomMsgBodyEntity entity, int type) {
        String uid = AppMemContext.getUserEntity().getUid();
        switch (type) {
            case 102:
                // Like refreshMicIcon, this branch checks roomInfo for null.
                if(TextUtils.equals(uid, entity.getUid())) {
                    if(this.roomInfo != null){
                        this.roomInfo.setUser_iden(1);
                    }
                    refreshMicIcon();
                }
                // A message for mic site "0" redraws the icon and records its uid as the artist
                // uid; Integer.parseInt throws if that uid is not numeric.
                if(TextUtils.equals(entity.getMicSite(), "0")) {
                    refreshMicIcon();
                    if (this.roomInfo != null) {
                        this.roomInfo.setArtist_uid(Integer.parseInt(entity.getUid()));
                    }
                }
                break;
            case 103:
                if(TextUtils.equals(uid, entity.getUid())) {
                    if(this.roomInfo != null){
                        this.roomInfo.setUser_iden(0);
                    }
                    refreshMicIcon();
                }
                if(TextUtils.equals(entity.getMicSite(), "0")) {
                    refreshMicIcon();
                }
                break;
            case 110:
            case 152:
                if(TextUtils.equals(uid, entity.getUid())) {
                    if(this.roomInfo != null){
                        this.roomInfo.setUser_iden(0);
                    }
                    refreshMicIcon();
                }
                break;
            case 112:
                if(TextUtils.equals(uid, entity.getUid())) {
                    if (this.roomInfo != null) {
                        this.roomInfo.setArtist_uid(-1);
                        this.roomInfo.setUser_iden(0);
                    }
                }
                refreshMicIcon();
                break;
        }
    }

    public void resetUserIdentity() {
        if(this.roomInfo != null){
            this.roomInfo.setUser_iden(0);
        }
        refreshMicIcon();
    }

    public void setMicIndex(int micIndex, int micCount) {
        this.micIndex = micIndex;
        this.micCount = micCount;
    }

    /**
     * For users on a mic (host mic, normal mic or identity three), a true flag posts 0 to hide the
     * apply counter. Everyone else has user_iden reset to 0 on a true flag, and their icon is
     * redrawn either way.
     */
    public void refreshMicState(boolean isCanSpeak){

        if (isSelfOnHostMic4()||
                MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()||
                RoomUtils.isIdentityThree()) {
            if(isCanSpeak) LiveBus.get().post(LiveEventKeys.applyCountEvent, 0);
        } else {
            if(isCanSpeak) this.roomInfo.setUser_iden(0);
            refreshMicIcon();
        }
    }

    public boolean isSelfOnHostMic4(){
        return MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic();
    }

    // 改变麦序图标样式
    private void refreshMicIcon() {
        // Redraws only when roomInfo, the host status and its room info all exist; otherwise it
        // just logs. The local user_iden is first written into both host-status copies and
        // userType is read back from there, so the shared state and the image agree.
        if(this.roomInfo!=null&&  MicStatusManager.getInstance().getHostStatus()!=null&& MicStatusManager.getInstance().getHostStatus().getmRoomInfo()!=null){
            MicStatusManager.getInstance().getHostStatus().setUserType(roomInfo.getUser_iden());
            AppLogger.logError("RRRRRR","getUser_iden=="+roomInfo.getUser_iden());
            MicStatusManager.getInstance().getHostStatus().getmRoomInfo().setUser_iden(roomInfo.getUser_iden());
            int userType = MicStatusManager.getInstance().getHostStatus().getUserType();
            AppLogger.logError("RRRRRR","userType==="+userType);
            this.micStatusView.setVisibility(VISIBLE);
            // With the host on mic, managers see icon_up_mic_loading for userType 2 and the
            // manager icon otherwise. Other users see the manager icon when on the host mic, else
            // icon_down_mic for 1, icon_up_mic_loading for 2 and icon_up_mic_apply for 0. With the
            // host off mic, the apply icon is shown.
            if(MicStatusManager.getInstance().getHostStatus().isHostOnMic()){
                if (RoomUtils.isIdentityFour() || MicStatusManager.getInstance().getHostStatus().isRoomOwnerOrHost()) {
                    if (userType == 2) {
                        //申请上麦中
                        this.micStatusView.setImageResource(R.mipmap.icon_up_mic_loading);
                    }else {
                        this.micStatusView.setImageResource(R.mipmap.icon_lianmai_mamanager);
                    }
                }else {
                    if(userType == 1){
                        if(isSelfOnHostMic4()){
                            this.micStatusView.setImageResource(R.mipmap.icon_lianmai_mamanager);
                        }
                        //显示下麦icon
                        else{
                            this.micStatusView.setImageResource(R.mipmap.icon_down_mic);
                        }
                    }else if(userType == 2){
                        //申请上麦中
                        this.micStatusView.setImageResource(R.mipmap.icon_up_mic_loading);
                    }else if(userType == 0){
                        this.micStatusView.setImageResource(
                                this.roomInfo.getAllow_mic() == 1 ? R.mipmap.icon_up_mic_apply : R.mipmap.icon_up_mic_apply);
                    }
                }

            }else {
                this.micStatusView.setImageResource(
                        this.roomInfo.getAllow_mic() == 1 ? R.mipmap.icon_up_mic_apply : R.mipmap.icon_up_mic_apply);
            }

        }else {
            AppLogger.logError("更新排麦状态 >> return");
        }
    }
}
