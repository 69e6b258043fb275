/*
 * Shows room background thumbnails with one highlighted choice, tracked as an adapter position
 * rather than as a flag on the items. The position comes from the constructor and from
 * setSelectPosi. convert compares it with each row's adapter position to pick the selected or
 * unselected look. getSelectImg turns the position back into the chosen item's id.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomBgEntity;

import java.util.List;

public class RoomBackgroundAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {

    /**
     * A value of -1 means nothing is selected. The value is compared with adapter positions, so it
     * refers to the current order of getData().
     */
    private int position = -1;

    public RoomBackgroundAdapter(int selectPosi) {
        super(R.layout.item_background_room_upd, null);
        this.position = selectPosi;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            //payload为空,意味着是全刷新的
            this.onBindViewHolder(holder, position);
            return;
        }
        //如果payload不为空，则可做一些相对应的刷新这个局部的View
    }
    @Override
    protected void convert(BaseViewHolder helper, final RoomBgEntity.ListBean item) {
        ImageView bg = helper.getView(R.id.img_bg);
        // mContext is the base adapter's own field. The thumbnail is drawn with 6 as its corner
        // radius.
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, item.getImg_url(), bg, 6);

        // Both branches set the background and the tick visibility, so a recycled row never keeps
        // the other state.
        if (position == helper.getAdapterPosition()) {
            ConstraintLayout cl_select = helper.getView(R.id.cl_select);
            ImageView img_select = helper.getView(R.id.img_select);
            cl_select.setBackgroundResource(R.drawable.drawable_red_select_background);
            img_select.setVisibility(View.VISIBLE);
        }else {
            ConstraintLayout cl_select = helper.getView(R.id.cl_select);
            ImageView img_select = helper.getView(R.id.img_select);
            cl_select.setBackgroundResource(R.drawable.drawable_gray_no_select_background);
            img_select.setVisibility(View.GONE);
        }

    }

    public void setSelectPosi(int posi){
        position = posi;
        // Rebinds every row so that the previously selected row also drops its highlight.
        notifyDataSetChanged();
    }

    public int getSelectImg() {
        int imgRes = 0;
        try {
            // Any failure is swallowed and 0 is returned, for example when the position is -1 or
            // lies beyond the list after the data shrank. With three items and position 5, the
            // result is 0.
            imgRes = getData().get(position).getId();
        } catch (Throwable ignore) {
        }
        return imgRes;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        AppLogger.logError("onViewAttachedToWindow");


    }
}
