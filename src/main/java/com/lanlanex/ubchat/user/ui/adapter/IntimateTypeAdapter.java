/*
 * Displays IntimateTypeEntity items as item_intimacy_certification_list rows, each with an image
 * and an invitation label. The label's colours depend only on can_apply. This adapter sets no text
 * and registers no click.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.ShapeUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.IntimateTypeEntity;

public class IntimateTypeAdapter extends BaseQuickAdapter<IntimateTypeEntity,BaseViewHolder> {
    public IntimateTypeAdapter() {
        super(R.layout.item_intimacy_certification_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntimateTypeEntity item) {
        bindTypeItem(helper,item);
    }
    protected void bindTypeItem(BaseViewHolder holder,IntimateTypeEntity info){
        ImageView image = holder.getView(R.id.iv_content);
        ImageLoaderManager.getInstance().loadImage(mContext,info.getImg(),image);
        TextView textView = holder.getView(R.id.tv_invitation);
        // A can_apply of 1 gives white text on the primary-colour fill. Any other value gives grey
        // text on a light fill. Both use a 13 dp corner radius.
        if (info.getCan_apply()==1){
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            ShapeUtils.setSolidBackground((View) textView,mContext.getResources().getColor(R.color.fanqie_primary_color), SizeUtils.dp2px(13));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.color_bdbdbd));
            ShapeUtils.setSolidBackground((View) textView,mContext.getResources().getColor(R.color.room_color_F8F8F8),SizeUtils.dp2px(13));
        }
    }
}
