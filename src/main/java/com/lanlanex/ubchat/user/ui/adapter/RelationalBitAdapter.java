/*
 * Binds RelationInfoEntity items to relationship rows. Each row shows the partner's avatar with a
 * frame, a nickname with a sex icon, a relation badge and a tiered level label. Border colour,
 * badge image and level colour are all chosen from parallel RelationUtils arrays indexed by the
 * relation type. The row ends with a LoveStatusView progress bar built from the same entity.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.RelationInfoEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.RelationUtils;
import com.lanlanex.ubchat.common.widget.LoveStatusView;
import com.lanlanex.ubchat.user.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RelationalBitAdapter extends BaseQuickAdapter<RelationInfoEntity, BaseViewHolder> {

    public RelationalBitAdapter() {
        super(R.layout.item_relational_bit);
    }

    @Override
    protected void convert( BaseViewHolder holder, RelationInfoEntity item) {
        bindRelation(holder,item);
    }

    protected void bindRelation(BaseViewHolder holder, RelationInfoEntity item) {
        ImageView ivContent = holder.getView(R.id.iv_content);
        TextView tvNickName = holder.getView(R.id.tv_nick_name);
        TextView iv_grade = holder.getView(R.id.tv_grade);
        LoveStatusView love = holder.getView(R.id.love);
        tvNickName.setText(item.getS_nickname());
        CircleImageView iv_head = holder.getView(R.id.iv_head);
        ImageLoaderManager.getInstance().loadImage(mContext, item.getS_head(),iv_head);
        ImageView iv_frame = holder.getView(R.id.iv_frame);
        ImageLoaderManager.getInstance().loadImage(mContext, item.getFrame_url(), iv_frame);
        // The relation field is a numeric string counted from 1, so "1" selects index 0 of each
        // RelationUtils array. It must parse as an integer within the arrays' length. The same
        // index is used again for the badge and the level colour below.
        iv_head.setBorderColor(mContext.getResources().getColor(RelationUtils.RELATION_TEXT_COLORS[Integer.parseInt(item.getRelation())-1]));
        ivContent.setImageResource(RelationUtils.RELATION_BADGE_IMAGES[Integer.parseInt(item.getRelation())-1]);
        // The level text is level_class_str followed by a fixed Chinese suffix character.
        iv_grade.setText(item.getLevel_class_str() + "阶");
        iv_grade.setTextColor(mContext.getResources().getColor(RelationUtils.RELATION_DARK_COLORS[Integer.parseInt(item.getRelation())-1]));
        // Only the exact string "1" selects the male icon. Any other value, including null
        // (TextUtils.equals compares null safely), gets the female icon. The icon is placed at the
        // end of the nickname.
        if (TextUtils.equals("1",item.getSex())){
            tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.ic_user_comm_man), null);
        }else {
            tvNickName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.mipmap.ic_user_comm_woman), null);
        }
        // Progress data is converted from the entity by RelationUtils.toProgressViewEntity. The
        // numeric arguments are passed through unchanged to LoveStatusView.showProgress.
        love.showProgress(RelationUtils.toProgressViewEntity(item), 8.0F, 9.0F, false);
    }
}
