/*
 * Shows a sectioned room list in which header entries and ordinary entries are both
 * NewPartyListEntoty.ListBean. BaseSectionQuickAdapter checks each entry's header flag and calls
 * either convertHead or convert. These delegate to bindHeader and bindRoomItem, which run the same
 * steps: click wiring, title, formatted hot value, rounded poster, customline-or-tag badge and
 * red-pack animation. Headers and rows therefore differ only in the layout they inflate. Both
 * layouts must contain every view id looked up here, because both binding paths fetch the same
 * ids.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.NewPartyListEntoty;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import java.util.List;

public class RoomListPDTopAdapter extends BaseSectionQuickAdapter<NewPartyListEntoty.ListBean, BaseViewHolder> {

    /**
     * Shared by header and ordinary rows; it is read at tap time, so either kind of row reports
     * its own entry when clicked.
     */
    private OnRoomPdTopClickListener itemClickListener;


    /**
     * The raw List is handed to the section adapter as-is. Its entries must carry the header flag
     * the base class uses to choose between convertHead and convert.
     */
    public RoomListPDTopAdapter(List data) {
        // The first layout is used for ordinary rows and the second for section headers, following
        // the base class's constructor order.
        super(R.layout.item_room_list_child, R.layout.item_room_list, data);
    }

    public void setItemClickListener(OnRoomPdTopClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Called by the base class only for entries it treats as section headers.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, NewPartyListEntoty.ListBean item) {
        bindHeader(helper, item);
    }

    /**
     * Called for every non-header entry.
     */
    @Override
    protected void convert(BaseViewHolder helper, NewPartyListEntoty.ListBean entity) {
        bindRoomItem(helper, entity);
    }

    /**
     * Same steps as bindRoomItem, applied to the header layout. A change to one method must be
     * copied to the other, or headers and rows will drift apart.
     */
    protected void bindHeader(BaseViewHolder helper, final NewPartyListEntoty.ListBean item) {
        ConstraintLayout cl = helper.getView(R.id.cl);
        SVGAImageView imgRedPack = helper.getView(R.id.img_red_pack);
        ImageView imgTag = helper.getView(R.id.img_tag);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num); // 热度值
        ImageView imgBg = helper.getView(R.id.img_bg);
        ImageView bgImgBg = helper.getView(R.id.bg_img_bg);
        ImageView imgAnnualNum = helper.getView(R.id.img_annual_num);

        // A header row is clickable like any room and passes its own entry to the listener.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item);
            }
        });

        tvName.setText(item.getMobile_live_title());
        tvNum.setText(RoomUtils.formatCountWan(item.getHot_value()));
        ImageLoaderManager.getInstance().loadRoundedImageWithSize(mContext, item.getPhone_hall_poster(),imgBg, R.mipmap.bg_room_list_pklaceholder, 10.0F);

        // customline takes priority: a non-empty value shows the GIF and hides the tag, whatever
        // tag_title holds.
        if (!TextUtils.isEmpty(item.getCustomline())) {
            imgAnnualNum.setVisibility(View.VISIBLE);
            imgTag.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadGifImage(mContext, item.getCustomline(), imgAnnualNum);
        } else {
            imgAnnualNum.setVisibility(View.GONE);
            // Only the first tag_title entry is used. For example, ["3","1"] shows the pk_out
            // icon, and [] hides the tag.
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

        // Set in both branches so that a recycled header never keeps another entry's red-pack
        // state; INVISIBLE keeps the space reserved.
        if (item.isIs_red()) {
            imgRedPack.setVisibility(View.VISIBLE);
            AvatarFrameLoader.playSvgaAsset("img_red_pack.svga", imgRedPack, 3000L);
        } else {
            imgRedPack.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds an ordinary room row. Every view is reset in both branches because holders are reused
     * across rows.
     */
    protected void bindRoomItem(BaseViewHolder helper, final NewPartyListEntoty.ListBean item) {

        ConstraintLayout cl = helper.getView(R.id.cl);
        SVGAImageView imgRedPack = helper.getView(R.id.img_red_pack);
        ImageView imgTag = helper.getView(R.id.img_tag);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num); // 热度值
        ImageView imgBg = helper.getView(R.id.img_bg);
        ImageView bgImgBg = helper.getView(R.id.bg_img_bg);
        ImageView imgAnnualNum = helper.getView(R.id.img_annual_num);

        // Each bind replaces the click listener, so a recycled row always reports the entry it
        // currently shows.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item);
            }
        });

        tvName.setText(item.getMobile_live_title());
        tvNum.setText(RoomUtils.formatCountWan(item.getHot_value()));
        // The poster goes into img_bg via the rounded loader, with bg_room_list_pklaceholder as
        // the placeholder resource.
        ImageLoaderManager.getInstance().loadRoundedImageWithSize(mContext, item.getPhone_hall_poster(), imgBg, R.mipmap.bg_room_list_pklaceholder, 10.0F);

        // Same priority as the header: customline first, then the first tag_title entry mapped
        // "1"/"2"/"3" to heart/pk_in/pk_out, and otherwise no tag.
        if (!TextUtils.isEmpty(item.getCustomline())) {
            imgAnnualNum.setVisibility(View.VISIBLE);
            imgTag.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadGifImage(mContext, item.getCustomline(), imgAnnualNum);
        } else {
            imgAnnualNum.setVisibility(View.GONE);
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
        // The red-pack SVGA plays only for is_red entries; other rows hide it as INVISIBLE so row
        // height does not change.
        if (item.isIs_red()) {
            imgRedPack.setVisibility(View.VISIBLE);
            AvatarFrameLoader.playSvgaAsset("img_red_pack.svga", imgRedPack, 3000L);
        } else {
            imgRedPack.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnRoomPdTopClickListener {
        void onItemClick(NewPartyListEntoty.ListBean item);
    }
}
