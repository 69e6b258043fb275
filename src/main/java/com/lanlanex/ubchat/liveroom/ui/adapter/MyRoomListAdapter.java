/*
 * Binds the user's own live rooms into rows with a poster, title, heat value, an open badge and a
 * fixed overlay image. convert passes each item to bindRoomItem, which sets every view from the
 * item's fields on each bind and attaches no click handling of its own.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MyRoomEntity;

public class MyRoomListAdapter extends BaseQuickAdapter<MyRoomEntity, BaseViewHolder> {

    private RoomClickListener listener;

    public MyRoomListAdapter() {
        super(R.layout.item_room_list_my, null);
    }

    /**
     * Implement this method and use the helper to adapt the view to the given item.
     *
     * @param helper A fully initialized helper.
     * @param item   The item that needs to be displayed.
     */
    @Override
    protected void convert(BaseViewHolder helper, MyRoomEntity item) {
        bindRoomItem(helper, item);
    }

    public interface RoomClickListener {
        void onRoomClick(MyRoomEntity data);
    }

    public void setListener(RoomClickListener listener) {
        this.listener = listener;
    }

    protected void bindRoomItem(BaseViewHolder helper, final MyRoomEntity dI) {
        TextView name = helper.getView(R.id.tv_name);
        LinearLayout ll_hot = helper.getView(R.id.ll_hot);
        TextView tv_hot = helper.getView(R.id.tv_hot);
        LinearLayout ll_open_select = helper.getView(R.id.ll_open_select);

        ImageView img_head = helper.getView(R.id.img_head);

        ImageView img_pdz = helper.getView(R.id.img_pdz);

        ImageLoaderManager.getInstance().loadRoundedImage(mContext, dI.getPhone_hall_poster(), img_head, 6);
        // The overlay is a bundled mipmap, and it is loaded again on every bind whatever the item
        // is.
        ImageLoaderManager.getInstance().loadImageRes(mContext, R.mipmap.bg_search_list_open, img_pdz);
        name.setText(dI.getMobile_live_title());
        // Only status "1" shows the open badge. Any other value, null included, uses GONE, so the
        // badge takes no space.
        if (TextUtils.equals("1", dI.getStatus())) {
            ll_open_select.setVisibility(View.VISIBLE);
        } else {
            ll_open_select.setVisibility(View.GONE);
        }
        String hotValue = dI.getHot_value();
        tv_hot.setText(hotValue);
        // The heat text is set before this check, so a "0" value is still written but hidden with
        // INVISIBLE, which keeps the row's layout width.
        if (TextUtils.equals("0", hotValue)) {
            ll_hot.setVisibility(View.INVISIBLE);
        } else {
            ll_hot.setVisibility(View.VISIBLE);
        }
    }
}
