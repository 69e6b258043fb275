/*
 * Shows either one looping video or a swipeable gallery of photos, depending on the boolean read
 * from the IS_VIDOE extra in initViews. In video mode the player is sized to the screen width at
 * the clip's aspect ratio and reads through the cache proxy. A thumbnail and spinner stay visible
 * until rendering starts, and the clip restarts whenever it completes. In photo mode ImgAdapter
 * builds pages with getPhotoView and caches them by big-image URL; each page loads a thumbnail
 * first and then swaps in the full image. ResetScaleTransformer resets zoom on neighbouring pages,
 * and tapping a photo closes the screen.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;
import com.ijkplayer.widget.media.IjkVideoView;
import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.HttpVideoCacheUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.DynamicPhotoEntity;
import com.lanlanex.ubchat.user.data.model.DynamicVideoEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PhotoViewActivity extends BaseActivity {
    private static final String TAG = "PhotoViewActivity";
    /**
     * Intent extra keys; callers must put the photo list, start index, video entity and mode flag
     * under these names.
     */
    public static final String PHOTO_POS = "photo_pos";
    public static final String PHOTO_URLS = "photo_urls";
    public static final String VIDEO_URL = "video_url";
    public static final String IS_VIDOE = "is_video";
    private ViewPager vpPre;
    private List<DynamicPhotoEntity> dynamicPhotoEntities = new ArrayList<>();
    /**
     * Maps a photo's big-image URL to its inflated page, so pages are reused after ViewPager
     * destroys them; only created in photo mode.
     */
    private Map<String, View> cacheView;
    private int pos;
    private IjkVideoView ijkVideoView;
    private boolean isVideo;
    private ImageView ivThum;
    private ProgressBar mLoadingPb;
    private String videoUrl;
    private DynamicVideoEntity dynamicVideoEntity;
    /**
     * True only when this screen switched live mode on itself, so onDestroy reverts just what it
     * changed.
     */
    private boolean enabledLiveMode;


    @Override
    public int getLayoutId() {
        return R.layout.dynamic_photo_activity;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .statusBarColor(R.color.black)
                .init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        isVideo = getIntent().getBooleanExtra(IS_VIDOE, false);
        vpPre = findViewById(R.id.vp_pre);
        ijkVideoView = findViewById(R.id.ijk_video_player);
        ivThum = findViewById(R.id.iv_thum);
        mLoadingPb = findViewById(R.id.pb_loading);

        if (isVideo) {
            // Audio is disabled and live mode set only when the app is flagged as background and
            // live mode is not already on; otherwise the global state is left alone.
            if (AppMemContext.isBackground && !AppMemContext.isLiveMode) {
                CcProxy.disableAudio();
                AppMemContext.setLiveMode(true);
                enabledLiveMode = true;
            }
            ijkVideoView.setVisibility(View.VISIBLE);
            vpPre.setVisibility(View.GONE);
            mLoadingPb.setVisibility(View.VISIBLE);
            // Despite its name, the VIDEO_URL extra carries a whole DynamicVideoEntity, whose
            // cover URL and video URL are both read from it.
            dynamicVideoEntity = (DynamicVideoEntity) getIntent().getSerializableExtra(VIDEO_URL);
            ivThum.setVisibility(View.VISIBLE);
            ImageLoaderManager.getInstance().loadImage(this, dynamicVideoEntity.getImageurl(), ivThum);
            initIjkPlayer();
        } else {
            cacheView = new HashMap<>();
            dynamicPhotoEntities = getIntent().getParcelableArrayListExtra(PHOTO_URLS);
            // Falls back to page 0 when no start index is given; it must fall inside the list for
            // setCurrentItem to land on the intended photo.
            pos = getIntent().getIntExtra(PHOTO_POS, 0);
            vpPre.setAdapter(new ImgAdapter());
            vpPre.setCurrentItem(pos);
            vpPre.setPageTransformer(true, new ResetScaleTransformer());
        }
    }

    private void initIjkPlayer() {
        int videoWidth = dynamicVideoEntity.getVideo_width();
        int videoHeight = dynamicVideoEntity.getVideo_height();
        // Height over width gives the factor applied to the screen width; a 720x1280 clip gives
        // about 1.78, so a 1080-pixel-wide screen gets a 1920-pixel-tall player.
        float scale = (float) videoHeight / (float) videoWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ijkVideoView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        int height = (int) (ScreenUtils.getScreenWidth() * scale);
        layoutParams.height = height;
        ijkVideoView.setLayoutParams(layoutParams);
        videoUrl = dynamicVideoEntity.getVideourl();

        // The player is given the URL returned by the cache proxy, not the raw video URL.
        String url = HttpVideoCacheUtils.instance.getProxy().getProxyUrl(videoUrl);
        ijkVideoView.setVideoPath(url);
        // Completion immediately starts playback again, so the clip loops until the screen is
        // closed.
        ijkVideoView.setOnCompletionListener(iMediaPlayer -> {
            AppLogger.logError(TAG, "completion ");
            ijkVideoView.start();
        });
        // The first rendered frame or the end of buffering hides the thumbnail and spinner;
        // returning false leaves the event unconsumed.
        ijkVideoView.setOnInfoListener((iMediaPlayer, what, i1) -> {
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    ivThum.setVisibility(View.GONE);
                    if (mLoadingPb != null) {
                        mLoadingPb.setVisibility(View.GONE);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    AppLogger.logError(TAG, "start ");
                    break;
                default:
                    break;
            }

            return false;
        });
        // On error the spinner is hidden but the thumbnail stays; returning true tells the player
        // the error was handled.
        ijkVideoView.setOnErrorListener((iMediaPlayer, i, i1) -> {
            AppLogger.logError(TAG, "视频加载失败了" + i + "------" + i1);
            ToastHelper.showText("视频加载失败了");
            if (mLoadingPb != null) {
                mLoadingPb.setVisibility(View.GONE);
            }
            return true;
        });
        // Playback starts as soon as the source is prepared, with no user action.
        ijkVideoView.setOnPreparedListener(iMediaPlayer -> {
            AppLogger.logError(TAG, iMediaPlayer.getDataSource());
            ivThum.setVisibility(View.GONE);
            ijkVideoView.start();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release runs once and the field is then nulled, so a repeated onDestroy skips it.
        if (null != ijkVideoView) {
            releaseIjk();
            ijkVideoView = null;
        }
        // Restores the global live-mode flag and audio only if initViews changed them.
        if (enabledLiveMode) {
            enabledLiveMode = false;
            AppMemContext.setLiveMode(false);
            CcProxy.enableAudio();   //恢复状态
        }
    }

    private void releaseIjk() {
        ijkVideoView.a();
        ijkVideoView.a(true);
        ijkVideoView.j();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Each call inflates a new page, so the caller decides whether to cache it. The thumbnail is
     * loaded first; once it is ready the spinner hides and the full-size image is requested into
     * the same PhotoView. If the full image never arrives, the thumbnail stays shown.
     */
    public View getPhotoView(int position) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_pre_photoview, null);
        PhotoView photoView = itemView.findViewById(R.id.photo);
        ProgressBar loadingPb = itemView.findViewById(R.id.photo_pb_loading);
        photoView.setOnClickListener(view -> finish());
        loadingPb.setVisibility(View.VISIBLE);
        Glide.with(this).asBitmap().load(dynamicPhotoEntities.get(position).getPhotothumburl()).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                photoView.setImageBitmap(resource);
                loadingPb.setVisibility(View.GONE);
                // Chaining the full-size load here means it starts only after a thumbnail has
                // loaded.
                loadOriginalPhotoView(photoView, dynamicPhotoEntities.get(position).getPhotobigurl());
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                loadingPb.setVisibility(View.GONE);
            }
        });
        return itemView;
    }

    /**
     * 加载大图
     */
    private void loadOriginalPhotoView(PhotoView photoView, String url) {
        Glide.with(this).asBitmap().load(url).into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                photoView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });
    }

    /**
     * A position of exactly -1 or 1 means the page sits one full width away from centre, so it is
     * off-screen. Its PhotoView is reset to scale 1, and the photo shows unzoomed when swiped back
     * to. Only a PhotoView that is the first child of the page root is reset.
     */
    static class ResetScaleTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, final float position) {


            if (position == -1 || position == 1) {
                if (view instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) view;
                    if (parent.getChildCount() > 0) {
                        View child = parent.getChildAt(0);
                        if (child instanceof PhotoView) {
                            ((PhotoView) child).setScale(1f);
                        }
                    }
                }
            }

        }
    }

    public class ImgAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return dynamicPhotoEntities.size();
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            View itemPhotoView;
            // Entries sharing a big-image URL share one cache slot; when that cached view is still
            // attached elsewhere, a fresh page is built instead and is not cached.
            if (!cacheView.containsKey(dynamicPhotoEntities.get(position).getPhotobigurl())) {
                itemPhotoView = getPhotoView(position);
                cacheView.put(dynamicPhotoEntities.get(position).getPhotobigurl(), itemPhotoView);
            } else {
                itemPhotoView = cacheView.get(dynamicPhotoEntities.get(position).getPhotobigurl());
                if (itemPhotoView.getParent() != null) {
                    itemPhotoView = getPhotoView(position);
                }
            }

            // The page root also closes the screen on tap, in addition to the PhotoView's own
            // listener.
            itemPhotoView.setOnClickListener(view -> onPhotoClick(view));
            // A cached view still attached to another page is not reused, so no view is given
            // two parents.
            container.addView(itemPhotoView);
            return itemPhotoView;
        }

        private void onPhotoClick(View view) {
            finish();
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            // The removed view stays in cacheView, so instantiateItem can reattach it later
            // without reloading images.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }
    }


}
