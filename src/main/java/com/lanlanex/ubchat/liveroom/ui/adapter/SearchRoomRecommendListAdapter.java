/*
 * Binds recommended rooms of type SearchRoomRecommendEntity into the
 * item_room_list_search_recommend layout, filling the poster, title and ID label. Unlike the
 * search-result rows, a tap is handled only by the ll_open_select area, not the whole row, and it
 * reports the bound entry to the listener.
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
import com.lanlanex.ubchat.common.data.model.SearchRoomRecommendEntity;
import com.lanlanex.ubchat.liveroom.R;

public class SearchRoomRecommendListAdapter extends BaseQuickAdapter<SearchRoomRecommendEntity, BaseViewHolder> {

    private  OnSearchRecommendClickListener itemClickListener;

    public SearchRoomRecommendListAdapter() {
        super(R.layout.item_room_list_search_recommend, null);
    }
    public void setItemClickListener(OnSearchRecommendClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
    // 绑定数据
    @Override
    protected void convert(BaseViewHolder helper, SearchRoomRecommendEntity entity) {
        bindItem(helper,entity);
    }

    protected void bindItem(BaseViewHolder helper, final SearchRoomRecommendEntity item){
        LinearLayout cl = helper.getView(R.id.cl);
        ImageView imgUser = helper.getView(R.id.img_user);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvId = helper.getView(R.id.tv_id);
        LinearLayout ll_openSelect = helper.getView(R.id.ll_open_select);
        ImageLoaderManager.getInstance().loadImage(mContext, item.getPhone_hall_poster(), imgUser);
        tvName.setText(item.getMobile_live_title());
        // An empty short_rid or one equal to "0" shows the full rid instead. For example, "" with
        // rid "77" gives "ID:77", and "15" gives "ID:15".
        String short_rid = item.getShort_rid();
        if (short_rid.isEmpty() || TextUtils.equals("0",short_rid)){
            tvId.setText("ID:" + item.getRid());
        }else {
            tvId.setText("ID:" + item.getShort_rid());
        }
        // Only this area is clickable. The listener is read at tap time and receives the entry
        // bound to this row.
        ll_openSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(item);
            }
        });

    }

    public interface OnSearchRecommendClickListener {
        void onItemClick(SearchRoomRecommendEntity item);
    }
}
