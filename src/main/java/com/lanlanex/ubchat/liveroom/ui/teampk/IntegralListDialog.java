/*
 * Builds a bottom sheet that offers two score leaderboards, a hearts list and a room-PK list, each
 * reachable through an icon and a label. All four views route to onClick, which opens
 * LiveRoomH5ContainerActivity on the matching web page with the room id and then closes the sheet.
 * setRoomId has to be called before a tap, or the default 0 is sent.
 */
package com.lanlanex.ubchat.liveroom.ui.teampk;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.ui.game.LiveRoomH5ContainerActivity;

/**
 * 积分榜单弹框
 */
public class IntegralListDialog extends DialogFragment {

    public static class Builder
            extends LegacyDialogs.LegacyDialogBuilder<Builder>
            implements View.OnClickListener {

        private ImageView heartIcon;
        private TextView heartText;
        private ImageView pkIcon;
        private TextView pkText;
        /**
         * Forwarded as the roomId extra; stays 0 unless setRoomId is called.
         */
        private int roomId;

        public Builder(FragmentActivity activity) {
            super(activity);
            setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_integral);

            heartIcon = findViewById(R.id.iv_integral_heart);
            heartText = findViewById(R.id.tv_integral_heart);
            pkIcon = findViewById(R.id.iv_integral_pk);
            pkText = findViewById(R.id.tv_integral_pk);

            heartIcon.setOnClickListener(this);
            heartText.setOnClickListener(this);
            pkIcon.setOnClickListener(this);
            pkText.setOnClickListener(this);
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }

        public Builder setRoomId(int roomId) {
            this.roomId = roomId;
            return this;
        }

        @Override
        public void onClick(View v) {
            // The icon and label of each row share one branch, so a tap on either gives the same
            // result; ids other than these four are ignored.
            if (v.getId() == R.id.iv_integral_heart || v.getId() == R.id.tv_integral_heart) {
                Intent intent = new Intent(getContext(), LiveRoomH5ContainerActivity.class);
                intent.putExtra("show_type", 1);
                intent.putExtra("roomId", roomId);
                // show_type 1 and roomId travel with the page address. The address carries the
                // current time in milliseconds as its v parameter, so each opening produces a
                // distinct URL.
                intent.putExtra("url", " http://h5.webapp.example/v2/hearts/popup.html?v=" + System.currentTimeMillis());
                getContext().startActivity(intent);
                // The sheet is dismissed after startActivity, so it is already gone when the user
                // comes back from the page.
                getDialog().dismiss();
            } else if (v.getId() == R.id.iv_integral_pk || v.getId() == R.id.tv_integral_pk) {
                Intent intent = new Intent(getContext(), LiveRoomH5ContainerActivity.class);
                intent.putExtra("show_type", 1);
                intent.putExtra("roomId", roomId);
                intent.putExtra("url", " http://h5.webapp.example/v2/roompk/popup.html?v=" + System.currentTimeMillis());
                getContext().startActivity(intent);
                getDialog().dismiss();
            }
        }
    }
}
