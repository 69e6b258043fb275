/*
 * Fills recommendation rows from FollowBean items: avatar, nickname, signature and a follow
 * button. The nickname gets a solid or gradient colour from LevelBadgeUtils depending on the noble
 * level and stealth flag. The follow button switches between followed and not-followed styles from
 * is_follow. Taps on the follow button go to the adapter's item-child click listener, not to a
 * listener inside this class.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.FollowListBean.FollowBean;

public class RecommendAdapter extends BaseQuickAdapter<FollowBean, BaseViewHolder> {

    /**
     * Context kept from the constructor and used for image loading, colours and drawables, instead
     * of the base adapter's own context.
     */
    private final Context context;

    public RecommendAdapter(Context context) {
        super(R.layout.dynamic_recycle_item_recommend, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, FollowBean item) {
        bindFollow(holder, item);
    }

    protected void bindFollow(BaseViewHolder holder, FollowBean item) {
        ImageView ivHead = holder.getView(R.id.iv_head);
        ImageLoaderManager.getInstance().loadListImage(context, item.getHeadimage(), ivHead);
        TextView tvNickName = holder.getView(R.id.tv_nick_name);
        tvNickName.setText(item.getNickname());
        // An empty or null signature is replaced by a fixed Chinese fallback sentence, so the
        // content line is never blank.
        holder.setText(R.id.tv_content, TextUtils.isEmpty(item.getSignature()) ? "该用户过于个性还未签名" : item.getSignature());
        // Registers the follow button with the base adapter, so its taps reach the item-child
        // click listener together with the row position.
        holder.addOnClickListener(R.id.tv_follow_status);
        TextView tvFollowStatus = holder.getView(R.id.tv_follow_status);
        int nobleId = item.getNoble_id();
        // Noble styling applies only when stealth is 0 and noble_id is at least 6. For example,
        // noble 6 or 7 gets a solid colour, noble 8 gets the gold gradient, and stealth 1 with
        // noble 9 falls back to the default colour.
        if (item.getStealth() == 0 && nobleId >= 6) {
            if (nobleId == 6 || nobleId == 7){
                tvNickName.setTextColor(context.getResources().getColor(LevelBadgeUtils.getNobleNameColor(nobleId)));
            }else {
                LevelBadgeUtils.applyGoldGradient(tvNickName);
            }
        }
        else {
            // The gradient is cleared and the colour reset here because a recycled row may still
            // carry a previous item's gradient or noble colour.
            LevelBadgeUtils.clearGradient(tvNickName);
            tvNickName.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        // Only is_follow values 1 and 0 restyle the button. The followed style adds a leading icon
        // and a grey text colour, and both branches also change the background of the button's
        // parent view.
        if (item.getIs_follow() == 1) {
            View parent = ((View) tvFollowStatus.getParent());
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.dynamic_mutual_concern_icon);
            tvFollowStatus.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            tvFollowStatus.setTextColor(context.getResources().getColor(R.color.color_bdbdbd));
            parent.setBackgroundResource(R.drawable.dynamic_follow_status_bg_shape);
            tvFollowStatus.setText("已关注");
        } else if (item.getIs_follow() == 0) {
            View parent = ((View) tvFollowStatus.getParent());
            tvFollowStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tvFollowStatus.setTextColor(context.getResources().getColor(R.color.white));
            parent.setBackgroundResource(R.drawable.dynamic_follow_status_bg_shape_pre);
            tvFollowStatus.setText("关注");
        }
    }
}
