/*
 * Binds each new-user row in the anchor chat list: nickname, constellation, signature, avatar, a
 * status badge, age and sex icon. BaseQuickAdapter calls convert, which casts the untyped item and
 * passes it to convertUser. Taps on the start-chat button go to the adapter's child-click listener
 * and are not handled here.
 */
package com.lanlanex.ubchat.liveroom.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.AnchorUserEntity;

public final class AnchorChatNewUserRVAdapter extends BaseQuickAdapter {


    public AnchorChatNewUserRVAdapter(int layoutResId) {

        super(layoutResId);

    }


    /**
     * The adapter is raw, so items arrive as Object; every entry in the data list must be an
     * AnchorUserEntity or this cast throws ClassCastException.
     */
    public void convert(BaseViewHolder helper, Object item) {

        convertUser(helper, (AnchorUserEntity) item);

    }


    protected void convertUser(BaseViewHolder helper, AnchorUserEntity item) {

        boolean hasSignature = true;

        if (helper != null) {

            // Adapter position counts header rows, so with one header the last data row's position
            // equals mData.size() and gets the rounded bottom. Every other row is set back to
            // white because a recycled holder keeps its old background.
            if (helper.getAdapterPosition() == mData.size()) {
                helper.setBackgroundRes(R.id.itemRoot, R.drawable.common_bottom_round_ten_dp_shape);
            } else {
                helper.setBackgroundRes(R.id.itemRoot, R.color.white);
            }

            helper.setText(R.id.tvNewUserName, item == null ? null : item.getNickname());

            helper.setText(R.id.tvNewUserCity, item == null ? null : item.getConstellation());

            CharSequence charSequence = item == null ? null : item.getSignature();

            // A null or empty signature writes an empty string, so a recycled row never shows the
            // previous user's signature.
            if (charSequence == null || charSequence.length() == 0) {

                hasSignature = false;

            }

            if (hasSignature) {

                helper.setText(R.id.tvNewUserSign, item == null ? null : item.getSignature());

            } else {

                helper.setText(R.id.tvNewUserSign, "");

            }

            ImageLoaderManager.getInstance().loadImage(mContext, item == null ? null : item.getHeadimage(), (ImageView) helper.getView(R.id.ivAnchorHeader));

            // The lining badge is shown only when status is 1; any other status, or a null item,
            // sets it to GONE.
            helper.setGone(R.id.ivLining, item != null && item.getStatus() == 1);

            helper.setText(R.id.tv_age, String.valueOf(item != null ? Integer.valueOf(item.getAge()) : null));

            // Sex 1 picks the man icon; any other value, including a null item, picks the woman
            // icon.
            helper.setBackgroundRes(R.id.iv_sex, (item != null && item.getSex() == 1) ? R.mipmap.comm_user_man : R.mipmap.comm_user_woman);

        }

        if (helper != null) {

            helper.addOnClickListener(R.id.tvStartChat);

        }

    }

}
