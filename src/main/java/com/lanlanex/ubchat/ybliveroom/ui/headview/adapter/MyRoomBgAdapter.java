/*
 * Renders a user's owned room backgrounds as cards. For each item it chooses which overlays are
 * visible (GIF tag, buy button, close icon, tip text, expiry label, select mark) from the item's
 * using flag, valid-days value, expiry status and background type. Taps on the buy button and the
 * close icon are registered as child clicks, so the host screen handles them through the adapter's
 * child-click listener. The adapter keeps no state of its own, and every choice is made afresh
 * from the item on each bind.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.u;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.ScreenUtils.DpConverter;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.MyUserRoomBgEntity;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

public class MyRoomBgAdapter extends BaseQuickAdapter<MyUserRoomBgEntity.RoomBgItem, BaseViewHolder> {


    public MyRoomBgAdapter() {
        super(R.layout.item_live_room_bg_my, null);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyUserRoomBgEntity.RoomBgItem item) {
        ImageView ivContent = helper.getView(R.id.iv_content);
        TextView tvGift = helper.getView(R.id.tv_gift);
        TextView tvBeOverdue = helper.getView(R.id.tv_be_overdue);
        ImageView iv_close = helper.getView(R.id.iv_close);
        TextView tv_tips = helper.getView(R.id.tv_tips);
        TextView tv_buy = helper.getView(R.id.tv_buy);
        // Child-click registration routes these two views' taps to the host's child-click listener
        // together with the item position.
        helper.addOnClickListener(R.id.tv_buy);
        helper.addOnClickListener(R.id.iv_close);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        // The select mark follows isFree here, but the using branch below hides it again, so a
        // free item that is in use shows no mark.
        if (item.isFree()) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        // An item in use is drawn as the add-background placeholder labelled "自定义背景" rather than
        // with its own image.
        if (item.isUsing()) {
            ivSelect.setVisibility(View.GONE);
            tvGift.setVisibility(View.GONE);
            tv_buy.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
            iv_close.setVisibility(View.GONE);
            tvBeOverdue.setVisibility(View.VISIBLE);
            tvBeOverdue.setText("自定义背景");
            ivContent.setImageResource(R.drawable.bg_room_add);
        } else {
            // A valid-days value of exactly 1 uses the same placeholder layout. It then loads the
            // item's thumb over it with 8dp corners and returns early, so the back-info checks
            // below never run for it.
            if (item.getValidDays() == 1) {
                tvGift.setVisibility(View.GONE);
                tv_buy.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                tvBeOverdue.setVisibility(View.VISIBLE);
                tvBeOverdue.setText("自定义背景");
                ivContent.setImageResource(R.drawable.bg_room_add);

                ImageLoader.getInstance().loadRoundImage(mContext, item.getThumb(), ivContent, DpConverter.dp2px(mContext, 8.0F));
                return;
            }
            if (item == null || item.getBackInfo() == null) return;
            // The GIF tag appears only when the extension equals "gif" exactly, including its
            // case.
            if (item.getBackInfo().getImg_extend().equals("gif")) {
                tvGift.setVisibility(View.VISIBLE);
            } else {
                tvGift.setVisibility(View.GONE);
            }
            // The URL comes from RoomUtils.getImageUrl, built from the background id, two size
            // values, the extension and the "?imageView2/1/w/" prefix. The image is drawn with 8dp
            // rounded corners.
            ImageLoader.getInstance().loadRoundImage(mContext, RoomUtils.getImageUrl(item.getBackInfo().getId()
                    , u.a(153.0F), u.a(153.0F), item.getBackInfo().getImg_extend(), "?imageView2/1/w/"), ivContent, DpConverter.dp2px(mContext, 8.0F));

            // In the expired case the background type picks the extras. Type "3" shows a "去续费"
            // (renew) button with a renew tip. Types "1" and "4" show the "已过期" label instead. Any
            // other type shows only the close icon and the tip view, with whatever text it last
            // held.
            if (item.getStatus() == 1) {//过期
                tv_tips.setVisibility(View.VISIBLE);
                tvBeOverdue.setVisibility(View.GONE);
                iv_close.setVisibility(View.VISIBLE);
                tv_buy.setVisibility(View.GONE);
                if (item.getBackInfo().getType().equals("3")) {
                    tv_buy.setVisibility(View.VISIBLE);
                    tv_buy.setText("去续费");
                    tv_tips.setText("已过期,请续费~");
                }
                if (item.getBackInfo().getType().equals("1")) {
                    tvBeOverdue.setVisibility(View.VISIBLE);
                    tvBeOverdue.setText("已过期");
                    tv_tips.setText("已过期~");
                }
                if (item.getBackInfo().getType().equals("4")) {
                    tv_tips.setText("已过期~");
                    tvBeOverdue.setVisibility(View.VISIBLE);
                    tvBeOverdue.setText("已过期");
                }

            } else {//未过期
                tv_buy.setVisibility(View.GONE);
                tv_tips.setVisibility(View.GONE);
                tvBeOverdue.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.GONE);
                // The span starts at 4, the length of "有效期至", so only the appended title is
                // coloured. For example, a title of "30天" gives an 8-character string with the
                // span covering indexes 4 to 8.
                SpannableStringBuilder style = new SpannableStringBuilder();
                style.append("有效期至").append(item.getTitle());
                style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.fanqie_primary_color)), 4, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvBeOverdue.setText(style);
            }
        }
    }
}
