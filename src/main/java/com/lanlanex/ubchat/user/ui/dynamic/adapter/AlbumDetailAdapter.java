/*
 * Shows album pages in a banner, each page built from one AlbumBean. Every page loads the item's
 * image through Glide into a zoomable PhotoView. For any item whose file_type is not 1, an
 * IjkVideoView is also shown on a cache-proxy URL and sized to the screen width by the video's
 * aspect ratio. A single userStarted flag is shared by all pages. Tapping play sets it, so later
 * binds skip the player's a() calls, and setUserStarted changes it and rebinds every page.
 * Finished videos restart, and player errors only show a toast.
 */
package com.lanlanex.ubchat.user.ui.dynamic.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.ijkplayer.widget.media.IjkVideoView;
import com.youth.banner.adapter.BannerAdapter;
import com.lanlanex.ubchat.common.utils.HttpVideoCacheUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.AlbumBean;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class AlbumDetailAdapter extends BannerAdapter<AlbumBean, AlbumDetailAdapter.AlbumViewHolder> {
    /**
     * Shared by the whole adapter, not kept per holder; once true, every later bind of any video
     * page skips the two videoView.a calls.
     */
    private boolean userStarted = false;

    public AlbumDetailAdapter(List<AlbumBean> datas) {
        super(datas);
    }

    @Override
    public AlbumViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_detail_album_banner, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    public void onBindView(AlbumViewHolder holder, AlbumBean data, int position, int size) {
        // The bitmap target sets the image on photoView by hand; it runs for videos too, so the
        // image acts as a cover until play is tapped.
        AlbumBean bean = data;
        if (holder.itemView.getContext() != null) {
            Glide.with(holder.itemView.getContext())
                    .asBitmap()
                    .load(bean.getUrl())
                    .placeholder(R.mipmap.default_fanqie)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            holder.photoView.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }

        // Reset on each bind because a play tap hides photoView and holders are recycled between
        // pages.
        holder.photoView.setVisibility(View.VISIBLE);
        // Only file_type 1 takes the photo path; any other value, not just 2, shows the player and
        // play icon.
        if (bean.getFile_type() == 1) {
            holder.photoView.setZoomable(true);
            holder.playIcon.setVisibility(View.GONE);
            holder.videoView.setVisibility(View.GONE);
        } else {
            holder.photoView.setZoomable(false);
            holder.playIcon.setVisibility(View.VISIBLE);
            holder.videoView.setVisibility(View.VISIBLE);

            // The player reads the video through HttpVideoCacheUtils' proxy URL, not the raw
            // video_url.
            String proxyUrl = HttpVideoCacheUtils.instance.getProxy().getProxyUrl(bean.getVideo_url());
            holder.videoView.setVideoPath(proxyUrl);
            // Completion calls start again, so a video loops until the page is rebound.
            holder.videoView.setOnCompletionListener(mp -> onVideoCompletion(holder, mp));
            holder.videoView.setOnErrorListener((mp, what, extra) -> onVideoError(mp, what, extra));

            // Ratio is width / height and falls back to 1 when height is 0 or width is 0; for
            // example 720 x 1280 gives 0.5625.
            float aspectRatio = (float) 1;
            if (bean.getHeight() != 0) {
                aspectRatio = (float) (bean.getWidth() * 1.0) / (bean.getHeight());
            }

            if (aspectRatio == 0) {
                aspectRatio = (float) 1;
            }

            // The cast requires the player's parent in the layout to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.videoView.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth();
            // The height keeps the video's shape: with 0.5625 and a 1080 px screen it becomes
            // 1920 px.
            params.height = (int) (ScreenUtils.getScreenWidth() / aspectRatio);
            holder.videoView.setLayoutParams(params);

            if (!userStarted) {
                holder.videoView.a();
                holder.videoView.a(true);
            }
        }

        // The listener is replaced on each bind; only file_type 2 reacts, starting the player and
        // hiding both the icon and the cover image.
        holder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getFile_type() == 2) {
                    holder.videoView.start();
                    holder.playIcon.setVisibility(View.GONE);
                    holder.photoView.setVisibility(View.GONE);
                    //用户主动开始播放
                    userStarted = true;
                }
            }
        });
    }

    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private final PhotoView photoView;
        private final ImageView playIcon;
        private final IjkVideoView videoView;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photoView);
            playIcon = itemView.findViewById(R.id.playIcon);
            videoView = itemView.findViewById(R.id.ijkPlayer);
        }
    }

    /**
     * Returning true reports the error as handled to the player; the user only sees a toast.
     */
    private static boolean onVideoError(IMediaPlayer mp, int what, int extra) {
        ToastHelper.showText("视频加载失败");
        return true;
    }

    private static void onVideoCompletion(AlbumViewHolder v, IMediaPlayer mp) {
        v.videoView.start();
    }

    /**
     * notifyDataSetChanged rebinds every page, so setting false makes the a() calls run again on
     * the next bind.
     */
    public void setUserStarted(boolean b) {
        userStarted = b;
        notifyDataSetChanged();
    }

    public boolean getUserStarted() {
        return userStarted;
    }
}
