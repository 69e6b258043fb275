/*
 * Binds a user's owned dress items into a list, choosing one of three display styles per item by
 * stock_type: a still badge image, an avatar frame loaded through AvatarFrameLoader, or a car
 * image with a preview button. selectedPosition marks which row's background is drawn selected,
 * and setSelectedPosition redraws all rows so both the old and the new choice update. Tapping
 * preview posts the item on the LiveBus PREVIEW_DRESS topic for another screen to handle, while
 * onViewAttachedToWindow deals with frame views coming back on screen.
 */
package com.lanlanex.ubchat.user.ui.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineDressBean;

import java.util.List;

public class MineDressBadgeAdapter extends BaseQuickAdapter<MineDressBean, BaseViewHolder> {
    /**
     * Defaults to 0, so the first item shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    public MineDressBadgeAdapter(int layoutResId, List<MineDressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineDressBean item) {
        bindDress(helper, item);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The instanceof check limits the b() call to rows whose frame view still holds an
        // SVGADrawable, which are frame items kept by setClearsAfterDetached(false).
        SVGAImageView dressImg = (SVGAImageView) holder.getView(R.id.frameImg);
        if(null!= dressImg && null!=dressImg.getDrawable() && dressImg.getDrawable() instanceof SVGADrawable){
                dressImg.b();
        }
    }

    protected void bindDress(BaseViewHolder viewHolder, MineDressBean bean) {
        RelativeLayout boxBack = (RelativeLayout) viewHolder.getView(R.id.item_bg);
        if (selectedPosition == viewHolder.getAdapterPosition()) {
            boxBack.setSelected(true);
        } else {
            boxBack.setSelected(false);
        }

        ImageView badgeImg = (ImageView) viewHolder.getView(R.id.badgeImg);
        View carBg = viewHolder.getView(R.id.carBg);
        View btnPreview = viewHolder.getView(R.id.preview);
        ImageView carImg = (ImageView) viewHolder.getView(R.id.carImg);
        SVGAImageView frameImg = (SVGAImageView) viewHolder.getView(R.id.frameImg);
        ImageView dressState = (ImageView) viewHolder.getView(R.id.dressState);

        btnPreview.setOnClickListener(view -> previewDress(bean, view));

        //装扮状态
        if (bean.getStatus() == 1) {
            dressState.setVisibility(View.VISIBLE);
        } else {
            dressState.setVisibility(View.GONE);
        }

        // Every optional view is hidden first and only the one matching stock_type is shown again,
        // so a recycled row never keeps the badge, frame or car of its previous item; a stock_type
        // other than 1, 2 or 3 shows none of them.
        btnPreview.setVisibility(View.GONE);
        carBg.setVisibility(View.GONE);
        carImg.setVisibility(View.GONE);
        badgeImg.setVisibility(View.GONE);
        frameImg.setVisibility(View.GONE);

        if (bean.getStock_type() == 1) {
            //勋章
            badgeImg.setVisibility(View.VISIBLE);
            if(null!= viewHolder.itemView.getContext()){
                Glide.with(viewHolder.itemView.getContext())
                        .load(bean.getImg_url())
                        .placeholder(R.mipmap.default_fanqie)
                        .dontAnimate()
                        .into(badgeImg);
            }
        } else if (bean.getStock_type() == 2) {
            frameImg.setVisibility(View.VISIBLE);
            // Keeps the frame's content when the row scrolls off screen, so it is still there when
            // onViewAttachedToWindow runs on reattach.
            frameImg.setClearsAfterDetached(false);

            AvatarFrameLoader.loadFrame(viewHolder.itemView.getContext(), bean.getImg_url(), frameImg, ConvertUtils.dp2px(80.0F),
                    bean.getFrame_ratio(),false);

        } else if (bean.getStock_type() == 3) {
            //座驾
            carImg.setVisibility(View.VISIBLE);
            btnPreview.setVisibility(View.VISIBLE);
            if(null!= viewHolder.itemView.getContext()){
                Glide.with(viewHolder.itemView.getContext())
                        .load(bean.getImg_url())
                        .placeholder(R.mipmap.default_fanqie)
                        .dontAnimate()
                        .into(carImg);
            }
        }

        viewHolder.setText(R.id.desc, bean.getName());

        TextView dateLimit = (TextView) viewHolder.getView(R.id.dateLimit);
        dateLimit.setText(bean.getSurper_day());
    }
    private static void previewDress(MineDressBean bean, View view) {
        // Taps that ClickUtils judges too fast are dropped, so one item is not posted twice.
        if (ClickUtils.isFastClick(view)) return;

        LiveBus.getInstance().postValue(EventTopics.PREVIEW_DRESS, bean);
    }


    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
