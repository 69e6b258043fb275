/*
 * Shows selectable room background thumbnails, with the tick driven by each item's own isSelect
 * flag. The adapter keeps no selection state of its own, so selection changes have to be made on
 * the items before rebinding.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomBgEntity;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

public class RoomBgAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {

    private final Context context;

    public RoomBgAdapter(Context context) {
        super(R.layout.item_live_room_select_bg, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBgEntity.ListBean bean) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Both states are set so that a recycled row does not keep a stale tick.
        if (bean.isSelect()){
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }

        // The URL is assembled by RoomUtils.buildImageUrl from the item id, a 109dp by 138dp size
        // converted to pixels, the image extension and a fixed query prefix. It then loads with an
        // 8dp corner radius and a placeholder drawable.
        String img_url = RoomUtils.buildImageUrl(bean.getId(), ConvertUtils.dp2px(109.0F), ConvertUtils.dp2px(138.0F), bean.getImg_extend(), "?imageView2/1/w/");
        ImageLoaderManager.getInstance().loadImageWithSizeAndCrop(context, img_url, iv_bg, DisplayUtils.DensityHelper.dpToPx(context,8.0F), R.drawable.dialog_load_room_bg2);
    }

}
