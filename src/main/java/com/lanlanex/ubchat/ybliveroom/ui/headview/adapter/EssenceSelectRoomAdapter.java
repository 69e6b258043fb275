/*
 * Binds room-background items into cells showing a rounded preview image, a GIF marker, a selected
 * tick and a get/buy button whose label depends on the item's type and ownership. Type "3" items
 * show the price and validity of the selected price entry. When expanded, they also show a panel
 * of up to three validity options, styled by styleTimeButtons. Other types show an activity
 * description instead. Taps on the preview, content, button and time views go out as child clicks.
 * The adapter itself only reads the item's selected flag, expanded flag and selected price index.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.u;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.ScreenUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.EssenceSelectRoomEntity;
import com.lanlanex.ubchat.ybliveroom.data.model.PriceListEntity;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

import java.util.List;

/**
 * desc 背景推荐列表适配器
 */
public class EssenceSelectRoomAdapter extends BaseQuickAdapter<EssenceSelectRoomEntity.EssenceRoomItem, BaseViewHolder> {

    public EssenceSelectRoomAdapter() {
        // Every cell inflates the same layout. No initial data is passed, so items must be
        // supplied after construction.
        super(R.layout.item_live_room_selected_bg, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, EssenceSelectRoomEntity.EssenceRoomItem item) {
        convertEntity(helper, item);
    }

    protected void convertEntity(BaseViewHolder helper, EssenceSelectRoomEntity.EssenceRoomItem item) {
        ConstraintLayout clBg = helper.getView(R.id.cl_bg);
        ImageView ivContent = helper.getView(R.id.iv_content);
        ImageView ivPreview = helper.getView(R.id.iv_preview);
        TextView tvGift = helper.getView(R.id.tv_gift);
        TextView tvAct = helper.getView(R.id.tv_act);
        ImageView ivDiamonds = helper.getView(R.id.iv_diamonds);
        TextView tvDiamonds = helper.getView(R.id.tv_diamonds);
        TextView tvTime = helper.getView(R.id.tv_time);
        ImageView ivTime = helper.getView(R.id.iv_time);
        TextView tvTime7 = helper.getView(R.id.tv_time_7);//单个
        View viewLine1 = helper.getView(R.id.view_line1);
        TextView tvTime15 = helper.getView(R.id.tv_time_15);
        View viewLine2 = helper.getView(R.id.view_line2);
        TextView tvTime30 = helper.getView(R.id.tv_time_30);
        TextView tvGetBg = helper.getView(R.id.tv_get_bg);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        ConstraintLayout clTime = helper.getView(R.id.cl_time);
        int positionType = helper.getAdapterPosition();//获取itempoistion
        String type = item.getType();
        // All optional views start hidden on every bind, so a recycled cell never keeps views that
        // belonged to a different type. The branches below turn on only what applies.
        tvAct.setVisibility(View.GONE);
        ivDiamonds.setVisibility(View.GONE);
        tvDiamonds.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
        ivTime.setVisibility(View.GONE);
        clTime.setVisibility(View.GONE);

        //是否显示礼物标识
        if (item.getImageType().equals("gif")) {
            tvGift.setVisibility(View.VISIBLE);
        } else {
            tvGift.setVisibility(View.GONE);
        }
        // The tick mirrors the item's selected flag, so selection is changed on the item and then
        // shown by the next bind.
        if (item.isSelected()) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        //背景
        ImageLoader.getInstance().loadRoundedImage(mContext,
                RoomUtils.buildImageUrl(item.getImageUrl(),
                        u.a(153.0F),
                        u.a(153.0F),
                        item.getImageType(),
                        "?imageView2/1/w/"),
                ivContent, ScreenUtils.DpConverter.dp2px(mContext, 5f), R.drawable.dialog_load_room_bg3);

        // These ids make taps on the views go to the adapter's item-child click listener rather
        // than to the row click. The time-option ids are added only for type "3".
        helper.addOnClickListener(R.id.iv_preview);
        helper.addOnClickListener(R.id.tv_get_bg);
        helper.addOnClickListener(R.id.iv_content);
        helper.addOnClickListener(R.id.tv_time);
        // The type is compared with type.equals, so a null type throws. Types "1" and "4" fall
        // into the activity branch for display.
        if (type.equals("3")) {
            ivDiamonds.setVisibility(View.VISIBLE);
            tvDiamonds.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            ivTime.setVisibility(View.VISIBLE);
            // Both texts read the price entry at getSelectedPriceIndex. This requires a non-null
            // price list with the selected index inside it, and it runs before the null/empty
            // check further down. The validity is followed by "天", so 7 becomes "7天".
            tvTime.setText(item.getPriceList().get(item.getSelectedPriceIndex()).getBack_validity() + "天");
            tvDiamonds.setText(RoomUtils.formatCount(Long.parseLong(item.getPriceList().get(item.getSelectedPriceIndex()).getBack_price())));
            helper.addOnClickListener(R.id.iv_time);
            helper.addOnClickListener(R.id.tv_time_7);
            helper.addOnClickListener(R.id.tv_time_15);
            helper.addOnClickListener(R.id.tv_time_30);
            // All three options are hidden first, and the expanded branch then shows one option
            // per price entry.
            tvTime7.setVisibility(View.GONE);
            tvTime15.setVisibility(View.GONE);
            tvTime30.setVisibility(View.GONE);

            // Styling runs even while the panel is collapsed, so the colours already match the
            // selection when it expands.
            styleTimeButtons(item.getPriceList(), item, clTime, tvTime7, tvTime15, tvTime30);

            // When expanded, the panel is shown and the arrow switches to the down icon. When
            // collapsed, the panel is hidden and the plain arrow is restored.
            if (item.isTimeExpanded() == true) {
                clTime.setVisibility(View.VISIBLE);
                LogUtils.log("EssenceSelectRoomAdapter", "convert: 2020/8/24" + "======" + positionType);
                ivTime.setImageResource(R.mipmap.dialog_icon_select_time_down);
                if (item.getPriceList() != null && !item.getPriceList().isEmpty()) {
                    List<PriceListEntity> priceLists = item.getPriceList();
                    // The number of options shown follows the list size. Size 1 shows only the
                    // first option and no dividers. Size 2 shows two options and the first
                    // divider. Size 3 shows all three options and both dividers. Any other size
                    // leaves all three options hidden from the reset above.
                    if (priceLists.size() == 1) {
                        tvTime7.setText(priceLists.get(0).getBack_validity() + "天");
                        viewLine1.setVisibility(View.GONE);
                        viewLine2.setVisibility(View.GONE);
                        tvTime7.setVisibility(View.VISIBLE);
                        tvTime15.setVisibility(View.GONE);
                        tvTime30.setVisibility(View.GONE);
                    } else if (priceLists.size() == 2) {
                        tvTime7.setText(priceLists.get(0).getBack_validity() + "天");
                        tvTime15.setText(priceLists.get(1).getBack_validity() + "天");
                        viewLine1.setVisibility(View.VISIBLE);
                        viewLine2.setVisibility(View.GONE);
                        tvTime7.setVisibility(View.VISIBLE);
                        tvTime15.setVisibility(View.VISIBLE);
                        tvTime30.setVisibility(View.GONE);
                    } else if (priceLists.size() == 3) {
                        tvTime7.setText(priceLists.get(0).getBack_validity() + "天");
                        tvTime15.setText(priceLists.get(1).getBack_validity() + "天");
                        tvTime30.setText(priceLists.get(2).getBack_validity() + "天");
                        viewLine1.setVisibility(View.VISIBLE);
                        viewLine2.setVisibility(View.VISIBLE);
                        tvTime7.setVisibility(View.VISIBLE);
                        tvTime15.setVisibility(View.VISIBLE);
                        tvTime30.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                ivTime.setImageResource(R.mipmap.dialog_icon_select_time);
                clTime.setVisibility(View.GONE);
            }

        } else {
            //活动背景
            tvAct.setVisibility(View.VISIBLE);
            // The description is set only when it is non-empty. Otherwise the TextView keeps
            // whatever text it already held.
            if (!TextUtils.isEmpty(item.getActivityDesc())) {
                tvAct.setText(item.getActivityDesc());
            }

        }

        //直播间背景按钮状态
        if (type.equals("1")) {
            if (item.isOwned()) {
                tvGetBg.setText("已获取");
            } else {
                tvGetBg.setText("去获取");
            }
        } else if (type.equals("3")) {
            if (item.isOwned()) {
                tvGetBg.setText("续费");
            } else {
                if (item.canRenew()) {
                    tvGetBg.setText("续费");
                } else {
                    tvGetBg.setText("购买");
                }
            }
        } else if (type.equals("4")) {
            tvGetBg.setText("开通贵族");
        }
    }

    /**
     * Highlights the option at the selected index with the primary colour as background and white
     * text. The unselected options get primary-coloured text: the outer two on shape drawables and
     * the middle one on plain white. For example, index 1 fills the second option, while the first
     * uses shape1 and the third uses shape3. An index outside 0 to 2 changes no colours.
     */
    private void styleTimeButtons(List<PriceListEntity> priceListList,
                                  EssenceSelectRoomEntity.EssenceRoomItem item,
                                  ConstraintLayout time,
                                  TextView one,
                                  TextView two,
                                  TextView three) {

        if (item.getSelectedPriceIndex() == 0)  //第一个有效期
        {
            one.setBackgroundColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            one.setTextColor(mContext.getResources().getColor(R.color.white));
            two.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            two.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            three.setBackground(mContext.getResources().getDrawable(R.drawable.room_bg_select_item_time_shape3));
            three.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
        } else if (item.getSelectedPriceIndex() == 1)  //第二个有效期
        {
            one.setBackground(mContext.getResources().getDrawable(R.drawable.room_bg_select_item_time_shape1));
            one.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            two.setBackgroundColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            two.setTextColor(mContext.getResources().getColor(R.color.white));
            three.setBackground(mContext.getResources().getDrawable(R.drawable.room_bg_select_item_time_shape3));
            three.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
        } else if (item.getSelectedPriceIndex() == 2)  //第三个有效期
        {
            one.setBackground(mContext.getResources().getDrawable(R.drawable.room_bg_select_item_time_shape1));
            one.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            two.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            two.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            three.setBackgroundColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            three.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }
}
