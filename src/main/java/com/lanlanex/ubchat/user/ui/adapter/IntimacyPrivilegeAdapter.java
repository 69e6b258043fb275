/*
 * Binds RelationPrivilegeEntity items to item_intimacy_privilege_list rows. Each row shows a
 * title, a description and a background chosen by unlock_class. The type string decides which one
 * of three image views is visible and receives the image from getImg. Unlike
 * IntimacyPrivilegeAdapter2, this version also sets the row background.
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

public class IntimacyPrivilegeAdapter extends BaseQuickAdapter<RelationPrivilegeEntity,BaseViewHolder> {

    public IntimacyPrivilegeAdapter() {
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
        // A null or empty title or description leaves the existing text in the view untouched
        // instead of clearing it.
        if (!TextUtils.isEmpty(item.getTitle())){
            holder.setText(R.id.tv_title,item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getDescription())){
            holder.setText(R.id.tv_desc,item.getDescription());
        }
        // An unlock_class of 1 selects the bg_item_intimacy_list2 background. Every other value
        // falls back to bg_item_intimacy_list.
        if (item.getUnlock_class()==1){
            layoutCompat.setBackgroundResource(R.drawable.bg_item_intimacy_list2);
        }else{
            layoutCompat.setBackgroundResource(R.drawable.bg_item_intimacy_list);
        }
        ImageView badgeImg = holder.getView(R.id.badgeImg);
        // "frame", "notice" and "coming_soon" each show exactly one of img, badgeImg and
        // iv_default, and load the image into that view. Any other type changes no visibility and
        // loads no image.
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
