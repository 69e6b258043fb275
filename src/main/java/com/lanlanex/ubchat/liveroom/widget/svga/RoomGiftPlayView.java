/*
 * Queues gift effects in a live room and plays them one at a time: SVGA files in svgaView and MP4
 * effects in videoView. enqueueAndPlay adds a message body and its sender to two parallel queues
 * and returns while a player is busy; otherwise it takes the head and picks a player from the
 * gift's restype. The next item is pulled when the SVGA callback's b() or the video controller's
 * b() calls enqueueAndPlay(null, null). Busy means the playing flag, svgaView.a(), or a view tag
 * marking an SVGA parse in progress. bindLifecycle must run after construction to set up the video
 * player and subscribe to direct play events.
 */
package com.lanlanex.ubchat.liveroom.widget.svga;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommonKeys.EventTopics;
import com.lanlanex.ubchat.common.utils.FileUtils2;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.api.ApiUrls;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBoxBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgMoreBodyEntity;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.widget.GiftVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

/**
 * 房间内播放服务器下发的礼物特效动画
 */
public class RoomGiftPlayView extends FrameLayout {
    /**
     * Kept for the Glide avatar request in loadWithAvatar.
     */
    private Context context;
    private SVGAParser svgaParser;
    private SVGAImageView svgaView;
    private GiftVideoView videoView;

    /**
     * Cached SVGA gift files under the app's external Movies directory; enqueueAndPlay looks here
     * before it uses the server URL.
     */
    private String cacheDir;

    /**
     * Last SVGA path chosen by enqueueAndPlay, either a cached file path or a server URL.
     */
    private String currentPath;

    public RoomGiftPlayView(Context context) {
        this(context, null);
    }

    public RoomGiftPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoomGiftPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void bindLifecycle(Context context, LifecycleOwner owner) {
        // a() marks a video effect as playing so that enqueueAndPlay waits; b() clears the flag
        // and immediately tries the next queued item.
        videoView.initPlayerController(context, owner, new IPlayerAction() {
            @Override
            public void a() {
                playing = true;
            }

            @Override
            public void b() {
                playing = false;
                enqueueAndPlay(null, null);
            }

            @Override
            public void onVideoSizeChanged(int i, int i1, ScaleType scaleType) {

            }
        });
        videoView.attachView();

        // Requests arrive as a String pair [action, data]. getContext() is cast to LifecycleOwner,
        // so the view must live in such a context, and observation ends with that owner.
        LiveBus.getInstance().getLiveData((Object) EventTopics.PLAY_GIFT_EFFECT, String[].class).observe((LifecycleOwner) getContext(), this::handleEvent);
    }

    /**
     * Bypasses the pending queue and the busy checks. Action "2" plays data as SVGA with no user,
     * so through playResource only http and /storage paths play; action "3" goes to the video
     * view, and any other action is ignored.
     */
    private void handleEvent(String[] pair) {
        String action = pair[0];
        String data = pair[1];
        if (TextUtils.equals(action, "2")) {
            AppLogger.logError("hahaha", "svaga 特效播放");
            playGift(data, null);
        } else if (TextUtils.equals(action, "3")) {
            AppLogger.logError("hahaha", "video 特效播放");
            videoView.startVideoGift1(data);
        }
    }

    private void setSvgaImageView(SVGAImageView imageView) {
        AppLogger.logError("playFinish:", "setSvgaImageView");
        imageView.setClearsAfterStop(true);
        imageView.setLoops(1);
        imageView.setCallback(new SVGACallback() {
            @Override
            public void a() {

            }

            @Override
            public void b() {
                // After a(true) and clearAnimation, enqueueAndPlay(null, null) pulls the next
                // queued gift.
                imageView.a(true);
                imageView.clearAnimation();
                enqueueAndPlay(null, null);
            }

            @Override
            public void c() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    public void playGift(String path, UserEntity user) {
        // A null path is ignored, and no queue state changes here.
        if (path == null) {
            return;
        }
        playResource(path, user);
    }

    private void init(Context context) {
        this.context = context;
        svgaParser = SVGAParser.a.b();
        // Inflation must come before the findViewById calls, and setSvgaImageView comes last
        // because it needs svgaView.
        LayoutInflater.from(context).inflate(R.layout.room_live_svga_layout, this, true);
        svgaView = findViewById(R.id.il_gift_one_svga);
        videoView = findViewById(R.id.includeVideoView);
        cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/u_cache/mp4/gift/";
        setSvgaImageView(svgaView);
    }

    /**
     * 阻塞特效播放
     */
    private final LinkedList<BaseMsgBodyEntity> pending = new LinkedList<>();
    /**
     * Kept in lockstep with pending: both are added to and polled together, so the user at each
     * position belongs to the body at that position. Entries may be null.
     */
    private final LinkedList<UserEntity> pendingUsers = new LinkedList<>();
    /**
     * True between the video controller's a() and b() notifications; only the video path sets it.
     */
    private boolean playing = false;

    /**
     *
     * @param body  包含礼物信息的BODY
     * @param user  用户信息，多数情况下为了拿到头像资源
     */
    public void enqueueAndPlay(BaseMsgBodyEntity body, UserEntity user) {
        // 关闭效果。直接return出去
        if (0 == RoomUtils.loadEffectState(getContext())){
            // With effects turned off, both queues are emptied and the new body is dropped.
            pending.clear();
            pendingUsers.clear();
            return;
        }

        // A null body only tries to start the next item, which is how the finish callbacks use
        // this method.
        if (body != null) {
            pending.add(body);
            pendingUsers.add(user);
        }
        // While any player is busy the item stays queued until a later finish callback pulls it.
        if (playing || svgaView.a() || isLoading(svgaView)) {
            return;
        }
        // Polled together to keep the queues aligned; an empty queue yields null and ends the
        // call.
        BaseMsgBodyEntity poll = pending.poll();
        user = pendingUsers.poll();
        if (poll == null) {
            return;
        }
        // restype picks the player. 1 plays the bundled gift_personality.svga for gid 2000570
        // only; 2 plays an SVGA chosen by gid for any other gid; 3 sends the body to the video
        // view; other values do nothing. An item that returns early or matches no case leaves the
        // queue, and nothing further plays until the next enqueueAndPlay call.
        if (poll instanceof GiftMsgBodyEntity) {
            GiftMsgBodyEntity giftBody = (GiftMsgBodyEntity) poll;
            int restype = giftBody.getGift().getRestype();
            int gid = giftBody.getGift().getGid();
            switch (restype) {
                case 1:
                    if (gid != 2000570) return;
                    playGift("gift_personality.svga", user);
                    break;
                case 2:     // SVGA
                    if (gid == 2000570) return;
                    // The name is mgift plus the gid plus .svga, so gid 123 gives mgift123.svga,
                    // taken from cacheDir if present or else appended to ApiUrls.API_BASE_URL_ALT.
                    File file = new File(cacheDir, "mgift" + gid + ".svga");
                    if (file.exists()) {
                        currentPath = cacheDir + "mgift" + gid + ".svga";
                    } else {
                        currentPath = ApiUrls.API_BASE_URL_ALT + "mgift" + gid + ".svga";
                    }
                    playGift(currentPath, user);
                    break;
                case 3:     // MP4
                    videoView.startEnterRoomEffect(poll);
                    break;
            }


        } else if (poll instanceof GiftMsgMoreBodyEntity) {
            // Same restype dispatch as above, for GiftMsgMoreBodyEntity.
            GiftMsgMoreBodyEntity giftBody = (GiftMsgMoreBodyEntity) poll;
            int restype = giftBody.getGift().getRestype();
            int gid = giftBody.getGift().getGid();
            switch (restype) {
                case 1:
                    if (gid != 2000570) return;
                    playGift("gift_personality.svga", user);
                    break;
                case 2:     // SVGA
                    if (gid == 2000570) return;
                    File file = new File(cacheDir, "mgift" + gid + ".svga");
                    if (file.exists()) {
                        currentPath = cacheDir + "mgift" + gid + ".svga";
                    } else {
                        currentPath = ApiUrls.API_BASE_URL_ALT + "mgift" + gid + ".svga";
                    }
                    playGift(currentPath, user);
                    break;
                case 3:     // MP4
                    videoView.startEnterRoomEffect(poll);
                    break;
            }
        } else if (poll instanceof GiftMsgBoxBodyEntity) {
            // Same dispatch again, for GiftMsgBoxBodyEntity.
            GiftMsgBoxBodyEntity giftBody = (GiftMsgBoxBodyEntity) poll;
            int restype = giftBody.getGift().getRestype();
            int gid = giftBody.getGift().getGid();
            switch (restype) {
                case 1:
                    if (gid != 2000570) return;
                    playGift("gift_personality.svga", user);
                    break;
                case 2:     // SVGA
                    if (gid == 2000570) return;
                    File file = new File(cacheDir, "mgift" + gid + ".svga");
                    if (file.exists()) {
                        currentPath = cacheDir + "mgift" + gid + ".svga";
                    } else {
                        currentPath = ApiUrls.API_BASE_URL_ALT + "mgift" + gid + ".svga";
                    }
                    playGift(currentPath, user);
                    break;
                case 3:     // MP4
                    videoView.startEnterRoomEffect(poll);
                    break;
            }
        }

    }

    /**
     * The tag is true from the start of a parse until its completion or error; an unset tag counts
     * as not loading.
     */
    private boolean isLoading(SVGAImageView view) {
        Object tag = view.getTag(R.id.room_tag_svg_loading);
        if (tag != null) return (boolean) tag;
        return false;
    }


    /**
     * 根据资源路径决定播放方式
     * @param giftPath   网络/本地动画路径
     * @param user       礼物发送者用户信息
     */
    public void playResource(String giftPath, UserEntity user) {
        // Paths starting with http (which includes https) or /storage play as they are. Any other
        // path is taken for the avatar variant and needs a user, so a null user drops it.
        if (giftPath.startsWith("http") || giftPath.startsWith("https") || giftPath.startsWith("/storage")) {
            playAnimation(giftPath, svgaView);
        } else {
            if (user == null) return;
            loadWithAvatar(giftPath, user, svgaView);
        }
    }

    /**
     * 拼接发送礼物用户的头像到资源文件上，用于展示动画，资源名固定为img_52
     * @param giftPath    动画文件路径地址
     * @param user        礼物发送者用户信息
     * @param view        资源展示容器
     */
    private void loadWithAvatar(String giftPath, UserEntity user, SVGAImageView view) {
        AppLogger.logError("开始本地播放礼物动画");
        // Marks the view busy before parsing so enqueueAndPlay does not start another SVGA
        // meanwhile.
        view.setTag(R.id.room_tag_svg_loading, true);
        SVGAParser.ParseCallback callback = new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                final SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                if (context != null) {
                    // After parsing, the sender's head image is loaded as a circle-cropped bitmap.
                    // Only the Glide callbacks set the drawable and clear the loading tag.
                    Glide.with(context).asBitmap().load(user.getHeadimage()).apply(RequestOptions.circleCropTransform()).into(new SimpleTarget() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            AppLogger.logDebug("ddddd", "onLoadFailed");
                            // On avatar failure the drawable is built with the dynamic entity left
                            // empty and set on the view just as on success.
                            view.setTag(R.id.room_tag_svg_loading, false);
                            final SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                            view.setImageDrawable(drawable);
                            view.b();
                        }

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            // The raw SimpleTarget types the resource as Object; the cast holds
                            // because the request uses asBitmap().
                            onBitmapReady((Bitmap) resource, transition);
                        }

                        public void onBitmapReady(Bitmap bitmap,
                                                  Transition<? super Bitmap> transition) {
                            view.setTag(R.id.room_tag_svg_loading, false);
                            dynamicEntity.a(bitmap, "img_52");
                            final SVGADrawable drawable = new SVGADrawable(svgaVideoEntity, dynamicEntity);
                            view.setImageDrawable(drawable);
                            view.b();
                        }
                    });
                }
            }

            @Override
            public void onError() {
                // A failed parse only clears the busy tag.
                view.setTag(R.id.room_tag_svg_loading, false);
            }
        };
        // http paths use the URL overload of the parser, others the String overload.
        if (giftPath.startsWith("http") || giftPath.startsWith("https")) {
            try {
                svgaParser.a(new URL(giftPath), callback);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            svgaParser.a(giftPath, callback);
        }
    }

    /**
     * 播放SVGA动画
     * @param giftPath    动画文件路径地址
     * @param view        资源展示容器
     */
    private void playAnimation(String giftPath, SVGAImageView view) {
        AppLogger.logError("开始播放礼物动画");
        // Busy until the parse ends; on success the tag is cleared only after the drawable is set
        // and b() is called.
        view.setTag(R.id.room_tag_svg_loading, true);
        SVGAParser.ParseCallback callback = new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                AppLogger.logError("解析动画文件完成");
                final SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                view.setImageDrawable(drawable);
                view.b();
                view.setTag(R.id.room_tag_svg_loading, false);
            }

            @Override
            public void onError() {
                view.setTag(R.id.room_tag_svg_loading, false);
            }
        };
        if (giftPath.startsWith("http") || giftPath.startsWith("https")) {
            try {
                svgaParser.a(new URL(giftPath), callback);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            // Local paths are opened on a cached worker thread through loadAnimation rather than
            // on the calling thread.
            ThreadUtils.getCachedPool().execute(() -> loadAnimation(giftPath, callback));
        }
    }

    private void loadAnimation(String giftPath, SVGAParser.ParseCallback callback) {
        AppLogger.logError("RoomGiftPlayView", "loadAnimation: 2020/12/11id----------------" +Thread.currentThread().getId());
        // Runs on the worker thread: the file at giftPath is opened through FileUtils2 and handed
        // to the parser along with the path.
        InputStream inputStream = FileUtils2.getInputStream(giftPath);
        svgaParser.a(inputStream, giftPath, callback, true);
    }



    /**
     * 停止当前播放的特效
     */
    public void stopPlayback(){
        // Stops both players without touching the pending queues.
        if (null != svgaView){
            svgaView.e();
        }
        if (null != videoView){
            videoView.stopPlayer();
        }
    }
}
