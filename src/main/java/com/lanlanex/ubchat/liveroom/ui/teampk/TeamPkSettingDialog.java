/*
 * A bottom-sheet builder where the host picks a round length and starts or ends a team PK round,
 * or adds time. States 0 and 3 are setup mode: a 10/20/30-minute picker, defaulting to 30, opens
 * from the time text or arrow, and the next button starts a round with the chosen minutes. In any
 * other state the next button ends the round with 0 minutes and the add-time button is shown.
 * TEAM_PK_TIME events on LiveBus write a countdown into the time text. Actions are reported
 * through TeamPkSettingCallback, and setState must be called after construction to apply the
 * labels.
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

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.TryLoadBitmap;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;

public class TeamPkSettingDialog extends DialogFragment {
    public static class TeamPkSettingBuilder extends LegacyDialogs.LegacyDialogBuilder<TeamPkSettingBuilder> implements View.OnClickListener {
        private View rootLayout;
        private TextView timeText;
        private ImageView arrowImage;
        private TextView nextText;
        private TextView addTimeText;
        /**
         * The default is 0, but the labels only change when setState runs applyState; until then
         * the layout's own texts show.
         */
        private int state;
        /**
         * Holds the picker built in onClick, so option taps can reach it through dismissTimePopup.
         */
        private com.example.zhouwei.library.b_2 timePopup;

        /**
         * The minutes sent with onNextRound in setup mode; applyState resets it to 30 each time it
         * enters setup mode.
         */
        private int durationMinutes = 30;
        private TeamPkSettingCallback listener;


        public TeamPkSettingBuilder(FragmentActivity context) {
            super(context);
            setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_live_room_team_pk_setting);
            bindViews();
            observeTime(context);
        }

        /**
         * The observer is tied to the activity's lifecycle, so LiveData stops delivering once it
         * is destroyed. If the context cannot act as a LifecycleOwner, countdown updates are
         * skipped without error.
         */
        private void observeTime(FragmentActivity context) {
            LifecycleOwner lifecycleOwner = AppUtils.asLifecycleOwner(context);
            if (lifecycleOwner == null) {
                return;
            }
            LiveBus.getInstance().getLiveData(LiveEventKeys.TEAM_PK_TIME, Long.class)
                    .observe(lifecycleOwner, new Observer<Long>() {
                        @Override
                        public void onChanged(Long timestamp) {

                            onTimeChanged(timestamp);
                        }

                        public void onTimeChanged(Long time) {
                            AppLogger.logError("zhongp", "onChanged: time1========22222222=======" + time);
                            // Values above 1 are formatted as they are; 1, 0 or any negative value
                            // show the zero countdown. For example, 1 is rendered as
                            // formatCountdown(0L).
                            if (time > 1) {
                                timeText.setText(TeamPkTimer.formatCountdown(time.intValue()));
                            } else {
                                timeText.setText(TeamPkTimer.formatCountdown(0L));
                            }
                        }
                    });
        }


        public TeamPkSettingBuilder setListener(TeamPkSettingCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call re-runs applyState, so switching state later also swaps the labels and
         * buttons.
         */
        public TeamPkSettingBuilder setState(int state) {
            this.state = state;
            applyState();
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        private void applyState() {

            // States 0 and 3 share the setup layout: a duration label, a visible arrow and no
            // add-time button.
            if (state == 0 || state == 3) {
                nextText.setText("开启新一轮");
                durationMinutes = 30;
                timeText.setText("30分钟");
                arrowImage.setVisibility(View.VISIBLE);
                addTimeText.setVisibility(View.GONE);
            } else {
                nextText.setText("结束本轮");
                arrowImage.setVisibility(View.GONE);
                addTimeText.setVisibility(View.VISIBLE);
            }
        }

        private void bindViews() {
            rootLayout = findViewById(R.id.rootView);
            timeText = (TextView) findViewById(R.id.tv_time);
            arrowImage = (ImageView) findViewById(R.id.iv_arrow);
            addTimeText = (TextView) findViewById(R.id.tv_add_time);
            nextText = (TextView) findViewById(R.id.tv_next);
            timeText.setOnClickListener(this);
            arrowImage.setOnClickListener(this);
            nextText.setOnClickListener(this);
            addTimeText.setOnClickListener(this);
            // The background drawable is loaded from the mipmap through TryLoadBitmap rather than
            // set in the layout.
            rootLayout.setBackground(TryLoadBitmap.INSTANCE.tryLoadBitmapDrawable(getContext(), R.mipmap.icon_voice_team_select_bg));
        }

        @Override
        public void onClick(View v) {
            // The picker opens only in setup states; in other states, tapping the time or arrow
            // does nothing.
            if (v.getId() == R.id.iv_arrow || v.getId() == R.id.tv_time) {
                if (state == 0 || state == 3) {
                    // A fresh popup view is inflated on each tap, and its three options are wired
                    // back to this same onClick, which is why their ids are handled below.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_live_room_select_time, null);
                    bindTimePopupClicks(view);
                    timePopup = new com.example.zhouwei.library.b_2.a_2(getContext()).a(view)
                            .a(ConvertUtils.dp2px(100.0F), ConvertUtils.dp2px(154.0F))
                            .a(true).b(true).a().b(timeText, Gravity.BOTTOM, 0, 10);
                }
            } else if (v.getId() == R.id.tv_time_ten) {
                // Each option updates the label and durationMinutes together. Tapping the
                // 20-minute option, for example, makes the next start send 20.
                dismissTimePopup();
                timeText.setText("10分钟");
                durationMinutes = 10;
            } else if (v.getId() == R.id.tv_time_twenty) {
                dismissTimePopup();
                timeText.setText("20分钟");
                durationMinutes = 20;
            } else if (v.getId() == R.id.tv_time_thirty) {
                dismissTimePopup();
                timeText.setText("30分钟");
                durationMinutes = 30;
            } else if (v.getId() == R.id.tv_next) {

                // This builder does not dismiss the dialog itself; it hands the dialog to the
                // listener. The state passes through unchanged, minutes is 0 when ending a round,
                // and pen is always empty from here.
                if (state == 0 || state == 3) {
                    if (listener != null) {
                        listener.onNextRound(getDialog(), state, durationMinutes, "");
                    }
                } else {
                    if (listener != null) {
                        listener.onNextRound(getDialog(), state, 0, "");
                    }

                }

            } else if (v.getId() == R.id.tv_add_time) {
                // Adding time carries no arguments; the listener decides the amount.
                if (listener != null) {
                    listener.onAddTime();
                }
            }

        }

        /**
         * The null check covers taps before the picker has ever been opened.
         */
        private void dismissTimePopup() {
            if (timePopup != null) {
                timePopup.c();
            }
        }

        private void bindTimePopupClicks(View view) {
            view.findViewById(R.id.tv_time_ten).setOnClickListener(this);
            view.findViewById(R.id.tv_time_twenty).setOnClickListener(this);
            view.findViewById(R.id.tv_time_thirty).setOnClickListener(this);
        }


    }

    public interface TeamPkSettingCallback {
        void onRoundEnd(BaseDialog dialog);

        /**
         * Called from the next button with the current state; minute is the chosen duration in
         * setup states and 0 otherwise.
         */
        void onNextRound(BaseDialog dialog, int state, int minute, String pen);

        void onAddTime();
    }
}
