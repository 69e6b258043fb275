/*
 * Binds DynamicNewEntity posts into the rows of a user's timeline. Each row shows a day and month
 * badge cut from the post date, the post text, and the like and comment counts. It also shows a
 * delete action on the signed-in user's own posts only, a photo layout chosen by photo count, a
 * video cover, and a line with the relative time and position. convert casts each raw item to
 * DynamicNewEntity and hands it to bindItem. Because rows are recycled, bindItem first hides every
 * optional view and then reveals only what the entry needs. Taps on the comment count, the like
 * count and the delete text all go through the base adapter's child-click mechanism, which tells
 * them apart by view id.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.compress.ImageLoader.ImageLoaderManager;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.adapter.DyImageViewAdapter;

/**
 *  个人 适配器
 */
public class UserDetailsDynamicAdapter extends BaseQuickAdapter {

    public static final String MY_DYNAMIC_TYPE = "my_dynamic";

    public static final String OTHER_DYNAMIC_TYPE = "other_dynamic";

    public static final String RECOMMENDED_DYNAMIC_TYPE = "recommended_dynamic";

    public static final String FOLLOW_DYNAMIC_TYPE = "follow_dynamic";

    public static final String ALL_DYNAMIC_TYPE = "all_dynamic";

    // 动态的类型
    private final String dynamicType;

    // TAB的类型
    private String tabType;

    private OnFollowListener followListener;

    private OnCommentListener commentListener;

    private OnLikeClickListener likeListener;

    private OnItemClickListener itemClickListener;

    private OnChildClickListener childClickListener;

    private OnTitleClickListener titleClickListener;

    private  DyImageViewAdapter imageAdapter;

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setFollowListener(OnFollowListener followListener) {
        this.followListener = followListener;
    }

    public void setCommentListener(OnCommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setLikeListener(OnLikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public void setTitleClickListener(OnTitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    /**
     * 构造
     */
    public UserDetailsDynamicAdapter(String dynamicType) {
        // The layout goes to the base adapter and the data starts as null; items are supplied
        // later through the base adapter.
        super(R.layout.item_user_details_dynamic, null);
        this.dynamicType = dynamicType;

    }

    @Override
    protected void convert(BaseViewHolder holder, Object dyEntity) {
        bindItem(holder, (DynamicNewEntity) dyEntity);
    }


    protected void bindItem(BaseViewHolder baseViewHolder, DynamicNewEntity dyEntity) {
        ImageView ivContent = baseViewHolder.getView(R.id.ivContent);
        ImageView ivContent1 = baseViewHolder.getView(R.id.ivContent1);
        ImageView ivContent2 = baseViewHolder.getView(R.id.ivContent2);
        ImageView ivContent3 = baseViewHolder.getView(R.id.ivContent3);
        ImageView ivContent4 = baseViewHolder.getView(R.id.ivContent4);
        ImageView ivContent5 = baseViewHolder.getView(R.id.ivContent5);
        TextView tvPhotoNum = baseViewHolder.getView(R.id.tvPhotoNum);
        ImageView ivVideoTag = baseViewHolder.getView(R.id.ivVideoTag);

        ConstraintLayout clPhoto = baseViewHolder.getView(R.id.cl_photo);
        ConstraintLayout clContent2 = baseViewHolder.getView(R.id.clContent2);
        ConstraintLayout clContent3 = baseViewHolder.getView(R.id.clContent3);

        TextView tvTitle = baseViewHolder.getView(R.id.tvTitle);
        TextView tvLikeNum = baseViewHolder.getView(R.id.tvLikeNum);
        TextView tvCommentNum = baseViewHolder.getView(R.id.tvCommentNum);

        TextView tvTime = baseViewHolder.getView(R.id.tvTime);
        TextView tvDay = baseViewHolder.getView(R.id.tvDay);
        TextView tvMonth = baseViewHolder.getView(R.id.tvMonth);
        TextView tvDelete = baseViewHolder.getView(R.id.tvDelete);


        tvLikeNum.setText(dyEntity.getUpnum());
        tvCommentNum.setText(dyEntity.getReplynum());
        // All three ids reach the base adapter's single item-child click listener, so the handler
        // has to branch on the clicked view's id.
        baseViewHolder.addOnClickListener(R.id.tvCommentNum);
        baseViewHolder.addOnClickListener(R.id.tvLikeNum);
        baseViewHolder.addOnClickListener(R.id.tvDelete);

        // The post's datetime must have at least three dot-separated parts: index 1 is shown as
        // the month with the 月 suffix and index 2 as the day.
        String[] day = splitDateTime(dyEntity.getDatetime());
        // Delete starts hidden. It is shown only when a user is signed in and that user's uid
        // equals the post author's uid, so other people's posts never offer delete.
        tvDelete.setVisibility(View.GONE);
        if(AppMemContext.getUserEntity() != null){
            if(TextUtils.equals(AppMemContext.getUserEntity().getUid(),dyEntity.getInfo().getUid()) ){
                tvDelete.setVisibility(View.VISIBLE);
            }
        }

        tvDay.setText(day[2]);
        tvMonth.setText(day[1] + "月");
        // Empty content clears the title, so a recycled row does not keep an earlier
        // entry's text.
        if (!TextUtils.isEmpty(dyEntity.getContent())) {
            tvTitle.setText(dyEntity.getContent());
        } else {
            tvTitle.setText("");
        }

        // Only is_praise equal to 1 selects the liked icon; every other value shows the unliked
        // one.
        if (dyEntity.getIs_praise() ==1) {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_user_details_like), null, null, null);
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_user_details_un_like), null, null, null);
        }

        // ivContent is made INVISIBLE, so it keeps its layout space, while the multi-photo
        // containers and the badge collapse with GONE until a branch below reveals them.
        ivContent.setVisibility(View.INVISIBLE);
        clContent2.setVisibility(View.GONE);
        clContent3.setVisibility(View.GONE);
        tvPhotoNum.setVisibility(View.GONE);
        clPhoto.setVisibility(View.GONE);

        // One photo gives a single large image from photobigurl with a 9dp radius. Two photos give
        // a left/right pair of thumbnails. Three or more give a left tile plus stacked top-right
        // and bottom-right tiles, using only the first three thumbnails.
        if (dyEntity.getPhoto() != null && !(dyEntity.getPhoto().size() <= 0)) {
            if (dyEntity.getPhoto().size() == 1) {
                ivContent.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, dyEntity.getPhoto().get(0).getPhotobigurl(), ivContent,
                        DensityUtils.dp2px(mContext,9.0F));
            } else if (dyEntity.getPhoto().size() == 2) {
                clContent2.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().loadCornerImage(mContext, dyEntity.getPhoto().get(0).getPhotothumburl(), ivContent1, MyGlideRoundedCornersTransformation.CornerType.LEFT, 9);
                ImageLoaderManager.getInstance().loadCornerImage(mContext, dyEntity.getPhoto().get(1).getPhotothumburl(), ivContent2, MyGlideRoundedCornersTransformation.CornerType.RIGHT, 9);
            } else {
                // The count badge appears only above three photos: five photos show "5张" while
                // only three tiles are drawn, and exactly three show no badge.
                if(dyEntity.getPhoto().size() > 3){
                    tvPhotoNum.setVisibility(View.VISIBLE);
                    clPhoto.setVisibility(View.VISIBLE);
                    tvPhotoNum.setText(dyEntity.getPhoto().size() + "张");
                }
                clContent3.setVisibility(View.VISIBLE);
                ImageLoaderManager.getInstance().loadCornerImage(mContext, dyEntity.getPhoto().get(0).getPhotothumburl(), ivContent3, MyGlideRoundedCornersTransformation.CornerType.LEFT, 9);
                ImageLoaderManager.getInstance().loadCornerImage(mContext, dyEntity.getPhoto().get(1).getPhotothumburl(), ivContent4, MyGlideRoundedCornersTransformation.CornerType.TOP_RIGHT, 9);
                ImageLoaderManager.getInstance().loadCornerImage(mContext, dyEntity.getPhoto().get(2).getPhotothumburl(), ivContent5, MyGlideRoundedCornersTransformation.CornerType.BOTTOM_RIGHT, 9);
            }
        }

        // A video cover reuses the single-image view and is drawn over any photo layout. The video
        // tag is hidden first, so it does not persist on recycled rows.
        ivVideoTag.setVisibility(View.GONE);
        if (dyEntity.getVideo() != null && !dyEntity.getVideo().isEmpty()) {
            ivContent.setVisibility(View.VISIBLE);
            ivVideoTag.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadRoundedImageWithRadius(mContext, dyEntity.getVideo().get(0).getImageurl(), ivContent,
                    DensityUtils.dp2px(mContext,9.0F));
        }

        // A non-empty curtime must parse as a long; TimeUtil formats it and the post's position
        // text is appended. With an empty curtime, tvTime is left as it was.
        if(!TextUtils.equals("",dyEntity.getCurtime())){
            tvTime.setText(TimeUtil.instance.getAnchorPlayTime(Long.parseLong(dyEntity.getCurtime())) + dyEntity.getPosition());
        }
    }


    public String[] splitDateTime(String dateTime) {
        // split takes a regular expression, so the dot is escaped; an unescaped "." would match
        // every character and leave no parts.
        return dateTime.split("\\.");
    }


    public interface OnFollowListener {
        void onFollow(String uid, String itemId, boolean isLike, DynamicNewEntity dyEntity);
    }

    public interface OnCommentListener {
        void onComment(String uid, String itemId, boolean isLike,
                       DynamicNewEntity dynamicNewEntity);
    }

    public interface OnLikeClickListener {
        void onLikeClick(String uid, String contentId,
                         DynamicNewEntity dynamicNewEntity, int itemPosition);
    }

    public interface OnItemClickListener {
        void onItemClick(String uid, String contentId, DynamicNewEntity dynamicNewEntity);
    }

    public interface OnChildClickListener {
        void onChildClick(BaseQuickAdapter mAdapter, View view, int position, DynamicNewEntity dynamicNewEntity, BaseViewHolder holder);

        void onChildBind(DynamicNewEntity PsStoryDetailsEntity, BaseViewHolder holder);
    }

    public interface OnTitleClickListener {
        void onTitleClick(String tabType);
    }

}
