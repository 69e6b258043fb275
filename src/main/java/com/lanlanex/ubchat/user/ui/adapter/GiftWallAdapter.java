/*
 * Shows gift wall tiles with an image, a name and a count. Display mode 1 shows the count and
 * leaves the image in colour. Any other mode greys the image with a zero-saturation filter and
 * hides the count.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.GiftWallItemEntity;

public class GiftWallAdapter extends BaseQuickAdapter<GiftWallItemEntity, BaseViewHolder> {

    /**
     * Set once in the constructor, and 1 is the only value handled specially.
     */
    private int displayMode = 0;
    public GiftWallAdapter(int displayMode) {
        super(R.layout.fragment_wall_gift);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder item, GiftWallItemEntity giftWallItemEntity) {
        ImageView imageView = item.getView(R.id.ivContent);
        ImageLoaderManager.getInstance().loadImage(mContext,giftWallItemEntity.getImg_url(),imageView);
        item.setText(R.id.tvGiftName,giftWallItemEntity.getName());
        TextView tvGiftNum = item.getView(R.id.tvGiftNum);
        //设置灰度效果
        ImageView iv_bg = item.getView(R.id.ivBg);

        ColorMatrix cm = new ColorMatrix();
        float saturation=0;
        // A saturation of 0 removes all colour, turning the image grayscale.
        cm.setSaturation(saturation);
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(cm);
        // The mode is fixed for each adapter, so views in mode 1 never receive the filter and none
        // needs clearing.
        if(displayMode == 1){
            tvGiftNum.setVisibility(View.VISIBLE);
        }else {
            imageView.setColorFilter(cf);
            tvGiftNum.setVisibility(View.GONE);
        }

        // Written as "X" plus the count, for example "X3" for 3. It is set even when the view is
        // hidden.
        tvGiftNum.setText("X" + giftWallItemEntity.getNum());
    }
}
