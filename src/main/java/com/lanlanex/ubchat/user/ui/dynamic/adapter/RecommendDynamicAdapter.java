/*
 * Binds DynamicNewEntity posts into a feed of card rows. Each row shows the author's avatar and
 * nickname, the post text, the like count with a liked or unliked icon, and a cover taken from the
 * first photo or the first video. Binding runs from convert to bindItem to the inner holder's
 * bindEntity. The holder reads the adapter's mContext, so it has to be a non-static inner class.
 * The like count is registered as a child-click view, so taps on it reach the base adapter's
 * item-child click handling. The holder also has a banner binder that turns banner entries into an
 * image carousel and routes taps on them by jump type.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.transformer.AlphaPageTransformer;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.BannerEntity;
import com.lanlanex.ubchat.common.compress.ImageLoader.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.MyGlideRoundedCornersTransformation;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.mine.adapter.LuckydrawBannerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 博客推荐/个人 适配器
 */
public class RecommendDynamicAdapter extends BaseQuickAdapter<DynamicNewEntity, RecommendDynamicAdapter.DynamicViewHolder> {

    public static final String MY_DYNAMIC_TYPE = "my_dynamic";

    public static final String OTHER_DYNAMIC_TYPE = "other_dynamic";

    public static final String RECOMMENDED_DYNAMIC_TYPE = "recommended_dynamic";

    public static final String FOLLOW_DYNAMIC_TYPE = "follow_dynamic";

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
    public RecommendDynamicAdapter(String dynamicType) {
        // The layout goes to the base adapter and the data starts as null; items are added later
        // through the base adapter.
        super(R.layout.item_recommend_dynamic, null);
        this.dynamicType = dynamicType;

    }

    @Override
    protected void convert(DynamicViewHolder holder, DynamicNewEntity dyEntity) {
        bindItem(holder, dyEntity);
    }


    protected void bindItem(DynamicViewHolder baseViewHolder, DynamicNewEntity dyEntity) {
        baseViewHolder.bindEntity(dyEntity);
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
        /**
         * onChildClick receives the adapter, the clicked view, its position, the entity and its
         * holder; onChildBind receives only the entity and the holder.
         */
        void onChildClick(BaseQuickAdapter mAdapter, View view, int position, DynamicNewEntity dynamicNewEntity, BaseViewHolder holder);

        void onChildBind(DynamicNewEntity dynamicNewEntity,BaseViewHolder holder);
    }

    public interface OnTitleClickListener {
        void onTitleClick(String tabType);
    }


    /**
     * 博客视图(图片)
     */
    class DynamicViewHolder extends BaseViewHolder {
        public DynamicViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * 绑定实体
         */
        private void bindEntity(DynamicNewEntity dyEntity) {
            ImageView ivHead = getView(R.id.ivHead);
            ImageView ivContent = getView(R.id.ivContent);
            TextView tvTitle = getView(R.id.tvTitle);
            TextView tvLikeNum = getView(R.id.tvLikeNum);

            // The nickname here and the avatar below are both read from getInfo(), so every entity
            // needs a non-null info object.
            setText(R.id.tvNickName, dyEntity.getInfo().getNickname());
            setText(R.id.tvTitle, dyEntity.getContent());
            // tvLikeNum is registered with the base adapter's child-click mechanism, so its taps
            // go to whatever item-child click listener is set on the adapter.
            addOnClickListener(R.id.tvLikeNum);
            // Concatenating with an empty string turns the count into text for setText.
            tvLikeNum.setText("" + dyEntity.getUpnum());

            // The title is hidden first and shown only for non-empty content, so a recycled row
            // never keeps the previous entry's visibility.
            tvTitle.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(dyEntity.getContent()))
                tvTitle.setVisibility(View.VISIBLE);

            // Prefixing an empty string gives a text comparison whatever type is_praise has; only
            // the exact value 1 selects the liked icon.
            if (TextUtils.equals("" + dyEntity.getIs_praise(), "1")) {
                tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_like), null, null, null);
            } else {
                tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_un_like), null, null, null);
            }

            ImageLoaderManager.getInstance().loadListImage(mContext, dyEntity.getInfo().getHeadimage(), ivHead);
            // Clearing the drawable first means a recycled row with no photo or video shows no
            // stale cover.
            ivContent.setImageDrawable(null);
            if (dyEntity.getPhoto() != null && !dyEntity.getPhoto().isEmpty()) {
                ImageLoaderManager.getInstance().loadCornerImage(mContext, dyEntity.getPhoto().get(0).getPhotothumburl(), ivContent, MyGlideRoundedCornersTransformation.CornerType.ALL, 8);
            }
            // When an entry has both photos and a video, the video cover request is issued after
            // the photo request for the same view.
            if (dyEntity.getVideo() != null && !dyEntity.getVideo().isEmpty()) {
                ImageLoaderManager.getInstance().loadCornerImage(mContext, dyEntity.getVideo().get(0).getImageurl(), ivContent, MyGlideRoundedCornersTransformation.CornerType.ALL, 8);
            }
        }

        private void bindBanner(List<BannerEntity.BannerBean> banners) {
            Banner banner = getView(R.id.banner);

            // Image URLs are collected in the same order as the banner entries, so a carousel
            // position maps back to its entry by index.
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < banners.size(); i++) {
                strings.add(banners.get(i).getImg_url());
            }
            LuckydrawBannerAdapter imagerBannerAdapter = new LuckydrawBannerAdapter(strings);
            imagerBannerAdapter.setClickListener(new LuckydrawBannerAdapter.ClickListener() {
                @Override
                public void onClick(int position) {
                    // The carousel position is reduced modulo the list size; with three banners, a
                    // reported position of 4 maps to index 1.
                    int pos = position % banners.size();
                    BannerEntity.BannerBean bannerBean = banners.get(pos);
                    // Jump type "1" opens the entry's link in a web page with the app version as a
                    // parameter. Jump type "2" uses the link as a code: "1" opens the share URL
                    // and "2" starts recharge. Any other combination does nothing.
                    if (TextUtils.equals("1", bannerBean.getJump_type())) {
                        ShowWebActivity.start(mContext, bannerBean.getLink(), "versions=" + AppUtils.getVersionName(), false);
                    } else if (TextUtils.equals("2", bannerBean.getJump_type())) {
                        if (TextUtils.equals("1", bannerBean.getLink()) ) {
                            ShowWebActivity.start(mContext, UrlConfig.shareUrl, false);
                        } else if (TextUtils.equals("2", bannerBean.getLink())) {
                            CcProxy.startRecharge("", 0);
                        }
                    }
                }
            });
            CircleIndicator circleIndicator = new CircleIndicator(mContext);
            // Left alignment is set both on the indicator's own config and on the banner, so the
            // dots sit at the left edge.
            circleIndicator.getIndicatorConfig().setGravity(IndicatorConfig.Direction.LEFT);
            // The chain rounds the banner by 8, sets the gallery effect with zero margins, fades
            // pages with an alpha transformer, attaches the circle indicator, and then starts the
            // banner.
            banner.setAdapter(imagerBannerAdapter)
                    .setBannerRound2(8.0F)
                    .setIndicatorGravity(IndicatorConfig.Direction.LEFT)
                    .setBannerGalleryEffect(0, 0)
                    .addPageTransformer(new AlphaPageTransformer())
                    .setIndicator(circleIndicator, true)
                    .start();

        }
    }
}
