/*
 * Binds selectable room background entries into R.layout.item_live_room_selected_bg cells: a
 * cropped preview image, a gif tag, a selected mark and a button whose text depends on the entry
 * type. Type "3" entries also show the price and duration of the option at getmSelectTimePosition,
 * plus an expandable list of up to three duration choices styled by setSelectTimeUI. Taps on the
 * preview, button, image and duration views are registered as child clicks, so the adapter's
 * item-child click listener receives them; convert itself only reads isOpen, isSelect and
 * getmSelectTimePosition.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.EssenceSelectRoomEntity;
import com.lanlanex.ubchat.liveroom.data.model.PriceListEntity;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import java.util.List;

/**
 *  描述: 精选背景列表
 */
public class EssenceSelectRoomAdapter extends BaseQuickAdapter<EssenceSelectRoomEntity.ListBean,
        BaseViewHolder> {

    public EssenceSelectRoomAdapter() {
        super(R.layout.item_live_room_selected_bg, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, EssenceSelectRoomEntity.ListBean item) {
        ConstraintLayout mClBg = baseViewHolder.getView(R.id.cl_bg);
        ImageView mIvContent = baseViewHolder.getView(R.id.iv_content);
        ImageView mIvPreview = baseViewHolder.getView(R.id.iv_preview);
        TextView mTvGiftTag = baseViewHolder.getView(R.id.tv_gift);//gif标识
        //标题
        TextView mTvAct = baseViewHolder.getView(R.id.tv_act);
        //价格
        ImageView mIvDiamonds=baseViewHolder.getView(R.id.iv_diamonds);
        TextView mTvDiamonds = baseViewHolder.getView(R.id.tv_diamonds);
        TextView mTvTime = baseViewHolder.getView(R.id.tv_time);
        //时间
        ImageView mIvTime = baseViewHolder.getView(R.id.iv_time);
        TextView mTvTime7 = baseViewHolder.getView(R.id.tv_time_7);
        View mLine1 = baseViewHolder.getView(R.id.view_line1);
        TextView mTvTime15 = baseViewHolder.getView(R.id.tv_time_15);
        View mLine2 = baseViewHolder.getView(R.id.view_line2);
        TextView mTvTime30 = baseViewHolder.getView(R.id.tv_time_30);

        TextView mTvGetBg = baseViewHolder.getView(R.id.tv_get_bg);
        //背景选中标识
        ImageView mIvSelect = baseViewHolder.getView(R.id.iv_select);
        //时间选择栏目
        ConstraintLayout mClTime = baseViewHolder.getView(R.id.cl_time);
        // Used only by the log line in the open branch.
        int position = baseViewHolder.getAdapterPosition();
        String type = item.getType();


        // Every optional view starts hidden on each bind, so a recycled cell does not keep views
        // that belonged to an entry of another type.
        mTvAct.setVisibility(View.GONE);
        mIvDiamonds.setVisibility(View.GONE);
        mTvDiamonds.setVisibility(View.GONE);
        mTvTime.setVisibility(View.GONE);
        mIvTime.setVisibility(View.GONE);
        mClTime.setVisibility(View.GONE);

        // Only an img_extend of exactly "gif" shows the gif tag.
        if (TextUtils.equals(item.getImg_extend(), "gif")) {
            mTvGiftTag.setVisibility(View.VISIBLE);
        } else {
            mTvGiftTag.setVisibility(View.GONE);
        }
        if (item.isSelect()) {
            mIvSelect.setVisibility(View.VISIBLE);
        } else {
            mIvSelect.setVisibility(View.GONE);
        }

        // The image URL is built for a 153dp by 153dp crop with the entry's extension; the load
        // passes 5dp as the corner value and uses a fixed placeholder drawable.
        ImageLoaderManager.getInstance().loadImageWithSizeAndCrop(mContext,
                RoomUtils.buildImageUrl(item.getId(), ConvertUtils.dp2px(153.0F), ConvertUtils.dp2px(153.0F),
                        item.getImg_extend(), "?imageView2/1/w/"), mIvContent,
                DisplayUtils.DensityHelper.dp2px(mContext, 5.0F), R.drawable.dialog_load_room_bg3);
        //点击预览
        baseViewHolder.addOnClickListener(R.id.iv_preview);
        // Registering these ids routes their taps to the adapter's item-child click listener
        // rather than handling them here.
        baseViewHolder.addOnClickListener(R.id.tv_get_bg);
        baseViewHolder.addOnClickListener(R.id.iv_content);

        baseViewHolder.addOnClickListener(R.id.tv_time);
        // Type "3" entries show price and duration options.
        if (TextUtils.equals(type, "3")) { //type : 3付费

            mIvDiamonds.setVisibility(View.VISIBLE);
            mTvDiamonds.setVisibility(View.VISIBLE);
            mTvTime.setVisibility(View.VISIBLE);

            mIvTime.setVisibility(View.VISIBLE);
            // Needs a non-null price list with an entry at getmSelectTimePosition. This runs
            // before the null and empty check further down, so a missing list or an out-of-range
            // index throws here.
            mTvTime.setText(item.getPriceList().get(item.getmSelectTimePosition()).getBack_validity() + "天");
            // back_price must parse as a long; otherwise parseLong throws and the bind fails.
            mTvDiamonds.setText(RoomUtils.formatCountK(Long.parseLong(item.getPriceList().get(item.getmSelectTimePosition()).getBack_price())));
            //点击 选择日期
            baseViewHolder.addOnClickListener(R.id.iv_time);

            //点击 日期
            baseViewHolder.addOnClickListener(R.id.tv_time_7);
            baseViewHolder.addOnClickListener(R.id.tv_time_15);
            baseViewHolder.addOnClickListener(R.id.tv_time_30);
            // All three options start hidden; the open branch below shows one, two or three of
            // them to match the list size.
            mTvTime7.setVisibility(View.GONE);
            mTvTime15.setVisibility(View.GONE);
            mTvTime30.setVisibility(View.GONE);
            setSelectTimeUI(item.getPriceList(), item, mClTime, mTvTime7, mTvTime15, mTvTime30);
            // isOpen expands the duration list and switches the arrow icon; in the collapsed state
            // the list is hidden.
            if (item.isOpen()) {
                mClTime.setVisibility(View.VISIBLE);
                AppLogger.logError("EssenceSelectRoomAdapter", "convert: 2020/8/24======" + position);
                mIvTime.setImageResource(R.mipmap.dialog_icon_select_time_down);
                if (item.getPriceList() != null && !item.getPriceList().isEmpty()) {
                    List<PriceListEntity> priceList = item.getPriceList();
                    // Option views map to list indices 0, 1 and 2, and divider lines appear only
                    // between shown options. A list with more than three entries matches no
                    // branch, so all options stay hidden even when the list is open.
                    if (priceList.size() == 1) {
                        mTvTime7.setText(priceList.get(0).getBack_validity() + "天");
                        mLine1.setVisibility(View.GONE);
                        mLine2.setVisibility(View.GONE);

                        mTvTime7.setVisibility(View.VISIBLE);
                        mTvTime15.setVisibility(View.GONE);
                        mTvTime30.setVisibility(View.GONE);
                    } else if (priceList.size() == 2) {
                        mTvTime7.setText(priceList.get(0).getBack_validity() + "天");
                        mTvTime15.setText(priceList.get(1).getBack_validity() + "天");

                        mLine1.setVisibility(View.VISIBLE);
                        mLine2.setVisibility(View.GONE);

                        mTvTime7.setVisibility(View.VISIBLE);
                        mTvTime15.setVisibility(View.VISIBLE);
                        mTvTime30.setVisibility(View.GONE);
                    } else if (priceList.size() == 3) {
                        mTvTime7.setText(priceList.get(0).getBack_validity() + "天");
                        mTvTime15.setText(priceList.get(1).getBack_validity() + "天");
                        mTvTime30.setText(priceList.get(2).getBack_validity() + "天");

                        mLine1.setVisibility(View.VISIBLE);
                        mLine2.setVisibility(View.VISIBLE);

                        mTvTime7.setVisibility(View.VISIBLE);
                        mTvTime15.setVisibility(View.VISIBLE);
                        mTvTime30.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                mIvTime.setImageResource(R.mipmap.dialog_icon_select_time);
                mClTime.setVisibility(View.GONE);
            }
        } else {
            // Entries that are not type "3" show their title in place of price and duration.
            mTvAct.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getTitle())) {
                mTvAct.setText(item.getTitle());
            }

        }
        //按钮文字
        if (TextUtils.equals(type, "1")) {
            // Type "1" picks between two labels by isIs_has. Type "3" shows the renew label when
            // the entry is owned or isGoBuy is set, and the buy label otherwise. Type "4" always
            // shows one fixed label. Other types leave the button text untouched.
            if (item.isIs_has()) {
                mTvGetBg.setText("已获取");
            } else {
                mTvGetBg.setText("去获取");
            }
        } else if (TextUtils.equals(type, "3")) {
            if (item.isIs_has()) {
                mTvGetBg.setText("续费");
            } else {
                if (item.isGoBuy()) {
                    mTvGetBg.setText("续费");
                } else {
                    mTvGetBg.setText("购买");
                }
            }
        } else if (TextUtils.equals(type, "4")) {
            mTvGetBg.setText("开通贵族");
        }

    }

    //显示购买时长选项的选中状态
    private void setSelectTimeUI(List<PriceListEntity> item, EssenceSelectRoomEntity.ListBean bf,
                                 ConstraintLayout mClTime, TextView mTvTime7,
                                 TextView mTvTime15, TextView mTvTime30) {
        // The option at currS gets the primary-colour background with white text, and the others
        // get white or shaped backgrounds with primary-colour text. For example, currS 1
        // highlights the middle option. A value outside 0 to 2 changes no styles.
        int currS = bf.getmSelectTimePosition();
        if (currS == 0) {
            mTvTime7.setBackgroundColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            mTvTime7.setTextColor(mContext.getResources().getColor(R.color.white));

            mTvTime15.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            mTvTime15.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));

            mTvTime30.setBackground(mContext.getResources().getDrawable(R.drawable.room_bg_select_item_time_shape3));
            mTvTime30.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
        } else if (currS == 1) {
            mTvTime7.setBackground(mContext.getResources().getDrawable(R.drawable.room_bg_select_item_time_shape1));
            mTvTime7.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));

            mTvTime15.setBackgroundColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            mTvTime15.setTextColor(mContext.getResources().getColor(R.color.white));

            mTvTime30.setBackground(mContext.getResources().getDrawable((R.drawable.room_bg_select_item_time_shape3)));
            mTvTime30.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
        } else if (currS == 2) {
            mTvTime7.setBackground(mContext.getResources().getDrawable(R.drawable.room_bg_select_item_time_shape1));
            mTvTime7.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));

            mTvTime15.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            mTvTime15.setTextColor(mContext.getResources().getColor(R.color.fanqie_primary_color));

            mTvTime30.setBackgroundColor(mContext.getResources().getColor(R.color.fanqie_primary_color));
            mTvTime30.setTextColor(mContext.getResources().getColor(R.color.white));
        }


    }
}
