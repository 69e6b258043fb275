/*
 * Binds room background entries into live_room_bg_recycler_item cells. Each cell loads its image
 * with 10 dp rounded corners and shows a status marker when the entry is selected. The context
 * passed in is kept only for the image loader.
 */
package com.lanlanex.ubchat.liveroom.ui.roomfooter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomBgEntity;

public class RoomLiveBackgroundAdapter extends BaseQuickAdapter<RoomBgEntity.ListBean, BaseViewHolder> {

    private final Context context;

    public RoomLiveBackgroundAdapter(Context context) {
        super(R.layout.live_room_bg_recycler_item);

        this.context = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RoomBgEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(final BaseViewHolder helper, final RoomBgEntity.ListBean item) {

        ImageView ivBg = helper.getView(R.id.iv_bg);
        ImageView ivStatus = helper.getView(R.id.iv_status);

        // A null item or an empty image URL skips the load.
        if (item != null && !TextUtils.isEmpty(item.getBackimg())) {
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(context, item.getBackimg(), ivBg, ConvertUtils.dp2px(10.0F));
        }

        // The marker is visible only for a non-null item whose isSelect is true.
        if (item != null && item.isSelect()){
            ivStatus.setVisibility(View.VISIBLE);
        }else {
            ivStatus.setVisibility(View.GONE);
        }

    }
}
