/*
 * Binds hot-list rooms of type RecommendListsEntoty.HotLivesBean into the item_room_list_hot
 * layout for a RecyclerView. convert hands each row to bindRoomItem. That method sets the
 * bg_img_bg visibility from the poster URL, fills the title, hot value and poster, and shows
 * either the customline GIF or a tag icon. It also toggles the red-pack SVGA animation and routes
 * row taps to the listener set through setItemClickListener. The tag and red-pack rules match the
 * other room-list adapters.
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
import com.lanlanex.ubchat.liveroom.data.model.RecommendListsEntoty;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

public class RoomListHotAdapter extends BaseQuickAdapter<RecommendListsEntoty.HotLivesBean, BaseViewHolder> {

    /**
     * Read only when a row is tapped, so it must be set before the first tap rather than before
     * binding.
     */
    private OnRoomHotClickListener itemClickListener;
    /**
     * Reassigned on every bind, so this field refers to the red-pack view of the most recently
     * bound row, not to any fixed row.
     */
    private SVGAImageView imgRedPack;

    public RoomListHotAdapter() {
        super(R.layout.item_room_list_hot, null);
    }

    public void setItemClickListener(OnRoomHotClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 绑定数据
    @Override
    protected void convert(BaseViewHolder helper, RecommendListsEntoty.HotLivesBean entity) {
        bindRoomItem(helper, entity);
    }

    protected void bindRoomItem(BaseViewHolder helper, final RecommendListsEntoty.HotLivesBean item) {

        ConstraintLayout cl = helper.getView(R.id.cl);
        ImageView imgTag = helper.getView(R.id.img_tag);
        imgRedPack = helper.getView(R.id.img_red_pack);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        ImageView imgBg = helper.getView(R.id.img_bg);
        ImageView bgImgBg = helper.getView(R.id.bg_img_bg);
        ImageView imgAnnualNum = helper.getView(R.id.img_annual_num);

        // bg_img_bg appears only when the row has a poster URL; a null or empty poster hides it.
        // Both branches set visibility so recycled rows reset.
        if (TextUtils.isEmpty(item.getPhone_hall_poster())) {
            bgImgBg.setVisibility(View.GONE);
        } else {
            bgImgBg.setVisibility(View.VISIBLE);
        }
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item);
            }
        });

        tvName.setText(item.getMobile_live_title());
        tvNum.setText(item.getHot_value() + "");
        tvNum.setText(RoomUtils.formatCountWan(item.getHot_value()));
        // Uses the plain loadImage call, with no rounded-corner or placeholder arguments, unlike
        // the other room lists.
        ImageLoaderManager.getInstance().loadImage(mContext, item.getPhone_hall_poster(), imgBg);

        // A non-empty customline wins over tags: the GIF is shown and the tag icon is hidden.
        if (!TextUtils.isEmpty(item.getCustomline())) {
            imgAnnualNum.setVisibility(View.VISIBLE);
            imgTag.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadGifImage(mContext, item.getCustomline(), imgAnnualNum);

        } else {
            imgAnnualNum.setVisibility(View.GONE);
            // Only the first tag_title entry decides the icon: "1", "2" and "3" map to heart,
            // pk_in and pk_out, and anything else or an empty list hides it.
            if (item.getTag_title().size() > 0) {
                if (TextUtils.equals("1", item.getTag_title().get(0))) {
                    imgTag.setBackgroundResource(R.mipmap.icon_tag_room_heart);
                    imgTag.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("2", item.getTag_title().get(0))) {
                    imgTag.setBackgroundResource(R.mipmap.icon_tag_room_pk_in);
                    imgTag.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals("3", item.getTag_title().get(0))) {
                    imgTag.setBackgroundResource(R.mipmap.icon_tag_room_pk_out);
                    imgTag.setVisibility(View.VISIBLE);
                } else {
                    imgTag.setVisibility(View.GONE);
                }
            } else {
                imgTag.setVisibility(View.GONE);
            }
        }

        // The red-pack view is set in both branches because holders are recycled; INVISIBLE keeps
        // its layout space.
        if (item.isIs_red()) {
            imgRedPack.setVisibility(View.VISIBLE);
            AvatarFrameLoader.playSvgaAsset("img_red_pack.svga", imgRedPack, 3000L);
        } else {
            imgRedPack.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnRoomHotClickListener {
        void onItemClick(RecommendListsEntoty.HotLivesBean item);
    }
}
