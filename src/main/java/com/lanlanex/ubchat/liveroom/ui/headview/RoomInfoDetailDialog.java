/*
 * Holds a builder for the room detail dialog, which shows the room's poster, title and ID, the
 * owner's avatar, name and ID, and an announcement when one exists. The builder inflates the
 * layout, asks the RoomViewModel for the room's info, and fills the views when a RoomInfoEntity
 * arrives on ROOM_INFO_REFRESH, while a true LIVE_OFF closes the dialog if it is showing. Both
 * observers are bound to the lifecycle owner derived from the activity, not to the dialog.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.LegacyDialogs;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.LifecycleOwnerHelper;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

public final class RoomInfoDetailDialog {

    public static final class Builder
            extends LegacyDialogs.LegacyDialogBuilder<Builder> {
        private final LinearLayout cl;
        private final ConstraintLayout cl_click;
        private final RelativeLayout cl_announcement;
        private final ImageView img_room, img_homeowners;
        private final TextView tv_room_til, tv_rid, tv_homeowners_name,
                tv_homeowners_id, tv_topic_content;

        /**
         * Stores the room id and view model, inflates the layout, binds its views, requests the
         * room info, then registers the observers.
         */
        public Builder(FragmentActivity activity, final int rid, AbsViewModel viewModel) {
            super(activity);
            // The field initializer for rid runs before this constructor body, so the value
            // assigned here is the one kept.
            this.rid = rid;
            this.mRoomViewModel = (RoomViewModel) viewModel;
            setContentView(R.layout.dialog_info_detail_room);
            cl = (LinearLayout) findViewById(R.id.cl);
            cl_click = (ConstraintLayout) findViewById(R.id.cl_click);
            cl_announcement = (RelativeLayout) findViewById(R.id.cl_announcement);
            img_room = (ImageView) findViewById(R.id.img_room);
            img_homeowners = (ImageView) findViewById(R.id.img_homeowners);
            tv_room_til = (TextView) findViewById(R.id.tv_room_til);
            tv_rid = (TextView) findViewById(R.id.tv_rid);
            tv_homeowners_name = (TextView) findViewById(R.id.tv_homeowners_name);
            tv_homeowners_id = (TextView) findViewById(R.id.tv_homeowners_id);
            tv_topic_content = (TextView) findViewById(R.id.tv_topic_content);
            // The id is passed as a string; the ROOM_INFO_REFRESH observer below is what fills the
            // views.
            mRoomViewModel.fetchRoomInfo(rid + "");
            dataObserver(activity);
        }

        private RoomViewModel mRoomViewModel;
        private int rid = 0;

        protected void dataObserver(Context context) {
            LifecycleOwner lifecycleOwner = LifecycleOwnerHelper.asLifecycleOwner(context);
            if (lifecycleOwner != null) {
                LiveBus.getInstance()
                        .getEvent(LiveEventKeys.ROOM_INFO_REFRESH, RoomInfoEntity.class)
                        .observe(lifecycleOwner, new Observer<RoomInfoEntity>() {
                            @Override
                            public void onChanged(RoomInfoEntity roomInfoEntity) {
                                // A null entity leaves the dialog unchanged.
                                if (roomInfoEntity == null) {
                                    return;
                                }
                                String roomUid = roomInfoEntity.getRoomowner_uid();
                                // The listener is rebound on each refresh with the owner's uid;
                                // RoomHeadWidget observes OPEN_USER_CARD and opens that user's
                                // card.
                                cl_click.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LiveBus.getInstance().postEvent(LiveEventKeys.OPEN_USER_CARD, (Object) roomUid);
                                    }
                                });
                                String nickName = roomInfoEntity.getNickname();
                                String headerImage = roomInfoEntity.getHeadimage();
                                int mRid = roomInfoEntity.getRid();
                                String topic_title = roomInfoEntity.getTopic_title();
                                String topic_img = roomInfoEntity.getPhone_hall_poster();
                                String content = roomInfoEntity.getTopic_content();
                                // The announcement block is made visible only for non-empty
                                // content; empty content leaves its visibility as it was.
                                if (!TextUtils.isEmpty(content)) {
                                    cl_announcement.setVisibility(View.VISIBLE);
                                    tv_topic_content.setText(content);
                                }
                                tv_homeowners_id.setText("ID：" + roomUid);
                                tv_homeowners_name.setText(nickName);//房主昵称

                                // A nonzero short ID wins, e.g. 8123 is shown as the room ID;
                                // otherwise the full rid is shown.
                                if (roomInfoEntity.getShort_rid() != 0) {
                                    tv_rid.setText("房间ID：" + roomInfoEntity.getShort_rid());
                                } else {
                                    tv_rid.setText("房间ID：" + mRid);
                                }
                                tv_room_til.setText(topic_title);
                                // The poster's corners are rounded by 13 dp converted to pixels.
                                ImageLoaderManager.getInstance().loadRoundedImageWithRadius(context, topic_img, img_room, ConvertUtils.dp2px(13.0F));
                                ImageLoaderManager.getInstance().loadListImage(context, headerImage, img_homeowners);
                            }
                        });
                LiveBus.getInstance()
                        .getEvent(LiveEventKeys.LIVE_OFF, Boolean.class)
                        .observe(lifecycleOwner, isOff -> {
                            // Only a true value closes the dialog, and only while it is showing.
                            if (isOff) {
                                if (getDialog().isShowing()) {
                                    getDialog().dismiss();
                                }
                            }
                        });
            }
        }

        @Override
        public BaseDialog getDialog() {
            return super.getDialog();
        }
    }
}
