/*
 * Binds live-room entries of type NewPartyListEntoty.ListBean into the item_room_list row layout
 * for a RecyclerView. The base adapter calls convert for each row, and convert hands off to
 * bindRoomItem. That method fills the title, the formatted hot value and the poster, shows either
 * the customline GIF or a tag icon, toggles the red-pack animation, and routes row taps to the
 * listener. The listener is read only when a row is tapped, so it can be set after binding but
 * before the first tap.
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
import com.lanlanex.ubchat.liveroom.data.model.NewPartyListEntoty;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

public class RoomListAllAdapter extends BaseQuickAdapter<NewPartyListEntoty.ListBean, BaseViewHolder> {

    /**
     * Receives row taps; the click handler reads this field at tap time, not at bind time.
     */
    private OnRoomAllClickListener itemClickListener;

    public RoomListAllAdapter() {
        // Passing null data starts the adapter empty, and items arrive later through the base
        // adapter's data methods.
        super(R.layout.item_room_list, null);
    }

    public void setItemClickListener(OnRoomAllClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    // 绑定数据
    @Override
    protected void convert(BaseViewHolder helper, NewPartyListEntoty.ListBean entity) {
        bindRoomItem(helper, entity);
    }

    /**
     * Rows are recycled, so every visibility here is set in both branches; without the else
     * branches a reused row would keep the previous room's GIF, tag or red-pack state.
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

        // The anonymous listener captures this item, so rebinding a recycled row replaces the
        // click target with the new room.
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item);
            }
        });

        tvName.setText(item.getMobile_live_title());
        tvNum.setText(RoomUtils.formatCountWan(item.getHot_value()));
        // Loads the poster into img_bg through the rounded loader, with bg_room_list_pklaceholder
        // as the placeholder resource.
        ImageLoaderManager.getInstance().loadRoundedImageWithSize(mContext, item.getPhone_hall_poster(), imgBg, R.mipmap.bg_room_list_pklaceholder, 10.0F);

        // customline takes priority over tags: when it is non-empty the tag icon is hidden even if
        // tag_title has entries. For example, customline set and tag_title ["2"] shows only the
        // GIF.
        if (!TextUtils.isEmpty(item.getCustomline())) {
            imgAnnualNum.setVisibility(View.VISIBLE);
            imgTag.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadGifImage(mContext, item.getCustomline(), imgAnnualNum);
        } else {
            imgAnnualNum.setVisibility(View.GONE);
            // Only the first tag_title entry is checked: "1", "2" and "3" pick the heart, pk_in
            // and pk_out icons, and any other value or an empty list hides the tag.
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

        if (item.isIs_red()) {
            imgRedPack.setVisibility(View.VISIBLE);
            AvatarFrameLoader.playSvgaAsset("img_red_pack.svga", imgRedPack, 3000L);
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so row layouts line up whether or
            // not a red pack is shown.
            imgRedPack.setVisibility(View.INVISIBLE);
        }
    }

    public interface OnRoomAllClickListener {
        void onItemClick(NewPartyListEntoty.ListBean item);
    }
}
