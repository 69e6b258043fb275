/*
 * Binds users on the mic into avatar rows, showing a fixed placeholder head for users whose
 * stealth flag is 1 and loading the head image for everyone else.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;

public class SpeakingUserAdapter extends BaseQuickAdapter<OnlineMicEntity, BaseViewHolder> {

    /**
     * Used both for resources and for the image loader.
     */
    private final Context context;

    public interface SpeakingUserListener {
        void onSpeakingUserClick(OnlineMicEntity entity);
    }

    public SpeakingUserAdapter(Context context) {
        super(R.layout.room_live_gift_item_send_user);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineMicEntity item) {
        bindUser(helper, item);
    }

    protected void bindUser(BaseViewHolder helper, OnlineMicEntity item) {
        // Both branches set the same ImageView, so a recycled row never keeps the avatar of the
        // user it showed before.
        if (item.getStealth() == 1) {
            helper.setImageDrawable(R.id.iv_head, context.getResources().getDrawable(R.mipmap.icon_head_image_shenmiren));
        } else {
            ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(context, item.getHeadimage(), helper.getView(R.id.iv_head), 120);
        }
    }
}
