/*
 * A sectioned version of the dress-store card list, where the data mixes header entries and
 * content entries. The base section adapter sends header entries to convertHead, which shows the
 * section title. It sends the rest to convert, which binds the card the same way DressStoreAdapter
 * does. Preview taps reach the ItemCallListener set with setListener, which must be set before any
 * preview is tapped.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.StoreRecommendEntity;
import com.lanlanex.ubchat.user.R;

import java.util.List;

/**
 * The view fields hold the views of the row bound most recently, and each convert call overwrites
 * them. Read them only inside convert.
 */
public class DressStoreOutAdapter extends BaseSectionQuickAdapter<StoreRecommendEntity.FrameBean, BaseViewHolder> {
    private LinearLayout rootLayout;
    private ConstraintLayout cardLayout;
    private LinearLayout previewLayout, statusLayout;
    private ImageView picView, iconView;
    private TextView statusView, nameView, haveView;

    private ItemCallListener listener;

    public void setListener(ItemCallListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the mixed header and content entries as a raw List. The first layout is used for
     * content rows and the second for section titles.
     */
    public DressStoreOutAdapter(List data) {
        super(R.layout.fragment_dress_store_item, R.layout.fragment_dress_store_item_title, data);
    }

    public interface ItemCallListener {
        /**
         * Receives the tapped item's id and car resource type, both as strings.
         */
        void call(String id, String car_resource_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, StoreRecommendEntity.FrameBean item) {
        rootLayout = holder.getView(R.id.ll);
        cardLayout = holder.getView(R.id.cl);
        previewLayout = holder.getView(R.id.ll_yulan);
        picView = holder.getView(R.id.img_pic);
        statusLayout = holder.getView(R.id.ll_status);
        statusView = holder.getView(R.id.tv_status);
        nameView = holder.getView(R.id.tv_name);
        haveView = holder.getView(R.id.tv_have);
        iconView = holder.getView(R.id.img_icon);

        // The card background follows only the item's check flag, so the flag must be updated and
        // the row rebound for a change to show.
        if (item.isCheck()) {
            cardLayout.setBackgroundResource(R.drawable.drawable_dress_store_recy_true);
        } else {
            cardLayout.setBackgroundResource(R.drawable.drawable_dress_store_recy_false);
        }

        int intType = item.getStock_type();
        // Stock types 1 to 4 map to medal, headwear, mount and bubble labels, and only a mount (3)
        // shows the preview button. Other types leave the label and the preview visibility as the
        // recycled row had them.
        if (intType == 1) {
            statusView.setText("勋章");
            previewLayout.setVisibility(View.GONE);
        } else if (intType == 2) {
            statusView.setText("头饰");
            previewLayout.setVisibility(View.GONE);
        } else if (intType == 3) {
            statusView.setText("坐骑");
            previewLayout.setVisibility(View.VISIBLE);
        } else if (intType == 4) {
            statusView.setText("气泡");
            previewLayout.setVisibility(View.GONE);
        }
        previewLayout.setOnClickListener(view -> { //详情
            onItemClick(item, view);
        });
        Glide.with(holder.itemView.getContext()).load(item.getImg_url()).dontAnimate().into(picView);
        nameView.setText(item.getName());

        String ty = item.getType();
        // Type "2" hides the currency icon and shows the event-obtained text whatever the expired
        // flag is.
        if (TextUtils.equals("2", ty)) {
            iconView.setVisibility(View.GONE);
            if(item.getExpired() == 1){
                haveView.setText("活动获得");
            }else {
                haveView.setText("活动获得");
            }
        } else if (TextUtils.equals("3", ty)) {
            // 1金币 2钻石
            if (item.getIs_gold_coin() == 1) {
                iconView.setBackgroundResource(R.mipmap.ic_coin_balance_jb);
            } else {
                iconView.setBackgroundResource(R.mipmap.ic_coin_balance_zs);
            }
            iconView.setVisibility(View.VISIBLE);
            // Only the first price entry is shown, as price + "/" + day + "天". For example, price
            // 30 and day 3 give "30/3天". An empty list leaves the text unchanged.
            if (item.getPrice_list().size()>0) {
                haveView.setText(item.getPrice_list().get(0).getPrice() + "/" + item.getPrice_list().get(0).getDay() + "天");
            }
        }
    }

    @Override
    protected void convertHead(BaseViewHolder helper, StoreRecommendEntity.FrameBean item) {
        TextView tv = helper.getView(R.id.tv_title);
        // The title comes straight from the entry's header field.
        tv.setText(item.header);
    }


    private void onItemClick(StoreRecommendEntity.FrameBean item, View view) {
        // Forwards the item's id and car resource type to the listener set through setListener.
        listener.call(item.getId(), item.getCar_resource_type());
    }
}
