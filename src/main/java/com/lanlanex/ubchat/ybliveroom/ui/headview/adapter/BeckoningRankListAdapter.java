/*
 * Binds beckoning-rank entries into list rows. Each row shows a rank, avatar, optional SVGA avatar
 * frame, nickname, price in diamonds and a level badge. A full bind goes through convert to
 * convertEntity, which fills the views and builds the badge text as a span. A bind with a payload,
 * and a row being attached to the window, do not reload the row; they only call b() on a frame
 * view that already holds an SVGADrawable.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.u;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.widget.BitmapSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.BeckoningRankEntity;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * desc 招手榜适配器
 */
public class BeckoningRankListAdapter extends BaseQuickAdapter<BeckoningRankEntity, BaseViewHolder> {


    public BeckoningRankListAdapter() {
        // Every row inflates the same item layout. No initial data is passed, so items must be
        // supplied after construction.
        super(R.layout.dialog_live_room_fens_list_item, null);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {

        // A null or empty payload list means a full rebind, handed to the two-argument
        // onBindViewHolder that ends in convert. Any payload skips rebinding the text and images.
        if (payloads == null || payloads.isEmpty()) {//不存在 payload 全局刷新
            onBindViewHolder(helper, position);
        } else {//否则局部刷新
            SVGAImageView mSVGAImageView = helper.getView(R.id.svga_frame);
            if (mSVGAImageView != null) {
                // Only a frame that already holds an SVGADrawable gets b(). A frame with no
                // drawable, or with another drawable type, is left unchanged.
                if (mSVGAImageView.getDrawable() != null && mSVGAImageView.getDrawable() instanceof SVGADrawable) {
                    mSVGAImageView.b();
                }
            }
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, BeckoningRankEntity item) {
        convertEntity(helper, item);
    }

    protected void convertEntity(BaseViewHolder helper, BeckoningRankEntity item) {
        // The layout position is zero-based, so the first row shows rank "1".
        int layoutPosition = helper.getLayoutPosition();
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        SVGAImageView svgaFrame = helper.getView(R.id.svga_frame);

        ImageLoader.getInstance().loadAvatar(mContext, item.getHeadimage(), ivHead);
        helper.setText(R.id.tv_rank, (layoutPosition + 1) + "");

        helper.setText(R.id.tv_nike_name, item.getNickname());
        // The price arrives as a string and goes through Long.parseLong. A null, empty or
        // non-numeric price throws NumberFormatException while the row is being bound.
        helper.setText(R.id.tv_money, RoomUtils.formatCount(Long.parseLong(item.getPrice())) + "钻石");

        // Visibility is set in both branches because a recycled row may still carry the previous
        // item's frame state.
        if (!TextUtils.isEmpty(item.getAvatar_frame())) {
            svgaFrame.setVisibility(View.VISIBLE);
            AvatarFrameLoader.loadFrameWithRatio(helper.itemView.getContext(), item.getAvatar_frame(), svgaFrame, u.a(54.0F), item.getFrame_ratio());
        } else {
            svgaFrame.setVisibility(View.GONE);
        }

        //显示标签
        TextView tvTags = helper.getView(R.id.tv_flag);
        tvTags.setVisibility(View.VISIBLE);

        // The tag text comes from a string resource. The placeholder characters are covered by an
        // image span instead of being shown as text.
        String source = mContext.getString(R.string.room_live_beckoning_item_tags);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
        appendTags(source, spannableStringBuilder, item);
        tvTags.setText(spannableStringBuilder);
    }

    /**
     * This is the placeholder the level badge covers. Its length, 7, becomes the end of the span.
     */
    private final String levelTag = "[level]";

    /**
     * Only the level placeholder is handled here. Its span always covers indices 0 to 7, so the
     * badge lines up with the tag only when the resource text begins with "[level]".
     */
    public void appendTags(String source, SpannableStringBuilder spannableStringBuilder, BeckoningRankEntity item) {
        if (source.contains(levelTag)) {
            addLevelSpan(spannableStringBuilder, 0, item.getWealth_level(), 0, levelTag.length(), item.getIs_new_user());
        }

    }

    /**
     * Picks the badge bitmap. A level above zero uses the level icon for the given type. A level
     * of zero or less with isNewUser equal to 0 uses the new-user icon. Otherwise the level icon
     * is looked up for the non-positive level. For example, level 5 gives the level icon, and
     * level 0 with isNewUser 0 gives the new-user icon.
     */
    public void addLevelSpan(SpannableStringBuilder spannableStringBuilder, int type, int level, int start, int end, int isNewUser) {
        Bitmap bitmap = null;
        if (level > 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), LevelUtils.getLevelIconRes(mContext, level, type));
        } else if (isNewUser == 0) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_live_room_new_user);
        } else {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), LevelUtils.getLevelIconRes(mContext, level, type));
        }
        BitmapSpan imageSpan = new BitmapSpan(mContext, bitmap);
        // The span covers the characters from start to end, so the bitmap is drawn in place of the
        // placeholder text.
        spannableStringBuilder.setSpan(imageSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView mSVGAImageView = holder.getView(R.id.svga_frame);
        if (mSVGAImageView == null) {
            return;
        }
        // When a row comes back on screen without being rebound, b() is called on a frame that
        // still holds an SVGADrawable.
        if (mSVGAImageView.getDrawable() != null) {
            if (mSVGAImageView.getDrawable() instanceof SVGADrawable) {
                mSVGAImageView.b();
            }
        }
    }


}
