/*
 * Shows selectable room background choices as rounded thumbnails, with a mark on the selected
 * item. Each image URL comes from RoomUtils.getImageUrl, using the item's id and extension, the
 * size values u.a(109.0F) and u.a(138.0F), and the "?imageView2/1/w/" prefix. It is drawn with 8dp
 * corners and a placeholder while loading. Selection lives on the items, so changing it needs a
 * refresh from the caller.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.u;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.ScreenUtils.DpConverter;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.RoomBgEntity;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

public class RoomBgAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {
    private final Context context;

    public RoomBgAdapter(Context context) {
        super(R.layout.item_live_room_select_bg, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBgEntity.ListBean item) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        ImageView iv_select = helper.getView(R.id.iv_select);

        // Both branches set the visibility, so a recycled cell never keeps a stale mark.
        if (item.isSelect()) {
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadRoundImageWithPlaceholder(context, RoomUtils.getImageUrl(item.getId()
                , u.a(109.0F), u.a(138.0F), item.getImg_extend(), "?imageView2/1/w/")
                , iv_bg, DpConverter.dp2px(context, 8.0F), R.drawable.dialog_load_room_bg2);
    }


}
