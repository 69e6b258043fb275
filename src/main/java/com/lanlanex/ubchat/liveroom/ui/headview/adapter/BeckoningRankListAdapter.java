/*
 * Binds ranked users into rows of R.layout.dialog_live_room_fens_list_item, showing rank, avatar,
 * nickname, a formatted price and an optional SVGA avatar frame. A full bind fills the row through
 * convert. Payload binds and re-attachment to the window only call b() on a frame view that
 * already holds an SVGADrawable. The row's flag text comes from a string resource, and
 * setFlagsResource and setLevelDrawable cover its level placeholder with a bitmap span.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.BeckoningRankEntity;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class BeckoningRankListAdapter extends BaseQuickAdapter<BeckoningRankEntity, BaseViewHolder> {

    /**
     * Placeholder searched for in the flag string resource; its length also sets where the badge
     * span ends.
     */
    private final String mLevelTag = "[level]";

    public BeckoningRankListAdapter() {
        super(R.layout.dialog_live_room_fens_list_item, null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind through the two-argument overload, which runs
        // convert; any payload skips rebinding and only touches the frame view.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            SVGAImageView mVgAnimView = (SVGAImageView) holder.getView(R.id.svga_frame);
            if (mVgAnimView != null && mVgAnimView.getDrawable() != null && mVgAnimView.getDrawable() instanceof SVGADrawable) {
                mVgAnimView.b();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, BeckoningRankEntity item) {
        // Layout position is zero-based, so position 0 shows rank "1".
        int position = holder.getLayoutPosition();
        CircleImageView iv_head = (CircleImageView) holder.getView(R.id.iv_head);
        SVGAImageView mVgAnimView = (SVGAImageView) holder.getView(R.id.svga_frame);
        ImageLoaderManager.getInstance().loadListImage(mContext, item.getHeadimage(), iv_head);
        holder.setText(R.id.tv_rank, position + 1 + "");
        holder.setText(R.id.tv_nike_name, item.getNickname());
        // Long.parseLong throws NumberFormatException if the price is null or not a whole number,
        // which fails the bind.
        holder.setText(R.id.tv_money, RoomUtils.formatCountK(Long.parseLong(item.getPrice())) + "钻石");
        // The frame view is hidden when there is no frame, so a recycled row does not keep showing
        // the previous user's frame.
        if (!TextUtils.isEmpty(item.getAvatar_frame())) {
            mVgAnimView.setVisibility(View.VISIBLE);
            AvatarFrameLoader.loadFrame(holder.itemView.getContext(), item.getAvatar_frame(),
                    mVgAnimView, ConvertUtils.dp2px(54.0F), item.getFrame_ratio());
        } else {
            mVgAnimView.setVisibility(View.GONE);
        }
        TextView tv_flag = holder.getView(R.id.tv_flag);
        tv_flag.setVisibility(View.VISIBLE);
        String param = mContext.getString(R.string.room_live_beckoning_item_tags);
        SpannableStringBuilder builder = new SpannableStringBuilder(param);
        setFlagsResource(param, builder, item);
        tv_flag.setText(builder);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView mVgAnimView = (SVGAImageView) holder.getView(R.id.svga_frame);
        if (mVgAnimView != null && mVgAnimView.getDrawable() != null && mVgAnimView.getDrawable() instanceof SVGADrawable) {
            mVgAnimView.b();
        }
    }

    public void setFlagsResource(String param, SpannableStringBuilder builder, BeckoningRankEntity rankEntity) {
        // The span always covers offsets 0 to the tag length, so the placeholder is expected at
        // the very start of the resource string.
        if (param.contains(mLevelTag)) {
            setLevelDrawable(builder, 0, rankEntity.getWealth_level(), 0, mLevelTag.length(), rankEntity.getIs_new_user());
        }
    }

    public void setLevelDrawable(SpannableStringBuilder builder, int iconType, int level, int start, int end, int is_new_user) {
        Bitmap bm;
        // A positive level uses the level icon. Level 0 or below with is_new_user 0 uses the
        // new-user icon; for example, level 0 and is_new_user 0 gives the new-user bitmap. Any
        // other is_new_user value looks up the level icon with the non-positive level.
        if (level > 0) {
            bm = BitmapFactory.decodeResource(mContext.getResources(), LevelBadgeUtils.getLevelIconRes(
                    mContext, level, iconType));
        } else {
            if (is_new_user == 0) {
                bm = BitmapFactory.decodeResource(mContext.getResources(),
                        R.mipmap.ic_live_room_new_user);
            } else {
                bm = BitmapFactory.decodeResource(mContext.getResources(), LevelBadgeUtils.getLevelIconRes(
                        mContext, level, iconType));
            }
        }
        BitmapImageSpan span = new BitmapImageSpan(mContext, bm);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the placeholder outside
        // the badge span.
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
