/*
 * Binds each room entry in the list to a row showing its title, formatted hot value, poster image
 * and a corner badge picked from its first tag. convert casts the untyped item and hands it to
 * bindItem. bindItem also wires a row click to the listener from setListener. The click handler
 * reads the listener field when the click happens, so a listener set after rows are bound still
 * receives later clicks.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.RecommendListsEntoty;
import com.lanlanex.ubchat.liveroom.util.NumberFormatUtils;

public class RoomListAdapter extends BaseQuickAdapter {

    private OnItemClickListener listener;

    public RoomListAdapter() {
        // No data list is passed here, so items have to be supplied later through the base
        // adapter's data methods.
        super(R.layout.item_room_list, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item in the adapter must be a LivesBean, otherwise this cast throws
        // ClassCastException when the row is bound.
        RecommendListsEntoty.LivesBean livesBean = (RecommendListsEntoty.LivesBean) item;
        bindItem(helper, livesBean);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecommendListsEntoty.LivesBean livesBean);
    }

    /**
     * Protected so a subclass can change the row binding while convert still does the cast.
     */
    protected void bindItem(BaseViewHolder helper, final RecommendListsEntoty.LivesBean livesBean) {
        ConstraintLayout cl = helper.getView(R.id.cl);
        cl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(livesBean);
            }
        });
        ImageView imgTag = helper.getView(R.id.img_tag);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNum = helper.getView(R.id.tv_num);
        ImageView imgBg = helper.getView(R.id.img_bg);
        ImageView imgBgImg = helper.getView(R.id.bg_img_bg);

        tvName.setText(livesBean.getMobile_live_title());
        tvNum.setText(NumberFormatUtils.formatCount(livesBean.getHot_value()));
        //加载图片
        ImageLoader.getInstance().load(mContext, livesBean.getPhone_hall_poster(), imgBg, R.mipmap.bg_room_list_pklaceholder);

        // 根据第一个标签类型显示对应角标
        if (livesBean.getTag_title().size() > 0) {
            // Tag values are compared as strings, so "1", "2" and "3" map to the three badge
            // images. Any other value, including a null first tag, hides the badge. Because rows
            // are recycled, every branch sets visibility explicitly, so a reused row never keeps
            // the previous room's badge.
            if (TextUtils.equals("1", livesBean.getTag_title().get(0))) {
                imgTag.setBackgroundResource(R.mipmap.icon_tag_room_heart);
                imgTag.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", livesBean.getTag_title().get(0))) {
                imgTag.setBackgroundResource(R.mipmap.icon_tag_room_pk_in);
                imgTag.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("3", livesBean.getTag_title().get(0))) {
                imgTag.setBackgroundResource(R.mipmap.icon_tag_room_pk_out);
                imgTag.setVisibility(View.VISIBLE);
            } else {
                imgTag.setVisibility(View.GONE);

            }
        } else {
            imgTag.setVisibility(View.GONE);
        }
    }
}
