/*
 * Binds charm-rank entries into list rows showing a rank, avatar, optional SVGA avatar frame,
 * nickname, formatted count and credit-level icon. convertEntity stores the frame URL as the row
 * view's tag, and onViewAttachedToWindow reads that tag to reload the frame when the row returns
 * to the screen. A bind with a payload only calls b() on a frame that already holds an
 * SVGADrawable.
 */
package com.lanlanex.ubchat.ybliveroom.ui.headview.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.u;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.common.image.loader.ImageLoader;
import com.lanlanex.ubchat.common.utils.LevelUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.data.model.CharmEntity;
import com.lanlanex.ubchat.ybliveroom.util.RoomUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CharmAdapter extends BaseQuickAdapter<CharmEntity, BaseViewHolder> {


    public CharmAdapter() {
        super(R.layout.dialog_live_room_charm_list_item, null);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder helper, int position, List<Object> payloads) {

        // A null or empty payload list means a full rebind through convert. Any payload only
        // touches the frame view.
        if (payloads == null || payloads.isEmpty()) {//不存在 payload 全局刷新
            onBindViewHolder(helper, position);
        } else {//否则局部刷新
            SVGAImageView mSVGAImageView =  helper.getView(R.id.svga_frame);
            if (mSVGAImageView != null) {
                if (mSVGAImageView.getDrawable() != null&& mSVGAImageView.getDrawable() instanceof SVGADrawable) {
                    mSVGAImageView.b();
                }
            }
        }
    }
    @Override
    protected void convert(BaseViewHolder helper, CharmEntity item) {
        convertEntity(helper,item);
    }

    protected void convertEntity(BaseViewHolder helper, CharmEntity item){
        int layoutPosition = helper.getLayoutPosition();
        CircleImageView ivHead=  helper.getView(R.id.iv_head);
        SVGAImageView svgaFrame = helper.getView(R.id.svga_frame);

        ImageLoader.getInstance().loadAvatar(mContext, item.getHeadimage(), ivHead);
        // Positions 0 to 8 (ranks 1 to 9) get a trailing space, as in "1 ", while rank 10 onward
        // shows plain digits, as in "10".
        if(layoutPosition<=8){
            helper.setText(R.id.tv_rank, (layoutPosition+1) +" ");
        }else{
            helper.setText(R.id.tv_rank, (layoutPosition+1)+"");
        }
        helper.setText(R.id.tv_nike_name, item.getNickname());
        // Unlike the other rank rows, there is no diamond suffix here. Long.parseLong throws if
        // the price is null or non-numeric.
        helper.setText(R.id.tv_money, RoomUtils.formatCount(Long.parseLong(item.getPrice())));

        if(!TextUtils.isEmpty(item.getAvatar_frame())){
            // The tag links binding to re-attachment. Setting it to null in the else branch stops
            // a recycled row from reloading the previous item's frame.
            helper.itemView.setTag(item.getAvatar_frame());
            svgaFrame.setVisibility(View.VISIBLE);
            AvatarFrameLoader.loadFrameWithRatio(helper.itemView.getContext(), item.getAvatar_frame(), svgaFrame, u.a(54.0F), item.getFrame_ratio());
        }else {
            helper.itemView.setTag(null);
            svgaFrame.setVisibility(View.GONE);
        }

        ImageView flag = helper.getView(R.id.iv_flag);
        int credit_level = item.getCredit_level();
        // Passes type argument 1 to pick the credit-level icon; the wealth badges in this package
        // pass 0.
        int flagImage = LevelUtils.getLevelIconRes(mContext, credit_level, 1);
        flag.setImageResource(flagImage);
    }


    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        SVGAImageView svgaImageView = holder.getView(R.id.svga_frame);
        if (svgaImageView == null) {
            return;
        }
        // The frame is reloaded only when it is visible and a URL tag exists. This uses loadFrame
        // with the view's current layout height, not the ratio-based load used during binding.
        if (svgaImageView.getVisibility() == View.VISIBLE &&holder.itemView.getTag() != null) {
            AvatarFrameLoader.loadFrame(
                    holder.itemView.getContext(),(String) holder.itemView.getTag(), svgaImageView, svgaImageView.getLayoutParams().height);
        }
    }


}
