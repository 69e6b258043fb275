/*
 * Builds the bottom-sheet settings panel for a team PK round. setState switches it between a start
 * mode for states 0 and 3, where a round length of 10, 20 or 30 minutes is picked from a popup,
 * and an end mode for every other state, which shows an add-time button instead. The next button
 * reports the state and chosen minutes to SettingCallback. TEAM_PK_COUNTDOWN events observed
 * through LiveBus overwrite the time label with a formatted countdown.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.SizeUtils;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ShapeUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

/**
 * 小队PK新设置弹框
 */
public class NewTeamPkSettingDialog extends DialogFragment {

    public interface SettingCallback {
        /**
         * 点击下一步时回调
         */
        void onConfirm(BaseDialog dialog, int state, int time, String costNum);

        /**
         * 加时
         */
        void onAddTime();

        void onDismiss(BaseDialog dialog);
    }

    public static class Builder
        extends LegacyDialogs.LegacyDialogBuilder<Builder>
        implements View.OnClickListener {

        /**
         * Shows either the chosen round length or a countdown pushed from LiveBus; both writers
         * share this one label.
         */
        private TextView timeText;
        private ImageView arrowIcon;
        private TextView addTimeText;
        private TextView nextText;
        /**
         * 时间选择弹窗
         */
        private com.example.zhouwei.library.b_2 popup;

        private SettingCallback callback;
        /**
         * 当前时间 30 20 10
         */
        private int minutes = 30;
        /**
         * Defaults to 0, but the views reflect a state only after setState has run refreshState.
         */
        private int state;

        public Builder(FragmentActivity activity) {
            super(activity);

            setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_live_room_team_pk_setting_new);
            // initViews must run before the two background calls below, because they use nextText
            // and addTimeText, which it assigns.
            initViews();
            ShapeUtils.applyRoundedBackground(nextText, getResources().getColor(R.color.fanqie_primary_color), SizeUtils.dp2px(21));
            ShapeUtils.applyRoundedBackground(addTimeText, getResources().getColor(R.color.color_FFCA70), SizeUtils.dp2px(15));

            // The countdown observer is attached only when the activity can act as a
            // LifecycleOwner; otherwise the label never gets countdown updates.
            LifecycleOwner owner = AppUtils.asLifecycleOwner(activity);
            if (owner != null) {
                LiveBus.getInstance().getEvent(LiveEventKeys.TEAM_PK_COUNTDOWN, Long.class).observe(owner, new Observer() {

                    @Override
                    public void onChanged(Object time) {
                        updateTimeText((Long) time);
                    }

                    public void updateTimeText(Long time1) {
                        AppLogger.logError("jdoe", "onChanged: time1========22222222=======" + time1);
                        // Values of 1 or less are shown as zero: 90 is rendered as
                        // formatCountdown(90), while 1 or 0 is rendered as formatCountdown(0).
                        if (time1 > 1) {
                            timeText.setText(TeamPkTimer.formatCountdown(time1.intValue()));
                        } else {
                            timeText.setText(TeamPkTimer.formatCountdown(0L));
                        }

                    }
                });
            }
        }

        public Builder setCallback(SettingCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * 切换状态
         */
        public Builder setState(int state) {
            // Runs refreshState at once, so calling this after construction brings the buttons and
            // label in line with the state.
            this.state = state;
            refreshState();
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        private void refreshState() {
            // For example, setState(3) shows the start text, resets minutes to 30 with a matching
            // label, shows the arrow and hides add-time. setState(1) shows the end text and swaps
            // those two views, but leaves the label and minutes as they were.
            if (state == 0 || state == 3) {
                nextText.setText("开启新一轮");
                minutes = 30;
                timeText.setText("30分钟");
                arrowIcon.setVisibility(View.VISIBLE);
                addTimeText.setVisibility(View.GONE);
            } else {
                nextText.setText("结束本轮");
                arrowIcon.setVisibility(View.GONE);
                addTimeText.setVisibility(View.VISIBLE);
            }
        }

        private void initViews() {
            timeText = this.findViewById(R.id.tv_time);
            arrowIcon = this.findViewById(R.id.iv_arrow);
            addTimeText = this.findViewById(R.id.tv_add_time);
            nextText = this.findViewById(R.id.tv_next);

            timeText.setOnClickListener(this);
            arrowIcon.setOnClickListener(this);
            nextText.setOnClickListener(this);
            addTimeText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_arrow || v.getId() == R.id.tv_time) {
                // 仅在状态0或3时弹出时间选择
                if (state == 0 || state == 3) {
                    // The popup layout is inflated anew each time it opens. bindTimeOptions points
                    // its three options back at this onClick, which handles them in the branches
                    // below.
                    View popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_live_room_select_time, null);
                    bindTimeOptions(popupView);

                    // 创建并显示弹出窗口
                    popup = new com.example.zhouwei.library.b_2.a_2(getContext())
                            .a(popupView)
                            .a(SizeUtils.dp2px(100), SizeUtils.dp2px(154))
                            .a(true)
                            .b(true)
                            .a()
                            .a(timeText, 0, 10);

                }
            } else if (v.getId() == R.id.tv_time_ten) {
                // Each option closes the popup, then sets the label and minutes together, so what
                // is shown matches what onConfirm will send.
                dismissPopup();
                timeText.setText("10分钟");
                minutes = 10;
            } else if (v.getId() == R.id.tv_time_twenty) {
                dismissPopup();
                timeText.setText("20分钟");
                minutes = 20;
            } else if (v.getId() == R.id.tv_time_thirty) {
                dismissPopup();
                timeText.setText("30分钟");
                minutes = 30;
            } else if (v.getId() == R.id.tv_next) {
                // 根据当前状态，触发对应的回调
                if (state == 0 || state == 3) {
                    if (callback != null) {
                        // In start mode the chosen minutes go to onConfirm; in end mode the time
                        // is 0, and costNum is always empty. The dialog is not dismissed here, so
                        // the callback decides whether to close it.
                        callback.onConfirm(getDialog(), state, minutes, "");
                    }
                } else {
                    if (callback != null) {
                        callback.onConfirm(getDialog(), state, 0, "");
                    }
                }
            } else if (v.getId() == R.id.tv_add_time) {
                if (callback != null) {
                    callback.onAddTime();
                }
            }
        }

        private void dismissPopup() {
            if (popup != null) {
                popup.c();
            }
        }

        private void bindTimeOptions(View popupView) {
            // All three options share the builder's onClick, so their ids must match the branches
            // there.
            popupView.findViewById(R.id.tv_time_ten).setOnClickListener(this);
            popupView.findViewById(R.id.tv_time_twenty).setOnClickListener(this);
            popupView.findViewById(R.id.tv_time_thirty).setOnClickListener(this);
        }
    }
}
