/*
 * Shows IntimateTypeEntity items as item_intimate_setting rows, each with an image and a
 * conversion button. The button label is a fixed prefix plus the item's text, and its colours
 * follow can_change. Button taps go to the screen through the adapter's child-click mechanism.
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

public class IntimateTypeAdapter2 extends BaseQuickAdapter<IntimateTypeEntity,BaseViewHolder> {
    public IntimateTypeAdapter2() {
        super(R.layout.item_intimate_setting);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntimateTypeEntity item) {
        bindTypeItem(helper,item);
    }
    protected void bindTypeItem(BaseViewHolder holder,IntimateTypeEntity info){
        ImageView image = holder.getView(R.id.iv_content);
        ImageLoaderManager.getInstance().loadImage(mContext,info.getImg(),image);
        TextView textView = holder.getView(R.id.tv_content);

        // The fixed prefix is joined directly to the item's text, with no separator.
        textView.setText("转化为"+info.getText());
        // A can_change of 1 gives white text on the primary fill. Any other value gives grey text
        // on a light grey fill, both with 13 dp corners.
        if (info.getCan_change()==1){
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            ShapeUtils.setSolidBackground((View) textView,mContext.getResources().getColor(R.color.fanqie_primary_color), SizeUtils.dp2px(13));
        }else{
            textView.setTextColor(mContext.getResources().getColor(R.color.color_bdbdbd));
            ShapeUtils.setSolidBackground((View) textView,mContext.getResources().getColor(R.color.color_ededed),SizeUtils.dp2px(13));
        }
        // The click is registered whatever can_change holds, so the click handler has to check
        // can_change itself.
        holder.addOnClickListener(R.id.tv_content);
    }
}
