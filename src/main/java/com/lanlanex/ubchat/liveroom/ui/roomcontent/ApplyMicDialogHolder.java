/*
 * Bottom dialog through which a live-room listener joins the mic queue, sees the queue and their
 * own rank, and, once on the mic, mutes or hangs up. The constructor ties LiveBus observers to the
 * host's lifecycle and then binds views and click handlers. Clicks send requests through
 * RoomViewModel (requestMic, applyDownMic, upMic, cancelMic), and the replies come back on the
 * observed event keys, which then update the views. applyList feeds both the adapter and the rank
 * text, inMicMode switches between the queue layout and the on-mic layout, muted tracks whether
 * local recording volume was cut, and hangingUp carries a hang-up across the dialog's dismissal.
 * Request paths read viewModel, roomId and seatIndex, so setViewModel and setRoomAndSeat need to
 * have run before the user clicks.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.agora.AgoraRtcManager;
import com.lanlanex.ubchat.common.agora.ClientRoleListener;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.ApplyMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.P2PMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ApplyMicDialogHolder {
    /**
     * 上连麦观众端弹窗
     */
    public final static class ApplyMicDialog extends LegacyDialogBuilder<ApplyMicDialog> implements View.OnClickListener {
        //  申请 和开白话筒  观众状态 关闭的的麦是 继续说话 上连麦
        private static final String TAG = "ApplyMicDialog";
        /**
         * Request code passed to EasyPermissions with the RECORD_AUDIO request, so the permission
         * result can be matched to it.
         */
        private static final int REQUEST_RECORD_AUDIO_CODE = 10001;

        /**
         * These two strings serve both as the key handed to viewModel.upMic and as the LiveBus key
         * observed in the constructor, so a reply to an unmute or mute request lands on the
         * matching observer.
         */
        public final static String USER_OPEN = "user_open";
        public final static String USER_CLOSE = "user_close";

        //顶部的部分
        private TextView applyCountText;//申请人数
        private CircleImageView headImage;
        private TextView nickNameText;
        private TextView applyButton;//申请按钮
        private TextView hangUpButton;//挂电话
        private RelativeLayout muteLayout;//麦克风
        private LinearLayout bottomLayout;//下面部分的布局
        private ImageView muteIcon;//麦克风图标
        private ProgressBar progressBar;//等待
        //中间部分
        private RecyclerView applyRecyclerView;//申请列表中的人
        private TextView applyTextView;//申请列表加名或者添加游戏
        private View noApplyLayout;//没有人申请的时候
        private RelativeLayout haveApplyLayout;//有人申请的情况
        private RelativeLayout topLayout;//上部分
        private TextView titleText;//标题
        private ApplyListAdapter applyAdapter;//适配器
        //数据
        private RoomViewModel viewModel;
        //房间id
        private int roomId;
        private int seatIndex;
        /**
         * True once local recording volume has been set to 0, or after an unmute reply that did
         * not restore it; the mute button reads it to decide which way to toggle.
         */
        private boolean muted = false;
        /**
         * Replaced wholesale by an APPLY_MIC_LIST event and edited in place by addApply,
         * removeApply and resetApply; updateApplyList scans it to find the current user's rank.
         */
        private List<ApplyMicEntity.ListBean> applyList = new ArrayList<>();
        /**
         * While true, refreshApplyView returns at once, so queue updates cannot overwrite the
         * on-mic layout that showOnMicView set up.
         */
        private boolean inMicMode = false;//是否是在麦上或者申请麦的
        /**
         * Set just before hang-up dismisses the dialog, so the LEAVE_MIC observer still acts even
         * though isShowing() is then false; that observer clears it again.
         */
        private boolean hangingUp = false;//挂断后等待下麦事件

        public ApplyMicDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_apply_mic);
            setAnimStyle(BaseDialog.AnimStyle.BOTTOM);
            setGravity(Gravity.BOTTOM);
            setBackgroundDimEnabled(true);
            // Every observer below is bound to this owner's lifecycle, so each stops receiving
            // events when that lifecycle ends.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(getContext());
            if (owner != null) {
                // Any non-null APPLY_MIC_RESULT puts the apply button's label back to the
                // apply-link-mic string; the response's content is not read.
                LiveBus.getInstance().getLiveData((Object) LiveEventKeys.APPLY_MIC_RESULT, BaseResponse.class)
                        .observe(owner, new Observer<BaseResponse>() {
                            @Override
                            public void onChanged(BaseResponse response) {
                                showLinkMicButton(response);
                            }

                            /**
                             * 显示连麦按钮
                             */
                            public void showLinkMicButton(BaseResponse response) {
                                if (response != null) {
                                    applyButton.setText(getString(R.string.room_live_apply_link_mic));
                                }
                            }
                        });
            }

            // Reply to the unmute request sent from onClick, where muted was already cleared
            // before upMic.
            LiveBus.getInstance().getEvent(USER_OPEN, BaseResponse.class)
                    .observe(owner, new Observer<BaseResponse>() {
                        @Override
                        public void onChanged(BaseResponse response) {
                            handleUserOpen(response);
                        }

                        public void handleUserOpen(BaseResponse response) {
                            // On code 200 full recording volume (100) is restored; the icon flips
                            // to unmuted only when Agora accepts the call (return >= 0), and
                            // otherwise muted goes back to true so the next tap tries the unmute
                            // again.
                            if (response.getCode() == 200) {//上麦打开
                                if (AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100) >= 0) {
                                    muteIcon.setImageResource(R.mipmap.ic_live_room_no_mute);
                                } else {
                                    muted = true;
                                }
                            }
                            // For 400 and 410 muted is set back to true, undoing the optimistic
                            // clear in onClick. Example: muted true, tap, muted false and upMic
                            // sent; reply 410 sets muted true again and shows the toast below.
                            if (response.getCode() == 400 || response.getCode() == 410) {
                                muted = true;
                            }

                            if(response.getCode() == 410){
                                ToastHelper.showText("主持人给您闭麦啦，先收听吧");
                            }

                        }
                    });
            LiveBus.getInstance().getEvent(USER_CLOSE, BaseResponse.class)
                    .observe(owner, new Observer<BaseResponse>() {
                        @Override
                        public void onChanged(BaseResponse response) {
                            handleUserClose(response);
                        }

                        public void handleUserClose(BaseResponse response) {
                        }
                    });
            // Queue updates replace applyList with the received list, give that list to the
            // adapter and redraw; refreshApplyView does nothing while inMicMode is set.
            LiveBus.getInstance().getEvent(LiveEventKeys.APPLY_MIC_LIST, ApplyMicEntity.class)//申请列表更新
                    .observe(owner, new Observer<ApplyMicEntity>() {
                        @Override
                        public void onChanged(ApplyMicEntity entity) {
                            handleApplyList(entity);
                        }

                        public void handleApplyList(ApplyMicEntity entity) {
                            applyList.clear();
                            applyList = entity.getList();
                            applyAdapter.setNewData(applyList);
                            refreshApplyView();
                        }
                    });
            // Fired with the LEAVE_MIC_DONE key passed to downMic below, after the role switch
            // succeeded; it resets the dialog to the queue layout.
            LiveBus.getInstance().getLiveData((Object) LiveEventKeys.LEAVE_MIC_DONE, BaseResponse.class)
                    .observe(owner, new Observer<BaseResponse>() {
                        @Override
                        public void onChanged(BaseResponse response) {
                            handleLeaveMicDone(response);
                        }

                        public void handleLeaveMicDone(BaseResponse response) {
                            setApplying(false);
                        }
                    });
            LiveBus.getInstance().getEvent(LiveEventKeys.LEAVE_MIC, P2PMsgBodyEntity.class)
                    .observe(owner, new Observer<P2PMsgBodyEntity>() {
                        @Override
                        public void onChanged(P2PMsgBodyEntity entity) {
                            handleLeaveMic(entity);
                        }

                        // This observer acts while the dialog is showing, or after its own
                        // hang-up dismissed it. Only the spinner state needs the dialog shown.
                        public void handleLeaveMic(P2PMsgBodyEntity entity) {
                            if (!isShowing() && !hangingUp) {
                                return;
                            }
                            // Cleared on the first LEAVE_MIC after a hang-up, so a later LEAVE_MIC
                            // that arrives while the dialog is hidden is ignored.
                            hangingUp = false;
                            if (entity != null) {

                                AppLogger.logError("申请下麦成功");
                                // The Agora role is switched first through setClientRole(false,
                                // ...), and downMic is only sent from its callback: LEAVE_MIC_DONE
                                // with 1 on success, LEAVE_MIC_FAILED with 2 on error. Without a
                                // non-null entity nothing happens.
                                AgoraRtcManager.getInstance().setClientRole(false, new ClientRoleListener() {
                                    @Override
                                    public void onClientRoleChanged(int oldRole, int newRole) {
                                        // The spinner is shown only when the dialog is visible;
                                        // after a hang-up dismissed it, only the downMic request
                                        // is sent.
                                        if (isShowing()) {
                                            setApplying(true);
                                        }
                                        viewModel.downMic(LiveEventKeys.LEAVE_MIC_DONE, roomId, 1);
                                    }

                                    @Override
                                    public void onClientRoleError(int roleFailure) {
                                        viewModel.downMic(LiveEventKeys.LEAVE_MIC_FAILED, roomId, 2);
                                    }
                                });
                            }
                        }
                    });
            //  顶部部分
            applyCountText = (TextView) findViewById(R.id.tv_apply_amount);
            headImage = (CircleImageView) findViewById(R.id.iv_head_img);
            nickNameText = (TextView) findViewById(R.id.tv_nick_name);
            applyButton = (TextView) findViewById(R.id.btn_apply);
            hangUpButton = (TextView) findViewById(R.id.btn_hang_up);
            muteLayout = (RelativeLayout) findViewById(R.id.rl_mute);
            bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
            muteIcon = (ImageView) findViewById(R.id.iv_mute);
            progressBar = (ProgressBar) findViewById(R.id.pb_state);
            //中间部分
            applyRecyclerView = (RecyclerView) findViewById(R.id.rv_apply);
            applyTextView = (TextView) findViewById(R.id.tv_apply);
            noApplyLayout = findViewById(R.id.ll_no_apply);
            haveApplyLayout = (RelativeLayout) findViewById(R.id.rl_have_apply);
            topLayout = (RelativeLayout) findViewById(R.id.rl_top);
            titleText = (TextView) findViewById(R.id.tv_title);
            // The title switches to the management text when the user already holds a normal mic
            // seat; otherwise the layout's own title stays.
            if (MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
                titleText.setText("连麦管理");
            }
            applyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            applyRecyclerView.setHasFixedSize(true);
            // The adapter starts empty; it receives applyList when the first APPLY_MIC_LIST event
            // arrives.
            applyAdapter = new ApplyListAdapter(getContext());
            applyRecyclerView.setAdapter(applyAdapter);

            //底部点击事件

            hangUpButton.setOnClickListener(this);//下麦
            muteLayout.setOnClickListener(this);//静音
            applyButton.setOnClickListener(this);
            applyTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // Apply is debounced by isRepeatedClick. With RECORD_AUDIO already granted the request
            // goes out at once; otherwise this click only asks for the permission and sends no
            // request.
            if (v.getId() == R.id.btn_apply) {//申请连麦
                if (UiUtils.isRepeatedClick()) {
                    return;
                }
                if (EasyPermissions.hasPermissions(getContext(), getPermissions())) {//有录制权限
                    requestMic();
                } else {
                    //没有权限机型的去申请
                    EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限",
                            REQUEST_RECORD_AUDIO_CODE, getPermissions());
                }
                // The apply state is stored as 1 whether or not the permission was already
                // granted.
                PrefsManager.getInstance().setMicApplyState(1);

            } else if (v.getId() == R.id.btn_hang_up) {//关闭麦
                // The flag is set before dismiss so the LEAVE_MIC observer, which skips events
                // while the dialog is hidden, still handles the reply to applyDownMic.
                hangingUp = true;
                viewModel.applyDownMic(LiveEventKeys.LEAVE_MIC, roomId);
                getDialog().dismiss();
            } else if (v.getId() == R.id.rl_mute) {//静音
                // Mute toggles on this view are throttled to one per 2000 ms; a faster tap only
                // shows a toast.
                if (ClickUtils.isFastDoubleClick(muteLayout, 2000L)) {
                    ToastHelper.showText("点击过于频繁，请稍后再试噢~");
                    return;
                }

                // Unmuting changes no volume here: muted is cleared and the server asked, and the
                // USER_OPEN observer restores volume or sets muted back depending on the reply
                // code.
                if (muted) {//设置是否静音
                    muted = false;

                    viewModel.upMic(USER_OPEN, roomId, 0);

                } else {
                    // Muting acts locally first: volume goes to 0, and only if Agora accepts it
                    // are the flag, the icon and the USER_CLOSE request with 1 updated. On failure
                    // nothing changes.
                    if (AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0) >= 0) {
                        muted = true;
                        muteIcon.setImageResource(R.mipmap.ic_live_room_mute);

                        viewModel.upMic(USER_CLOSE, roomId, 1);

                    }

                }
            } else if (v.getId() == R.id.tv_apply) {//申请进入麦序，

                StatisticsUtils.onEvent("D15");

                // The tag is set by updateApplyList: 0 when the current user is already in the
                // queue (cancel), 1 when not (apply).
                int tag = (int) applyTextView.getTag();
                // Cancel sends cancelMic and closes the dialog, using the builder's dismiss() when
                // getDialog() returns null.
                if (tag == 0) {//取消
                    viewModel.cancelMic(roomId);
                    if (null == getDialog()) {
                        dismiss();
                    } else {
                        getDialog().dismiss();
                    }

                }
                // Same debounce, permission check and stored state as the btn_apply branch above.
                if (tag == 1) {//申请
                    if (UiUtils.isRepeatedClick()) {
                        return;
                    }
                    if (EasyPermissions.hasPermissions(getContext(), getPermissions())) {//有录制权限
                        requestMic();
                    } else {
                        //没有权限机型的去申请
                        EasyPermissions.requestPermissions((Activity) getContext(), "申请麦克风权限",
                                REQUEST_RECORD_AUDIO_CODE, getPermissions());
                    }
                    PrefsManager.getInstance().setMicApplyState(1);
                }
            }
        }

        /**
         * 设置申请麦，关闭申请麦
         */
        public void setApplying(boolean state) {
            // true shows the spinner and disables hang-up and mute while the leave sequence runs,
            // so neither can be pressed twice.
            if (state) {
                progressBar.setVisibility(View.VISIBLE);
                hangUpButton.setEnabled(false);//不能挂断操作
                muteLayout.setEnabled(false);

            } else {//下麦后 状态
                progressBar.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                nickNameText.setVisibility(View.GONE);
                hangUpButton.setEnabled(true);//可以挂断操作
                muteLayout.setEnabled(true);
                // inMicMode must be cleared before refreshApplyView below, otherwise that call
                // would return early and the queue layout would stay hidden.
                inMicMode = false;
                // Resets the flag and icon to unmuted; volume is raised to 100 only when the
                // engine exists and the host has not muted this user.
                setMuteState(false);

                titleText.setText("申请连麦");
                refreshApplyView();

            }
        }

        /**
         * 刷新申请视图
         */
        public void refreshApplyView() {
            // On-mic layout takes precedence; queue changes are kept in applyList and drawn after
            // setApplying(false) or resetApply clears inMicMode.
            if (inMicMode) {//已经在麦上
                return;
            }
            // An empty queue shows the placeholder and the top apply button; a non-empty one hides
            // that button, since the queue's own apply/cancel text takes over, and recomputes the
            // rank.
            if (applyList.size() == 0) {
                noApplyLayout.setVisibility(View.VISIBLE);
                haveApplyLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                applyButton.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                nickNameText.setVisibility(View.GONE);

            } else {
                noApplyLayout.setVisibility(View.GONE);
                haveApplyLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.GONE);
                applyButton.setVisibility(View.GONE);
                topLayout.setVisibility(View.GONE);
                nickNameText.setVisibility(View.GONE);
                updateApplyList();

            }
        }

        /**
         * 显示主麦的内容
         */
        public void showOnMicView() {
            // Setting inMicMode first keeps later queue refreshes from replacing this layout.
            inMicMode = true;
            noApplyLayout.setVisibility(View.GONE);
            haveApplyLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            applyButton.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
            nickNameText.setVisibility(View.VISIBLE);

            titleText.setText("连麦管理");

            // Avatar and nickname come from the current user held in AppMemContext, not from any
            // queue entry.
            ImageLoaderManager.getInstance().loadListImage(getContext(), AppMemContext.getUserEntity().getHeadimage(), headImage);
            nickNameText.setText(AppMemContext.getUserEntity().getNickname());
        }

        private void updateApplyList() {
            if (applyList.size() == 0) {
                applyCountText.setText("");
            }

            // 1-based rank of the last entry whose uid equals the current user's, or 0 if none
            // matches. Example: the user at index 2 gives 3, so the count text shows rank 3 and
            // the tag becomes 0.
            int myApplyPosition = 0;
            for (int i = 0; i < applyList.size(); i++) {
                ApplyMicEntity.ListBean entity = applyList.get(i);
                if (TextUtils.equals(AppMemContext.getUserEntity().getUid(), entity.getUid())) {
                    myApplyPosition = i + 1;
                    entity.setMy(true);
                } else {
                    entity.setMy(false);
                }
            }


            // Not in the queue: the label offers to apply, tag 1 routes the next tap to the apply
            // branch, and the rank text is cleared.
            if (myApplyPosition == 0) {
                applyTextView.setText(getString(R.string.room_live_apply_mic));
                applyTextView.setBackgroundResource(R.mipmap.room_live_add_game_bg);
                applyTextView.setTag(1);
                applyCountText.setText("");
            } else {
                applyTextView.setText(getString(R.string.room_live_mic_cancel_apply_2));
                applyTextView.setBackgroundResource(R.mipmap.room_live_add_game_bg);
                applyCountText.setText("(当前排名 " + myApplyPosition + ")");
                applyTextView.setTag(0);
            }
        }

        public void setOnApplyListener(OnApplyListener l) {
        }

        /**
         * The seat index is passed as the third argument to viewModel.requestMic.
         */
        public void setRoomAndSeat(int roomId, int i) {
            this.roomId = roomId;
            this.seatIndex = i;
        }

        /**
         * The argument is cast to RoomViewModel, so passing any other AbsViewModel throws
         * ClassCastException.
         */
        public void setViewModel(AbsViewModel roomViewModel) {
            this.viewModel = (RoomViewModel) roomViewModel;
        }

        public interface OnApplyListener {
            void onApply(int roomId, int seatId);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * 设置静音状态，由房间内从下麦状态换成上麦状态
         */
        public void setMuteState(boolean mute) {
            AppLogger.logError(TAG, mute + "");
            AppLogger.logError("Builder", "setMuteState: 2021/7/1===>" + mute);
            // The flag is stored even when the engine is null, so the icon and state can differ
            // from the actual recording volume in that case.
            muted = mute;
            if (mute) {
                muteIcon.setImageResource(R.mipmap.ic_live_room_mute);
                if (AgoraRtcManager.getInstance().getRtcEngine() != null) {
                    AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(0);
                }
            } else {
                if (AgoraRtcManager.getInstance().getRtcEngine() != null) {
                    // When the host has muted this user, unmuting here only updates the icon and
                    // flag; recording volume stays as it was.
                    if (MicStatusManager.getInstance().getHostStatus().isSelfHostMute()) { //主持端
                        AppLogger.logError("Builder", "setMuteState: 2021/7/1主持人把这麦位静音了");
                    } else {
                        AppLogger.logError("Builder", "setMuteState: 2021/7/1主持人没有把这麦位静音");

                        AgoraRtcManager.getInstance().getRtcEngine().adjustRecordingSignalVolume(100);
                    }


                }
                muteIcon.setImageResource(R.mipmap.ic_live_room_no_mute);
            }
        }

        /**
         * refreshApplyView recomputes the rank through updateApplyList whenever the list is
         * non-empty and the user is not on the mic.
         */
        public void addApply(ApplyMicEntity.ListBean item) {
            applyList.add(item);
            applyAdapter.notifyDataSetChanged();
            refreshApplyView();
        }

        /**
         * Every entry with the given uid is removed, duplicates included; an unknown uid leaves
         * the list unchanged but still redraws.
         */
        public void removeApply(String uid) {
            Iterator<ApplyMicEntity.ListBean> iterator = applyList.iterator();
            while (iterator.hasNext()) {
                ApplyMicEntity.ListBean next = iterator.next();
                if (TextUtils.equals(uid, next.getUid())) {
                    iterator.remove();
                }
            }
            applyAdapter.notifyDataSetChanged();
            updateApplyList();
            refreshApplyView();
        }

        /**
         * Leaves on-mic mode and empties the queue, so the redraw shows the empty-queue
         * placeholder.
         */
        public void resetApply() {
            inMicMode = false;
            applyList.clear();
            refreshApplyView();
        }


        /**
         * This single permission is used both for the hasPermissions check and for the permission
         * request.
         */
        public String[] getPermissions() {
            return new String[]{"android.permission.RECORD_AUDIO"};
        }

        /**
         * Without a view model the dialog just closes and logs; otherwise the request goes out
         * under the APPLY_MIC key with the stored room and seat, and the dialog closes right away
         * without waiting for a reply.
         */
        private void requestMic() {
            if (viewModel == null) {
                getDialog().dismiss();
                AppLogger.logError("applyMicHandle", "roomViewModel==null");
                return;
            }
            viewModel.requestMic(LiveEventKeys.APPLY_MIC, roomId, seatIndex);

            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

}
