/*
 * Shows one avatar per top-fan entry and binds nothing else from RankListBean.
 */
package com.lanlanex.ubchat.liveroom.ui.truelove;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.data.model.RankListBean;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;

/**
 * The top fans of a true-love group, a row of avatars in the true-love dialogs.
 */
public class TrueLoveUserAdapter extends BaseQuickAdapter<RankListBean, BaseViewHolder> {

    public TrueLoveUserAdapter() {
        super(R.layout.live_room_item_true_love_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankListBean item) {
        // mContext is the context field inherited from BaseQuickAdapter.
        ImageLoaderManager.getInstance().loadAvatar(mContext, item.getHeadimage(), helper.getView(R.id.iv_head));
    }
}
