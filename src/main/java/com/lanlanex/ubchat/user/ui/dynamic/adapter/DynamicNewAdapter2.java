/*
 * Binds each post of a social feed into one row layout, showing author badges, text, photos,
 * voice, video and action buttons. BaseQuickAdapter hands every row to convert, which calls
 * bindItem. bindItem reads the DynamicNewEntity and its info object and sets views in a fixed
 * order, and later blocks override visibility chosen earlier: video wins over photos, and room
 * status over the avatar frame. Taps are passed on to listener interfaces that the host sets
 * through the setters, and deletion first goes through a confirm dialog. Row state lives on the
 * entity itself (expanded text, play flag) and in the item view's tag, which carries the avatar
 * frame address from bindItem to onViewAttachedToWindow, where the frame animation is loaded.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.compress.ImageLoader;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.TimeUtil;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicNewEntity;
import com.lanlanex.ubchat.user.ui.adapter.DyImageViewAdapter;
import com.lanlanex.ubchat.user.ui.mine.adapter.LuckydrawBannerAdapter2;
import com.lanlanex.ubchat.user.utils.video.PlayVideoView;

import java.util.ArrayList;

/**
 * 动态
 */
public class DynamicNewAdapter2 extends BaseQuickAdapter<DynamicNewEntity, BaseViewHolder> {
    public static final String MY_DYNAMIC_TYPE = "my_dynamic";//"我" 发布的动态类型
    public static final String OTHER_DYNAMIC_TYPE = "other_dynamic";//"他" 发布的动态类型
    public static final String RECOMMENDED_DYNAMIC_TYPE = "recommended_dynamic";//推荐动态类型
    public static final String FOLLOW_DYNAMIC_TYPE = "follow_dynamic";//关注动态类型
    public static final String ALL_DYNAMIC_TYPE = "all_dynamic";//全部动态类型
    /**
     * Read at the end of the party block in bindItem: when true, the party animation stays hidden
     * on every row, and the avatar frame slot follows the row's tag instead of the room status.
     */
    private boolean partyHidden;

    private DynamicNewAdapter2.LikeListener likeListener;
    private DynamicNewAdapter2.HelloListener helloListener;
    private DynamicNewAdapter2.FollowListener followListener;
    private DynamicNewAdapter2.AudioCallback audioCallback;
    private DynamicNewAdapter2.VideoCallback videoCallback;
    private DynamicNewAdapter2.ItemClickListener itemClickListener;
    private DynamicNewAdapter2.DeleteCallback deleteCallback;
    private DyImageViewAdapter imageViewAdapter;
    private final String tabType;

    private String dynamicType;

    /**
     * Sets the flag read by bindItem; nothing here triggers a rebind, so only rows bound
     * afterwards reflect it.
     */
    public void hideParty(boolean isHidden) {
        partyHidden = true;
    }




    public String getDynamicType() {
        return dynamicType;
    }

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public DynamicNewAdapter2(String tabType) {
        // Every row inflates item_dynamic_1_4; null data lets BaseQuickAdapter start with an empty
        // list, so posts arrive later through its data methods.
        super(R.layout.item_dynamic_1_4, null);
        this.tabType = tabType;
    }

    public void setLikeListener(DynamicNewAdapter2.LikeListener detailsListener) {
        this.likeListener = detailsListener;
    }

    public void setHelloListener(DynamicNewAdapter2.HelloListener detailsListener) {
        this.helloListener = detailsListener;
    }

    public void setFollowListener(DynamicNewAdapter2.FollowListener detailsListener) {
        this.followListener = detailsListener;
    }

    public void setAudioCallback(DynamicNewAdapter2.AudioCallback audioCallback) {
        this.audioCallback = audioCallback;
    }

    public void setVideoCallback(DynamicNewAdapter2.VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    public void setItemClickListener(DynamicNewAdapter2.ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteCallback(DynamicNewAdapter2.DeleteCallback deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    /**
     * The library calls convert once per data row; all binding lives in bindItem, which is
     * protected so a subclass can override it.
     */
    @Override
    protected void convert(BaseViewHolder helper, DynamicNewEntity item) {
        bindItem(helper, item);
    }

    /**
     * 绑定数据
     */
    protected void bindItem(BaseViewHolder helper, DynamicNewEntity entity) {
        // Views are looked up on every bind; BaseViewHolder caches them by id, so a recycled
        // holder returns the same instances and every visibility set below must be set again for
        // each post.
        ImageView iv_dynamic_image_main_body = helper.getView(R.id.iv_dynamic_image_main_body);
        RecyclerView rv_dynamic_images = helper.getView(R.id.rv_dynamic_images);
        LinearLayout ll_dt_dzh = helper.getView(R.id.ll_dt_dzh);
        TextView tv_dt_dzh_tv_dynamic_views = helper.getView(R.id.tv_dynamic_views);
        TextView tv_address = helper.getView(R.id.tv_address);
        LinearLayout ll_address = helper.getView(R.id.ll_address);
        TextView tv_dynamic_del = helper.getView(R.id.tv_dynamic_del);
        TextView tv_show_all = helper.getView(R.id.tv_showAll);
        ImageView iv_video_small = helper.getView(R.id.iv_video_small);
        PlayVideoView fl_video = helper.getView(R.id.fl_video);
        TextView tv_cai = helper.getView(R.id.tv_cai);
        TextView tv_mei = helper.getView(R.id.tv_mei);


        //位置信息
        if(!TextUtils.isEmpty(entity.getPosition())) {
            // Position is optional; the whole address row collapses when it is null or empty,
            // since TextUtils.isEmpty treats both alike.
            tv_address.setText(entity.getPosition());
            ll_address.setVisibility(View.VISIBLE);
        } else {
            ll_address.setVisibility(View.GONE);
        }

        //财富值和魅力值
        if(!TextUtils.equals("0", entity.getInfo().getWealth_level())) {
            // A level of "0" is shown as "1", so the badges never read zero; any other string is
            // shown as given.
            tv_cai.setText(entity.getInfo().getWealth_level());
        } else {
            tv_cai.setText("1");
        }
        if(!TextUtils.equals("0", entity.getInfo().getCharm_level())) {
            tv_mei.setText(entity.getInfo().getCharm_level());
        } else {
            tv_mei.setText("1");
        }

        SVGAImageView svgAImageView = helper.getView(R.id.svg_frame);
        // The frame address is parked in the item view's tag instead of being loaded here; the
        // party block below and onViewAttachedToWindow read it. Clearing the tag for users without
        // a frame keeps a recycled row from carrying the previous author's frame.
        if (TextUtils.isEmpty(entity.getInfo().getAvatar_frame())) {
            svgAImageView.setVisibility(View.GONE);
            helper.itemView.setTag(null);
        } else {
            svgAImageView.setVisibility(View.VISIBLE);
            helper.itemView.setTag(entity.getInfo().getAvatar_frame());
        }

        RoundLinearLayout ll_dynamic_audio = helper.getView(R.id.ll_dynamic_audio);
        ImageView sv_dynamic_animation = helper.getView(R.id.sv_dynamic_animation);

        //判断动态内容
        // 处理图片
        if (entity.getPhoto() != null && entity.getPhoto().size() > 0) {
            // Logs the holder position and photo count on every bind that has photos.
            AppLogger.logError("12313e", helper.getAdapterPosition()+ "++" + entity.getPhoto().size());
            // Photo layout depends on count: exactly two use a two-column grid, three or more a
            // three-column grid, and one photo the sized single image view.
            if (entity.getPhoto().size() > 1) {
                if (entity.getPhoto().size() == 2) {
                    //两张图
                    iv_dynamic_image_main_body.setVisibility(View.GONE);
                    rv_dynamic_images.setVisibility(View.VISIBLE);
                    // A fresh inner adapter and GridLayoutManager are built on every bind,
                    // replacing whatever a recycled row held; the position handed to the click
                    // listener is the index in entity.getPhoto().
                    DynamicNewImagesTwoAdapter imagesAdapter = new DynamicNewImagesTwoAdapter();
                    GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext,2);
                    imagesAdapter.setNewData(entity.getPhoto());
                    rv_dynamic_images.setLayoutManager(staggeredGridLayoutManager);
                    rv_dynamic_images.setAdapter(imagesAdapter);
                    imagesAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            onTwoImagesClick(entity, helper, adapter, view, position);
                        }
                    });
                } else {
                    //多张图
                    iv_dynamic_image_main_body.setVisibility(View.GONE);
                    // Three or more photos share the three-column grid, built the same way as the
                    // two-photo case.
                    rv_dynamic_images.setVisibility(View.VISIBLE);
                    DynamicNewImagesThreeAdapter imagesAdapter = new DynamicNewImagesThreeAdapter();
                    GridLayoutManager staggeredGridLayoutManager = new GridLayoutManager(mContext,3);
                    imagesAdapter.setNewData(entity.getPhoto());
                    rv_dynamic_images.setLayoutManager(staggeredGridLayoutManager);
                    rv_dynamic_images.setAdapter(imagesAdapter);
                    imagesAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            onThreeImagesClick(entity, helper, adapter, view, position);
                        }
                    });
                }
            } else {
                //单图

                DynamicNewEntity.PhotoBean photoBean = entity.getPhoto().get(0);

                // Four thresholds bound the single-image box. widthSize is the width for landscape
                // and square images. MaxHeightSize is the lower height bound that triggers
                // enlarging. maxHeightSize is the portrait height. minWidthSize is both the
                // portrait width in the shrinking pass and the width floor that triggers
                // enlarging.
                int widthSize = DensityUtils.dp2px(mContext, 187);
                int MaxHeightSize = DensityUtils.dp2px(mContext, 140); // 更高的高度阈值
                int maxHeightSize = DensityUtils.dp2px(mContext, 213); // 更高的高度阈值
                int minWidthSize = DensityUtils.dp2px(mContext, 160);

                int imgWidth = photoBean.getPhoto_width();
                int imgHeight = photoBean.getPhoto_height();
                // The first pass shrinks images larger than the box. Taking the four thresholds as
                // 374, 280, 426 and 320: a 1000 by 500 photo becomes 374 wide and 500*374/1000 =
                // 187 high, a 600 by 1200 photo becomes 320 by 426, and any large square becomes
                // 374 by 374. Integer division truncates the scaled size.
                if (photoBean.getPhoto_height()>maxHeightSize || photoBean.getPhoto_width()>widthSize) {
                    if (photoBean.getPhoto_width() > photoBean.getPhoto_height()) {
                        //横向长图
                        imgHeight = photoBean.getPhoto_height() * widthSize / photoBean.getPhoto_width();//等比缩放
                        if(imgHeight>=MaxHeightSize){
                            imgHeight = Math.max(imgHeight, MaxHeightSize);
                        }
                        imgWidth = widthSize;
                    } else if (photoBean.getPhoto_width() == photoBean.getPhoto_height()) {
                        //正方形
                        imgWidth = widthSize;
                        imgHeight = widthSize;
                    } else {
                        //竖向长图
                        if(maxHeightSize >= maxHeightSize){
                            imgHeight = Math.max(maxHeightSize, maxHeightSize);
                        }else{
                            imgHeight = maxHeightSize;
                        }
                        imgWidth = minWidthSize;
                    }
                }
                // The second pass tests the raw photo sizes again, not the first pass's results,
                // and enlarges small photos. With the same thresholds, 100 by 200 becomes
                // 100*426/200 = 213 by 426, and 300 by 100 becomes 374 by 124. A 200 by 1000 photo
                // hits both passes and ends at 85 by 426. A 350 by 300 photo hits neither and
                // keeps its own sizes as pixels, and 0 by 0 takes the square branch, giving 374 by
                // 374.
                if(photoBean.getPhoto_height()<MaxHeightSize || photoBean.getPhoto_width()<minWidthSize) {
                    if (photoBean.getPhoto_width() < photoBean.getPhoto_height()) {
                        //竖向长图
                        imgWidth = photoBean.getPhoto_width() * maxHeightSize / photoBean.getPhoto_height();//等比缩放
                        if(maxHeightSize<=maxHeightSize){
                            imgHeight = Math.min(maxHeightSize, maxHeightSize);
                        }else{
                            imgHeight = maxHeightSize;
                        }
                    } else if (photoBean.getPhoto_width() == photoBean.getPhoto_height()) {
                        //正方形
                        imgWidth = widthSize;
                        imgHeight = widthSize;
                    } else {
                        //横向长图
                        imgWidth = widthSize;
                        imgHeight = photoBean.getPhoto_height() * widthSize / photoBean.getPhoto_width();//等比缩放
                        if (imgHeight <= maxHeightSize) {
                            imgHeight = Math.min(imgHeight, MaxHeightSize);
                        }
                    }
                }

                // The box size is forced onto the view's own layout params; the same ImageView
                // serves as the video cover below, which overwrites these values when the post has
                // a video.
                ViewGroup.LayoutParams layoutParams = iv_dynamic_image_main_body.getLayoutParams();
                layoutParams.width =imgWidth;   // 强制容器宽度
                layoutParams.height = imgHeight;  // 强制容器高度
                iv_dynamic_image_main_body.setLayoutParams(layoutParams);
                iv_dynamic_image_main_body.setVisibility(View.VISIBLE);
                rv_dynamic_images.setVisibility(View.GONE);
                // Loads the thumbnail address, not the big image, with 8dp rounded corners.
                ImageLoader.ImageLoaderManager.getInstance().loadRoundedImage(mContext, entity.getPhoto().get(0).getPhotothumburl(),iv_dynamic_image_main_body, DensityUtils.dp2px(mContext, 8));
                iv_dynamic_image_main_body.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSingleImageClick(entity, helper, v);
                    }
                });
            }
        } else {
            // Without photos both photo views are hidden; the video block may still show the main
            // image view as a cover.
            iv_dynamic_image_main_body.setVisibility(View.GONE);
            rv_dynamic_images.setVisibility(View.GONE);
        }

        //发送打招呼
        if(!TextUtils.equals(entity.getInfo().getUid(), AppMemContext.getUserEntity().getUid())) {
            // Compares the author's uid with the signed-in user's: the author sees the delete
            // action, everyone else the greeting action.
            tv_dynamic_del.setVisibility(View.GONE);
            ll_dt_dzh.setVisibility(View.VISIBLE);
        } else {
            tv_dynamic_del.setVisibility(View.VISIBLE);
            ll_dt_dzh.setVisibility(View.GONE);
        }

        // Listeners are set again on every bind, even on hidden views, so each closure captures
        // the entity of the current bind rather than one from a recycled row.
        ll_dt_dzh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendHello( entity, v);
            }
        });

        //删除动态
        tv_dynamic_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is not reported directly; the confirm dialog decides whether
                // deleteCallback is called.
                showDeleteDialog(helper, entity, v);
            }
        });

        ImageView iv_dynamic_play = helper.getView(R.id.iv_dynamic_play);
        // The play icon only mirrors the entity's play flag at bind time; changing the flag shows
        // nothing until the row is bound again.
        if(entity.getPlay()){
            iv_dynamic_play.setImageResource(R.mipmap.ic_voice_pause);
        } else {
            iv_dynamic_play.setImageResource(R.mipmap.ic_voice_play);
        }
        // 处理主题语音
        if (entity.getVoice() != null && entity.getVoice().size() > 0) {
            // Only the first voice clip is shown.
            ll_dynamic_audio.setVisibility(View.VISIBLE);
            TextView tvSec = helper.getView(R.id.tv_dynamic_seconds);

            sv_dynamic_animation.setVisibility(View.VISIBLE);
            // The duration is followed by two single quotes as a seconds mark.
            tvSec.setText(entity.getVoice().get(0).getDuration() + "''");


            // Passes the author's uid and nickname and the row position through onAudioClick.
            ll_dynamic_audio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAudioClick(entity, helper,  v);
                }
            });
        } else {
            ll_dynamic_audio.setVisibility(View.GONE);
        }
        // Video views are reset first so a recycled row that showed a video does not keep it for a
        // post without one.
        iv_video_small.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        // Video takes precedence: it hides the audio row and photo grid and reuses the main image
        // view as a cover, so a post with photos and a video shows only the cover.
        if (entity.getVideo() != null && entity.getVideo().size() > 0) {
            AppLogger.logError("12313e", helper.getAdapterPosition()+ "++" + entity.getVideo().size());
            iv_video_small.setVisibility(View.VISIBLE);
            ll_dynamic_audio.setVisibility(View.GONE);
            rv_dynamic_images.setVisibility(View.GONE);

            //微调视频尺寸逻辑 等同动态
            int widthSize = DensityUtils.dp2px(mContext, 187);
            int MaxHeightSize = DensityUtils.dp2px(mContext, 140); // 更高的高度阈值
            int maxHeightSize = DensityUtils.dp2px(mContext, 213); // 更高的高度阈值
            int minWidthSize = DensityUtils.dp2px(mContext, 160);

            //视频长宽
            DynamicNewEntity.VideoBean videoBean = entity.getVideo().get(0);
            int videoWidht = videoBean.getVideo_width();
            int videoHeight = videoBean.getVideo_height();
            // The same two-pass sizing as the single photo, applied to the first video's reported
            // sizes; the numbers worked through above hold here too.
            if (videoBean.getVideo_height()>maxHeightSize || videoBean.getVideo_width()>widthSize) {
                if (videoBean.getVideo_width() > videoBean.getVideo_height()) {
                    //横向长图
                    videoHeight = videoBean.getVideo_height() * widthSize / videoBean.getVideo_width();//等比缩放
                    if(videoHeight>=MaxHeightSize){
                        videoHeight = Math.max(videoHeight, MaxHeightSize);
                    }
                    videoWidht = widthSize;
                } else if (videoBean.getVideo_width() == videoBean.getVideo_height()) {
                    //正方形
                    videoWidht = widthSize;
                    videoHeight = widthSize;
                } else {
                    //竖向长图
                    if(maxHeightSize >= maxHeightSize){
                        videoHeight = Math.max(maxHeightSize, maxHeightSize);
                    }else{
                        videoHeight = maxHeightSize;
                    }
                    videoWidht = minWidthSize;
                }
            }
            if(videoBean.getVideo_height()<MaxHeightSize || videoBean.getVideo_width()<minWidthSize) {
                if (videoBean.getVideo_width() < videoBean.getVideo_height()) {
                    //竖向长图
                    videoWidht = videoBean.getVideo_width() * maxHeightSize /videoBean. getVideo_height();//等比缩放
                    if(maxHeightSize<=maxHeightSize){
                        videoHeight = Math.min(maxHeightSize, maxHeightSize);
                    }else{
                        videoHeight = maxHeightSize;
                    }
                } else if (videoBean.getVideo_width() == videoBean.getVideo_height()) {
                    //正方形
                    videoWidht = widthSize;
                    videoHeight = widthSize;
                } else {
                    //横向长图
                    videoWidht = widthSize;
                    videoHeight = videoBean.getVideo_height() * widthSize / videoBean.getVideo_width();//等比缩放
                    if (videoHeight <= maxHeightSize) {
                        videoHeight = Math.min(videoHeight, MaxHeightSize);
                    }
                }
            }

            ViewGroup.LayoutParams layoutParams = iv_dynamic_image_main_body.getLayoutParams();
            layoutParams.width =videoWidht;   // 强制容器宽度
            layoutParams.height = videoHeight;  // 强制容器高度
            iv_dynamic_image_main_body.setLayoutParams(layoutParams);
            iv_dynamic_image_main_body.setVisibility(View.VISIBLE);

            // Glide loads the first video's cover image with fitCenter inside the forced box and
            // shows the placeholder until it arrives.
            com.bumptech.glide.Glide.with(mContext)
                    .load(entity.getVideo().get(0).getImageurl()).fitCenter()
                    .placeholder(R.drawable.bg_default_planceholder)
                    .into(iv_dynamic_image_main_body);

            // Replaces any single-photo click listener on this view, so tapping the cover reports
            // a video tap with the author's uid and nickname.
            iv_dynamic_image_main_body.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (videoCallback != null) {
                        videoCallback.onDynamicVideoCallback(entity.getInfo().getUid(), entity.getInfo().getNickname(), entity);
                    }
                }
            });

        } else {
            iv_video_small.setVisibility(View.GONE);
        }

        // Curtime is expected as a numeric string that TimeUtil formats; an empty string skips the
        // update and leaves the view's current text.
        if(!TextUtils.equals("", entity.getCurtime())) {
            tv_dt_dzh_tv_dynamic_views.setText(TimeUtil.instance.formatTime(Long.parseLong(entity.getCurtime())));
        }

        ImageView ivHead = helper.getView(R.id.ivHead);
        ImageView img_age = helper.getView(R.id.img_age);
        LinearLayout ll_agr = helper.getView(R.id.ll_agr);
        TextView tvNickName = helper.getView(R.id.tvNickName);
        TextView tvAge = helper.getView(R.id.tvAge);
        ImageView ivNewPeple = helper.getView(R.id.ivNewPeople);
        ImageView ivRealName = helper.getView(R.id.ivRealName);
        ImageView ivRealPeople = helper.getView(R.id.ivRealPeople);
        LinearLayout ll_tag_live = helper.getView(R.id.ivLive);
        ImageView img_pdz = helper.getView(R.id.img_pdz);
        ImageLoader.ImageLoaderManager.getInstance().loadResource(mContext, R.mipmap.bg_search_list_open, img_pdz);
        LinearLayout ivFollow = helper.getView(R.id.ivFollow);
        TextView tvLikeNum = helper.getView(R.id.tvLikeNum);
        LinearLayout ll_tag = helper.getView(R.id.ll_tag);
        // Taps on these child ids go to the adapter's item-child click listener, which the host
        // sets; like, comment, heartbeat, avatar, live tag and follow are handled there, not in
        // this class.
        helper.addOnClickListener(R.id.tvLikeNum);
        helper.addOnClickListener(R.id.tvCommentNum);
        helper.addOnClickListener(R.id.rll_heartbeat);
        helper.addOnClickListener(R.id.ivHead);
        helper.addOnClickListener(R.id.ivLive);
        helper.addOnClickListener(R.id.ivFollow);
        TextView tvContent = helper.getView(R.id.tvContent);


        SVGAImageView svg_partying = helper.getView(R.id.svg_partying);
        // This runs after the avatar-frame block and overrides svg_frame visibility. The room
        // status decides whether the party animation or the frame slot shows; the slot shows only
        // for a user with a frame, whose tag is non-null.
        if (TextUtils.equals(entity.getInfo().getUser_room_status(), "3") ||  TextUtils.equals(entity.getInfo().getUser_room_status(), "2") ) {
            svg_partying.setVisibility(View.VISIBLE);
            svgAImageView.setVisibility(View.GONE);
            ivFollow.setVisibility(View.GONE);
        } else {
            if (entity.getIs_follow() == 1) {
                ivFollow.setVisibility(View.GONE);
            } else {
                if (TextUtils.equals(entity.getInfo().getUid(), AppMemContext.getUserEntity().getUid())) {
                    ivFollow.setVisibility(View.GONE);
                } else {
                    ivFollow.setVisibility(View.GONE);
                }

            }
            svg_partying.setVisibility(View.GONE);
            svgAImageView.setVisibility(helper.itemView.getTag() != null ? View.VISIBLE : View.GONE);
        }
        // When partyHidden is set, the party animation is suppressed and the frame slot shown for a
        // user with a frame, whatever the room status.
        if (partyHidden) {
            svg_partying.setVisibility(View.GONE);
            svgAImageView.setVisibility(helper.itemView.getTag() != null ? View.VISIBLE : View.GONE);
        }

        // The sex value is turned into a string and compared with "1" and "2"; only these restyle
        // the age badge.
        if (TextUtils.equals("1", entity.getInfo().getSex() + "")) {
            tvAge.setTextColor(Color.parseColor("#89F8FF"));
            ll_agr.setBackgroundResource(R.mipmap.ll_sex_dt_boy);
            img_age.setBackgroundResource(R.mipmap.sex_dt_boy);
            // Plays the male or female party animation only if the room-status and partyHidden
            // blocks above left it visible, so this block must stay after them.
            if (svg_partying.getVisibility() == View.VISIBLE) {
                AvatarFrameLoader.playSvga("in_the_party_man.svga", svg_partying, true);
            }
        } else if (TextUtils.equals("2", entity.getInfo().getSex() + "")) {
            tvAge.setTextColor(Color.parseColor("#FF89C5"));
            ll_agr.setBackgroundResource(R.mipmap.ll_sex_dt_girl);
            img_age.setBackgroundResource(R.mipmap.sex_dt_girl);
            if (svg_partying.getVisibility() == View.VISIBLE) {
                AvatarFrameLoader.playSvga("in_the_party_woman.svga", svg_partying, true);
            }
        }

        // Folding state lives on the entity: once isClickedShowAll is true, set by measurement
        // below or by expandContent, the row takes the unfolded branch on every later bind.
        if (TextUtils.isEmpty(entity.getContent())) {
            tvContent.setVisibility(View.GONE);
            tv_show_all.setVisibility(View.GONE);
        } else {
            tvContent.setText(entity.getContent());
            tvContent.setVisibility(View.VISIBLE);
            // 检查是否已经点击过“显示全部”
            if (!entity.isClickedShowAll()) {
                // 设置最大行数为4
                // 检查文本行数是否超过4行
                if (tvContent.getLineCount() > 4) {
                    // Folds to four lines with a show-all button only when the text view already
                    // has a layout reporting more than four lines.
                    tv_show_all.setVisibility(View.VISIBLE);
                    tvContent.setMaxLines(4);

                } else {
                    // 如果不足4行，直接显示全部
                    tv_show_all.setVisibility(View.GONE);
                    tvContent.setMaxLines(Integer.MAX_VALUE);
                    // Measured short text is marked as already expanded, so a later rebind does not
                    // fold it; a count of 0 before any layout (a new row) is read once the row is laid
                    // out, and a long text folded then if the row still shows this post.
                    if (tvContent.getLineCount() > 0) {
                        entity.setClickedShowAll(true); // 设置为已点击，防止后续再折叠
                    } else {
                        tvContent.post(new Runnable() {
                            @Override
                            public void run() {
                                // Header rows are subtracted to turn the holder position into a
                                // data index; the reference comparison skips folding when the
                                // holder now shows another post.
                                if (tvContent.getLineCount() > 4 && getItem(helper.getAdapterPosition() - getHeaderLayoutCount()) == entity) {
                                    tv_show_all.setVisibility(View.VISIBLE);
                                    tvContent.setMaxLines(4);
                                }
                            }
                        });
                    }
                }
            } else {
                // 如果已经点击过“显示全部”，直接显示全部内容
                tvContent.setMaxLines(Integer.MAX_VALUE);
                tv_show_all.setVisibility(View.GONE);
            }

        }
        // Expanding goes through expandContent, which updates the entity and rebinds the row.
        tv_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandContent(tvContent, entity, tv_show_all, helper, v);
            }
        });

        // Like and comment counts are shown as given; age is turned into a string.
        helper.setText(R.id.tvNickName, entity.getInfo().getNickname());
        helper.setText(R.id.tvAge, entity.getInfo().getAge() + "");
        helper.setText(R.id.tvLikeNum, entity.getUpnum());
        helper.setText(R.id.tvCommentNum, entity.getReplynum());

        TextView tv_heart_state = helper.getView(R.id.tv_heart_state);
        ImageView iv_heart_state = helper.getView(R.id.iv_heart_state);
        // The avatar is loaded at 47dp.
        ImageLoader.ImageLoaderManager.getInstance().loadAvatar(mContext, entity.getInfo().getHeadimage(), ivHead, ConvertUtils.dp2px(47));


        if (entity.getPhoto() != null && !entity.getPhoto().isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < entity.getPhoto().size(); i++) {
                list.add(entity.getPhoto().get(i).getPhotobigurl());
            }
            LuckydrawBannerAdapter2 bannerAdapter = new LuckydrawBannerAdapter2(list);

            CircleIndicator circle = new CircleIndicator(mContext);
            bannerAdapter.setClickListener(null);
            circle.getIndicatorConfig().setGravity(IndicatorConfig.Direction.CENTER);

        }
        // A new-user flag of "1" shows the new badge; any other value hides it.
        if (TextUtils.equals("1", entity.getInfo().getIs_new())) {
            ivNewPeple.setVisibility(View.VISIBLE);
        } else {
            ivNewPeple.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", entity.getInfo().getIs_realname_auth())) {
            ivRealName.setVisibility(View.GONE);
        } else {
            ivRealName.setVisibility(View.GONE);
        }
        if (TextUtils.equals("1", entity.getInfo().getIs_realperson_auth())) {
            ivRealPeople.setVisibility(View.GONE);
        } else {
            ivRealPeople.setVisibility(View.GONE);
        }
        // Beckon status "1" turns the heartbeat button into a blue private-message button; other
        // values show the pink heartbeat.
        if (TextUtils.equals("1", entity.getBeckon_status())) {
            iv_heart_state.setImageResource(R.mipmap.ic_msg_blue);
            tv_heart_state.setText("私信");
            tv_heart_state.setTextColor(0xFF73C3F7);
        } else {
            iv_heart_state.setImageResource(R.mipmap.ic_heartbeat2);
            tv_heart_state.setText("心动");
            tv_heart_state.setTextColor(0xFFFFA3A5);
        }

        // Praise flag 1 shows the filled like icon at the left of the count; any other value shows
        // the outline icon.
        if (entity.getIs_praise() == 1) {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_like_2), null, null, null);
        } else {
            tvLikeNum.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(mContext, R.mipmap.icon_un_like_2), null, null, null);
        }
    }

    /**
     * Both grid handlers forward the inner adapter, the tapped view and the photo index together
     * with the post and its holder.
     */
    private void onTwoImagesClick(DynamicNewEntity dynamicNewEntity, BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
        if(itemClickListener != null) {
            itemClickListener.onChildClick(adapter, view, position, dynamicNewEntity, holder);
        }
    }

    private void onThreeImagesClick(DynamicNewEntity dynamicNewEntity, BaseViewHolder holder, BaseQuickAdapter adapter, View view, int position) {
        if(itemClickListener != null) {
            itemClickListener.onChildClick(adapter, view, position, dynamicNewEntity, holder);
        }
    }

    /**
     * A single-photo tap reports the whole item, with no photo index.
     */
    private void onSingleImageClick(DynamicNewEntity dynamicNewEntity, BaseViewHolder holder, View view) {
        if(itemClickListener != null) {
            itemClickListener.onItemClick(dynamicNewEntity, holder);
        }
    }

    /**
     * Passes the greeting tap for this post to the hello listener.
     */
    private void sendHello(DynamicNewEntity entity, View v) {
        helloListener.onHelloClick(entity);
    }

    /**
     * A two-button dialog asks for confirmation; cancel dismisses it, and only confirm reaches
     * deleteCallback.
     */
    private void showDeleteDialog(BaseViewHolder holder, DynamicNewEntity entity, View v) {
        GeneralDialog dialog = new GeneralDialog(mContext);
        dialog.setTitle("删除动态");
        dialog.setContent("您是否确认删除此动态");
        dialog.setBtnText("取消", "确认");
        dialog.setOnClickListener(new GeneralDialog.ButtonListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                if (deleteCallback != null) {
                    // The holder position is read at confirm time and header rows are subtracted,
                    // so the callback gets the post's index in the data list even if rows moved
                    // while the dialog was open.
                    deleteCallback.onDeleteConfirmed(holder.getAdapterPosition() - getHeaderLayoutCount(), entity.getDynamicid());
                }
            }
        });

        // Not cancelable, so a back press or an outside tap leaves the dialog open.
        dialog.setCancelable(false);
        dialog.show();

    }

    private void onAudioClick(DynamicNewEntity entity, BaseViewHolder holder, View v) {
        if (audioCallback != null) {
            // Unlike the delete callback, the position passed here is the raw holder position,
            // which counts header rows.
            audioCallback.onDynamicAudioCallback(entity.getInfo().getUid(), entity.getInfo().getNickname(), entity, holder.getAdapterPosition());
        }
    }

    private void expandContent(TextView tvContent, DynamicNewEntity entity, TextView tv_show_all, BaseViewHolder holder,View view) {
        // The entity flag is set before notifyItemChanged, so the rebind takes the
        // already-expanded branch and the row stays open; the holder position used there includes
        // header rows, as RecyclerView expects.
        tvContent.setMaxLines(Integer.MAX_VALUE); // 设置为无限行以显示全部内容
        tvContent.setText(entity.getContent()); // 设置全部文本内容
        tv_show_all.setVisibility(View.GONE); // 隐藏“显示全部”按钮
        entity.setClickedShowAll(true); // 设置状态为已点击

        // 更新RecyclerView中的item
        notifyItemChanged(holder.getAdapterPosition());
    }

    /**
     * 动态一键心动回调
     */
    public interface HelloListener {

        /**
         * Called when the greeting action on another user's post is tapped.
         */
        void onHelloClick(DynamicNewEntity entity);
    }

    /**
     * 动态点赞回调
     */
    public interface LikeListener {
        void onLikeChanged(String dynamicId, String uid, boolean isLike, DynamicNewEntity entity);
    }

    /**
     * 动态关注回调
     */
    public interface FollowListener {
        void onFollowChanged(String dynamicId, String uid, boolean isLike, DynamicNewEntity entity);
    }

    /**
     * 动态播放语音
     */
    public interface AudioCallback {

        /**
         * position is the holder's adapter position, header rows included.
         */
        void onDynamicAudioCallback(String uid, String nickname, DynamicNewEntity entity, int position);
    }

    /**
     * 动态播放视频
     */
    public interface VideoCallback {

        /**
         * Called when the video cover is tapped.
         */
        void onDynamicVideoCallback(String uid, String nickname, DynamicNewEntity entity);
    }

    /**
     * 动态点击事件
     */
    public interface ItemClickListener {
        /**
         * Called for a tap on a single photo.
         */
        void onItemClick(DynamicNewEntity entity, BaseViewHolder holder);
        /**
         * Called for a tap on a grid photo; position indexes the post's photo list.
         */
        void onChildClick(BaseQuickAdapter adapter, View view, int position, DynamicNewEntity dynamicNewEntity, BaseViewHolder holder);
    }

    /**
     * 删除动态回调
     */
    public interface DeleteCallback {
        /**
         * adapterPosition is already reduced by the header count, so it indexes the data list.
         */
        void onDeleteConfirmed(int adapterPosition, String dynamicId);
    }


    /**
     * Frame loading is deferred to attach. If bindItem left svg_frame visible and stored a frame
     * address in the tag, the animation is loaded at 65dp each time the row comes on screen. A
     * layout without svg_frame returns early.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder)
    {
        super.onViewAttachedToWindow(holder);
        SVGAImageView imageView = holder.getView(R.id.svg_frame);
        if(imageView == null)
            return;
        if (imageView.getVisibility() == View.VISIBLE && holder.itemView.getTag() != null)
        {
            AvatarFrameLoader.loadAvatarFrame(holder.itemView.getContext(), (String)holder.itemView.getTag(),
                    imageView, ConvertUtils.dp2px(65));
        }
    }
}
