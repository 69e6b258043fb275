/*
 * Bottom-sheet builder for setting up a team battle. The user picks in-room mode (game type 0 or
 * 2) or cross-room mode (type 3), a duration, and, for cross-room, a target room number. The typed
 * number goes to roomViewModel.fetchRoomName, and the ROOM_NAME_RESULT event fills in the
 * nickname; if the action button started the lookup, that event also sends the challenge through
 * sendGauntlet. SEND_INVITE_RESULT and PK_END_REQUEST_RESULT events start 15-second and 60-second
 * button cooldowns and dismiss the dialog, while in-room actions go to PkSettingListener.onSubmit
 * instead. setViewModel must be called before the room field or the action button is used, and
 * applyStatusAndGame redraws the whole UI from the given status and type.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import cn.kpswitch.b.d;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.RoomNameEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.CountdownTimer;
import com.lanlanex.ubchat.common.utils.ShapeUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.SendInviteEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

/**
 * Holds only the builder and the listener type; the dialog itself is built and shown through
 * PkSettingBuilder.
 */
public class PkManagerDialog extends DialogFragment {

    /**
     * Owns every view reference and all battle state (status, gameType, duration, targetRoom and
     * the two flags); click handlers, event observers and timer ticks all read and write these
     * same fields, so the UI text and the fields must be kept in step.
     */
    public static class PkSettingBuilder extends LegacyDialogs.LegacyDialogBuilder<PkSettingBuilder> implements View.OnClickListener {
        /**
         * Set only through setViewModel and used for the room-name lookup, sending the challenge
         * and ending a battle; it is null until that call.
         */
        private RoomViewModel roomViewModel;

        private ImageButton closeButton; // 关闭按钮
        private TextView tabPk1; //房内团战tab
        private View indicator1; // 房内团战tab下面的线
        private TextView tabPk2; //跨房PK tab
        private View indicator2; // 跨房PK tab下面的线
        private EditText roomInput; // 输入房间号的edittext
        private View background; // edittext后面的背景
        /**
         * One button whose label, colour and clickability encode the state: start or close the
         * game, send a challenge, request an end, or a running countdown.
         */
        private TextView actionButton;
        private View rootView;
        /**
         * Views shown only in cross-room mode (type 3); updateGameLayout toggles them.
         */
        private Group pkGroup;
        /**
         * Its text decides which time option refreshViews highlights, so every label set on it
         * must match one of the strings compared there.
         */
        private TextView timeSelector;
        /**
         * timeFifteen is hidden each time the options open; in type 3 the "twenty" slot is
         * labelled 15 minutes instead.
         */
        private TextView timeFifteen, timeTen, timeTwenty, timeThirty;
        private LinearLayout timeOptions;
        /**
         * Cooldown of 15 seconds after a challenge is sent; null when not running.
         */
        private CountdownTimer pkTimer;
        /**
         * Cooldown of 60 seconds after an end request; null when not running.
         */
        private CountdownTimer requestTimer;

        private PkSettingListener listener;
        /**
         * True once a lookup has filled roomInput with a nickname; the action button then sends
         * directly instead of looking up again. Opening the keyboard or a sent invite clears it.
         */
        private boolean useTargetNickname = false;
        /**
         * Set when the action button starts a lookup, so that the lookup result sends the
         * challenge at once.
         */
        private boolean pendingInvite = false;
        /**
         * status 0 means no battle is running, and 1, 2 and 3 are treated as a battle in progress;
         * gameType 0 or 2 is in-room and 3 is cross-room.
         */
        private int gameType, status;
        /**
         * When true, applyStatusAndGame forces gameType to 3 whatever type it is given.
         */
        private boolean roomPk;
        /**
         * Nickname from the lookup, expected in the form "<roomId>-..."; extractRoomId takes the
         * part before the dash.
         */
        private String targetRoom;
        /**
         * Battle length in minutes, passed to sendGauntlet and onSubmit and saved through
         * PrefsManager when a time option is picked.
         */
        private int duration;
        /**
         * Passed unchanged to sendGauntlet and overGame.
         */
        private int pkMode;

        public PkSettingBuilder(FragmentActivity activity) {
            super(activity);

            setGravity(Gravity.BOTTOM); // 从底部弹出
            setCanceledOnTouchOutside(false);

            setContentView(R.layout.dialog_new_pk_setting);

            closeButton = findViewById(R.id.ib_close);
            closeButton.setOnClickListener(this);
            tabPk1 = findViewById(R.id.tv_pk1);
            tabPk1.setOnClickListener(this);
            indicator1 = findViewById(R.id.view1);
            tabPk2 = findViewById(R.id.tv_pk2);
            tabPk2.setOnClickListener(this);
            indicator2 = findViewById(R.id.view2);
            roomInput = findViewById(R.id.et_input_chat_msg);
            background = findViewById(R.id.view_bg);
            actionButton = findViewById(R.id.tv_pk_btn);
            actionButton.setOnClickListener(this);
            rootView = findViewById(R.id.root_view);
            pkGroup = findViewById(R.id.group_pk);
            rootView.setOnClickListener(this);
            timeSelector = findViewById(R.id.tv_select_time);
            timeSelector.setOnClickListener(this);
            timeFifteen = findViewById(R.id.tv_time_fifteen);
            timeFifteen.setOnClickListener(this);
            timeTen = findViewById(R.id.tv_time_ten);
            timeTen.setOnClickListener(this);
            timeTwenty = findViewById(R.id.tv_time_twenty);
            timeTwenty.setOnClickListener(this);
            timeThirty = findViewById(R.id.tv_time_thirty);
            timeThirty.setOnClickListener(this);
            timeOptions = findViewById(R.id.ll_select_time);

            // The starting layout is in-room mode with the options closed, the same state
            // updateGameLayout(2) produces.
            timeOptions.setVisibility(View.GONE);
            pkGroup.setVisibility(View.GONE);
            indicator2.setVisibility(View.INVISIBLE);
            indicator1.setVisibility(View.VISIBLE);
            tabPk1.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
            tabPk2.setTextColor(getResources().getColor(R.color.color_666666));
            // Corner radii are given in dp and converted to pixels: 16 dp for the field background
            // and 21 dp for the button, and the same 21 dp is reused wherever the button is
            // recoloured.
            ShapeUtils.setRoundBackground(background, getResources().getColor(R.color.color_F7F7F7), ConvertUtils.dp2px(16f));
            ShapeUtils.setRoundBackground((View) actionButton, getResources().getColor(R.color.fanqie_primary_color), ConvertUtils.dp2px(21f));
            roomInput.setOnEditorActionListener(this::onRoomInputAction);

            // When the soft keyboard opens (height > 0), any earlier lookup is thrown away: the
            // field is cleared and both flags reset, so the user starts from a fresh room number.
            KeyboardUtils.registerSoftInputChangedListener(activity, new KeyboardUtils.OnSoftInputChangedListener() {
                @Override
                public void onSoftInputChanged(int height) {
                    if (height > 0) {
                        roomInput.setText("");
                        roomInput.setTextColor(getResources().getColor(R.color.color_333333));
                        targetRoom = "";
                        useTargetNickname = false;
                        pendingInvite = false;
                    }
                }
            });

            // The events are observed only if the activity can act as a LifecycleOwner; otherwise
            // lookup and invite results never reach this builder.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(activity);
            if (owner!=null) {
                LiveBus.getInstance().getEvent(LiveEventKeys.ROOM_NAME_RESULT, RoomNameEntity.class).observe(owner, new Observer() {
                    @Override
                    public void onChanged(Object t) {
                        onNicknameReceived((RoomNameEntity) t);
                    }

                    public void onNicknameReceived(RoomNameEntity room) {
                        // An empty nickname is ignored and leaves all state as it was; a non-empty
                        // one replaces the typed text and is greyed to mark it as a resolved
                        // value.
                        if (!TextUtils.isEmpty(room.getNickname())) {
                            roomInput.setText(room.getNickname());
                            roomInput.setTextColor(getResources().getColor(R.color.hall_home_bdbdbd));
                            targetRoom = room.getNickname();
                            useTargetNickname = true;
                            d.b(roomInput);
                            // This runs only when the lookup came from the action button. For
                            // example, "1234-abc" gives room id 1234, and the challenge goes out
                            // with the current duration.
                            if (pendingInvite) {
                                roomViewModel.sendGauntlet(pkMode,
                                        Integer.parseInt(extractRoomId(targetRoom)),
                                        duration);
                            }
                        }
                    }
                });
                LiveBus.getInstance().getEvent(LiveEventKeys.SEND_INVITE_RESULT,
                        SendInviteEntity.class)
                        .observe(owner, new Observer() {
                            @Override
                            public void onChanged(Object t) {
                                onInviteSent((SendInviteEntity) t);
                            }

                            // A successful send clears both flags and starts the 15-second
                            // cooldown, which also dismisses the dialog.
                            public void onInviteSent(SendInviteEntity entity) {
                                useTargetNickname = false;
                                pendingInvite = false;
                                startPkCountdown();
                            }
                        });
                LiveBus.getInstance().getEvent(LiveEventKeys.PK_END_REQUEST_RESULT,
                        BaseResponse.class)
                        .observe(owner, new Observer() {

                            @Override
                            public void onChanged(Object t) {
                                onRequestResponse((BaseResponse) t);
                            }

                            // Greys the button and restarts the 60-second end-request cooldown;
                            // the old timer is cancelled first so that two timers never write to
                            // the button together.
                            public void onRequestResponse(BaseResponse baseResponse) {
                                ShapeUtils.setRoundBackground((View) actionButton,
                                        getResources().getColor(R.color.color_E6E6E6),
                                        ConvertUtils.dp2px(21f));
                                actionButton.setTextColor(
                                        getResources().getColor(R.color.hall_home_bdbdbd));
                                cancelRequestTimer();
                                startRequestCountdown();
                            }
                        });
            }
        }

        /**
         * Handle enter input action on room TextView
         */
        private boolean onRoomInputAction(TextView v, int actionId, KeyEvent event) {
            // Fires on the IME Done action or on a hardware Enter key-down; the key-up of the same
            // press falls through to return false.
            if ((actionId == EditorInfo.IME_ACTION_DONE) ||
                    (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                            && event.getAction() == KeyEvent.ACTION_DOWN)) {
                if (!TextUtils.isEmpty(roomInput.getText().toString())) {
                    // This only resolves the name. pendingInvite is not set here, so no challenge
                    // is sent until the action button is pressed.
                    roomViewModel.fetchRoomName(roomInput.getText().toString());
                } else {
                    ToastHelper.show("请输入正确房间号");
                }
                // Returning true consumes the action, so the editor's default handling is skipped.
                return true;
            }
            return false;
        }

        public PkSettingBuilder setListener(PkSettingListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        public PkSettingBuilder setPkMode(int mode) {
            this.pkMode = mode;
            return this;
        }

        public PkSettingBuilder setRoomPk(boolean roomPk) {
            this.roomPk = roomPk;
            return this;
        }

        /**
         * 更改约战状态和玩法
         *
         * @param status 约战状态
         * @param type   玩法
         */
        public PkSettingBuilder applyStatusAndGame(int status, int type) {
            this.status = status;
            this.gameType = type;

            AppLogger.logError("Builder", "setStatus: 2021/5/8===========>" + status);
            AppLogger.logError("Builder", "mGameId: 2021/5/8===========>" + gameType);


            // roomPk overrides the type just stored.
            if (roomPk) {
                this.gameType = 3;
            }

            // Status 0 means no battle is running, so any end-request cooldown is dropped and the
            // button becomes clickable again.
            if (this.status == 0) {
                cancelRequestTimer();
            }

            // Order matters: labels come first because refreshViews picks the highlight from
            // timeSelector's text, and updateGameLayout then syncs the tabs. updateTimeLabels also
            // resets duration to the mode's default.
            updateTimeLabels(gameType);

            refreshViews();
            updateGameLayout(gameType);
            return this;
        }

        /**
         * Resets the selector and option labels to the mode's defaults and sets duration to match:
         * type 3 uses 5, 15 and 30 minutes with a default of 5, and any other type uses 10, 20 and
         * 30 with a default of 10. A duration chosen earlier is overwritten.
         */
        private void updateTimeLabels(int type) {
            if (type == 3) {
                timeSelector.setText("5分钟");
                timeTen.setText("5分钟");
                timeTwenty.setText("15分钟");
                timeThirty.setText("30分钟");
                duration = 5;
            } else {
                timeSelector.setText("10分钟");
                timeTen.setText("10分钟");
                timeTwenty.setText("20分钟");
                timeThirty.setText("30分钟");
                duration = 10;
            }
        }

        public PkSettingBuilder setViewModel(AbsViewModel model) {
            roomViewModel = (RoomViewModel) model;
            return this;
        }


        /**
         * 根据约战状态，时间设置，游戏设置刷新整个UI（时间和按钮）
         */
        private void refreshViews() {
            //游戏时间
            if (TextUtils.equals(timeSelector.getText(), "10分钟") || TextUtils.equals(timeSelector.getText(), "5分钟")) {
                // The highlight follows the selector text. "10分钟" or "5分钟" lights the first
                // option, "15分钟" or "20分钟" the second, and "30分钟" the third, while "90分钟" lights
                // both thirty and fifteen; any other text leaves the colours unchanged.
                timeTen.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
                timeTwenty.setTextColor(getResources().getColor(R.color.room_color_999999));
                timeThirty.setTextColor(getResources().getColor(R.color.room_color_999999));
                timeFifteen.setTextColor(getResources().getColor(R.color.room_color_999999));
            } else if (TextUtils.equals(timeSelector.getText(), "15分钟") || TextUtils.equals(timeSelector.getText(), "20分钟")) {
                timeTen.setTextColor(getResources().getColor(R.color.room_color_999999));
                timeTwenty.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
                timeThirty.setTextColor(getResources().getColor(R.color.room_color_999999));
                timeFifteen.setTextColor(getResources().getColor(R.color.room_color_999999));
            } else if (TextUtils.equals(timeSelector.getText(), "90分钟")) {
                timeTen.setTextColor(getResources().getColor(R.color.room_color_999999));
                timeTwenty.setTextColor(getResources().getColor(R.color.room_color_999999));
                timeThirty.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
                timeFifteen.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
            } else if (TextUtils.equals(timeSelector.getText(), "30分钟")) {
                timeTen.setTextColor(getResources().getColor(R.color.room_color_999999));
                timeTwenty.setTextColor(getResources().getColor(R.color.room_color_999999));
                timeFifteen.setTextColor(getResources().getColor(R.color.room_color_999999));
                timeThirty.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
            }

            //按钮状态
            if (status == 0) {
                // Idle state: the button looks active, reading "start game" for types 0 and 2 and
                // "send challenge" for the cross-room type, and the room field becomes editable
                // again.
                actionButton.setTextColor(getResources().getColor(R.color.white));
                ShapeUtils.setRoundBackground((View) actionButton, getResources().getColor(R.color.fanqie_primary_color), ConvertUtils.dp2px(21f));
                if (gameType == 2 || gameType==0) {
                    actionButton.setText("开启游戏");
                } else {
                    actionButton.setText("发起约战");
                }

                roomInput.setFocusable(true);
                roomInput.setFocusableInTouchMode(true);
            } else {
                // Battle running: in-room types only relabel the button to "close game".
                // Cross-room locks the room field, drops the challenge cooldown, restores the
                // active look and shows "request end".
                if (gameType == 2 || gameType==0) {
                    actionButton.setText("关闭游戏");
                } else {
                    roomInput.setFocusable(false);
                    cancelPkTimer();
                    actionButton.setTextColor(getResources().getColor(R.color.white));
                    ShapeUtils.setRoundBackground((View) actionButton, getResources().getColor(R.color.fanqie_primary_color), ConvertUtils.dp2px(21f));
                    actionButton.setText("请求结束");
                }
            }
        }

        /**
         * 根据游戏设置更新游戏的布局样式
         *
         * @param type 0或2：房间内PK； 3：跨房间PK
         */
        public void updateGameLayout(int type) {
            // Also stores type as gameType, so calling this changes which branch the action button
            // takes. Types other than 0, 2 and 3 only update the field and leave the views alone.
            this.gameType = type;
            if (type == 2 || type==0) {
                pkGroup.setVisibility(View.GONE);
                indicator2.setVisibility(View.INVISIBLE);
                indicator1.setVisibility(View.VISIBLE);
                tabPk1.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
                tabPk2.setTextColor(getResources().getColor(R.color.color_666666));
            } else if (type == 3) {
                pkGroup.setVisibility(View.VISIBLE);
                indicator1.setVisibility(View.INVISIBLE);
                indicator2.setVisibility(View.VISIBLE);
                tabPk1.setTextColor(getResources().getColor(R.color.color_666666));
                tabPk2.setTextColor(getResources().getColor(R.color.fanqie_primary_color));
            }
        }

        /**
         * 将按钮重置
         */
        public void resetActionButton() {
            // Stops the challenge cooldown, then puts the button back to the cross-room "send
            // challenge" label and makes it clickable, whatever the current mode.
            cancelPkTimer();
            if (actionButton != null) {
                actionButton.setText("发起约战");
                actionButton.setClickable(true);
            }
        }

        public void cancelPkTimer() {
            // The reference is cleared so that a later call does nothing, and clickability is
            // restored only when a timer was actually running.
            if (pkTimer != null) {
                pkTimer.cancel();
                pkTimer = null;
                actionButton.setClickable(true);
            }
        }

        public void cancelRequestTimer() {
            if (requestTimer != null) {
                requestTimer.cancel();
                requestTimer = null;
                actionButton.setClickable(true);
            }
        }

        /**
         * 发起约战倒计时，倒计时结束后重置约战UI
         */
        public void startPkCountdown() {
            // Each tick forces cross-room mode (labels, tabs, and duration reset to 5) and shows
            // the remaining seconds on a greyed, unclickable button. The dialog is dismissed right
            // after the timer starts, so ticks keep updating the views afterwards.
            pkTimer = new CountdownTimer();
            pkTimer.start(15, new CountdownTimer.CountdownCallback() {
                @Override
                public void action(long t) {
                    gameType = 3;
                    updateTimeLabels(gameType);
                    updateGameLayout(gameType);
                    actionButton.setText("发起约战(" + t + "s)");
                    actionButton.setClickable(false);
                    ShapeUtils.setRoundBackground((View) actionButton, getResources().getColor(R.color.color_E6E6E6), ConvertUtils.dp2px(21f));
                    actionButton.setTextColor(getResources().getColor(R.color.hall_home_bdbdbd));
                    // Restoring the normal label and clickability depends on a tick arriving with
                    // t == 1.
                    if (t == 1) {
                        refreshViews();
                        actionButton.setClickable(true);
                    }
                }
            });
            getDialog().dismiss();
        }

        public void startRequestCountdown() {
            requestTimer = new CountdownTimer();
            // Ticks change the button only while status is nonzero; applyStatusAndGame with status
            // 0 also cancels this timer.
            requestTimer.start(60, new CountdownTimer.CountdownCallback() {
                @Override
                public void action(long t) {
                    if (status != 0) {
                        actionButton.setClickable(false);
                        ShapeUtils.setRoundBackground((View) actionButton, getResources().getColor(R.color.color_E6E6E6), ConvertUtils.dp2px(21f));
                        actionButton.setTextColor(getResources().getColor(R.color.hall_home_bdbdbd));
                        actionButton.setText("请求结束(" + t + "s)");
                        // On the tick where t is 1, the button returns to the active "request end"
                        // look.
                        if (t == 1) {
                            actionButton.setText("请求结束");
                            actionButton.setTextColor(getResources().getColor(R.color.white));
                            ShapeUtils.setRoundBackground((View) actionButton, getResources().getColor(R.color.fanqie_primary_color), ConvertUtils.dp2px(21f));
                            actionButton.setClickable(true);
                        }
                    }
                }
            });
            getDialog().dismiss();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_select_time) {
                // The time picker is locked during a running battle (status 1 to 3) in types 3 and
                // 2; in type 0 it still opens.
                if (status == 1 || status == 3|| status == 2) {
                    if (gameType == 3) {
                        ToastHelper.show("正在厅战中");
                        return;
                    } else if (gameType==2) {
                        ToastHelper.show("正在团战中");
                        return;
                    }
                }
                if (timeOptions.getVisibility() == View.VISIBLE) {
                    timeOptions.setVisibility(View.GONE);
                } else {
                    // Both branches hide the fifteen option, so opening the options never shows
                    // it.
                    if (gameType == 3) {
                        timeFifteen.setVisibility(View.GONE);
                    } else {
                        timeFifteen.setVisibility(View.GONE);
                    }
                    timeOptions.setVisibility(View.VISIBLE);
                }
                // Redraw so that the highlight matches the current selector text.
                refreshViews();
            } else if (v.getId() == R.id.tv_time_fifteen) {
                timeOptions.setVisibility(View.GONE);
                // Outside type 3 the label and duration stay as they were, but the current
                // duration is saved anyway.
                if (gameType == 3) {
                    timeSelector.setText("15分钟");
                    duration = 15;
                }
                PrefsManager.getInstance().saveDuration(duration);
            } else if (v.getId() == R.id.tv_time_ten) {
                timeOptions.setVisibility(View.GONE);
                // The same slot means 5 minutes in cross-room mode and 10 minutes in-room; its
                // labels come from updateTimeLabels and must agree with these values.
                if (gameType == 3) {
                    timeSelector.setText("5分钟");
                    duration = 5;
                } else {
                    timeSelector.setText("10分钟");
                    duration = 10;
                }
                PrefsManager.getInstance().saveDuration(duration);
            } else if (v.getId() == R.id.tv_time_twenty) {
                timeOptions.setVisibility(View.GONE);
                if (gameType == 3) {
                    timeSelector.setText("15分钟");
                    duration = 15;
                } else {
                    timeSelector.setText("20分钟");
                    duration = 20;
                }
                PrefsManager.getInstance().saveDuration(duration);
            } else if (v.getId() == R.id.tv_time_thirty) {
                timeOptions.setVisibility(View.GONE);
                if (gameType == 3) {
                    timeSelector.setText("30分钟");
                    duration = 30;
                } else {
                    timeSelector.setText("30分钟");
                    duration = 30;
                }
                PrefsManager.getInstance().saveDuration(duration);
            } else if (v.getId() == R.id.root_view) {
                timeOptions.setVisibility(View.GONE);
            } else if (v.getId() == R.id.tv_pk1) {
                // Switching tabs is blocked while a battle runs; the toast appears only when the
                // cross-room mode is the one running.
                if (status == 1 || status == 3 || status == 2) {
                    if (gameType == 3) {
                        ToastHelper.show("跨房厅战中不可切换");
                    }
                    return;
                }
                timeOptions.setVisibility(View.GONE);
                // Switching resets the labels and duration to that mode's defaults before
                // redrawing.
                updateTimeLabels(2);
                updateGameLayout(2);
                refreshViews();
            } else if (v.getId() == R.id.tv_pk2) {
                // Blocked while a battle runs as well; here the toast appears only for a running
                // in-room type 2 battle.
                if (status == 1 || status == 3 || status == 2) {
                    if (gameType == 2) {
                        ToastHelper.show("房内团战中不可切换");
                    }
                    return;
                }
                timeOptions.setVisibility(View.GONE);
                updateTimeLabels(3);
                updateGameLayout(3);
                refreshViews();
            } else if (v.getId() == R.id.ib_close) {
                AppLogger.logError("Builder", "onClick: 2021/5/11zzzzzzzzzzzzzz");
                getDialog().dismiss();
            } else if (v.getId() == R.id.tv_pk_btn) {
                // Cross-room and idle: without a resolved nickname, the typed number is looked up
                // and pendingInvite makes the ROOM_NAME_RESULT observer send the challenge. With a
                // nickname, the challenge is sent directly from targetRoom.
                if (gameType == 3) {
                    if (status == 0) {
                        if (!useTargetNickname) {
                            if (!TextUtils.isEmpty(roomInput.getText().toString())) {
                                this.pendingInvite = true;
                                roomViewModel.fetchRoomName(roomInput.getText().toString());
                            } else {
                                ToastHelper.show("请输入正确的房间号");
                            }
                        } else {
                            if (!TextUtils.isEmpty(targetRoom)) {
                                if (!TextUtils.isEmpty(extractRoomId(targetRoom))) {
                                    roomViewModel.sendGauntlet(pkMode,
                                            Integer.parseInt(extractRoomId(targetRoom)),
                                            duration);
                                } else {
                                    ToastHelper.show("请输入正确的房间号");
                                }
                            } else {
                                ToastHelper.show("请输入要约战的房间号");
                            }
                        }
                    } else {
                        // Cross-room with a battle running asks to end it; the end-request
                        // cooldown starts when a PK_END_REQUEST_RESULT event arrives.
                        roomViewModel.overGame(pkMode);
                    }
                } else {
                    // In-room modes hand everything to the listener, passing the raw field text
                    // rather than targetRoom; without a listener the press does nothing.
                    if (listener != null)
                        listener.onSubmit(getDialog(), status, duration,
                                roomInput.getText().toString(), gameType);
                }
            }
        }

        /**
         * 提取nickname中"-"前的房间id
         */
        public String extractRoomId(String nickname) {
            // Precondition: the nickname contains "-". For example, "1234-abc" gives "1234"; with
            // no dash indexOf returns -1 and substring(0, -1) throws
            // StringIndexOutOfBoundsException.
            return nickname.substring(0, nickname.indexOf("-"));
        }
    }

    /**
     * onSubmit receives the current status, the duration in minutes, the raw room-field text and
     * the game type.
     */
    public interface PkSettingListener {
        void onSubmit(BaseDialog dialog, int status,
                      int timeLength, String roomId, int gameType);

        void onDismissed(BaseDialog dialog);
    }

}
