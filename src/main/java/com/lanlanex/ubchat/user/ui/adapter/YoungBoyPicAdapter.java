/*
 * Shows a grid or list of pictures from YoungSterIndexEntity items using the item_young_boy_pic
 * layout. Each row shows the item's name and loads its small image URL through ImageLoaderManager.
 * Tapping the row opens YongBoyPicBigActivity with the large image URL.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.YoungSterIndexEntity;
import com.lanlanex.ubchat.user.ui.activity.YongBoyPicBigActivity;

public class YoungBoyPicAdapter extends BaseQuickAdapter<YoungSterIndexEntity.ListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder holder, YoungSterIndexEntity.ListBean data) {
        convertItem(holder, data);
    }

    public YoungBoyPicAdapter() {
        super(R.layout.item_young_boy_pic);
    }

    /**
     * Called from convert for every bound row; the item is final so the click listener below can
     * read it when tapped.
     */
    protected void convertItem(BaseViewHolder helper, final YoungSterIndexEntity.ListBean item) {
        LinearLayout ll = helper.getView(R.id.ll);
        ImageView imgPic = helper.getView(R.id.img_pic);


        TextView tvPic = helper.getView(R.id.tv_pic);
        tvPic.setText(item.getName());

        // mContext is the adapter's context from BaseQuickAdapter; the same context starts the
        // full-size activity below.
        ImageLoaderManager.getInstance().loadImage(mContext,item.getImgurl(),imgPic);


        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The large URL is read at click time rather than bind time, and is passed under
                // the key img_pic_big.
                String imgurlBig = item.getImgurl_big();

                Intent intent = new Intent(mContext, YongBoyPicBigActivity.class);
                intent.putExtra("img_pic_big",imgurlBig);
                mContext.startActivity(intent);
            }
        });
    }
}
