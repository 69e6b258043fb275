/*
 * Binds a user's photos as rounded thumbnails and reports a tap on each one to a
 * PhotoClickListener, with the photo and its current adapter position. RoomDTListAdapter builds
 * one of these per card for that card's photo grid.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.PopularAnchorListsEntoty;

public class RoomDtPicListAdapter extends BaseQuickAdapter<PopularAnchorListsEntoty.UserPhotosBean.ListBean, BaseViewHolder> {

    /**
     * Must be set before a photo is tapped, since the click handler calls it directly.
     */
    private PhotoClickListener listener;

    public RoomDtPicListAdapter() {
        super(R.layout.item_room_list_dt_pic, null);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, PopularAnchorListsEntoty.UserPhotosBean.ListBean item) {
        bindPhoto(helper, item);
    }

    public interface PhotoClickListener {
        void call(PopularAnchorListsEntoty.UserPhotosBean.ListBean data, int position);
    }

    public void setListener(PhotoClickListener listener) {
        this.listener = listener;
    }

    protected void bindPhoto(BaseViewHolder helper, final PopularAnchorListsEntoty.UserPhotosBean.ListBean dI) {
        ConstraintLayout cl = helper.getView(R.id.cl);
        ImageView img_bg = helper.getView(R.id.img_bg);
        img_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than at bind time, so it follows later
                // inserts or removals. It is RecyclerView.NO_POSITION (-1) if the row has no
                // adapter position by then.
                int adapterPosition = helper.getAdapterPosition();
                listener.call(dI, adapterPosition);
            }
        });
        // The corner radius is 5 dp converted to pixels for the current screen density.
        ImageLoaderManager.getInstance().loadRoundedImage(mContext, dI.getImg_url(), img_bg, ConvertUtils.dp2px(5.0F));


    }

}
