/*
 * Binds charm ranking entries into rows of R.layout.dialog_live_room_charm_list_item, showing
 * rank, avatar, nickname, formatted price, an optional SVGA avatar frame and a credit-level badge
 * image. A full bind goes through convert. Payload binds and window re-attachment only call b() on
 * an SVGADrawable already in the frame view.
 */
package com.lanlanex.ubchat.liveroom.ui.headview.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.CharmEntity;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CharmAdapter extends BaseQuickAdapter<CharmEntity, BaseViewHolder> {
    public CharmAdapter() {
        super(R.layout.dialog_live_room_charm_list_item, null);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // No payloads means a full rebind via convert; otherwise only the frame view's drawable is
        // touched.
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            SVGAImageView mVgAnimView = (SVGAImageView) holder.getView(R.id
                    .svga_frame);
            if (mVgAnimView != null && mVgAnimView.getDrawable() != null && mVgAnimView.getDrawable() instanceof SVGADrawable ) {
                mVgAnimView.b();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CharmEntity item) {
        int position = holder.getLayoutPosition();
        CircleImageView iv_head = (CircleImageView) holder.getView(R.id.iv_head);
        SVGAImageView mVgAnimView = (SVGAImageView) holder.getView(R.id.svga_frame);
        ImageLoaderManager.getInstance().loadListImage(mContext, item.getHeadimage(), iv_head);
        // Positions 0 to 8 (ranks 1 to 9) get a trailing space and later ranks do not: position 8
        // shows "9 ", position 9 shows "10".
        if (position <= 8) {
            holder.setText(R.id.tv_rank, position + 1 + " " );
        } else {
            holder.setText(R.id.tv_rank, position + 1 + "");
        }
        holder.setText(R.id.tv_nike_name, item.getNickname());
        // parseLong throws on a null or non-numeric price, failing the bind; unlike the beckoning
        // list, no unit suffix is appended.
        holder.setText(R.id.tv_money, RoomUtils.formatCountK(Long.parseLong(item.getPrice())));
        if (!TextUtils.isEmpty(item.getAvatar_frame())) {
            mVgAnimView.setVisibility(View.VISIBLE);
            AvatarFrameLoader.loadFrame(holder.itemView.getContext(), item.getAvatar_frame(),
                    mVgAnimView, ConvertUtils.dp2px(54.0F), item.getFrame_ratio());
        } else {
            // Hiding the frame when there is none stops a recycled row from keeping an earlier
            // frame.
            mVgAnimView.setVisibility(View.GONE);
        }
        ImageView img_flag = holder.getView(R.id.iv_flag);
        // The credit-level badge uses icon type 1 and is set directly as the ImageView resource.
        img_flag.setImageResource(LevelBadgeUtils.getLevelIconRes(mContext, item.getCredit_level(), 1));
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView mVgAnimView = (SVGAImageView) holder.getView(R.id.svga_frame);
        if (mVgAnimView != null && mVgAnimView.getDrawable() != null && mVgAnimView.getDrawable() instanceof SVGADrawable ) {
            mVgAnimView.b();
        }
    }
}
