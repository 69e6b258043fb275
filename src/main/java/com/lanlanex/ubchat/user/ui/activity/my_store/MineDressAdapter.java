/*
 * Binds a sectioned RecyclerView list of MineDressBean rows whose artwork depends on stock_type: 1
 * loads a badge image, 2 an animated avatar frame, and 3 a mount image with a preview button.
 * Header rows show a wearable count whose format is chosen by the section type given to the
 * constructor. Full binds pass through the base adapter into convertItem and bindHeadCount. String
 * payloads drive partial updates: "100" rebinds an item row and UPDATE_SELECT_PAYLOAD toggles only
 * the selected background. setNewData and refreshItems send "100" to each position so that
 * same-size updates rebind rows in place.
 */
package com.lanlanex.ubchat.user.ui.activity.my_store;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.MineDressBean;

import java.util.List;

public class MineDressAdapter extends BaseSectionQuickAdapter<MineDressBean, BaseViewHolder> {
    /**
     * Payload for a selection-only refresh, matched in updatePartial without touching images or
     * text.
     */
    public static final String UPDATE_SELECT_PAYLOAD = "update_select";
    private final String ownedCountFormat = "已拥有%s枚";
    private final String ownedItemCountFormat = "已拥有%s个";
    private final String wearableCountFormat = "可穿戴%s枚";
    private final String wearableItemCountFormat = "可穿戴%s个";
    /**
     * Set once in the constructor; bindHeadCount uses 4 for the 枚 wording and 2 or 3 for the 个
     * wording.
     */
    private final int sectionType;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // Routing every bind through updatePartial lets payload binds bypass the base class's full
        // convert path.
        updatePartial(holder, position, payloads);
    }

    public MineDressAdapter(int layoutResId, int sectionHeadResId, List<MineDressBean> data, int type) {
        super(layoutResId, sectionHeadResId, data);
        this.sectionType = type;
    }

    public void updatePartial(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            // No payload means a full bind, which the base class dispatches to convertHead or
            // convert by view type.
            super.onBindViewHolder(holder, position);
        } else if (CollectionUtils.isEmpty(payloads)) {
            return;
        } else {
            // Only the first payload is used, and it must be a String; extra coalesced payloads
            // are ignored, and unknown ones reach default and do nothing.
            switch ((String) payloads.get(0)) {
                case "100":
                    // Header rows are skipped since convertHead, not convertItem, fills them.
                    if (holder.getItemViewType() != SECTION_HEADER_VIEW) {
                        convertItem(holder, mData.get(position));
                    }
                    break;
                case UPDATE_SELECT_PAYLOAD:
                    final MineDressBean dress = getData().get(position);
                    // This path leaves dressState and the images alone; status 3 or any unlisted
                    // value keeps the background's previous selected state.
                    RelativeLayout itemBg = holder.getView(R.id.item_bg);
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
                default:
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
        View carBg = holder.getView(R.id.carBg);
        View preview = holder.getView(R.id.preview);
        ImageView carImg = holder.getView(R.id.carImg);
        SVGAImageView frameImg = holder.getView(R.id.frameImg);
        ImageView dressState = holder.getView(R.id.dressState);
        RelativeLayout itemBg = holder.getView(R.id.item_bg);

        // The listener is replaced on every bind so it captures this row's bean; the fast-click
        // check drops rapid repeat taps.
        preview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //快速点击判定
                if (ClickUtils.isFastClick(view)) {
                    return;
                }
                LiveBus.getInstance().postValue(EventTopics.eventTopic76, bean);
            }
        });
        // Status 0 clears both views, 1 and 2 show dressState and select the background, and 3
        // selects without dressState; other values keep the recycled holder's state.
        switch (bean.getStatus()) {
            case 0:
                dressState.setVisibility(View.GONE);
                itemBg.setSelected(false);
                break;
            case 1:
            case 2:
                dressState.setVisibility(View.VISIBLE);
                itemBg.setSelected(true);
                break;
            case 3:
                dressState.setVisibility(View.GONE);
                itemBg.setSelected(true);
                break;
        }
        // Every artwork view is reset because holders are recycled; the branch below re-shows the
        // one needed, and a stock_type outside 1 to 3 ends with all hidden.
        preview.setVisibility(View.GONE);
        carBg.setVisibility(View.GONE);
        carImg.setVisibility(View.GONE);
        badgeImg.setVisibility(View.GONE);//勋章
        frameImg.setVisibility(View.GONE);
        if (bean.getStock_type() == 1) {//勋章
            badgeImg.setVisibility(View.VISIBLE);
            if (holder.itemView.getContext() != null) {
                // default_fanqie shows until the image arrives, and dontAnimate stops Glide's
                // transition, so rebinding does not fade the image.
                Glide.with(holder.itemView.getContext())
                        .load(bean.getImg_url())
                        .placeholder(R.mipmap.default_fanqie)
                        .dontAnimate()
                        .into(badgeImg);
            }
        } else if (bean.getStock_type() == 2) {//头像框
            frameImg.setVisibility(View.VISIBLE);
            // Clearing on detach is off so the loaded animation survives scrolling off screen;
            // onViewAttachedToWindow then acts on the kept SVGADrawable.
            frameImg.setClearsAfterDetached(false);
            // The frame is requested at 80 dp converted to device pixels, passed together with the
            // bean's frame_ratio.
            AvatarFrameLoader.load(holder.itemView.getContext(),
                    bean.getImg_url(),
                    frameImg,
                    ConvertUtils.dp2px(80.0F),
                    bean.getFrame_ratio(),
                    false);
        } else if (bean.getStock_type() == 3) {//坐骑
            carImg.setVisibility(View.VISIBLE);
            // Only mount items show the preview button, whose listener posts the bean on
            // eventTopic76.
            preview.setVisibility(View.VISIBLE);
            if (holder.itemView.getContext() != null) {
                Glide.with(holder.itemView.getContext())
                        .load(bean.getImg_url())
                        .placeholder(R.mipmap.default_fanqie)
                        .dontAnimate()
                        .into(carImg);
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
        // Runs only when the frame view still holds an SVGADrawable from an earlier bind, as when
        // a row comes back on screen.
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
        // Example: sectionType 2 with sub_num 5 gives 可穿戴5个. Any type other than 2, 3 or 4 leaves
        // the header text unset.
        if (sectionType == 4) {//气泡
            textView.setText(String.format(wearableCountFormat, item.getSub_num()));
        } else if (sectionType == 2) {//头像框
            textView.setText(String.format(wearableItemCountFormat, item.getSub_num()));
        } else if (sectionType == 3) {//坐骑
            textView.setText(String.format(wearableItemCountFormat, item.getSub_num()));
        }
    }

    @Override
    public void setNewData(List<MineDressBean> data) {
        // The first data set, and any set whose size differs, is bound in full; later sets of the
        // same size replace the list and rebind each position with "100".
        if (getData().isEmpty() || data == null || data.size() != getData().size()) {
            // Covers the first load, a null list and any change in row count.
            super.setNewData(data);
        } else {
            // notify each item with a payload instead of a full refresh
            mData = data;
            // Example: 8 rows held and 8 supplied, so each of positions 0 to 7 receives "100" and
            // rebinds in place.
            for (int i = 0; i < mData.size(); i++) {
                notifyItemChanged(i, "100");
            }
        }
    }

    public void refreshItems() {
        // Rebinds every row from the current mData, for when beans were changed in place rather
        // than replaced.
        for (int i = 0; i < mData.size(); i++) {
            notifyItemChanged(i, "100");
        }
    }

}
