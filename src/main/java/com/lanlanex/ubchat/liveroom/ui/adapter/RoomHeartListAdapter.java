/*
 * Binds live rooms into tiles that show a poster, title, formatted heat count, one corner badge
 * and an optional red-packet animation, and forwards tile taps to a HeartRoomClickListener.
 * convert passes each item to bindHeartRoom, which reads everything from the item on each bind.
 * The badge is a custom image from getCustomline, or, when that is empty, a fixed icon chosen from
 * the first tag code.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.BeckoningRoomListEntoty;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import java.util.List;

public class RoomHeartListAdapter extends BaseQuickAdapter<BeckoningRoomListEntoty.ListBean, BaseViewHolder> {

    /**
     * Must be set before any tile is tapped, because the click handler calls it without a check.
     */
    private HeartRoomClickListener listener;

    public RoomHeartListAdapter() {
        super(R.layout.item_room_list, null);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, BeckoningRoomListEntoty.ListBean item) {
        bindHeartRoom(helper, item);
    }

    public interface HeartRoomClickListener {
        void onRoomClick(BeckoningRoomListEntoty.ListBean data);
    }

    public void setListener(HeartRoomClickListener listener) {
        this.listener = listener;
    }

    protected void bindHeartRoom(BaseViewHolder helper, final BeckoningRoomListEntoty.ListBean dI) {
        ConstraintLayout cl = helper.getView(R.id.cl);
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRoomClick(dI);
            }
        });
        SVGAImageView img_red_pack = helper.getView(R.id.img_red_pack);
        ImageView img_tag = helper.getView(R.id.img_tag);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_num = helper.getView(R.id.tv_num);
        ImageView img_bg = helper.getView(R.id.img_bg);
        ImageView bg_img_bg = helper.getView(R.id.bg_img_bg);
        ImageView img_annual_num = helper.getView(R.id.img_annual_num);

        String mobile_live_title = dI.getMobile_live_title();
        tv_name.setText(mobile_live_title);
        long hot_value = dI.getHot_value();

        tv_num.setText(RoomUtils.formatCountWan(hot_value));
        // The placeholder mipmap shows until the poster loads, and the image uses a corner radius
        // of 10.
        ImageLoaderManager.getInstance().loadRoundedImageWithPlaceholder(mContext, dI.getPhone_hall_poster(), img_bg, R.mipmap.bg_room_list_pklaceholder, 10.0F);

        // A custom line URL takes precedence over the tag icon. When it is present, the custom
        // image shows and the tag is hidden, so the two badges never appear together.
        if (!TextUtils.isEmpty(dI.getCustomline())) {
            img_annual_num.setVisibility(View.VISIBLE);
            img_tag.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadImage(mContext, dI.getCustomline(), img_annual_num);
        } else {
            img_annual_num.setVisibility(View.GONE);
            List<String> tag_title = dI.getTag_title();
            // The tag list must be non-null, and only its first entry is read. "1", "2" and "3"
            // each map to a fixed icon, so ["2", "1"] shows the icon for code 2. Any other code,
            // or an empty list, hides the tag.
            if (tag_title.size() > 0) {
                if (TextUtils.equals("1", tag_title.get(0))) {
                    img_tag.setBackgroundResource(R.mipmap.icon_tag_room_heart);
                    img_tag.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("2", tag_title.get(0))) {
                    img_tag.setBackgroundResource(R.mipmap.icon_tag_room_pk_in);
                    img_tag.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("3", tag_title.get(0))) {
                    img_tag.setBackgroundResource(R.mipmap.icon_tag_room_pk_out);
                    img_tag.setVisibility(View.VISIBLE);
                } else {
                    img_tag.setVisibility(View.GONE);
                }
            } else {
                img_tag.setVisibility(View.GONE);
            }
        }

        // Red-packet rooms play a timed SVGA with 3000 as its duration argument. Other rooms use
        // INVISIBLE, so the view keeps its space.
        if (dI.isIs_red()) {
            img_red_pack.setVisibility(View.VISIBLE);
            AvatarFrameLoader.playSvgaTimed("img_red_pack.svga", img_red_pack, 3000L);
        } else {
            img_red_pack.setVisibility(View.INVISIBLE);
        }
    }

}
