/*
 * A centred invitation dialog for a room battle, showing the room ID, host nickname and duration.
 * Accept and decline both report through RoomViewModel.setRoomWarStatus with the stored teamId and
 * roomId. Decline dismisses at once, while accept waits for a BOOK_WAR_RESULT event on LiveBus,
 * whose observer dismisses the dialog and stops the countdown after an accept. An optional 15-step
 * countdown on the decline button also dismisses the dialog. setViewModel, setTeamId and
 * setContent must run before any tap, since onClick reads all three.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.common.utils.ShapeUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

public class TheBookOfWarDialog extends DialogFragment {
    public static class TheBookOfWarBuilder extends LegacyDialogs.LegacyDialogBuilder<TheBookOfWarBuilder> implements View.OnClickListener {

        private TextView roomIdText;

        private TextView nickNameText;

        private TextView timeText;

        private TextView cancelText;

        private TextView okText;

        /**
         * Set through a cast in setViewModel; onClick calls it directly, so it must be set first.
         */
        private RoomViewModel viewModel;
        private CountdownTimer countdown;
        private int teamId;
        private int roomId;
        /**
         * 0 after a decline and 1 after an accept; the LiveBus observer reads it to decide whether
         * to cancel the countdown.
         */
        public int result;

        public TheBookOfWarBuilder(FragmentActivity context) {
            super(context);
            setContentView(R.layout.dialog_book_war);

            setGravity(Gravity.CENTER);
            // Outside taps don't close the dialog, so it ends through a button, the countdown or a
            // result event.
            setCanceledOnTouchOutside(false);
            roomIdText = (TextView) findViewById(R.id.tv_room_id);
            nickNameText = (TextView) findViewById(R.id.tv_room_nick_name);
            timeText = (TextView) findViewById(R.id.tv_room_time);

            cancelText = (TextView) findViewById(R.id.tv_about_cancel);
            cancelText.setOnClickListener(this);
            okText = (TextView) findViewById(R.id.tv_about_ok);
            okText.setOnClickListener(this);

            ShapeUtils.setRoundBackground((View) cancelText, getResources().getColor(R.color.color_FF8C47), ConvertUtils.dp2px(18.0F));
            ShapeUtils.setRoundBackground((View) okText, getResources().getColor(R.color.fanqie_primary_color), ConvertUtils.dp2px(18.0F));

            // Without a LifecycleOwner the constructor returns here and no result observer is
            // registered, so an accept does not dismiss the dialog by this route.
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(context);
            if (lifecycleOwner == null) {
                return;
            }
            LiveBus.getInstance().getLiveData(LiveEventKeys.BOOK_WAR_RESULT, BaseResponse.class)
                    .observe(lifecycleOwner, new Observer<BaseResponse>() {
                        @Override
                        public void onChanged(@Nullable BaseResponse data) {
                            onResponse(data);


                        }

                        public void onResponse(@Nullable BaseResponse data) {

                            // Any event on this key dismisses the dialog, whatever the response
                            // data holds. Only after an accept is the countdown cancelled too.
                            if (result == 1) {
                                getDialog().dismiss();
                                cancelCountdown();
                            } else {
                                getDialog().dismiss();
                            }
                        }
                    });
        }

        /**
         * Only roomId is kept for the status call; nickname and time are only displayed, with time
         * labelled in minutes.
         */
        public TheBookOfWarBuilder setContent(int roomId, String nickName, long time) {
            AppLogger.logError("Builder", "setContent: 2021/5/11rid===========" + roomId);
            AppLogger.logError("Builder", "setContent: 2021/5/11name===========" + nickName);
            AppLogger.logError("Builder", "setContent: 2021/5/11gameLen===========" + time);
            roomIdText.setText("房间ID:      " + roomId);
            this.roomId = roomId;
            nickNameText.setText("房主昵称:      " + nickName);
            timeText.setText("约战时长:      " + time+"分钟");
            return this;

        }

        public TheBookOfWarBuilder setTeamId(int teamId) {
            this.teamId = teamId;
            return this;
        }

        public TheBookOfWarBuilder setViewModel(AbsViewModel viewModel) {
            this.viewModel = (RoomViewModel) viewModel;
            return this;
        }


        /**
         * Clearing the field makes a second call do nothing and lets startCountdown create a new
         * timer.
         */
        public void cancelCountdown() {
            if (countdown != null) {
                countdown.cancel();
                countdown = null;
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * The caller must start this; nothing in the builder does. Each call creates a new timer
         * and drops the reference to any earlier one.
         */
        public void startCountdown() {
            countdown = new CountdownTimer();
            countdown.start(15L, new CountdownTimer.CountdownCallback() {
                @Override
                public void action(long count) {

                    // Each tick writes its count into the decline label. On the tick reporting 1
                    // the timer stops and the dialog closes without calling setRoomWarStatus.
                    cancelText.setText("下次再约(" + count + "s)");
                    if (count == 1) {
                        cancelCountdown();
                        getDialog().dismiss();
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_about_cancel) {
                // 取消
                result = 0;
                // A decline sends 0 and an accept sends 1 as the last argument; the third argument
                // is 1 in both cases.
                viewModel.setRoomWarStatus(teamId,roomId,1,0);
                getDialog().dismiss();
            } else if (v.getId() == R.id.tv_about_ok) {
                result = 1;
                // Accept does not dismiss here; closing waits for the BOOK_WAR_RESULT event.
                viewModel.setRoomWarStatus(teamId,roomId,1,1);
            }
        }
    }
}
