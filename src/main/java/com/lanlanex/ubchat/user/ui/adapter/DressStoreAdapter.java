/*
 * Binds dress-store stock cards. Each card shows a selected or unselected background from the
 * item's check flag, a category label from its stock type, and a preview button for mounts only.
 * It also shows the item image and name, plus either an event-obtained label or the first price
 * with a coin or diamond icon. Taps on the preview button go through onItemClick to the
 * CallListener set with setListener, carrying the item's id and car resource type. That listener
 * must be set before any preview can be tapped.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.DressStockListEntity;
import com.lanlanex.ubchat.user.R;

public class DressStoreAdapter extends BaseQuickAdapter<DressStockListEntity.ListBean, BaseViewHolder> {
    /**
     * These fields hold the views of the row bound most recently, and each convert call overwrites
     * them. Read them only inside convert.
     */
    private LinearLayout rootLayout;
    private ConstraintLayout cardLayout;
    private LinearLayout previewLayout, statusLayout;
    private ImageView picView, iconView;
    private TextView statusView, nameView, haveView;

    /**
     * Called directly from onItemClick whenever a preview button is tapped.
     */
    private CallListener listener;

    public void setListener(CallListener listener) {
        this.listener = listener;
    }

    public DressStoreAdapter() {
        super(R.layout.fragment_dress_store_item);
    }

    public interface CallListener {
        /**
         * Receives the tapped item's id and car resource type, both as strings.
         */
        void call(String id, String car_resource_type);
    }

    @Override
    protected void convert(BaseViewHolder holder, DressStockListEntity.ListBean item) {
        rootLayout = holder.getView(R.id.ll);
        cardLayout = holder.getView(R.id.cl);
        previewLayout = holder.getView(R.id.ll_yulan);
        picView = holder.getView(R.id.img_pic);
        statusLayout = holder.getView(R.id.ll_status);
        statusView = holder.getView(R.id.tv_status);
        nameView = holder.getView(R.id.tv_name);
        haveView = holder.getView(R.id.tv_have);
        iconView = holder.getView(R.id.img_icon);

        // Selection comes only from the item's check flag, so changing the selection means
        // updating the flag and rebinding the row.
        if (item.isCheck()) {
            cardLayout.setBackgroundResource(R.drawable.drawable_dress_store_recy_true);
        } else {
            cardLayout.setBackgroundResource(R.drawable.drawable_dress_store_recy_false);
        }

        int intType = item.getStock_type();
        // Stock types 1 to 4 map to medal, headwear, mount and bubble labels, and only a mount (3)
        // shows the preview button. Any other type leaves the label and the preview visibility as
        // the recycled row had them.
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
        // dontAnimate makes Glide place the image without a transition.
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
            // 100 and day 7 give "100/7天". An empty price list leaves the text unchanged.
            if (item.getPrice_list().size()>0) {
                haveView.setText(item.getPrice_list().get(0).getPrice() + "/" + item.getPrice_list().get(0).getDay() + "天");
            }
        }
    }

    /**
     * Forwards the item's id and car resource type to the listener set through setListener.
     */
    private void onItemClick(DressStockListEntity.ListBean item, View view) {
        listener.call(item.getId(), item.getCar_resource_type());
    }
}
