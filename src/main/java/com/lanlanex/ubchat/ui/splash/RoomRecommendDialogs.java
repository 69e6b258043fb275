/*
 * Shows a modal card recommending one live room, filled from a ChooseRecommendRoomEntity. The
 * constructor sets the window options and binds the close and ll_pd_no areas to onClick, which
 * only dismisses. tv_pd_start gets its own listener that enters the room by its rid and then
 * dismisses. The poster, hot value and live title are written into the views once, at
 * construction, so later changes to the entity are not shown.
 */
package com.lanlanex.ubchat.ui.splash;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.LegacyDialogs.LegacyDialogBuilder;
import com.lanlanex.ubchat.common.data.model.ChooseRecommendRoomEntity;
import com.lanlanex.ubchat.common.compress.ImageLoader;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.common.utils.RoomSwitcher;

public class RoomRecommendDialogs {


    public static final class RoomRecommendDialog extends LegacyDialogBuilder<RoomRecommendDialog> implements View.OnClickListener {


        public RoomRecommendDialog(FragmentActivity activity, ChooseRecommendRoomEntity room) {
            super(activity);
            setContentView(R.layout.dialog_room_recommend);
            setAnimStyle(0);
            setGravity(Gravity.CENTER);
            setBackgroundDimEnabled(true);
            setBackgroundDimAmount(0.6f);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            LinearLayout close = findViewById(R.id.ll_close);
            close.setOnClickListener(this);

            ImageView imgPic = findViewById(R.id.img_room);
            TextView roomName = findViewById(R.id.tv_room_name);
            ImageView img_hot_num = findViewById(R.id.img_hot_num);
            TextView lab_hot_num = findViewById(R.id.tv_hot_num);
            TextView lab_hot_type = findViewById(R.id.tv_hot_type);

            LinearLayout llPdNo = findViewById(R.id.ll_pd_no);
            llPdNo.setOnClickListener(this);
            RoundTextView pdStart = findViewById(R.id.tv_pd_start);
            pdStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rid = room.getRid();
                    // The room is entered from AppMemContext.resumedActivity rather than the
                    // activity given to the constructor, and the dialog is dismissed only after
                    // the switch call returns.
                    RoomSwitcher.enterRoom(AppMemContext.resumedActivity, rid+"");
                    dismiss();
                }
            });

            String hall_poster = room.getPhone_hall_poster();
            String hot = room.getHot_value();
            String name = room.getMobile_live_title();
            // Concatenating with an empty string means a null hot value or title shows as the text
            // "null" rather than an empty field.
            lab_hot_num.setText(hot+"");
            roomName.setText(name+"");
            ImageLoader.ImageLoaderManager.getInstance().loadImage(AppMemContext.resumedActivity, hall_poster, imgPic);
            // Both loads target imgPic with the same poster URL; the second one asks for the top
            // corners to be rounded with a value of 13.
            ImageLoader.ImageLoaderManager.getInstance().loadCornerImage(AppMemContext.resumedActivity, hall_poster, imgPic, MyGlideRoundedCornersTransformation.CornerType.TOP, 13);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ll_pd_no) {
                dismiss();
            }  else if (v.getId() == R.id.ll_close) {
                dismiss();
            }
        }
    }


}
