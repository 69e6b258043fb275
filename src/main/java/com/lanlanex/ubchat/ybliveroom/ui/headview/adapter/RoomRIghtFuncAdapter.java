/*
 * Lists function entries as icon-and-name cells. Each FuncResEntity's resource is passed to the
 * shared ImageLoader and its name is set on the label. No clicks are handled here, so a host that
 * needs item taps attaches the base adapter's item listeners.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.FuncResEntity;

public class RoomRIghtFuncAdapter extends BaseQuickAdapter<FuncResEntity, BaseViewHolder> {
    private final Context context;

    public RoomRIghtFuncAdapter(Context context) {
        super(R.layout.item_live_room_dialog_setting, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncResEntity item) {
        ImageView iv_func = helper.getView(R.id.iv_func);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageLoader.getInstance().loadImage(context, item.getRes(), iv_func);
        tv_name.setText(item.getName());
    }

}
