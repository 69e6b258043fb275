/*
 * Binds a sectioned RecyclerView list of MineDressBean rows. Only bubble items (stock_type 4) get
 * artwork, and only section type 4 fills in a header count. Item rows also show the name, the
 * getSurper_day text and a selection state. Full binds go through the base adapter into convert or
 * convertHead, which hand off to convertItem and bindHeadCount. Partial binds use string payloads:
 * "100" rebinds a whole item row in place, and UPDATE_SELECT_PAYLOAD refreshes only the new tip
 * and the selected background. setNewData and refreshItems use the "100" path so that same-size
 * updates avoid a full reset.
 */
package com.lanlanex.ubchat.user.ui.activity.my_store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.BubbleImageLoader;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineDressBean;

import java.util.List;

public class MineDress2Adapter extends BaseSectionQuickAdapter<MineDressBean, BaseViewHolder> {
    /**
     * Payload that callers pass to notifyItemChanged to refresh only a row's selection look;
     * updatePartial matches it by string equality.
     */
    public static final String UPDATE_SELECT_PAYLOAD = "update_select";

    private final String ownedCountFormat = "已拥有%s枚";
    private final String ownedItemCountFormat = "已拥有%s个";
    private final String wearableCountFormat = "可穿戴%s枚";
    private final String wearableItemCountFormat = "可穿戴%s个";
    /**
     * Set once in the constructor; bindHeadCount writes header text only when it is 4.
     */
    private final int sectionType;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Every bind, full or partial, goes through updatePartial so payload binds can skip
        // convert entirely.
        updatePartial(holder, position, payloads);
    }

    public MineDress2Adapter(int layoutResId, int sectionHeadResId, List<MineDressBean> data, int type) {
        super(layoutResId, sectionHeadResId, data);
        this.sectionType = type;
    }

    public void updatePartial(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind, which the base class sends to convertHead or
        // convert depending on the view type.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else if (CollectionUtils.isEmpty(payloads)) {
            return;
        } else {
            // Only the first payload is read, and it must be a String; a value matching neither
            // case leaves the row untouched.
            switch ((String) payloads.get(0)) {
                case "100":
                    // Header rows are skipped because their content comes from convertHead, not
                    // convertItem.
                    if (holder.getItemViewType() != SECTION_HEADER_VIEW) {
                        convertItem(holder, mData.get(position));
                    }
                    break;
                case UPDATE_SELECT_PAYLOAD:
                    final MineDressBean dress = getData().get(position);
                    View newTip = holder.getView(R.id.newTip);
                    RelativeLayout itemBg = holder.getView(R.id.item_bg);
                    newTip.setVisibility(dress.isNew() ? View.VISIBLE : View.GONE);
                    // Status 3 and any other value are not handled here, so the background keeps
                    // the selected state it already had.
                    switch (dress.getStatus()) {
                        case 0:
                            itemBg.setSelected(false);
                            break;
                        case 1:
                        case 2:
                            itemBg.setSelected(true);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MineDressBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder holder, MineDressBean bean) {
        ImageView badgeImg = holder.getView(R.id.badgeImg);
        ImageView imgRu = holder.getView(R.id.img_ru);
        ImageView imgLu = holder.getView(R.id.img_lu);
        ImageView imgLd = holder.getView(R.id.img_ld);
        ImageView imgRd = holder.getView(R.id.img_rd);
        View carBg = holder.getView(R.id.carBg);
        View preview = holder.getView(R.id.preview);
        ImageView carImg = holder.getView(R.id.carImg);
        SVGAImageView frameImg = holder.getView(R.id.frameImg);
        View newTip = holder.getView(R.id.newTip);
        ImageView dressState = holder.getView(R.id.dressState);
        RelativeLayout itemBg = holder.getView(R.id.item_bg);

        // A fresh listener is set on each bind so a click posts the bean now bound to this holder,
        // not one left from a recycled row.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //快速点击判定
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                // The bean is published on a shared LiveBus topic; whatever observes it lies
                // outside this adapter.
                LiveBus.getInstance().postValue(EventTopics.eventTopic76, bean);
            }
        });
        // Status 1 and 2 show the dressState marker and hide the new tip, and 3 selects the
        // background without the marker. Values outside 0 to 3 leave both views as the recycled
        // holder last had them.
        switch (bean.getStatus()) {
            case 0:
                dressState.setVisibility(View.GONE);
                itemBg.setSelected(false);
                break;
            case 1:
            case 2:
                dressState.setVisibility(View.VISIBLE);
                newTip.setVisibility(View.GONE);
                itemBg.setSelected(true);
                break;
            case 3:
                dressState.setVisibility(View.GONE);
                itemBg.setSelected(true);
                break;
        }
        // All artwork views are hidden first because holders are recycled. The bubble branch then
        // re-shows carImg, so any other stock_type ends with all five hidden.
        preview.setVisibility(View.GONE);
        carBg.setVisibility(View.GONE);
        carImg.setVisibility(View.GONE);
        badgeImg.setVisibility(View.GONE);//勋章
        frameImg.setVisibility(View.GONE);
        if (bean.getStock_type() == 4) {//气泡
            carImg.setVisibility(View.VISIBLE);
            // The background and the four corner images load only when a context is present; the
            // corner views' visibility is never changed here.
            if (holder.itemView.getContext() != null) {
                BubbleImageLoader.load(mContext, carImg, bean.getBubble_img_backage());//背景
                Glide.with(holder.itemView.getContext())
                        .load(bean.getBubble_img_rd())
                        .dontAnimate().into(imgRd);//右下
                Glide.with(holder.itemView.getContext())
                        .load(bean.getBubble_img_ro())
                        .dontAnimate().into(imgRu);//右上
                Glide.with(holder.itemView.getContext())
                        .load(bean.getBubble_img_ld())
                        .dontAnimate().into(imgLd);//左下
                Glide.with(holder.itemView.getContext())
                        .load(bean.getBubble_img_lo())
                        .dontAnimate().into(imgLu);//左上
            }
        }
        holder.setText(R.id.desc, bean.getName());
        TextView dateLimit = (TextView) holder.getView(R.id.dateLimit);
        dateLimit.setText(bean.getSurper_day());
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        SVGAImageView svgaImageView = holder.getView(R.id.frameImg);
        // Acts only when the frame view already holds an SVGADrawable from an earlier bind, as
        // when a row scrolls back into view.
        if (svgaImageView != null && svgaImageView.getDrawable() != null) {
            if (svgaImageView.getDrawable() instanceof SVGADrawable) {
                svgaImageView.b();
            }
        }
    }

    @Override
    protected void convertHead(BaseViewHolder holder, MineDressBean item) {
        bindHeadCount(holder, item);
    }

    protected void bindHeadCount(BaseViewHolder holder, MineDressBean item) {
        TextView textView = holder.getView(R.id.canWearCount);
        // For any other section type the text is not set and keeps what the layout or recycled
        // holder had; with sub_num 3, the 3 replaces %s.
        if (sectionType == 4) {//气泡
            textView.setText(String.format(wearableCountFormat, item.getSub_num()));
        }
    }

    @Override
    public void setNewData(List<MineDressBean> data) {
        // The first data set and any set with a different count go through the normal path. Later
        // sets of the same size swap the list and send "100" per position, so rows rebind in place
        // without a full reset.
        if (getData().isEmpty() || data == null || data.size() != getData().size()) {
            // Also taken for a null list, which is left to the base class.
            super.setNewData(data);
        } else {
            // notify each item with a payload instead of a full refresh
            mData = data;
            // Example: 6 rows held and 6 supplied, so positions 0 to 5 each get "100" and
            // non-header rows rebind through convertItem.
            for (int i = 0; i < mData.size(); i++) {
                notifyItemChanged(i, "100");
            }
        }
    }

    public void refreshItems() {
        // Rebinds every row from the current mData without replacing it, so beans changed in place
        // show their new values.
        for (int i = 0; i < mData.size(); i++) {
            notifyItemChanged(i, "100");
        }
    }

}
