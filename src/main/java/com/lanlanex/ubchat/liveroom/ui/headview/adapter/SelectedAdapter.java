/*
 * Shows room background items in the same layout as RoomBgAdapter, with the tick driven by each
 * item's isSelect flag. The image address comes from RoomUtils.blankText applied to the item id
 * rather than from a size-specific URL. It is drawn with a 5dp corner radius.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomBgEntity;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

public class SelectedAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {

    private final Context context;

    public SelectedAdapter(Context context) {
        super(R.layout.item_live_room_select_bg, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBgEntity.ListBean bean) {
        ImageView iv_bg = helper.getView(R.id.iv_bg);
        ImageView iv_select = helper.getView(R.id.iv_select);
        // Both visibility states are set so that a recycled row does not keep a stale tick.
        if (bean.isSelect()){
            iv_select.setVisibility(View.VISIBLE);
        } else {
            iv_select.setVisibility(View.GONE);
        }

        // Unlike RoomBgAdapter, no placeholder is passed, and the radius is converted from dp with
        // the constructor's context.
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(context, RoomUtils.blankText(bean.getId()), iv_bg, DisplayUtils.DensityHelper.dpToPx(context,5.0F));

    }

}
