/*
 * Builds the centred introduction dialog for the heartbeat game, showing a background picture and
 * two detail images. The start button is visible only while the current user sits on the host mic.
 * Its text depends on mode: 0 offers to start the game and any other value offers to close game
 * mode. A click hands the dialog and the current mode to an OnIntroActionListener, which performs
 * the start or close.
 */
package com.lanlanex.ubchat.liveroom.ui.beckoning;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.TryLoadBitmap;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;

public class BeckoningIntroDialogs {


    public interface OnIntroActionListener {
        /**
         * mode is passed back unchanged, so the listener can tell a start request from a close
         * request.
         */
        void onStart(BaseDialog baseDialog, int mode);

        void onClose(BaseDialog dialog);
    }

    public static class IntroDialogBuilder extends LegacyDialogs.LegacyDialogBuilder<IntroDialogBuilder>
            implements View.OnClickListener {
        private ImageView playBg;
        private TextView startButton;

        private OnIntroActionListener listener;
        /**
         * Defaults to 0, but the button's visibility and text are only set once setMode runs.
         */
        private int mode;

        public IntroDialogBuilder(FragmentActivity activity) {
            super(activity);
            setGravity(Gravity.CENTER);
            setContentView(R.layout.dialog_live_introduction_to_play);
            initViews();
        }

        public IntroDialogBuilder setListener(OnIntroActionListener listener) {
            this.listener = listener;
            return this;
        }

        private void initViews() {
            playBg = findViewById(R.id.playBg);
            startButton = findViewById(R.id.tv_start);
            startButton.setOnClickListener(this);
            ImageView imgOne = findViewById(R.id.topImg);
            ImageView imgTwo = findViewById(R.id.bottomImg);
            playBg.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(getContext(), R.mipmap.live_room_bg_beckoning_introduce));
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(getActivity(), R.mipmap.icon_heart_beat_details_content_1, imgOne);
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(getActivity(), R.mipmap.icon_heart_beat_details_content_2, imgTwo);
        }

        /**
         * Also refreshes the button, so the host-mic check reflects mic status at the moment of
         * this call.
         */
        public void setMode(int mode) {
            this.mode = mode;
            updateButton();
        }

        private void updateButton() {
            if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
                startButton.setVisibility(View.VISIBLE);
                if (mode == 0) {
                    startButton.setText("立即开启");
                } else {
                    startButton.setText("关闭游戏模式");
                }
            } else {
                startButton.setVisibility(View.GONE);
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public void onClick(View v) {
            // Without a listener, clicks do nothing, and the dialog is never dismissed here.
            if (v.getId() == R.id.tv_start) {
                if (listener != null) {
                    listener.onStart(getDialog(), mode);
                }
            }
        }


    }


}
