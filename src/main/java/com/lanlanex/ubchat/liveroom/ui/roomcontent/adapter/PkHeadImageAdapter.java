/*
 * Binds each PK ranking entry to a single avatar image, loading its headimage URL through the
 * shared image loader with the adapter's inherited mContext.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.ScuffleUpdateBodyEntity;

// PK排行的头像适配器
public class PkHeadImageAdapter extends BaseQuickAdapter<ScuffleUpdateBodyEntity.RankResult, BaseViewHolder> {

    /**
     * The one-argument super constructor starts the adapter with an empty list until data is
     * supplied.
     */
    public PkHeadImageAdapter() {
        super(R.layout.scuffle_recycle_head_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScuffleUpdateBodyEntity.RankResult item) {
        bindRankHead(helper, item);
    }

    /**
     * 数据展示
     */
    protected void bindRankHead(BaseViewHolder helper, ScuffleUpdateBodyEntity.RankResult item) {

        ImageView iv_head = helper.getView(R.id.iv_head);
        // The URL is passed on as is; how an empty headimage is displayed is up to
        // ImageLoaderManager.
        ImageLoaderManager.getInstance().loadListImage(mContext, item.headimage, iv_head);
    }


}
