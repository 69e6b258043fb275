/*
 * Binds RelationPrivilegeEntity items to the same item_intimacy_privilege_list layout as
 * IntimacyPrivilegeAdapter. The binding steps are the same, except that the row background is
 * never set here, so it stays as the layout defines it. Title and description are written only
 * when non-empty. The type string decides which of the three image views shows the item's image.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.RelationPrivilegeEntity;

public class IntimacyPrivilegeAdapter2 extends BaseQuickAdapter<RelationPrivilegeEntity,BaseViewHolder> {

    public IntimacyPrivilegeAdapter2() {
        super(R.layout.item_intimacy_privilege_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelationPrivilegeEntity item) {
        bindPrivilegeItem(helper,item);
    }

    protected void bindPrivilegeItem(BaseViewHolder holder, RelationPrivilegeEntity item){
        ImageView img = holder.getView(R.id.img);
        ImageView admin = holder.getView(R.id.iv_default);
        LinearLayoutCompat layoutCompat = holder.getView(R.id.ll_bg);
        // A null or empty title or description leaves whatever text the view already holds.
        if (!TextUtils.isEmpty(item.getTitle())){
            holder.setText(R.id.tv_title,item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getDescription())){
            holder.setText(R.id.tv_desc,item.getDescription());
        }
        ImageView badgeImg = holder.getView(R.id.badgeImg);
        // Each known type shows exactly one image view and loads into it. An unrecognised type
        // changes no visibility and loads nothing.
        if (TextUtils.equals(item.getType(),"frame")){
            img.setVisibility(View.VISIBLE);
            badgeImg.setVisibility(View.GONE);
            admin.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadImage(mContext,item.getImg(),img);
        }else if(TextUtils.equals(item.getType(),"notice")){
            img.setVisibility(View.GONE);
            badgeImg.setVisibility(View.VISIBLE);
            admin.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadImage(mContext,item.getImg(),badgeImg);
        }else if(TextUtils.equals(item.getType(),"coming_soon")){
            admin.setVisibility(View.VISIBLE);
            img.setVisibility(View.GONE);
            badgeImg.setVisibility(View.GONE);
            ImageLoaderManager.getInstance().loadImage(mContext,item.getImg(),admin);
        }

    }
}
