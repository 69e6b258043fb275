/*
 * Bottom dialog of mic-seat controls for the host. It can carry a user onto a seat, lock or unlock
 * one seat, lock or unlock all seats at once, and toggle a seat's closed-mic state. The caller
 * feeds it state through updateRoomInfo, setViewModel, setLockStatus, setMuteStatus and
 * updateOneKeyState. onClick reads those fields, so a tap on an action whose state is unset throws
 * NullPointerException. Every branch of onClick dismisses the dialog and clears oneKeyLock.
 */
package com.lanlanex.ubchat.liveroom.ui.micmanager;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MicLockStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.callback.RoomView;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

import java.util.List;

public class HostManagerDialogs {

    public final static class HostManagerDialog extends LegacyDialogs.LegacyDialogBuilder<HostManagerDialog> implements View.OnClickListener, RoomView {

        private TextView baoMaiText;
        private TextView upLockText;
        private TextView oneKeyText;
        private TextView cancelText;
        private TextView micNumText;
        private TextView closeMicText;

        private RoomViewModel viewModel;
        private RoomInfoEntity roomInfo;
        /**
         * Supplies the seat number for the carry and lock actions and the current lock state that
         * sets the label and the requested status.
         */
        private MicLockStatusEntity lockStatus;
        /**
         * Set true by updateOneKeyState and cleared only by a click. It selects which request the
         * one-key button sends and which label it shows.
         */
        private boolean oneKeyLock;
        /**
         * Supplies the seat number and current closed-mic state for the close-mic toggle.
         */
        private MicMuteStatusEntity muteStatus;

        public HostManagerDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_host_manager);
            setGravity(Gravity.BOTTOM);
            initViews();
        }


        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void updateRoomInfo(RoomInfoEntity roomInfo, boolean isJoin) {
            this.roomInfo = roomInfo;
        }

        @Override
        public void setViewModel(AbsViewModel model) {
            viewModel = (RoomViewModel) model;
        }

        @Override
        public void refresh() {

        }

        @Override
        public void resetRoomType(int mRoomType) {

        }

        public void reset() {
        }

        private void initViews() {
            baoMaiText = (TextView) findViewById(R.id.tv_bao_mai);
            upLockText = (TextView) findViewById(R.id.tv_up_lock);
            oneKeyText = (TextView) findViewById(R.id.tv_onekey);
            cancelText = (TextView) findViewById(R.id.tv_cancel);

            micNumText = (TextView) findViewById(R.id.tvMicNum);
            closeMicText = (TextView) findViewById(R.id.tv_close_mic);

            baoMaiText.setOnClickListener(this);
            upLockText.setOnClickListener(this);
            oneKeyText.setOnClickListener(this);
            cancelText.setOnClickListener(this);
            closeMicText.setOnClickListener(this);
        }

        public void setLockStatus(MicLockStatusEntity lockStatus) {
            this.lockStatus = lockStatus;
            // Only 0 counts as unlocked; any other value shows the unlock label.
            if (lockStatus.getLock_status() == 0) {
                upLockText.setText("锁定麦位");
            } else {
                upLockText.setText("解锁麦位");
            }
        }

        public void setMuteStatus(MicMuteStatusEntity status, int micNum) {
            this.muteStatus = status;
            // For example, micNum 3 displays "3号麦".
            micNumText.setText("" + micNum + "号麦");
            if (muteStatus.getIsAnchorMute() == 0) {
                closeMicText.setText("设为闭麦位");
            } else {
                closeMicText.setText("设为开麦位");
            }
        }

        @Override
        public void onClick(View v) {

            if (v.getId() == R.id.tv_bao_mai) {
                StatisticsUtils.onEvent("D26");
                // No carry request is made here; the seat number is posted on LiveBus under
                // CARRY_UP_MIC for its observers.
                LiveBus.getInstance().postEvent(LiveEventKeys.CARRY_UP_MIC, lockStatus.getMicNum());
                getDialog().dismiss();
                oneKeyLock = false;

            } else if (v.getId() == R.id.tv_up_lock) {
                // Maps the current state to the requested one: lock_status 0 sends 1, any other
                // value sends 2.
                int status = (lockStatus.getLock_status() == 0) ? 1 : 2;
                viewModel.lockMic(roomInfo.getRid(), lockStatus.getMicNum(), status);
                getDialog().dismiss();
                oneKeyLock = false;

            } else if (v.getId() == R.id.tv_onekey) {
                // fetchFansRedPackAnchors runs for the "lock all" state and postSystemMessage for "unlock all".
                if (oneKeyLock) {
                    viewModel.fetchFansRedPackAnchors("" + roomInfo.getRid());
                } else {
                    viewModel.postSystemMessage("" + roomInfo.getRid());
                }
                getDialog().dismiss();
                oneKeyLock = false;

            } else if (v.getId() == R.id.tv_cancel) {
                getDialog().dismiss();
                oneKeyLock = false;

            } else if (v.getId() == R.id.tv_close_mic) {
                // Toggles closed-mic: getIsAnchorMute 0 sends 1, any other value sends 0.
                viewModel.setMicMute(roomInfo.getRid(), muteStatus.getMicNum(), (muteStatus.getIsAnchorMute() == 0) ? 1 : 0);
                getDialog().dismiss();
                oneKeyLock = false;
            }
        }

        public void updateOneKeyState(List<OnlineMicEntity> onlineMics) {
            // A seat is idle when its entry is null or has an empty uid. For example, a list
            // holding one idle unlocked seat sets the flag and the button reads "一键上锁". No branch
            // sets it false, so a true from an earlier call persists until a click clears it.
            for (int i = 0; i < onlineMics.size(); i++) {
                OnlineMicEntity mic = onlineMics.get(i);
                if (mic == null || TextUtils.isEmpty(mic.getUid())) {
                    // 存在空闲且未上锁的麦位时，按钮执行一键上锁
                    if (mic == null || !mic.isLock()) {
                        oneKeyLock = true;
                    }
                }
            }
            // The label reflects whichever request onClick will send for the one-key button.
            if (oneKeyLock) {
                oneKeyText.setText("一键上锁");
            } else {
                oneKeyText.setText("一键解锁");
            }
        }
    }
}
