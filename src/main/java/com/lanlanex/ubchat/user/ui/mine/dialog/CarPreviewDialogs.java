/*
 * Plays a car preview video in a dialog whose window is drawn edge to edge, anchored at the bottom
 * of the screen. playVideo resets the video view's player and starts the clip. Tapping the video,
 * dismiss and stopVideo each release the player.
 */
package com.lanlanex.ubchat.user.ui.mine.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.NobleCarAlphaVideoView;

/**
 * 座驾预览弹层
 */
public class CarPreviewDialogs {


    public static final class CarPreviewDialog extends LegacyDialogs.LegacyDialogBuilder<NobleCarDialogs.NobleCarDialog> {

        private NobleCarAlphaVideoView videoView;
        private String videoPath;


        public CarPreviewDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_preview_car);
            setAnimStyle(BaseDialog.AnimStyle.CENTER);
            setGravity(Gravity.CENTER);
            videoView = findViewById(R.id.media_player_view);
            videoView.setOnClickListener(this::onPreviewClick);
        }

        /**
         * Taps that ClickUtils reports as too fast are ignored. Otherwise the player is released
         * before the dialog is dismissed.
         */
        private void onPreviewClick(View v) {
            if (ClickUtils.isFastClick(v)) {
                return;
            }

            if (videoView != null) videoView.releasePlayer();
            getDialog().dismiss();
        }


        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        @Override
        public BaseDialog show() {
            // The window changes apply to the dialog returned by the base show; if it has no
            // window, it is returned unchanged.
            BaseDialog dialog = super.show();
            Window window = dialog.getWindow();
            if (window == null) {
                return dialog;
            }

            // Lets the dialog draw behind a transparent status bar in place of a translucent one.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);

            WindowManager.LayoutParams params = window.getAttributes();
            // Replaces the centre gravity set in the constructor, so the window content sits at
            // the bottom.
            params.gravity = Gravity.BOTTOM;
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.setAttributes(params);
            return dialog;
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // The player is released after the base dismiss, so playback stops whichever caller
            // dismisses.
            videoView.releasePlayer();
        }

        public void playVideo(String name, String reviewName) {
            // The path joins the name and the extension; for example, car7 and mp4 give car7.mp4.
            // The extension is also passed on as its own argument.
            videoPath = name + "." + reviewName;
            if (videoView != null) {
                videoView.resetPlayer();
                videoView.startAnimation(getActivity(), getActivity(), videoPath, reviewName);
            }

        }

        public void stopVideo() {
            if (videoView != null) videoView.releasePlayer();
        }
    }


}
