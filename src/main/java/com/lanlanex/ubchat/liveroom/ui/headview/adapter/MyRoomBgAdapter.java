/*
 * Binds the user's room backgrounds into list items, showing one of three layouts: a custom-add
 * entry, a ribbon entry with its own image URL, or an owned background whose expiry state sets the
 * labels and buttons. The buy and close views are registered as child click targets, so taps on
 * them go to the adapter's item-child click listener and aren't handled here.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.MyUserRoomBgEntity;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

public class MyRoomBgAdapter extends BaseQuickAdapter<MyUserRoomBgEntity.ListBean, BaseViewHolder> {

    public MyRoomBgAdapter() {
        super(R.layout.item_live_room_bg_my, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUserRoomBgEntity.ListBean item) {

        ImageView ivPic = helper.getView(R.id.iv_content);
        TextView tvGif = helper.getView(R.id.tv_gift);
        TextView tvOverdue = helper.getView(R.id.tv_be_overdue);
        ImageView ivClose = helper.getView(R.id.iv_close);
        TextView tvTips = helper.getView(R.id.tv_tips);
        TextView tvBuy = helper.getView(R.id.tv_buy);

        helper.addOnClickListener(R.id.tv_buy);
        helper.addOnClickListener(R.id.iv_close);

        // The selection mark is set first, and the custom-add branch below hides it again.
        final ImageView ivSelect = helper.getView(R.id.iv_select);
        if (item.isSelect()) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        if (item.isCustomAdd()) {
            //自定义显示
            ivSelect.setVisibility(View.GONE);
            tvGif.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
            tvOverdue.setVisibility(View.VISIBLE);
            tvOverdue.setText("自定义背景");
            ivPic.setImageResource(R.drawable.bg_room_add);
        } else if (item.getIs_ribbon() == 1) {
            tvGif.setVisibility(View.GONE);
            tvBuy.setVisibility(View.GONE);
            tvTips.setVisibility(View.GONE);
            ivClose.setVisibility(View.GONE);
            tvOverdue.setVisibility(View.VISIBLE);
            tvOverdue.setText("自定义背景");

            ivPic.setImageResource(R.drawable.bg_room_add);
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, item.getBackimg_url(), ivPic, DisplayUtils.Companion.dpToPx(mContext, 8));
        } else {

            // Without backInfo nothing in this branch runs, and the views keep the visibility and
            // text of the item this row last showed.
            if (null != item && null != item.getBackInfo()) {
                if (TextUtils.equals(item.getBackInfo().getImg_extend(), "gif")) {
                    tvGif.setVisibility(View.VISIBLE);
                } else {
                    tvGif.setVisibility(View.GONE);
                }
                // The URL is built from the background's id, a 153dp square size and its
                // extension, with the given query prefix.
                ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, RoomUtils.buildImageUrl(item.getBackInfo().getId(), SizeUtils.dp2px(153), SizeUtils.dp2px(153), item.getBackInfo().getImg_extend(), "?imageView2/1/w/"), ivPic, DisplayUtils.Companion.dpToPx(mContext, 8));

                // Expired entries start with the tips and close views shown and the buy button and
                // label hidden. The type then adds to that: "3" shows a renew button, "1" and "4"
                // show the expired label, and any other type keeps the tips view with its previous
                // text.
                if (item.getIs_overdue() == 1) {
                    tvTips.setVisibility(View.VISIBLE);
                    tvOverdue.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                    tvBuy.setVisibility(View.GONE);
                    if (TextUtils.equals(item.getBackInfo().getType(), "3")) {
                        tvBuy.setVisibility(View.VISIBLE);
                        tvBuy.setText("去续费");
                        tvTips.setText("已过期,请续费~");
                    } else if (TextUtils.equals(item.getBackInfo().getType(), "1")) {
                        tvOverdue.setVisibility(View.VISIBLE);
                        tvOverdue.setText("已过期");
                        tvTips.setText("已过期~");
                    } else if (TextUtils.equals(item.getBackInfo().getType(), "4")) {
                        tvTips.setText("已过期~");
                        tvOverdue.setVisibility(View.VISIBLE);
                        tvOverdue.setText("已过期");
                    }
                } else {
                    // Valid entries show the expiry date in the label. With the 4-character
                    // prefix, an end time of 10 characters is colored from index 4 to 14.
                    tvBuy.setVisibility(View.GONE);
                    tvTips.setVisibility(View.GONE);
                    tvOverdue.setVisibility(View.VISIBLE);
                    ivClose.setVisibility(View.GONE);
                    SpannableStringBuilder span = new SpannableStringBuilder();
                    span.append("有效期至").append(item.getEnd_time_str());
                    // highlight the date after the 4-character prefix
                    span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.fanqie_primary_color)), 4, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvOverdue.setText(span);
                }
            }
        }
    }
}
