/*
 * Plays a car animation in a dialog. playCar turns a car id into a file name and hands it to the
 * video view, and stopVideo releases the player. show and dismiss log each call before running the
 * base builder's version.
 */
package com.lanlanex.ubchat.user.ui.mine.dialog;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.widget.NobleCarAlphaVideoView;

/**
 * 贵族座驾
 */
public class NobleCarDialogs {


    public static final class NobleCarDialog extends LegacyDialogs.LegacyDialogBuilder<NobleCarDialog> implements View.OnClickListener {

        /**
         * Public field, looked up once in the constructor from the layout.
         */
        public NobleCarAlphaVideoView videoView;

        public NobleCarDialog(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.noble_dialog_item_car);
            setAnimStyle(1);
            videoView = findViewById(R.id.media_player_view);

        }

        /**
         * Does nothing when the layout has no video view, so playFile never sees a null view from
         * this path.
         */
        public void playCar(int carId) {
            if (videoView != null) {
                playFile(carId);
            }
        }

        public void playFile(int carId) {
            // The file name is the id plus .mp4; for example, 12 gives 12.mp4. The file type
            // passed along is mp4.
            String videoPath = carId + ".mp4";
            if (TextUtils.isEmpty(videoPath)) return;
            videoView.startAnimation(getActivity(), getActivity(), videoPath, "mp4");
        }

        @Override
        public void onClick(View v) {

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
        public void dismiss() {
            AppLogger.logError("---ff-dismiss-----");

            super.dismiss();

        }

        @Override
        public BaseDialog show() {
            AppLogger.logError("---ff-show-----");
            return super.show();
        }

        public void stopVideo() {
            if (videoView != null) videoView.releasePlayer();
        }
    }


}
