/*
 * Builds the heartbeat game scene dialog, which shows the round's three stages and lets the host
 * move on. The builder inflates the scene layout, wires the play-introduction text and the next
 * button to its own click handler, and sets the scene art as the root background. setStep stores
 * the stage and restyles the icons, text colours and connector bars so that stages up to the
 * current one look highlighted. Clicks are forwarded with the current step to an
 * OnSceneActionListener, which decides what happens next.
 */
package com.lanlanex.ubchat.liveroom.ui.beckoning;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.TryLoadBitmap;
import com.lanlanex.ubchat.liveroom.R;

public class BeckoningDialogs {

    // 场景图说明
    public interface OnSceneActionListener {
        /**
         * Called from the next button while the dialog is still open, so the listener decides
         * whether to dismiss it or advance it.
         */
        void onNext(BaseDialog dialog, int step);

        /**
         * Called from the play-introduction text; the builder dismisses the dialog right after
         * this returns.
         */
        void onAction(int step);

    }

    public static class SceneDialogBuilder extends LegacyDialogs.LegacyDialogBuilder<SceneDialogBuilder>
            implements View.OnClickListener {
        private OnSceneActionListener listener;
        private View rootView;
        private TextView selectTip;
        private TextView handEndText;
        private ImageView chatIcon;
        private ImageView heartIcon;
        private ImageView resultIcon;
        private View viewOne;
        private View viewTwo;
        private TextView nextButton;
        /**
         * Stays 0, with views keeping their layout defaults, until setStep is called; both
         * listener callbacks receive this value.
         */
        private int step;

        public SceneDialogBuilder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_live_room_heartbeat_scene);
            // Must follow setContentView, because initViews looks up its views in that layout.
            initViews();
        }

        private void initViews() {
            TextView rollPlay = findViewById(R.id.tv_introduction_to_play);
            selectTip = findViewById(R.id.tv_select_beckoning);
            rootView = findViewById(R.id.rootView);
            handEndText = findViewById(R.id.tv_hand_end);
            viewOne = findViewById(R.id.view_one);
            viewTwo = findViewById(R.id.view_two);
            chatIcon = findViewById(R.id.iv_chat);
            heartIcon = findViewById(R.id.iv_heart);
            resultIcon = findViewById(R.id.iv_result);
            nextButton = findViewById(R.id.tv_next);
            nextButton.setOnClickListener(this);
            rollPlay.setOnClickListener(this);

            rootView.setBackground(TryLoadBitmap.INSTANCE.tryLoadBitmapDrawable(getContext(), R.mipmap.live_room_heartbeat_scene));
        }

        public SceneDialogBuilder setListener(OnSceneActionListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        /**
         * Call after construction and again whenever the stage changes; the views are restyled at
         * once.
         */
        public void setStep(int step) {
            this.step = step;
            updateStep();
        }

        private void updateStep() {
            // Stage 1: only the chat icon is selected, and both labels and both connectors use the
            // pink shades.
            if (step == 1) {
                nextButton.setText("下一阶段");
                chatIcon.setSelected(true);
                heartIcon.setSelected(false);
                resultIcon.setSelected(false);
                selectTip.setTextColor(Color.parseColor("#FFC1C9"));
                handEndText.setTextColor(Color.parseColor("#FFC1C9"));
                viewOne.setBackgroundColor(Color.parseColor("#FFAEC3"));
                viewTwo.setBackgroundColor(Color.parseColor("#FFAEC3"));
            } else if (step == 2) {
                nextButton.setText("下一阶段");
                chatIcon.setSelected(true);
                heartIcon.setSelected(true);
                resultIcon.setSelected(false);
                selectTip.setTextColor(Color.parseColor("#ffffff"));
                handEndText.setTextColor(Color.parseColor("#FFC1C9"));
                viewOne.setBackgroundColor(Color.parseColor("#ffffff"));
                viewTwo.setBackgroundColor(Color.parseColor("#FFAEC3"));
            } else {
                nextButton.setText("开启下一轮");
                chatIcon.setSelected(true);
                heartIcon.setSelected(true);
                resultIcon.setSelected(true);
                selectTip.setTextColor(Color.parseColor("#ffffff"));
                handEndText.setTextColor(Color.parseColor("#ffffff"));
                viewOne.setBackgroundColor(Color.parseColor("#ffffff"));
                viewTwo.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }

        @Override
        public void onClick(View v) {
            // The intro link only acts, and only dismisses the dialog, when a listener is set.
            if (v.getId() == R.id.tv_introduction_to_play) {
                if (listener != null) {
                    listener.onAction(step);
                    getDialog().dismiss();
                }
            } else if (v.getId() == R.id.tv_next) {
                if (listener != null) {
                    // Dismissal is left to the listener here.
                    listener.onNext(getDialog(), step);
                }
            }
        }
    }



}
