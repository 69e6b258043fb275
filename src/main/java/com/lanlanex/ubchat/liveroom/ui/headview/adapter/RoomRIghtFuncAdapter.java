/*
 * Binds each FuncResEntity to one row of the setting item layout, with an icon and a label.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.FuncResEntity;

/**
 * 房间右边功能区域
 */
public class RoomRIghtFuncAdapter extends BaseQuickAdapter<FuncResEntity, BaseViewHolder> {

    private final Context context;

    public RoomRIghtFuncAdapter(Context context) {
        super(R.layout.item_live_room_dialog_setting, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FuncResEntity entity) {
        ImageView ivFunc = helper.getView(R.id.iv_func);
        TextView tvName = helper.getView(R.id.tv_name);
        // The icon resource goes through loadGifImage with the constructor's context, and the name
        // goes straight into the label.
        ImageLoaderManager.getInstance().loadGifImage(context, entity.getRes(), ivFunc);
        tvName.setText(entity.getName());
    }
}
