/*
 * Lists the room's mic seats for management, each row showing a seat number or host label, the
 * occupant's avatar and nickname, a mic on/off icon and a close button. The icon and the close
 * button are raised as child clicks. Seat numbering depends on the host state held by
 * MicStatusManager. The mute icons of non-host rows come from a separate status list stored here
 * and indexed by adapter position. That list has to be supplied through setMicStatusList before
 * binding, and setting it does not redraw rows already on screen.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import java.util.List;

//麦位管理适配器
public class MicManagerAdapter extends BaseQuickAdapter<OnlineMicEntity, BaseViewHolder> {
    private final Context context;
    //麦位静音状态
    private List<MicMuteStatusEntity> micStatusList;
    public MicManagerAdapter(Context context) {
        super(R.layout.dialog_mai_order_management_recycler_item, null);
        this.context = context;
    }

    public List<MicMuteStatusEntity> getMicStatusList() {
        return micStatusList;
    }

    /**
     * Stores the reference as passed in; RoomUtils.isAnchorMuted later reads it with each row's
     * adapter position as the index, so entries must line up with adapter positions.
     */
    public void setMicStatusList(List<MicMuteStatusEntity> micStatusList) {
        this.micStatusList = micStatusList;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineMicEntity item) {

        bindMicItem(helper, item);
    }

    /**
     * 绑定麦位数据
     */
    protected void bindMicItem(BaseViewHolder helper, OnlineMicEntity item) {
        if (item != null) {
            // Right after these lookups the avatar is reset to the default image on every bind, so
            // an occupied row with an empty head image doesn't show a picture left by a recycled
            // row.
            ImageView iv_head = helper.getView(R.id.iv_head);
            TextView tv_mic_position = helper.getView(R.id.tv_mic_position);
            TextView tv_nick_name = helper.getView(R.id.tv_nick_name);
            ImageView iv_close = helper.getView(R.id.iv_mic_close);
            //默认头像
            iv_head.setImageResource(R.mipmap.find_friend_default_head_image);

            //主持人在麦上时序号从0开始
            TextView tv_mic_num = helper.getView(R.id.tv_mic_num);
            // With the host on mic, adapter position 2 shows "2"; without the host, the same row
            // shows "3".
            if (MicStatusManager.getInstance().getHostStatus().isHostOnMic()) {
                tv_mic_num.setText(helper.getAdapterPosition() + "");
            }else {
                tv_mic_num.setText((helper.getAdapterPosition() + 1) + "");
            }
            // A stealth row is an occupied seat, so it sets the nickname text, text color and
            // close-button visibility like any other occupied row.
            if (item.getStealth() == 1) {
                tv_nick_name.setTextColor(context.getResources().getColor(R.color.white));
                helper.setText(R.id.tv_nick_name, "神秘人");
                iv_close.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().loadResImage(context, R.mipmap.icon_head_image_shenmiren, iv_head);
            } else {
                if (!TextUtils.isEmpty(item.getHeadimage())) {
                    ImageLoaderManager.getInstance().loadListImage(context, item.getHeadimage(), iv_head);
                }
                //判断昵称是否为空
                if (!TextUtils.isEmpty(item.getNickname())) {
                    tv_nick_name.setTextColor(context.getResources().getColor(R.color.white));
                    tv_nick_name.setText(item.getNickname());
                    iv_close.setVisibility(View.VISIBLE);
                } else {
                    // A blank nickname marks an empty seat: grey placeholder text and no close
                    // button, since there is no occupant to remove.
                    tv_nick_name.setTextColor(context.getResources().getColor(R.color.room_color_999999));
                    tv_nick_name.setText("暂无用户上麦");
                    iv_close.setVisibility(View.GONE);
                }
            }


            //根据传回来的标识是否是主持人而修改UI
            if (!TextUtils.isEmpty(item.getMicNum()) && TextUtils.equals(item.getMicNum(), "0")) {
                // Mic number "0" marks the host row, where the host label replaces the number. The
                // number is made INVISIBLE rather than GONE, so it keeps its space in the row.
                tv_mic_position.setVisibility(View.VISIBLE);
                tv_mic_position.setText("主持人");
                tv_mic_num.setVisibility(View.INVISIBLE);

            } else {
                tv_mic_num.setVisibility(View.VISIBLE);
                tv_mic_position.setVisibility(View.GONE);
            }
            //麦克风开关状态
            ImageView iv_up_status = helper.getView(R.id.iv_mic_status);

            // The host row's icon follows the item's own isMute flag, with 1 meaning muted; every
            // other row asks RoomUtils.isAnchorMuted against micStatusList.
            if (!TextUtils.isEmpty(item.getMicNum()) && TextUtils.equals(item.getMicNum(), "0")) {
                if (item.getIsMute() == 1) {
                    iv_up_status.setImageResource(R.mipmap.live_room_dialog_icon_wheat_close);
                } else {
                    iv_up_status.setImageResource(R.mipmap.live_room_dialog_icon_wheat_opening);
                }
            } else {
                if (RoomUtils.isAnchorMuted(micStatusList, helper.getAdapterPosition())) {
                    iv_up_status.setImageResource(R.mipmap.live_room_dialog_icon_wheat_close);
                } else {
                    iv_up_status.setImageResource(R.mipmap.live_room_dialog_icon_wheat_opening);
                }
            }

            // Registered on every bind; the child-click listener tells the mic toggle from the
            // close button by view id.
            helper.addOnClickListener(R.id.iv_mic_status);
            helper.addOnClickListener(R.id.iv_mic_close);
        }
    }

}
