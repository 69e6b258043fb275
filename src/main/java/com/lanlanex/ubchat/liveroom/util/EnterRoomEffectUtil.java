/*
 * Shows a one-at-a-time entry banner for users arriving in a live room. enter() drops stealth
 * users and hands the rest to enqueue(), which displays at once when nothing is playing and
 * otherwise queues the entry in a bounded deque. display() builds a spannable line with an
 * optional fan badge and car icon, then branches. Noble users (noble_id > 0) get an SVGA animation
 * with their text, wealth badge and circular avatar injected; everyone else gets a
 * slide-in/slide-out of the root view over a background chosen by wealth level. The end of each
 * animation, or an SVGA parse error, clears isPlaying and calls playNext(), which feeds the next
 * queued entry back into display().
 */
package com.lanlanex.ubchat.liveroom.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.AppConfig;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.chat.EnterMsgBodyEntity;

import java.io.File;
import java.util.ArrayDeque;

public class EnterRoomEffectUtil {

    private final SVGAParser svgaParser;
    private final View rootView;
    private SVGAImageView svgaImageView;
    private TextView contentView;

    private TextView levelContentView;

    private View levelBackgroundView;

    private AnimatorSet enterAnimator;

    /**
     * True while an animation owns the banner. The noble path sets it before parsing and the slide
     * animator sets it on start; it is cleared when either animation finishes, when the SVGA parse
     * fails, or when the slide is cancelled.
     */
    private boolean isPlaying = false;
    /**
     * Kept to at most 31 entries by enqueue, which drops the oldest first.
     */
    private ArrayDeque<EnterMsgBodyEntity> pendingQueue;//等待播放队列

    private final Context context;
    /**
     * Indexed by noble_id - 1, so display only accepts positive noble ids from 1 to 8; id 3 picks
     * the third name.
     */
    private final String[] nobleSvgaNames = {
            "qishi_approach_svga.svga", "nanjue_approach_svga.svga", "zijue_approach_svga.svga",
            "bojue_approach_svga.svga", "houjue_approach_svga.svga",
            "gongjue_approach_svga.svga", "qinwang_approach_svga.svga", "zhizun_approach_svga.svga"
    };

    /**
     * Directory where setCarIconSpan looks for car images named <carId>.png.
     */
    private final String svgaCacheDir = AppConfig.carImageDir;
    private final String fansPrefix = "";
    /**
     * Marker in the formatted entry text whose range receives the fan badge bitmap span.
     */
    private final String fansPlaceholder = "[fans]";
    private final String emptySuffix = "";

    /**
     * The views are looked up here, so rootView must already contain every id used in initViews;
     * the banner starts invisible.
     */
    public EnterRoomEffectUtil(Context context, View rootView) {
        this.context = context;
        this.pendingQueue = new ArrayDeque<>();
        this.rootView = rootView;
        this.svgaParser = SVGAParser.a.b();
        initViews();
    }

    private void initViews() {
        contentView = rootView.findViewById(R.id.tv_enter_content);
        levelContentView = rootView.findViewById(R.id.tv_enter_level_content);
        levelBackgroundView = rootView.findViewById(R.id.fl_item_bg);
        rootView.setVisibility(View.INVISIBLE);
        svgaImageView = rootView.findViewById(R.id.svgaImageView);
        // Each noble SVGA plays a single loop per entry.
        svgaImageView.setLoops(1);
    }

    public void enter(EnterMsgBodyEntity entity) {
        // Only stealth changes the flow; level and nobleId are computed for the debug log alone.
        boolean level = entity.getUserinfo().getUser().getWealth_level() < 11;
        boolean stealth = entity.getUserinfo().getUser().getStealth() == 1;
        boolean nobleId = entity.getUserinfo().getUser().getNoble_id()==0;
        AppLogger.logDebug("EnterRoomEffectUtil","level:"+level);
        AppLogger.logDebug("EnterRoomEffectUtil","stealth:"+stealth);
        AppLogger.logDebug("EnterRoomEffectUtil","nobleId:"+nobleId);
        // Stealth users (stealth == 1) never produce a banner and are not queued.
        if (stealth) {
            return;
        }
        if (this.pendingQueue == null) {
            this.pendingQueue = new ArrayDeque<>();
        }
        enqueue(entity);
    }

    /**
     * Public entry that skips the stealth filter in enter(). When the deque already holds 31
     * entries, the oldest is polled before the new one is appended, so the size stays at 31.
     */
    public void enqueue(EnterMsgBodyEntity entity) {
        if (!this.isPlaying) {
            this.display(entity);
        } else {
            if (this.pendingQueue.size() > 30) {
                this.pendingQueue.pollFirst();
            }

            this.pendingQueue.addLast(entity);
        }
    }

    /**
     * Strips the placeholder followed by one space when fans_level is null, empty or "0". Any
     * other level keeps the placeholder for setFansTagSpan, and a placeholder with no trailing
     * space is not removed.
     */
    private String removeFansTagIfNeeded(String text, EnterMsgBodyEntity msg) {
        String fansLevel = msg.getUserinfo().getUser().getFans_level();
        if (!TextUtils.isEmpty(fansLevel)) {
            if (TextUtils.equals(fansLevel, "0")) {
                text = text.replace("[fans] ", "");
            }
        } else {
            text = text.replace("[fans] ", "");
        }
        return text;
    }

    /**
     * The parsed level selects the badge art and the drawing variant in bands 1–5, 6–10, 11–15 and
     * 16–20; for example "12" uses drawDualTextBitmapV2 with piaopin3. Levels outside 1..20 leave
     * the bitmap null.
     */
    private void setFansTagSpan(SpannableStringBuilder builder, String fansTitle, String fansLevel, int subStart, int subEnd) {
        int levelInt = NumberUtils.parseLevel(fansLevel);
        Bitmap bitmap = null;
        if (levelInt > 0 && levelInt <= 5) {
            bitmap = UiUtils.drawDualTextBitmapV1(context, R.mipmap.fans_tag_icon_piaoping, fansTitle, fansLevel);
        } else if (levelInt > 5 && levelInt <= 10) {
            bitmap = UiUtils.drawDualTextBitmap(context, R.mipmap.fans_tag_icon_piaopin2, fansTitle, fansLevel);
        } else if (levelInt > 10 && levelInt <= 15) {
            bitmap = UiUtils.drawDualTextBitmapV2(context, R.mipmap.fans_tag_icon_piaopin3, fansTitle, fansLevel);
        } else if (levelInt > 15 && levelInt <= 20) {
            bitmap = UiUtils.drawDualTextBitmapV3(context, R.mipmap.fans_tag_icon_piaopin4, fansTitle, fansLevel);
        }

        // The span covers the whole placeholder range, so the badge image is drawn in place of
        // those characters.
        builder.setSpan(new BitmapImageSpan(context, bitmap), subStart, subEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    /**
     * An entry with no nickname returns here without starting any animation or changing isPlaying.
     */
    private void display(EnterMsgBodyEntity msg) {
        UserEntity data = msg.getUserinfo().getUser();
        String fansLevel = data.getFans_level();
        String content;

        if(TextUtils.isEmpty(data.getNickname())){
            return;
        }
        String name = data.getNickname();
        AppLogger.logDebug("EnterRoomEffectUtil","name:"+name);
        if (TextUtils.equals("0", fansLevel)) {
            if (data.getCar_id() != 0) {
                String formatStr = "";
                content = name + formatStr;
            } else {
                String formatStr = "";
                content = name + formatStr;
            }
        } else {
            if (data.getCar_id() != 0) {
                String formatStr = "";
                content = name + formatStr;
            } else {
                String formatStr = "";
                content = name + formatStr;
            }
        }
        AppLogger.logDebug("EnterRoomEffectUtil","content:"+content);

        // The nickname-based content is formatted into the room_live_chat_user_title2 resource
        // before fan-tag handling.
        String text = this.context.getString(R.string.room_live_chat_user_title2, content);
        text = removeFansTagIfNeeded(text, msg);

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // For a placeholder at index k, the badge span covers k to k + 6.
        if (text.contains(fansPlaceholder)) {
            int start = text.indexOf(fansPlaceholder);
            int end = start+fansPlaceholder.length();
            setFansTagSpan(builder, data.getFans_title(), data.getFans_level(), start, end);
        }

        // Both text views get the same builder; the non-noble branch may later give
        // levelContentView a version with the car icon.
        contentView.setText(builder);
        levelContentView.setText(builder);
        final int wealthLevel = data.getWealth_level();
        final int nobleId = data.getNoble_id();
        if (nobleId > 0) {  // 贵族动画
            levelBackgroundView.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
            // Noble ids outside 1..8 fall outside nobleSvgaNames.
            String svgaName = nobleSvgaNames[nobleId-1];
            if (!TextUtils.isEmpty(svgaName)) {
                // The flag is set before the asynchronous parse, so entries that arrive meanwhile
                // are queued instead of being displayed over this one.
                isPlaying = true;
                svgaParser.a(svgaName, new SVGAParser.ParseCallback() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoEntity) {
                        SVGADynamicEntity textDrawer = new SVGADynamicEntity();
                        TextPaint paint = new TextPaint();
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(22f);
                        String content = "";
                        int carId = data.getCar_id();
                        if (carId != 0) {
                            content = context.getString(R.string.room_live_enter_room_tip,
                                    data.getNickname(), "");
                        } else {
                            content = context.getString(R.string.room_live_enter_room_tip,
                                    data.getNickname(), LevelBadgeUtils.getEntryMessage(nobleId,0));
                        }
                        SpannableStringBuilder builder = new SpannableStringBuilder(content);
                        // The wealth badge is scaled to 30 px high, a factor of 30 / height; a 60
                        // px icon is halved. Its span covers characters 0 to 6, so the tip
                        // resource must reserve those for the badge.
                        int levelIconResId = LevelBadgeUtils.getLevelIconResId(context, wealthLevel,0);
                        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), levelIconResId);
                        bitmap = AvatarFrameLoader.scaleBitmap(bitmap, 30f / bitmap.getHeight());
                        builder.setSpan(new BitmapImageSpan(context, bitmap), 0, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        if (content.contains("")) {
                            int start = content.indexOf("");
                            setCarIconSpan(builder, start, start + 5, carId);
                        }
                        // Nobles with id 6 and above get a colored nickname span starting at
                        // offset 8; the nickname "Amy" covers 8 to 11. This relies on the nickname
                        // sitting at that offset in the tip text.
                        if (nobleId >= 6) {
                            builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(LevelBadgeUtils.getNobleNameColor(nobleId))), 8, 8 + data.getNickname().length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        }

                        StaticLayout layout = new StaticLayout(builder, 0, builder.length(), paint, 0,
                                Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                        // The layout is bound to the text key "Bitmap1" for nobles 6 and up and
                        // "Bitmap2" otherwise, so these keys must exist in the matching SVGA
                        // files.
                        textDrawer.setDynamicText(layout, nobleId >= 6 ? "Bitmap1" : "Bitmap2");
                        // Glide rejects loads for a destroyed Activity, so the method stops here
                        // before requesting the avatar.
                        if (context != null && context instanceof Activity) {
                            if (((Activity) context).isDestroyed()){
                                return;
                            }
                        }
                        // The avatar is circle-cropped. Success and failure both install a new
                        // SVGADrawable on svgaImageView; only success adds the avatar image to the
                        // dynamic entity first.
                        Glide.with(context).asBitmap().load(data.getHeadimage()).apply(RequestOptions.circleCropTransform()).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition transition) {
                                showBitmap(resource, transition);
                            }

                            public void showBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                                textDrawer.setDynamicImage(resource, "");
                                SVGADrawable drawable = new SVGADrawable(videoEntity, textDrawer);
                                svgaImageView.setImageDrawable(drawable);
                                svgaImageView.b();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                SVGADrawable drawable = new SVGADrawable(videoEntity, textDrawer);
                                svgaImageView.setImageDrawable(drawable);
                                svgaImageView.b();
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        AppLogger.logError("onError");
                        rootView.setVisibility(View.INVISIBLE);
                        isPlaying = false;
                        playNext();
                    }
                });

                // A new callback is set on every noble display, replacing the previous one; its
                // b() hides the root, clears isPlaying and pulls the next entry.
                svgaImageView.setCallback(new SVGACallback() {

                    // 动画播放结束
                    @Override
                    public void b() {
                        rootView.setVisibility(View.INVISIBLE);
                        isPlaying = false;
                        playNext();
                    }

                    @Override
                    public void a() {

                    }

                    @Override
                    public void onStep(int frame, double percentage) {

                    }

                    @Override
                    public void c() {

                    }
                });
            }

        } else {
            // Non-noble path: the car icon is applied, then the level layout is shown in place of
            // contentView.
            if (text.contains("")) {
                int start = text.indexOf("");
                setCarIconSpan(builder, start, start + 5, data.getCar_id());
                levelContentView.setText(builder);
            }
            levelBackgroundView.setVisibility(View.VISIBLE);
            levelContentView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            AppLogger.logError("roomfx","display: ===="+wealthLevel);
            // The background is chosen by wealth band: level 30 uses the 27_41 art, and levels 5
            // or 70 fall to the "other" art.
            if (wealthLevel >= 11 && wealthLevel <= 26) {
                levelBackgroundView.setBackgroundResource(R.mipmap.ic_live_user_enter_room_11_26);
            }  else if (wealthLevel >= 27 && wealthLevel <= 41) {
                levelBackgroundView.setBackgroundResource(R.mipmap.ic_live_user_enter_room_27_41);
            }  else if (wealthLevel >= 42 && wealthLevel <= 60) {
                levelBackgroundView.setBackgroundResource(R.mipmap.ic_live_user_enter_room_42_60);
            } else {
                levelBackgroundView.setBackgroundResource(R.mipmap.ic_live_user_enter_room_other);
            }
            startAnimation();
        }
    }

    /**
     * The view slides in from the right screen edge (translationX = screen width) to 0 in 500 ms,
     * holds for 1500 ms through the second animator's start delay, then slides to -width in 500
     * ms: 2.5 s in all.
     */
    private AnimatorSet buildSlideAnimator(final View view) {
        AnimatorSet set = new AnimatorSet();
        int screenWidth = DisplayUtils.DensityHelper.getScreenWidth(this.context);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(view, "translationX", screenWidth, 0);
        slideIn.setDuration(500);

        ObjectAnimator slideOut = ObjectAnimator.ofFloat(view, "translationX", 0, -screenWidth);
        slideOut.setDuration(500);
        slideOut.setStartDelay(1500);

        set.playSequentially(slideIn, slideOut);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                isPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
                isPlaying = false;
                view.setTranslationX(0);
                playNext();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancellation only releases the flag; it does not pull the next entry itself.
                isPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        return set;
    }

    /**
     * If <carId>.png exists and decodes, it is scaled to 40 px high and spanned, but only when
     * start > 0. If decoding fails, no span is set and CcProxy.reloadCar is called. If the file is
     * missing, the range is replaced in the builder and reloadCar is called as well.
     */
    private void setCarIconSpan(SpannableStringBuilder builder, int start, int end, int carId) {
        File carFile = new File(svgaCacheDir, carId + ".png");
        if (carFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(carFile.getAbsolutePath());
            if (bitmap == null) {
                CcProxy.reloadCar(carId,"");
                return;
            }

            bitmap = AvatarFrameLoader.scaleBitmap(bitmap, 40f / bitmap.getHeight());
            BitmapImageSpan span = new BitmapImageSpan(context, bitmap);
            if (start > 0) {
                builder.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        } else {
            builder.replace(start, end, "");
            CcProxy.reloadCar(carId,"");
        }
    }

    /**
     * Takes the oldest queued entry; an empty deque leaves the banner idle until the next enqueue.
     */
    private void playNext() {
        if (this.pendingQueue == null) {
            return;
        }

        EnterMsgBodyEntity nextMsg = this.pendingQueue.pollFirst();
        if (nextMsg != null) {
            this.display(nextMsg);
        }

    }

    /**
     * The slide animator is built once on first use and reused for every later non-noble entry.
     */
    public void startAnimation() {
        if (this.enterAnimator == null) {
            this.enterAnimator = this.buildSlideAnimator(this.rootView);
        }

        this.enterAnimator.start();
        this.rootView.setVisibility(View.VISIBLE);
    }
}
