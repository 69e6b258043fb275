/*
 * Fills each item_give_like row from a PraiseListEntity: the rounded avatar opens that user's
 * details when tapped, and the row shows the nickname, a formatted time, an owner tag and a sofa
 * icon. The owner tag depends on currentUserId, which the caller sets through setCurrentUserId
 * before rows are bound. While that id is null, the tag is hidden on every row, because the string
 * form of a uid never equals null. Each visibility has an explicit VISIBLE and GONE branch, so a
 * recycled row never keeps the previous item's tag or icon.
 */
package com.lanlanex.ubchat.user.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.PraiseListEntity;

public class GiveLikeAdapter extends BaseQuickAdapter<PraiseListEntity,BaseViewHolder> {

    /**
     * These view fields are reassigned on every bind, so they only ever point at the views of the
     * row bound most recently.
     */
    private ImageView avatarView;
    private TextView nicknameView, ownerTag, timeView;
    private ImageView sofaIcon;

    /**
     * Compared as text against uid + "", so an id of "1024" matches a uid of 1024.
     */
    private String currentUserId;

    public GiveLikeAdapter() {
        super(R.layout.item_give_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseListEntity item) {
        bindPraiseItem(helper, item);
    }

    protected void bindPraiseItem(BaseViewHolder holder,PraiseListEntity entity){
        avatarView = (ImageView) holder.getView(R.id.iv_comments_img);
        // The listener is replaced on each bind and captures this row's entity, so a recycled view
        // opens the user it currently shows.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.CcProxy.startUserDetails(entity.getUid()+"", 0);
            }
        });
        nicknameView = (TextView) holder.getView(R.id.tv_comments_nickname);
        ownerTag = (TextView) holder.getView(R.id.tv_comments_original_poster);
        timeView = (TextView) holder.getView(R.id.iv_comments_time);
        sofaIcon = (ImageView) holder.getView(R.id.iv_sofa);
        // The corner radius is 8 dp, converted to pixels for the current screen density.
        ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, entity.getHeadimage(), avatarView, DensityUtils.dp2px(mContext, 8));
        nicknameView.setText(entity.getNickname());
        if(TextUtils.equals(getCurrentUserId(), entity.getUid() + "")) {
            ownerTag.setVisibility(View.VISIBLE);
        } else {
            ownerTag.setVisibility(View.GONE);
        }
        // The time goes through string concatenation and is parsed back with Long.parseLong before
        // TimeUtil formats it, so a non-numeric time makes parseLong throw NumberFormatException.
        if (!TextUtils.equals("", entity.getTime() + "")) {
            String timeResult = TimeUtil.INSTANCE.format(Long.parseLong(entity.getTime() + ""));
            timeView.setText(timeResult);
        }
        // Comparing the string form means either a number 1 or the text "1" shows the sofa icon.
        if(TextUtils.equals("1", entity.getIs_sofa() + "")) {
            sofaIcon.setVisibility(View.VISIBLE);
        } else {
            sofaIcon.setVisibility(View.GONE);
        }
        if(holder.getAdapterPosition() == mData.size() - 1) {
        }
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }
}
