/*
 * Shows selectable room backgrounds using the same item type and layout as RoomBgAdapter. Here the
 * picture comes from RoomUtils.getThumbUrl with just the item id, drawn with 5dp corners and no
 * placeholder. The selection mark follows the item's isSelect flag, which the caller updates
 * before refreshing.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.ScreenUtils.DpConverter;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.RoomBgEntity;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

public class SelectedAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {
    private final Context context;

    public SelectedAdapter(Context context) {
        super(R.layout.item_live_room_select_bg, null);
        this.context = context;
    }
    @Override
    protected void convert(BaseViewHolder helper, RoomBgEntity.ListBean item) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        ImageView iv_select = helper.getView(R.id.iv_select);

        // Setting the visibility in both branches clears any mark a recycled cell kept from an
        // earlier item.
        if (item.isSelect()) {
           iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadRoundImage(context, RoomUtils.getThumbUrl(item.getId()), iv_bg, DpConverter.dp2px(context, 5.0F));
    }


}
