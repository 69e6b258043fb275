/*
 * Binds live-room entries into list cells showing the room title, hot value and a rounded poster.
 * A tap on the cell's ConstraintLayout is forwarded, with that row's entry, to the SelectCallback
 * the host registers through setCallback.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RecommendListsEntoty;

public class WealthListChildRoomAdapter extends BaseQuickAdapter<RecommendListsEntoty.LivesBean, BaseViewHolder> {
    /**
     * Must be set before any cell is tapped, because onClick calls it directly.
     */
    private SelectCallback callback;

    public WealthListChildRoomAdapter() {
        super(R.layout.item_room_list, null);
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendListsEntoty.LivesBean item) {


        ConstraintLayout constraintLayout = helper.getView(R.id.cl);


        // Re-created on each bind so the click reports the entry currently bound to this recycled
        // cell.
        constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.call(item);
            }
        });


        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_num = helper.getView(R.id.tv_num);
        ImageView iv_home = helper.getView(R.id.img_bg);


        tv_name.setText(item.getMobile_live_title());
        // Appending an empty string turns the value into text, so the CharSequence overload of
        // setText is used.
        tv_num.setText(item.getHot_value() + "");
        // mContext is the base adapter's field; 9 is the corner radius passed to the loader.
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, item.getPhone_hall_poster(), iv_home, 9);


    }


    /**
     * Receives the tapped room entry from a cell click.
     */
    public interface SelectCallback {
        void call(RecommendListsEntoty.LivesBean user);
    }
}
