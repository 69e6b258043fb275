/*
 * Drives the live-room gift effects: box openings taken one at a time, gift icons that fly to seat
 * positions with a bouncing count, and overlay playback on RoomGiftPlayView. Box messages wait in
 * giftQueue while boxPlaying is set. Each opened box is split into per-gift entities and cached in
 * GiftMsgDispatcher, and startRound then asks the dispatcher for the next item. showGiftHandler
 * serves codes 1003 and 1004 and the two MSG_ codes, and chains these steps: fly, count boom,
 * bounce, fade, next round. The handler and the animator callbacks share roundRunning, boxPlaying
 * and the reused view arrays.
 */
package com.lanlanex.ubchat.liveroom.ui.gift;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.bugly.crashreport.CrashReport;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.anim.SimpleAnimatorListener;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.FileUtils2;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.api.ApiUrls;
import com.lanlanex.ubchat.liveroom.data.model.chat.BaseMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBoxBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgMoreBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.roomcontent.LiveRoomMicListView;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.widget.svga.RoomGiftPlayView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * One instance per inflated gift layout. release() ends it by clearing isActive, the dispatcher
 * cache, the play view and every pending handler message.
 */
public class GiftShowManager {

    private final Context context;

    /**
     * MSG_NEXT_ROUND closes the current round through the fade animator, and MSG_DOUBLE_HIT_DELAY
     * retries an empty combo lookup after 150 ms. Both differ from the raw codes 1003 and 1004,
     * which the same handler also serves.
     */
    public static final int MSG_NEXT_ROUND = 101;
    private static final int MSG_DOUBLE_HIT_DELAY = 102;

    private SVGAImageView haloSvga;
    private SVGAImageView boxSvga;
    private FrameLayout allMicContainer;
    private SVGAImageView critHitSvga;
    private FrameLayout micPosContainer;

    /**
     * Inside this class only release() writes these four public fields. The handler and
     * playGiftAnimation declare locals or parameters named isAllMic and groupKey, and these shadow
     * the fields.
     */
    public boolean isAllMic = false;
    public boolean isPlayingGift = false;
    public String groupKey = "";
    public String lastGiftName = "";

    // 固定文字高度（不影响宽度）
    private final int countViewHeight = AppMemContext.appContext.getResources().getDimensionPixelSize(R.dimen.dp_48);
    //中间位置
    private final int centerLeftMargin = DisplayUtils.DensityHelper.screenWidth(AppMemContext.appContext) / 2 - AppMemContext.appContext.getResources().getDimensionPixelSize(R.dimen.dp_55) / 2;
    private final int startY = DisplayUtils.DensityHelper.dpToPx(AppMemContext.appContext, 540f);//从底部升起的初始距离顶部高度

    /**
     * At fraction 0 the fly animation puts icons at startY minus flyOffset, not at startY itself.
     * So an icon parked at startY by the fade end jumps up by flyOffset when the next fly begins.
     */
    private final int flyOffset = DisplayUtils.DensityHelper.dpToPx(AppMemContext.appContext, 160f);//礼物飞行到目标位置向上移动的高度
    private final int iconInset = DisplayUtils.DensityHelper.dpToPx(AppMemContext.appContext, 50f); //麦位图标插入大小
    /**
     * iconSize and iconInset meet only in updateFlyPosition, where half their difference shifts
     * the fly target. For example, 165 px and 150 px give a 7.5 px shift left and up from the seat
     * point.
     */
    private final float iconSize = AppMemContext.appContext.getResources().getDimensionPixelSize(R.dimen.dp_55);

    /**
     * All three arrays are keyed 0..n-1 by position in the mic list and only grow, so entries are
     * reused across rounds. Loops walk them with get(i) up to size(). This works because
     * layoutMicViews fills giftIcons and countViews in the same iteration, which keeps their sizes
     * equal. countTexts holds the tv_gift_count child of the count view at the same key.
     */
    private final SparseArray<View> countViews = new SparseArray<>();
    private final SparseArray<ImageView> giftIcons = new SparseArray<>();
    private final SparseArray<TextView> countTexts = new SparseArray<>();

    /**
     * fadeOutSet exists only after setupFadeOutSet() has been called. Until then
     * playFadeOutIfNeeded does nothing, even for all-mic gifts.
     */
    private View overlayView;
    /**
     * fadeAnimator and bounceAnimator are built on the first playGiftAnimation and reused in every
     * later round. bounceGroup and bounceGroupKey carry the current round's values into the shared
     * bounce end listener.
     */
    private ValueAnimator fadeAnimator;
    private AnimatorSet fadeOutSet;
    private ValueAnimator bounceAnimator;
    private boolean bounceGroup;
    private String bounceGroupKey = "";

    private RoomGiftPlayView giftPlayView;

    /**
     * release() sets isActive to false. The bounce end listener checks it, so after release no
     * further combo or next round is requested from there.
     */
    public boolean isActive;
    private GiftMsgDispatcher giftManager;
    private View rootView;
    /**
     * Downloaded box and halo SVGA files are looked up here by gid. The path ends with a slash, so
     * playBoxAnimation appends the file name directly.
     */
    private String cacheDir;

    /**
     * Inflates the ViewStub with the gift layout, binds its views, and registers showGiftHandler
     * as the dispatcher's callback handler. isActive is set and the cache path is derived from the
     * app's external Movies files directory.
     */
    public GiftShowManager(Context context, ViewStub showGiftLayout) {
        this.context = context;
        if (rootView == null) {
            showGiftLayout.setLayoutResource(R.layout.room_live_showgift_layout);
            rootView = showGiftLayout.inflate();
            bindViews(rootView);
        }
        if (giftManager == null) {
            giftManager = GiftMsgDispatcher.getInstance();
            // showGiftHandler is a field initializer, so it already exists here even though it is
            // declared further down. Every field initializer runs before the constructor body.
            giftManager.setCallbackHandler(showGiftHandler);
        }
        isActive = true;
        cacheDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + "/u_cache/mp4/gift/";
    }


    /**
     * Holds box messages that arrive while boxPlaying is set. addGiftToQueue and playNextQueued
     * take them off the head, one box at a time.
     */
    private final LinkedBlockingQueue<BaseMsgBodyEntity> giftQueue = new LinkedBlockingQueue<>();
    /**
     * boxPlaying is set by playBoxAnimation. It is cleared when the box fails to parse or open,
     * has no gifts, or reaches its end gift in finishGiftRound. While it is set, addGiftToQueue
     * only enqueues.
     */
    private boolean boxPlaying = false;
    /**
     * One parser instance serves the box and halo loads in this class.
     */
    SVGAParser svgaParser = SVGAParser.a.b();

    /**
     * A box whose dst_micnum is negative is only announced on the public screen and never
     * animated. Anything else is appended, and if no box is playing, the head of the queue is
     * started. Passing null appends nothing and only advances the queue. Finished or empty boxes
     * use this to start the next box. With an empty queue, poll() returns null and nothing
     * happens.
     */
    public void addGiftToQueue(BaseMsgBodyEntity entity) {
        if (entity instanceof GiftMsgBoxBodyEntity) {
            //如果是公屏礼盒消息直接显示消息，不加入消息队列
            if (((GiftMsgBoxBodyEntity) entity).getDst_micnum() < 0) {
                sendBoxGiftMessage(entity);
                return;
            }
        }
        if (entity != null)
            giftQueue.add(entity);
        if (boxPlaying) { //当前在开礼盒
            return;
        }
        BaseMsgBodyEntity gift = giftQueue.poll(); //移除第一个
        if (gift == null) {
            return;
        }
        playBoxAnimation(gift);
    }

    /**
     * Sets boxPlaying first so that later arrivals wait in giftQueue. A cached file named after
     * the gid is parsed on a worker thread; without one, a bundled asset is used. The halo file
     * name replaces the first character of the gid with '9'. For example, gid "1234" gives box
     * file 1234.svga and halo file 9234.svga in cacheDir.
     */
    private void playBoxAnimation(BaseMsgBodyEntity entity) {
        boxPlaying = true;
        boxSvga.a(true); //重置状态1预防上次动画没有重置
        haloSvga.c();
        String gid = ((GiftMsgBoxBodyEntity) entity).getGid();
        String localValue = "9" + gid.substring(1);

        String boxfile = cacheDir + gid + ".svga";
        String filename1 = cacheDir + localValue + ".svga";
        AppLogger.logError("startBoxPlay", "gid=" + gid + "  subId=" + localValue);

        if (new File(boxfile).exists()) {
            AppLogger.logError("startBoxPlay", "文件存在");
            ThreadUtils.getCachedPool().execute(() -> playBoxFromStream(boxfile, entity, filename1));
        } else {
            AppLogger.logError("startBoxPlay", "文件不存在");
            String svgaName = "openbox.svga";
            // Two specific gids pick their own bundled opening asset; every other gid uses
            // openbox.svga.
            if (TextUtils.equals(gid, String.valueOf(3000262))) {
                svgaName = "open_all_saints_box.svga";
            } else if (TextUtils.equals(gid, String.valueOf(3000311))) {
                svgaName = "open_box_ten.svga";
            }

            svgaParser.a(svgaName, new SVGAParser.ParseCallback() {
                @Override
                public void onError() {
                    // A parse failure only clears boxPlaying and does not advance the queue. The
                    // next box therefore starts on the next addGiftToQueue call.
                    boxPlaying = false;
                }

                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    boxSvga.setLoops(1);
                    boxSvga.setFillMode(SVGAImageView.FillMode.Forward);
                    boxSvga.setVideoItem(videoItem);
                    boxSvga.b();//开盒动画

                    //上次静止可能还在动，延时
                    showGiftHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The gift list decides the branch. A non-empty list plays the halo
                            // and hands the box to dispatchGift; if the root view is detached,
                            // nothing further happens for this box.
                            if (CollectionUtils.isNotEmpty(((GiftMsgBoxBodyEntity) entity).getGift_arr())) {
                                if (!rootView.isAttachedToWindow()) return; //依然还是绑定才去继续下个消息--解决一直触发崩溃
                                //  开盒画完 回调执行：show 静止配置动画，彩色礼物投屏动画，公屏消息
                                playHalo(filename1);//有礼物的盒子，触发显示配置动画
                                dispatchGift(entity);//派发盒子礼物
                            } else {  //没有礼物的盒子，不派发礼物
                                // A box with no gifts only resets its view, then clears boxPlaying
                                // and starts the next queued box.
                                boxSvga.a(true); //重置状态
                                boxPlaying = false;
                                addGiftToQueue(null);
                            }
                        }
                    }, 800);
                }
            });
        }
    }

    /**
     * Runs on a ThreadUtils worker; the parse callback then touches views, so the callback is
     * expected to arrive on the main thread. A file that fails to open clears boxPlaying on the
     * main thread and moves on to the next queued box.
     */
    private void playBoxFromStream(String boxfile, BaseMsgBodyEntity entity, String filename1) {
        // A null stream takes the else branch at the bottom, which advances the queue on the
        // handler's thread.
        InputStream inputStream = FileUtils2.openStream(boxfile);
        if (inputStream != null) {
            svgaParser.a(inputStream, boxfile, new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    boxSvga.setLoops(1);
                    boxSvga.setVideoItem(svgaVideoEntity);
                    boxSvga.b();//开盒动画

                    //上次静止可能还在动，延时
                    showGiftHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (CollectionUtils.isNotEmpty(((GiftMsgBoxBodyEntity) entity).getGift_arr())) {
                                if (!rootView.isAttachedToWindow()) return; //依然还是绑定才去继续下个消息--解决一直触发崩溃
                                // 开盒画完 回调执行：show 静止配置动画，彩色礼物投屏动画，集成礼物消息
                                playHalo(filename1);//有礼物的盒子，触发显示配置动画
                                dispatchGift(entity);
                            } else {  //没有礼物的盒子，不派发礼物
                                boxSvga.a(true); //重置状态
                                boxPlaying = false;
                                addGiftToQueue(null);
                            }
                        }
                    }, 800);
                }

                @Override
                public void onError() {
                    // As in the bundled-asset path, a parse error leaves the queue to be advanced
                    // by the next addGiftToQueue call.
                    boxPlaying = false;
                }
            }, true);

        } else {
            // Posting to showGiftHandler moves the state change and the start of the next box off
            // the worker thread.
            showGiftHandler.post(() -> {
                boxPlaying = false;
                addGiftToQueue(null);
            });
        }
    }

    /**
     * Plays the downloaded halo file when it exists, parsing it on a worker thread; otherwise it
     * plays the bundled guanghuan.svga. Parse errors are ignored, so a failed halo does not stop
     * the box flow, which continues in dispatchGift.
     */
    void playHalo(String haloSvgaUrl) {
        if (new File(haloSvgaUrl).exists()) {
            ThreadUtils.getCachedPool().execute(() -> playHaloFromStream(haloSvgaUrl));
        } else {
            svgaParser.a("guanghuan.svga", new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    haloSvga.setVideoItem(svgaVideoEntity);
                    haloSvga.b();
                }

                @Override
                public void onError() {

                }
            });
        }
    }

    /**
     * Does nothing when the stream is null; the caller has already moved on to dispatchGift.
     */
    private void playHaloFromStream(String haloSvgaUrl) {
        InputStream inputStream = FileUtils2.openStream(haloSvgaUrl);

        if (inputStream != null) {
            svgaParser.a(inputStream, haloSvgaUrl, new SVGAParser.ParseCallback() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    haloSvga.setVideoItem(svgaVideoEntity);
                    haloSvga.b();
                }

                @Override
                public void onError() {

                }
            }, true);

        }
    }


    /**
     * 把礼物加入礼物缓存并开始一轮动画
     */
    public void dispatchGift(BaseMsgBodyEntity entity) {
        // A box with gifts is split into one GiftMsgBoxBodyEntity per gift. Each carries the box's
        // dst_micnum as its getter's mic number, plus the box's gift and nick names. Only the last
        // one also carries the joined gift text and box_count, and it is posted as
        // BOX_GIFT_MESSAGE. For example, gifts A x2 and B x5 give "Ax2，Bx5" once the trailing
        // separator is dropped. Single and multi-receiver gifts are cached unchanged.
        if (entity instanceof GiftMsgBoxBodyEntity && CollectionUtils.isNotEmpty(((GiftMsgBoxBodyEntity) entity).getGift_arr())) {
            //开盒子逻辑
            GiftMsgBoxBodyEntity boxEntity = (GiftMsgBoxBodyEntity) entity;
            StringBuilder giftName = new StringBuilder();//礼盒礼物名字 : 辣眼睛x66，达不溜x88
            for (int i = 0; i < boxEntity.getGift_arr().size(); i++) {
                GiftMsgBoxBodyEntity giftEntity = new GiftMsgBoxBodyEntity();
                GiftMsgBoxBodyEntity.BoxGiftEntity boxGiftEntity = boxEntity.getGift_arr().get(i);
                giftEntity.setGift(boxGiftEntity);
                UserEntity userEntity = new UserEntity();
                userEntity.setMicnum(boxEntity.getDst_micnum());
                giftEntity.setGetter(userEntity); //盒子消息盒子有mic
                giftEntity.setGiftname(boxEntity.getGiftname());
                giftEntity.setSrc_nick(boxEntity.getSrc_nick()); //开盒人
                giftEntity.setDst_nick(boxEntity.getDst_nick()); //目标人

                giftName.append(boxGiftEntity.getGiftname()).append("x").append(boxGiftEntity.getGiftcount()).append("，");
                if (i == boxEntity.getGift_arr().size() - 1) { //礼盒消息消息
                    if (giftName.toString().endsWith("，")) giftName.delete(giftName.length() - 1, giftName.length());
                    giftEntity.setGift_content(giftName.toString());                    //公屏显示开礼盒消息
                    giftEntity.setBox_count(boxEntity.getBox_count());
                    LiveBus.getInstance().postEvent(LiveEventKeys.BOX_GIFT_MESSAGE, giftEntity);
                }
                // Each split gift is cached after the bus post, so the last gift is announced
                // before it enters the cache.
                getGiftManager().addToCache(giftEntity); // 礼盒解开的礼物消息加入礼物缓存
            }
        } else if (entity instanceof GiftMsgBodyEntity) {
            //其他礼物
            getGiftManager().addToCache(entity);//普通一般消息
        } else if (entity instanceof GiftMsgMoreBodyEntity) {
            getGiftManager().addToCache(entity);//群组特效或者全麦
        }

        // The key comes from the original entity, not from the split ones. A round is requested
        // even when no branch above cached anything; startRound ignores the call while a round is
        // already running.
        String keyFor = getGiftManager().keyFor(entity);
        startRound(keyFor);
    }

    public void playGiftOnView(BaseMsgBodyEntity msg, UserEntity getter) {
        // giftPlayView is null after release(), so calls that arrive later are dropped.
        if (giftPlayView != null)
            giftPlayView.enqueueAndPlay(msg, getter);
    }


    /**
     * 礼盒公屏消息
     */
    public void sendBoxGiftMessage(BaseMsgBodyEntity entity) {
        // Writes the joined text into the given entity itself and posts that same entity, using
        // the same separator rule as dispatchGift. It builds no split entities and starts no
        // animation. A box with an empty gift list posts nothing.
        if (entity == null)
            return;
        if (entity instanceof GiftMsgBoxBodyEntity) {
            //开盒子逻辑
            GiftMsgBoxBodyEntity boxEntity = (GiftMsgBoxBodyEntity) entity;
            if (CollectionUtils.isNotEmpty(boxEntity.getGift_arr())) {
                //礼物名字 : 辣眼睛x66，达不溜x88
                StringBuilder giftName = new StringBuilder();
                for (int i = 0; i < boxEntity.getGift_arr().size(); i++) {
                    giftName.append(boxEntity.getGift_arr().get(i).getGiftname())//
                            .append("x")//
                            .append(boxEntity.getGift_arr().get(i).getGiftcount())//
                            .append("，");
                    if (i == boxEntity.getGift_arr().size() - 1) { //礼盒消息消息
                        if (giftName.toString().endsWith("，"))
                            giftName.delete(giftName.length() - 1, giftName.length());
                        boxEntity.setGift_content(giftName.toString());                    //公屏显示开礼盒消息
                        LiveBus.getInstance().postEvent(LiveEventKeys.BOX_GIFT_MESSAGE, entity);
                    }
                }
            }
        }
    }


    private void bindViews(View rootView) {
        haloSvga = rootView.findViewById(R.id.guanghuan_svga);
        boxSvga = rootView.findViewById(R.id.box_svga);
        micPosContainer = rootView.findViewById(R.id.fl_mic_pos_anim_container);
        allMicContainer = rootView.findViewById(R.id.fl_all_mic_anim_container);
        giftPlayView = rootView.findViewById(R.id.csv_svga);
        critHitSvga = rootView.findViewById(R.id.baoji_svga);
    }

    /**
     * Uses giftPlayView directly, so it must run before release() sets that view to null.
     */
    public void bindLifecycle(Context context, LifecycleOwner owner) {
        giftPlayView.bindLifecycle(context, owner);
    }


    /**
     * Fetches the singleton lazily and registers showGiftHandler, as the constructor does.
     * dispatchGift goes through this getter. dispatchToManager and sendGroupKey read the field
     * instead and do nothing while it is null.
     */
    public GiftMsgDispatcher getGiftManager() {
        if (giftManager == null) {
            giftManager = GiftMsgDispatcher.getInstance();
            giftManager.setCallbackHandler(showGiftHandler);
        }
        return giftManager;
    }

    /**
     * 转发动画消息给礼物调度器
     */
    public void dispatchToManager(int msgType, String key) {
        if (giftManager != null) {
            giftManager.dispatchAnim(msgType, key);
        }
    }

    /**
     * 发动画结束，再处理队列中的groupKey
     */
    private void sendGroupKey(String groupKey) {
        // MSG_NEXT_ROUND passes msg.obj here as the key. A message sent with
        // sendEmptyMessageDelayed has a null obj, and that null is passed on unchanged.
        if (giftManager != null) {
            giftManager.removeCacheKey(groupKey);
        }
    }

    /**
     * Chooses the receiver shown on the overlay by message type. A single gift uses its own
     * getter. A multi-receiver gift gets a fresh UserEntity holding one head image. A box gift
     * plays only when its restype is 2 or 3, and then with no getter. Other types are ignored.
     */
    public void showGiftOverlay(BaseMsgBodyEntity msg) {
        if (msg instanceof GiftMsgBodyEntity) {
            GiftMsgBodyEntity giftMsg = (GiftMsgBodyEntity) msg;
            UserEntity getter = giftMsg.getGetter();
            playGiftOnView(msg, getter);
        } else if (msg instanceof GiftMsgMoreBodyEntity) {
            GiftMsgMoreBodyEntity giftMsg = (GiftMsgMoreBodyEntity) msg;
            UserEntity getter = new UserEntity();
            // Only the first headimage in map iteration order is shown for a multi-receiver gift.
            // A null or empty map is reported and the overlay is skipped.
            Map<String, String> headimage = giftMsg.getGetter().getHeadimage();
            if (headimage != null && !headimage.isEmpty()) {
                getter.setHeadimage(headimage.get(headimage.keySet().iterator().next()));
                playGiftOnView(msg, getter);
            } else {
                CrashReport.postCatchedException(new Throwable("多人送礼headimage数据为空,sender uid := " + giftMsg.getSender().getUid()));
            }
        } else if (msg instanceof GiftMsgBoxBodyEntity) {
            GiftMsgBoxBodyEntity boxMsg = (GiftMsgBoxBodyEntity) msg;
            if (boxMsg.getGift().getRestype() == 2 || boxMsg.getGift().getRestype() == 3) {
                playGiftOnView(msg, null);
            }
        }
    }


    /**
     * Resets the public state only when a dispatcher exists, then stops and drops the play view.
     * Finally it removes every pending handler message, including delayed combo retries and
     * next-round messages.
     */
    public void release() {

        isActive = false;
        if (giftManager != null) {
            giftManager.releaseAll();
            groupKey = "";
            isAllMic = false;
            lastGiftName = "";
            isPlayingGift = false;
        }

        if (giftPlayView != null) {
            giftPlayView.stopPlayback();
            giftPlayView = null;
        }

        showGiftHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set by startRound. Cleared by the fade end listener, or by the 1003 case when there is
     * nothing to animate. While it is set, startRound does nothing.
     */
    private boolean roundRunning = false;

    /**
     * 一轮动画
     */

    public void startRound(String key) {
        // Requests code 1003 for the key from the dispatcher. The handler's 1003 case expects the
        // next gift entity in msg.obj and treats a null obj as nothing to show.
        if (!roundRunning) {
            dispatchToManager(1003, key);
            roundRunning = true;
        }
    }

    /**
     * Puts one gift icon and one count view into micPosContainer for each entry of micPoss,
     * reusing the views cached at the same index. Icons get centerLeftMargin as their left margin,
     * and the fly animation then sets their actual position. Each count view is placed at the seat
     * point from LiveRoomMicListView.positions for the mapped anim type.
     */
    private void layoutMicViews(
            List<Integer> micPoss,
            int giftId,
            int count,
            String nick,
            String sender,
            boolean isAllMic) {
        allMicContainer.removeAllViews();

        for (int i = 0; i < micPoss.size(); i++) {

            // ===== 图标 =====
            ImageView icon = giftIcons.get(i);
            if (icon == null) {
                icon = new ImageView(context);
                icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                icon.setAdjustViewBounds(true);
                giftIcons.put(i, icon);
            } else if (icon.getParent() != null) {
                micPosContainer.removeView(icon);
            }

            // 图标大小 55dp
            int iconPx = context.getResources().getDimensionPixelSize(R.dimen.dp_55);
            FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(iconPx, iconPx);
            iconLp.leftMargin = centerLeftMargin;
            micPosContainer.addView(icon, iconLp);

            // The icon URL is API_BASE_URL followed by the gift id and ".png".
            ImageLoaderManager.getInstance()
                    .loadImage(context, ApiUrls.API_BASE_URL + giftId + ".png", icon);
            icon.invalidate();

            // ===== 倍数 View =====
            View countView = countViews.get(i);
            if (countView == null) {
                countView = View.inflate(context, R.layout.room_live_showgift_gift_count, null);
                countViews.put(i, countView);
                countTexts.put(i, countView.findViewById(R.id.tv_gift_count));
            } else if (countView.getParent() != null) {
                micPosContainer.removeView(countView);
            }

            // The mapped anim type indexes LiveRoomMicListView.positions, and each entry is read
            // as an x,y pair for the seat.
            int animType = DoubleHitSpanBuilder.mapAnimType(micPoss.get(i));

            // 宽度 WRAP_CONTENT（核心）
            FrameLayout.LayoutParams countLp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    countViewHeight
            );

            countLp.leftMargin = LiveRoomMicListView.positions[animType][0];
            // Subtracting half of countViewHeight centres the count view vertically on the seat
            // point. For example, a seat y of 600 with a 144 px height gives a top margin of 528.
            countLp.topMargin = LiveRoomMicListView.positions[animType][1] - countViewHeight / 2;

            micPosContainer.addView(countView, countLp);
        }
    }


    /**
     * @param isGroup    是否群组特效
     * @param isAllMic   是否全麦
     */
    public void playGiftAnimation(
            String groupKey,
            List<Integer> micPoss,
            int giftCount,
            int giftId,
            boolean isGroup,
            boolean isAllMic,
            String giftName,
            String senderName,
            boolean isBaoji,
            boolean isEnd,
            GiftMsgBoxBodyEntity entity
    ) {
        AppLogger.logError("TAG",
                "groupKey: " + groupKey +
                        " micPoss: " + micPoss.toString() +
                        " giftCount: " + giftCount +
                        " gid: " + giftId +
                        " isGroup: " + isGroup +
                        " isAllMic: " + isAllMic +
                        " giftName: " + giftName +
                        " senderName: " + senderName
        );

        layoutMicViews(micPoss, giftId, giftCount, giftName, senderName, isAllMic);
        // setupBounceAnimator only builds once, but records this round's isGroup and groupKey for
        // its end listener.
        setupBounceAnimator(isGroup, groupKey);
        setupFadeAnimator();
        //属性动画动效顺序播放
        ValueAnimator flyAnimator = ValueAnimator.ofFloat(0f, 1f);
        flyAnimator.setDuration(500);
        flyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();

                for (int i = 0; i < micPoss.size(); i++) {
                    int animType = DoubleHitSpanBuilder.mapAnimType(micPoss.get(i));
                    // Index i of micPoss matches key i of giftIcons, because layoutMicViews filled
                    // the array in the same order.
                    updateFlyPosition(giftIcons.get(i), animType, centerLeftMargin, startY, fraction);
                }
            }
        });
        flyAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playCountBoom(giftCount);
                playFadeOutIfNeeded(isAllMic);
                finishGiftRound(isBaoji, isEnd, entity);
            }
        });
        flyAnimator.start();
    }

    /**
     * For a crit gift, plays the crit SVGA. When isEnd is set, the box is closed: c() is called on
     * haloSvga and a(true) on boxSvga, boxPlaying is cleared, and playNextQueued runs 500 ms later
     * on boxSvga's handler. Non-box rounds pass false for both flags, so only the log line runs.
     */
    private void finishGiftRound(
            boolean isBaoji,
            boolean isEnd,
            GiftMsgBoxBodyEntity entity) {
        if (isBaoji) {
            playCritHitSvga();
        }
        if (isEnd) {
            haloSvga.c();//开盒子通过判断静止配置动画结束
            boxSvga.a(true);
            boxPlaying = false;
            boxSvga.postDelayed(() -> playNextQueued(isBaoji), 500);
        }
        AppLogger.logDebug("GiftShowManager", "boxPlaying == " + boxPlaying);
    }

    /**
     * If more boxes are queued, the next one starts. If none are left and the effect state is 1,
     * every box gift gathered in pendingBoxGifts is shown on the overlay. The size is read once,
     * so the loop polls exactly that many entries.
     */
    private void playNextQueued(boolean isBaoji) {
        if (giftQueue.isEmpty()) {
            if (RoomUtils.loadEffectState(context) == 1 && !pendingBoxGifts.isEmpty()) {
                int size = pendingBoxGifts.size();
                for (int i = 0; i < size; i++) {
                    showGiftOverlay(pendingBoxGifts.poll());
                }
            }
        } else {
            BaseMsgBodyEntity gift = giftQueue.poll(); //移除第一个
            if (gift == null) {
                haloSvga.c();//开盒子通过判断静止配置动画结束
                boxSvga.a(true);
                boxPlaying = false;
                return;
            }
            playBoxAnimation(gift);
        }
    }

    /**
     * Each box gift is added here when the 1003 case handles it. They are all shown on the overlay
     * together once the box queue is empty.
     */
    private final LinkedList<BaseMsgBodyEntity> pendingBoxGifts = new LinkedList<>();

    /**
     * 更新礼物图标飞向麦位的位置
     */
    public void updateFlyPosition(
            ImageView icon,
            int animType,
            int startLeft,
            int startTop,
            float fraction) {
        // X moves linearly from startLeft to the seat x minus half of (iconSize - iconInset). For
        // example, with startLeft 458, seat x 200 and a 7.5 shift, the target is 192.5, and at
        // fraction 0.5 X is 458 - 265.5 * 0.5 = 325.25.
        float currentX = startLeft - (startLeft - (LiveRoomMicListView.positions[animType][0] - (iconSize - iconInset) / 2f)) * fraction;
        icon.setX(currentX);
        float riseTop = startTop - flyOffset;
        // The nested subtractions reduce to riseTop - (riseTop - targetY) * fraction. Y therefore
        // also moves linearly, from riseTop (startTop - flyOffset) at fraction 0 to the shifted
        // seat y at fraction 1.
        float currentY = riseTop - (riseTop - (riseTop - (riseTop - (LiveRoomMicListView.positions[animType][1] - (iconSize - iconInset) / 2f)))) * fraction;
        icon.setY(currentY);
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs this manager, and every case touches views and animators. doubleHitCount counts
     * consecutive empty combo replies.
     */
    private final Handler showGiftHandler = new Handler() {
        private int doubleHitCount = 0;

        // On an empty 1004 reply, retries after 150 ms through MSG_DOUBLE_HIT_DELAY, using the
        // "key" string from the message's data bundle; a missing key gives null. After 8 retries,
        // about 1.2 s, the counter resets and MSG_NEXT_ROUND ends the round with that key.
        private void scheduleDoubleHit(Message msg) {
            Message temp = showGiftHandler.obtainMessage();
            Bundle bundle = msg.getData();
            if (bundle != null) temp.obj = bundle.getString("key");

            if (doubleHitCount < 8) {
                temp.what = MSG_DOUBLE_HIT_DELAY;
                showGiftHandler.sendMessageDelayed(temp, 150);
                doubleHitCount++;
            } else {
                doubleHitCount = 0;
                temp.what = MSG_NEXT_ROUND;
                showGiftHandler.sendMessage(temp);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            AppLogger.logError("mShowGiftHandler", "-----handleMessage---- " + msg.what);
            switch (msg.what) {
                // Asks the dispatcher again for code 1004, using the key stored in obj.
                case MSG_DOUBLE_HIT_DELAY:
                    dispatchToManager(1004, (String) msg.obj);
                    break;
                case MSG_NEXT_ROUND:
                    // The fade end clears roundRunning and requests the next round; meanwhile the
                    // key is handed to removeCacheKey.
                    startFadeAnimator();
                    String groupKey = (String) msg.obj;
                    sendGroupKey(groupKey);
                    break;
                case 1003://放大，飞向中心，达到指定位置
                    AppLogger.logError("createAnim", "-----MSG_GIFT_ANIM_2_BIG_AND_PATH----------- ");
                    // A null obj means no item came back. Clearing the flag lets a later
                    // startRound call try again.
                    if (msg.obj == null) {
                        roundRunning = false;
                        return;
                    }
                    List<Integer> mics = new ArrayList<>();
                    String keyForGift;
                    boolean giftGroup = false;
                    int giftCount;
                    int gid;
                    boolean isAllMic = false;
                    if (msg.obj instanceof GiftMsgBodyEntity) {
                        GiftMsgBodyEntity giftMsg = (GiftMsgBodyEntity) msg.obj;

                        // Entities without a getter or with a negative micnum skip the fly
                        // animation, yet still show the overlay. In that case the round ends at
                        // once and the next one is requested.
                        if (giftMsg.getGetter() != null && giftMsg.getGetter().getMicnum() >= 0) { //底部的礼物消息数据没有micnum
                            mics.add(giftMsg.getGetter().getMicnum());
                            giftCount = giftMsg.getGift().getGiftcount();
                            giftGroup = giftMsg.getGift().getIsGroup() == 1;
                            if (giftGroup) //点爆群组礼物
                                giftCount = giftMsg.getGift().getStreamerNum(); //总数量
                            keyForGift = GiftMsgDispatcher.getInstance().keyForGift(giftMsg, giftGroup);
                            gid = giftMsg.getGift().getGid();
                            // Single gifts are never all-mic, crit or end, and they pass no box
                            // entity.
                            playGiftAnimation(keyForGift, mics, giftCount, gid, giftGroup, isAllMic, giftMsg.getGift().getGiftname(), "", false, false, null);
                        } else {
                            roundRunning = false;
                            startRound("");
                        }
                        // Effect state 1 decides whether the overlay also plays. It is checked
                        // whether the fly was started or skipped.
                        if (RoomUtils.loadEffectState(context) == 1) {
                            showGiftOverlay((BaseMsgBodyEntity) msg.obj);
                        }
                    } else if (msg.obj instanceof GiftMsgMoreBodyEntity) {
                        GiftMsgMoreBodyEntity giftMsg = (GiftMsgMoreBodyEntity) msg.obj;
                        Map<String, Integer> micnum;
                        micnum = giftMsg.getGetter().getMicnum();
                        if (micnum != null) {
                            Set<String> monkMic = micnum.keySet();
                            // Only seats with a non-null number above -1 are animated, and the
                            // map's iteration order sets the icon order.
                            for (String id : monkMic) {
                                if (micnum.get(id) != null && micnum.get(id) > -1) {
                                    mics.add(micnum.get(id));
                                }
                            }

                            // The count shown is per receiver: oneUserGetGiftCount, or
                            // singleStreamNum for a group gift. With a null micnum map nothing is
                            // animated, but the overlay can still play below.
                            giftCount = giftMsg.getGift().getOneUserGetGiftCount();
                            giftGroup = giftMsg.getGift().isGroupGift();
                            if (giftGroup) //点爆群组礼物
                                giftCount = giftMsg.getGift().getSingleStreamNum(); //总数量
                            keyForGift = GiftMsgDispatcher.getInstance().keyForGiftMore(giftMsg, giftGroup);
                            gid = giftMsg.getGift().getGid();
                            isAllMic = giftMsg.isIs_all();
                            playGiftAnimation(keyForGift, mics, giftCount, gid, giftGroup, isAllMic, giftMsg.getGift().getGiftname(), giftMsg.getSender().getNickname(), false, false, null);
                        }
                        if (RoomUtils.loadEffectState(context) == 1) {
                            showGiftOverlay((BaseMsgBodyEntity) msg.obj);
                        }
                    } else if (msg.obj instanceof GiftMsgBoxBodyEntity) {
                        //开宝箱
                        GiftMsgBoxBodyEntity giftMsg = (GiftMsgBoxBodyEntity) msg.obj;
                        // Every box gift is stored for the overlay before the seat check, so
                        // playNextQueued later shows the seatless ones too.
                        pendingBoxGifts.add(giftMsg); //1.把要处理的礼物加入缓存队列
                        //开宝箱动画
                        if (giftMsg.getGetter() != null && giftMsg.getGetter().getMicnum() >= 0) { //底部的礼物消息数据没有micnum
                            mics.add(giftMsg.getGetter().getMicnum());
                            giftCount = giftMsg.getGift().getGiftcount();
                            gid = giftMsg.getGift().getGid();
                            // Box gifts use an empty key and isGroup false. Their bounce end
                            // therefore sends MSG_NEXT_ROUND rather than a combo request.
                            keyForGift = "";
                            boolean isCrit = giftMsg.getGift().isBaoji(); //是否暴击动画
                            boolean sendEnd = giftMsg.getGift().isEnd();
                            playGiftAnimation(keyForGift, mics, giftCount, gid, false, false, giftMsg.getGift().getGiftname(), "", isCrit, sendEnd, giftMsg);
                        } else {
                            // A box gift with no seat ends its round at once. If it is the box's
                            // last gift, finishGiftRound closes the box before the next round is
                            // requested.
                            roundRunning = false;
                            if (giftMsg.getGift().isEnd()) {
                                finishGiftRound(false, true, giftMsg);
                            }
                            startRound("");
                        }
                    }
                    break;
                case 1004: { //连击
                    // A null obj means no new combo item yet, and scheduleDoubleHit either retries
                    // or gives up.
                    if (msg.obj == null) {
                        AppLogger.logError("createAnim", "-----DOUBLE_HIT------------------- null ----------- ");
                        scheduleDoubleHit(msg);
                        return;
                    }
                    // A real combo item resets the retry counter, then replays the boom with the
                    // new count. The boom restarts the bounce, and with it the combo loop.
                    // hitCount stays -1 for a single gift without a seat and for any other type.
                    doubleHitCount = 0;
                    int hitCount = -1;
                    boolean hitAllMic = false;
                    if (msg.obj instanceof GiftMsgBodyEntity) {
                        GiftMsgBodyEntity giftMsg = (GiftMsgBodyEntity) msg.obj;
                        if (giftMsg.getGetter() != null && giftMsg.getGetter().getMicnum() >= 0) {
                            hitCount = giftMsg.getGift().getGiftcount();
                            if (giftMsg.getGift().getIsGroup() == 1)
                                hitCount = giftMsg.getGift().getStreamerNum();
                        }
                    } else if (msg.obj instanceof GiftMsgMoreBodyEntity) {
                        GiftMsgMoreBodyEntity giftMsg = (GiftMsgMoreBodyEntity) msg.obj;
                        int oneUserCount = giftMsg.getGift().getOneUserGetGiftCount();
                        hitCount = giftMsg.getGift().isGroupGift() ? giftMsg.getGift().getSingleStreamNum() : oneUserCount;
                        hitAllMic = giftMsg.isIs_all();
                    }
                    AppLogger.logError("createAnim", "-----DOUBLE_HIT---- " + hitCount);
                    playFadeOutIfNeeded(hitAllMic);
                    playCountBoom(hitCount);
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Raises the icon by flyOffset over the run and scales it by fraction squared. At fraction 0.5
     * it is flyOffset/2 higher and a quarter of its size.
     */
    public void updateRisePosition(ImageView icon, int startY, float fraction) {
        float currentY = startY - flyOffset * fraction;
        icon.setY(currentY);
        float scale = fraction * fraction;
        icon.setScaleX(scale);
        icon.setScaleY(scale);
    }

    public void applyScale(View view, float value) {
        view.setScaleX(value);
        view.setScaleY(value);
    }


    /**
     * 设置淡出动画
     */
    private void setupFadeAnimator() {
        // Built once; later calls return early. The 280 ms fade lowers the alpha of every icon and
        // count view from 1 to 0.
        if (fadeAnimator != null) {
            return;
        }
        fadeAnimator = ValueAnimator.ofFloat(1f, 0f);
        fadeAnimator.setDuration(280);
        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                for (int i = 0; i < countViews.size(); i++) {
                    giftIcons.get(i).setAlpha(alpha);
                    countViews.get(i).setAlpha(alpha);
                }
            }
        });
        fadeAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Empties both containers, clears roundRunning, hides the numbers, and puts every
                // cached icon back at centerLeftMargin and startY with full alpha. It then
                // requests the next round. Clearing roundRunning before startRound is what lets
                // that request through.
                micPosContainer.removeAllViews();
                allMicContainer.removeAllViews();
                roundRunning = false;
                for (int i = 0; i < giftIcons.size(); i++) {
                    countTexts.get(i).setVisibility(View.INVISIBLE); //隐藏数字
                    giftIcons.get(i).setX(centerLeftMargin);
                    giftIcons.get(i).setY(startY);
                    giftIcons.get(i).setAlpha(1f);
                    countViews.get(i).setAlpha(1f);
                }
                AppLogger.logDebug("GiftShowManager", "触发下一轮");
                startRound("");
            }
        });
    }

    /**
     * 开始淡出动画
     */
    private void startFadeAnimator() {
        // Does nothing before the first playGiftAnimation, while the animator is still null.
        if (fadeAnimator != null) {
            fadeAnimator.start();
        }
    }

    /**
     * Builds the set once. containerFade has no update listener, so it only delays overlayFade by
     * 500 ms. overlayFade then lowers overlayView's alpha over 200 ms, and the set's start
     * listener makes overlayView visible.
     */
    public void setupFadeOutSet() {
        if (fadeOutSet != null) {
            return;
        }
        fadeOutSet = new AnimatorSet();
        ValueAnimator containerFade = ValueAnimator.ofFloat(1f, 0f);
        containerFade.setDuration(500); // 0.5s

        ValueAnimator overlayFade = ValueAnimator.ofFloat(1f, 0f);
        overlayFade.setDuration(200); // 0.2s
        overlayFade.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                overlayView.setAlpha(value);
            }
        });

        fadeOutSet
                .play(containerFade)
                .before(overlayFade);
        fadeOutSet.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                overlayView.setVisibility(View.VISIBLE);
            }
        });
    }

    private void playFadeOutIfNeeded(boolean isAllMic) {
        // Runs only for all-mic gifts, and only after setupFadeOutSet has built the set.
        if (isAllMic && fadeOutSet != null) {
            fadeOutSet.start();
        }
    }

    private void setupBounceAnimator(boolean isGroup, String groupKey) {
        // The round's group flag and key are stored on every call, even when the animator already
        // exists, so the shared end listener reads the latest round.
        bounceGroup = isGroup;
        bounceGroupKey = groupKey;
        if (bounceAnimator != null) {
            return;
        }
        // Scales each count text 1 → 1.8 → 1 over 250 ms, with an overshoot interpolator.
        bounceAnimator = ValueAnimator.ofFloat(1f, 1.8f, 1f);
        bounceAnimator.setDuration(250);
        bounceAnimator.setInterpolator(new OvershootInterpolator());
        bounceAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                for (int i = 0; i < countTexts.size(); i++) {
                    applyScale(countTexts.get(i), scale);
                }
            }
        });
        bounceAnimator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isActive) {
                    return;
                }
                // Group gifts ask the dispatcher for the next combo item with the round's key.
                // Other gifts end the round after 50 ms, and because that message has a null obj,
                // removeCacheKey receives null.
                if (bounceGroup) {
                    dispatchToManager(1004, bounceGroupKey);
                } else {//普通礼物
                    showGiftHandler.sendEmptyMessageDelayed(MSG_NEXT_ROUND, 50);
                }
            }
        });
    }

    private void playCritHitSvga() {
        // Parses baoji.svga each time a crit plays and plays it once on critHitSvga. Parse errors
        // are ignored.
        SVGAParser.a.b().a("baoji.svga", new SVGAParser.ParseCallback() {
            @Override
            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                critHitSvga.setLoops(1);
                critHitSvga.setFillMode(SVGAImageView.FillMode.Forward);
                critHitSvga.setImageDrawable(svgaDrawable);
                critHitSvga.b();
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * For each count view, loads gift_count_boom as an AnimationDrawable, starts it on iv_boom_bg,
     * then shows the number built from count and starts the bounce. With no count views nothing
     * happens, including the bounce, so no bounce end listener fires.
     */
    private void playCountBoom(int count) {
        for (int i = 0; i < countViews.size(); i++) {
            ImageView boomBg = countViews.get(i).findViewById(R.id.iv_boom_bg);
            boomBg.clearAnimation();
            AnimationDrawable boomAnim =
                    (AnimationDrawable) AppMemContext.appContext.getResources().getDrawable(R.drawable.gift_count_boom);

            boomBg.setImageDrawable(boomAnim);
            boomAnim.start();

            countTexts.get(i).setVisibility(View.VISIBLE);
            countTexts.get(i).setText(DoubleHitSpanBuilder.buildDoubleHitText(count + ""));
            // 触发弹跳动画
            if (bounceAnimator != null) {
                bounceAnimator.start();
            }
        }
    }
}
