/*
 * Drives two banner animations in a live room: a headline banner (headlineContainer with
 * tvHeadLine and headlineImage) and a top strip (flyTopGiftShowAll) that holds inflated message
 * views. showHeadLine plays a message at once when both are idle; otherwise it queues it, with
 * red-packet messages in redPackMsg and all others in otherMsg. display fills the shared builder
 * through the set*Content methods and starts the headline animation, while disFlyGiftPlay and
 * disRedPackPlay add a view to the strip, which startFlyGiftAnim then animates. Whichever
 * animation set ends last calls getNextMsg, which plays one queued message, red packets first.
 * Both setHeadlineContainer (or setTvHeadLine) and setTopGiftFly must run before any message,
 * because each end listener reads the other set and display uses builder.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.GameInfoEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.TryLoadBitmap;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ActivityRunway;
import com.lanlanex.ubchat.liveroom.data.model.chat.BuyNobleRunwayMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMoreRunwayMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.HeadLineMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.UpWallMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.UpWallRedPackMsgBodyEntity;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Random;

/**
 * 跑道动画
 */
public class LiveRoomHelper2 {
    /**
     * Log tag passed to AppLogger.
     */
    private static final String TAG = "LiveRoomHelper2";
    /**
     * Context for inflating strip views, reading colors and strings, measuring screen width and
     * loading images.
     */
    private final FragmentActivity mActivity;
    private final Integer[] giftNumImage = {
            R.mipmap.gift_num_0,
            R.mipmap.gift_num_1,
            R.mipmap.gift_num_2,
            R.mipmap.gift_num_3,
            R.mipmap.gift_num_4,
            R.mipmap.gift_num_5,
            R.mipmap.gift_num_6,
            R.mipmap.gift_num_7,
            R.mipmap.gift_num_8,
            R.mipmap.gift_num_9,
    };

    private final Integer[] giftPeoNumImage = {
            R.mipmap.gift_peo_num1,
            R.mipmap.gift_peo_num2,
            R.mipmap.gift_peo_num3,
            R.mipmap.gift_peo_num4,
            R.mipmap.gift_peo_num5,
            R.mipmap.gift_peo_num6,
            R.mipmap.gift_peo_num7,
            R.mipmap.gift_peo_num8,
            R.mipmap.gift_peo_num9,
    };
    /**
     * Indexed by noble_id - 1 in setBuyNobleRunwayContent, so valid ids run from 1 to 8; for
     * example, noble_id 3 selects the third entry.
     */
    private final String[] RUNWAY_BUY_NOBLE_NAME = new String[]{"骑士", "男爵", "子爵", "伯爵", "侯爵", "公爵", "亲王", "至尊王者"};

    /**
     * Resolves a mipmap by name, shifting the zero-based result to a one-based suffix: result 0
     * looks up ic_emoj_dice_1. Resources.getIdentifier returns 0 when no such resource exists.
     */
    public static int getDiceResult(Context context, int result) {
        String drawableName = "ic_emoj_dice_" + (result + 1);
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(drawableName, "mipmap", context.getPackageName());
        return resId;
    }

    /**
     * Same name-based lookup as getDiceResult, using the ic_emoj_morra_ prefix.
     */
    public static int getCaiquanResult(Context context, int result) {
        String drawableName = "ic_emoj_morra_" + (result + 1);
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(drawableName, "mipmap", context.getPackageName());
        return resId;
    }

    /**
     * Same name-based lookup as getDiceResult, using the ic_emoj_ball_ prefix.
     */
    public static int getBallResult(Context context, int result) {
        String drawableName = "ic_emoj_ball_" + (result + 1);
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(drawableName, "mipmap", context.getPackageName());
        return resId;
    }

    /**
     * Indexed by noble_id - 7, so only ids 7 and 8 are valid here: 7 gives the first entry and 8
     * the second.
     */
    private final String[] NOBLE_NAME = new String[]{"亲王", "至尊王者"};
    /**
     * FIFO queue of red-packet messages that arrived while an animation was playing; getNextMsg
     * drains it before otherMsg.
     */
    private ArrayDeque<ChatMsgEntity> redPackMsg = new ArrayDeque<>();
    /**
     * FIFO queue of every other message type that arrived while an animation was playing.
     */
    private ArrayDeque<ChatMsgEntity> otherMsg = new ArrayDeque<>();
    /**
     * Container for the strip views; startFlyGiftAnim only animates it when it has at least one
     * child, and it is emptied when the strip animation ends or is cancelled.
     */
    private FrameLayout flyTopGiftShowAll;
    /**
     * Each set's end listener checks whether the other set is still running, so only the
     * later-finishing set hides its view and pulls the next message.
     */
    private AnimatorSet flyGiftAnimSet, headLineAnimSet;
    private TextView tvHeadLine;
    private View headlineContainer;
    private ImageView headlineImage;


    private OnJumpRoomListener onJumpRoomListener;
    /**
     * One builder reused for every headline: each set*Content method clears and refills it (except
     * when given null), and display sets it on tvHeadLine. It is created only in the two headline
     * setters.
     */
    private SpannableStringBuilder builder = null;

    /**
     * Only stores the activity; the views and animators are attached later through the setters.
     */
    public LiveRoomHelper2(FragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Sets the text view and creates the builder and headline animator, but leaves
     * headlineContainer unchanged even though the headline animator targets that container.
     */
    public void setTvHeadLine(TextView tvHeadLine) {
        this.tvHeadLine = tvHeadLine;
        builder = new SpannableStringBuilder();
        initHeadLineAnim();
    }

    /**
     * Looks up the headline text and image inside the container, then builds the headline animator
     * against it. The builder and animator that showHeadLine relies on exist only after this call
     * or setTvHeadLine.
     */
    public void setHeadlineContainer(View view) {
        this.headlineContainer = view;
        this.tvHeadLine = view.findViewById(R.id.tv_headline);
        this.headlineImage = view.findViewById(R.id.headLineImage);
        builder = new SpannableStringBuilder();
        initHeadLineAnim();
    }

    /**
     * Stores the strip container and builds its animator, which targets this exact container.
     */
    public void setTopGiftFly(FrameLayout flyTopGiftShowAll) {
        this.flyTopGiftShowAll = flyTopGiftShowAll;
        initTopGiftFlyAnim();
    }

    /**
     * Builds a three-step slide: in from the right edge over 800 ms, hold for 5000 ms, then out
     * past the left edge over 800 ms, for 6600 ms in total.
     */
    private void initTopGiftFlyAnim() {
        flyGiftAnimSet = new AnimatorSet();
        int screenWidth = DisplayUtils.densityHelper.getScreenWidth(mActivity);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(flyTopGiftShowAll, "translationX", screenWidth, 0);
        animator1.setDuration(800);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(flyTopGiftShowAll, "translationX", 0, -screenWidth);
        animator2.setDuration(800);
        // Animating translationX from 0 to 0 changes nothing on screen; it only serves as a timed
        // pause so the strip stays readable between the slide-in and the slide-out.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(flyTopGiftShowAll, "translationX", 0, 0);
        animator3.setDuration(5000);
        flyGiftAnimSet.playSequentially(animator1, animator3, animator2);

        flyGiftAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The container stays hidden between runs, so it is shown here; the flag makes
                // showHeadLine queue new messages.
                flyTopGiftShowAll.setVisibility(View.VISIBLE);
                isFlyAnimPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // While the headline is still animating, this handler leaves everything as it is.
                // When the headline set then ends, its handler finds this set stopped and calls
                // getNextMsg.
                if (headLineAnimSet.isRunning()) {
                    return;
                }
                flyTopGiftShowAll.setVisibility(View.GONE);
                // Removing the finished strip views means the next startFlyGiftAnim counts only
                // views added for the next message.
                flyTopGiftShowAll.removeAllViews();
                isFlyAnimPlaying = false;
                getNextMsg();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancel clears the flag and drops the strip views but does not hide the
                // container.
                isFlyAnimPlaying = false;
                flyTopGiftShowAll.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }


        });

    }

    /**
     * Same slide-in, hold, slide-out sequence as the strip, but with a 3000 ms hold, so a headline
     * lasts 4600 ms.
     */
    private void initHeadLineAnim() {
        headLineAnimSet = new AnimatorSet();
        int screenWidth = DisplayUtils.densityHelper.getScreenWidth(mActivity);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(headlineContainer, "translationX", screenWidth, 0);
        animator1.setDuration(800);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(headlineContainer, "translationX", 0, -screenWidth);
        animator2.setDuration(800);
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(headlineContainer, "translationX", 0, 0);
        animator3.setDuration(3000);
        headLineAnimSet.playSequentially(animator1, animator3, animator2);

        headLineAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                headlineContainer.setVisibility(View.VISIBLE);
                isAnimPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Mirrors the strip listener: when the strip is still running, the strip's end
                // handler pulls the next message.
                if (flyGiftAnimSet.isRunning()) {
                    return;
                }
                headlineContainer.setVisibility(View.GONE);
                isAnimPlaying = false;
                getNextMsg();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancel only clears the flag; the container keeps its visibility.
                isAnimPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }

        });
    }

    /**
     * True from the strip set's start until its end or cancel; showHeadLine queues while it is
     * set.
     */
    private boolean isFlyAnimPlaying = false;
    /**
     * True from the headline set's start until its end or cancel; showHeadLine queues while it is
     * set.
     */
    private boolean isAnimPlaying = false;

    /**
     * 展示动画
     */
    public void showHeadLine(ChatMsgEntity chatMsgEntity) {
        // Null messages are dropped without being queued.
        if (chatMsgEntity == null) return;
        // Each of the three builders ignores message types it does not handle, so one message
        // fills either the headline (display) or a strip view (disFlyGiftPlay or disRedPackPlay).
        // startFlyGiftAnim then starts the strip only if a view was added.
        if (!isAnimPlaying && !isFlyAnimPlaying) {
            display(builder, chatMsgEntity);
            disFlyGiftPlay(chatMsgEntity);
            disRedPackPlay(chatMsgEntity);
            startFlyGiftAnim();
        } else {//存起来
            // Red packets are queued separately so getNextMsg can give them priority over every
            // other type.
            if (chatMsgEntity.getMsgbody() instanceof UpWallRedPackMsgBodyEntity) {
                redPackMsg.addLast(chatMsgEntity);
            } else {
                otherMsg.addLast(chatMsgEntity);
            }
        }

    }

    /**
     * Bullet-comment and red-packet bodies are skipped here because they use the strip instead.
     * The matching set*Content method clears and refills the shared builder, and the headline
     * starts only if the result is non-empty: a HeadLineMsgBodyEntity with no gift leaves it
     * empty, so no headline plays.
     */
    private void display(SpannableStringBuilder builder, ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.msgbody instanceof UpWallMsgBodyEntity || chatMsgEntity.msgbody instanceof UpWallRedPackMsgBodyEntity) {//弹幕和红包走单独的跑道


        } else {
            AppLogger.logError(TAG, "display: 2021/9/18========start========");
            if (chatMsgEntity.msgbody instanceof HeadLineMsgBodyEntity) {
                builder = setHeadlineContent(builder, (HeadLineMsgBodyEntity) chatMsgEntity.msgbody);
            } else if (chatMsgEntity.msgbody instanceof GiftMoreRunwayMsgBodyEntity) {
                builder = setGiftMoreRunwayContent(builder, (GiftMoreRunwayMsgBodyEntity) chatMsgEntity.msgbody);
            } else if (chatMsgEntity.msgbody instanceof BuyNobleRunwayMsgBodyEntity) {
                builder = setBuyNobleRunwayContent(builder, (BuyNobleRunwayMsgBodyEntity) chatMsgEntity.msgbody);
            }

            // An empty builder means nothing was rendered, so neither the text nor the animation
            // is changed.
            if (builder.length() > 0) {
                tvHeadLine.setText(builder);
                startHeadlinAnim();
            }
        }
    }

    /**
     * Builds a strip view for a bullet-comment message: a wealth-level icon, the sender's nickname
     * and the emoji-formatted content, plus a click handler that jumps to the message's room.
     */
    private void disFlyGiftPlay(ChatMsgEntity chatMsgEntity) {
        if (chatMsgEntity.getMsgbody() instanceof UpWallMsgBodyEntity) {
            final UpWallMsgBodyEntity msgbody = ((UpWallMsgBodyEntity) chatMsgEntity.getMsgbody());

            View view = View.inflate(mActivity, R.layout.live_room_fly_up_wall_activity, null);
            final TextView tvContent = view.findViewById(R.id.tv_speak);
            // TextView marquee scrolling runs only on a single-line view that is selected, which
            // is why these properties are set together.
            tvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvContent.setSingleLine(true);
            tvContent.setSelected(true);
            tvContent.setFocusable(true);
            tvContent.setFocusableInTouchMode(true);
            final int rid = msgbody.getRoominfo().getRid();
            // Clicks do nothing once clearState has cleared the listener. When rid equals
            // AppMemContext.musicVolume, a toast is shown instead of a room jump.
            view.setOnClickListener(v -> {
                if (onJumpRoomListener != null) {
                    if (AppMemContext.musicVolume == rid) {
                        ToastHelper.showText("在本房间哦");
                    } else {
                        onJumpRoomListener.jumpRoom(rid);
                    }
                }
            });

            final UpWallMsgBodyEntity.SenderBean sender = msgbody.getSender();


            SpannableStringBuilder builder = new SpannableStringBuilder();
            String flagString = "level";
            // The five placeholder characters are fully covered by the image span below, so only
            // the rendered level icon is visible.
            SpannableString spannableString = new SpannableString(flagString);
            // Draws the sender's wealth level as text onto the ic_chat_wealth image to make the
            // icon.
            Bitmap levelIcon = UiUtils.drawSingleTextBitmap(view.getContext(), R.mipmap.ic_chat_wealth, sender.getWealth_level() + "");


            spannableString.setSpan(new BitmapImageSpan(view.getContext(), levelIcon),
                    0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.append(spannableString);
            builder.append(" " + sender.getNickname() + "：");
            // FaceManager turns emoji codes in the content into images before the text is shown.
            builder.append(FaceManager.formatEmojiText(msgbody.getContent()));
            tvContent.setText(builder);
            // Adding the view is what lets startFlyGiftAnim see a child and start the strip.
            flyTopGiftShowAll.addView(view);
        }
    }

    /**
     * 红包消息
     */
    private void disRedPackPlay(ChatMsgEntity chatMsgEntity) {
        // Red type "3" picks a different layout and wording; every other type uses the standard
        // red-envelope layout. The room-jump click works as in disFlyGiftPlay.
        if (chatMsgEntity.getMsgbody() instanceof UpWallRedPackMsgBodyEntity
        ) {
            AppLogger.logDebug(TAG, "disRedPackPlay chatMsgEntity: " + chatMsgEntity.toString());
            final UpWallRedPackMsgBodyEntity msgbody = ((UpWallRedPackMsgBodyEntity) chatMsgEntity.getMsgbody());

            View view;
            if (TextUtils.equals(msgbody.getRedpack().getRedtype(), "3")) {
                view = View.inflate(mActivity, R.layout.live_room_all_saints_red_envelope_send_activity, null);
            } else {
                view = View.inflate(mActivity, R.layout.live_room_red_envelope_send_activity, null);
            }
            final TextView tvContent = view.findViewById(R.id.tv_speak);
            tvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvContent.setSingleLine(true);
            tvContent.setSelected(true);
            tvContent.setFocusable(true);
            tvContent.setFocusableInTouchMode(true);
            final int rid = msgbody.getRoominfo().getRid();
            view.setOnClickListener(v -> {
                if (onJumpRoomListener != null) {
                    if (AppMemContext.musicVolume == rid) {
                        ToastHelper.showText("在本房间哦");
                    } else {
                        onJumpRoomListener.jumpRoom(rid);
                    }
                }
            });
            final UpWallRedPackMsgBodyEntity.SenderBean sender = msgbody.getSender();


            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The text reads nickname, then the room title, then the trigger wording and the
            // price.
            builder.append(sender.getNickname() + " ").append("在").append(msgbody.getRoominfo().getRoomtitle() + " ");
            if (TextUtils.equals(msgbody.getRedpack().getRedtype(), "3")) {
                builder.append("触发万圣节幸运红包 ");
            } else {
                builder.append("发出红包 ");
            }
            builder.append(msgbody.getRedpack().getPrice());
            // start marks the position just after the price; the appended space at [start, start +
            // 1) is replaced by the amount icon. For example, if the text before it is 20
            // characters long, the icon covers index 20.
            int start = builder.length();
            builder.append(" ");
            int end = start + 1;

            BitmapImageSpan imageDollar = new BitmapImageSpan(mActivity, R.mipmap.icon_send_envelope_amount);
            builder.setSpan(imageDollar, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            tvContent.setText(builder);
            flyTopGiftShowAll.addView(view);
        }
    }

    /**
     * Does nothing when the strip was never set or no view was added, so headline-only messages
     * never start the strip animation.
     */
    private void startFlyGiftAnim() {
        if (flyTopGiftShowAll != null) {
            if (flyTopGiftShowAll.getChildCount() >= 1) {
                flyGiftAnimSet.start();
                this.flyTopGiftShowAll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts the headline slide, whose start listener makes the container visible and sets
     * isAnimPlaying.
     */
    private void startHeadlinAnim() {
        headLineAnimSet.start();
        tvHeadLine.setVisibility(View.VISIBLE);
    }

    /**
     * 购买贵族跑道
     */
    public SpannableStringBuilder setBuyNobleRunwayContent(SpannableStringBuilder builder, BuyNobleRunwayMsgBodyEntity entity) {
        // Every span offset in this method is a fixed character count that matches the layout of
        // the two string resources; changing their wording means changing these numbers.
        builder.clear();

        // A getter with a nickname selects the two-name "spokesperson" format; otherwise the
        // "myself" format with only the sender is used.
        if (entity.getGetter() != null && !TextUtils.isEmpty(entity.getGetter().getNickname())) {
            headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_headline_buy_noble));
            String sendName = entity.getSender().getNickname();
            String getterName = entity.getGetter().getNickname();
            int noble_id = entity.getGift().getNoble_id();
            // noble_id must be between 1 and 8, otherwise this index falls outside
            // RUNWAY_BUY_NOBLE_NAME.
            String nobleName = RUNWAY_BUY_NOBLE_NAME[noble_id - 1];
            String string = mActivity.getString(R.string.room_headline_buy_noble_spokesperson, sendName, getterName, nobleName);
            builder.append(string);
            // 区别标签设置不同颜色
            int startIndex = 0, endIndex = string.length();
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_color_8B3B0B)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // The red span covers the last nobleName.length() + 9 characters. For a two-character
            // noble name in a 30-character string, that is indices 19 to 29.
            startIndex = string.length() - (nobleName.length() + 9);
            endIndex = string.length();
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_color_FF3939)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 用户名添加下划线
            startIndex = 3;
            endIndex = 3 + sendName.length();
            builder.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex = 3 + sendName.length() + 9;
            endIndex = startIndex + getterName.length();
            builder.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        } else {
            // Same content without a getter: one underline for the sender and the same trailing
            // red range.
            headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_headline_buy_noble));
            String sendName = entity.getSender().getNickname();
            int noble_id = entity.getGift().getNoble_id();
            String nobleName = RUNWAY_BUY_NOBLE_NAME[noble_id - 1];
            String string = mActivity.getString(R.string.room_headline_buy_noble_myself, sendName, nobleName);
            builder.append(string);
            // 区别标签设置不同颜色
            int startIndex = 0, endIndex = string.length();
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_color_8B3B0B)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex = string.length() - (nobleName.length() + 9);
            endIndex = string.length();
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_color_FF3939)), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // 用户名添加下划线
            startIndex = 3;
            endIndex = 3 + sendName.length();
            builder.setSpan(new UnderlineSpan(), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return builder;
        }


    }

    private SpannableStringBuilder setHeadlineContent(SpannableStringBuilder builder, HeadLineMsgBodyEntity entity) {
        // The type log runs before the gift check, so it is written even when the method returns
        // an empty builder.
        builder.clear();
        AppLogger.logError("type = " + entity.getType());

        GiftEntity giftEntity = entity.getGift();
        // With no gift the builder stays cleared and empty, so display skips the headline
        // entirely.
        if (giftEntity == null) {
            return builder;
        }
        File cacheDir;
        File filegift;
        // Most cases follow one pattern: the whole text is white, the sender name gets the
        // user-name color, and two characters at a fixed offset in the string resource are covered
        // by the gift image cached as "mgift" plus the gift id.
        switch (entity.getType()) {
            // The image starts at name length + 11 + count digits. For example, name "Bob" with
            // count 25 gives 3 + 11 + 2 = 16, so the image covers indices 16 and 17. decodeFile
            // yields null when the cached file is missing or unreadable.
            case 3://打飞镖
                String sendName2 = entity.getSender().getNickname();
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
                String content2 = mActivity.getString(R.string.runway_shoot_darts,
                        sendName2, giftEntity.getCount() + "", giftEntity.getGiftname());
                builder.append(content2);

                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white))
                        , 0, content2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex2 = entity.getSender().getNickname().length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex2 = startIndex2 + 11 + ("" + giftEntity.getCount()).length();
                cacheDir = CacheDirUtils.getCacheDir(mActivity);
                filegift = new File(cacheDir, "/mgift" + giftEntity.getGid());
                Bitmap bitmapgift2 = BitmapFactory.decodeFile(filegift.getAbsolutePath());
                builder.setSpan(new BitmapImageSpan(mActivity, bitmapgift2, 1), startIndex2, startIndex2 + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            // The headline image changes only when the total price is at least 1000; below that,
            // the previously shown image remains. The user-name color covers the nickname starting
            // at offset 3.
            case 17://中奖
                int total_price1 = giftEntity.getTotal_price();
                if (total_price1 >= LIVE_HEADLINE_GIFTT_PRICE) {
                    headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_headline));
                }
                String sendName1 = entity.getSender().getNickname();
                String content1 = mActivity.getString(R.string.room_headline_award,
                        sendName1, giftEntity.getGiftname(), giftEntity.getMultiple() + "", giftEntity.getNumber() + "", total_price1 + "");
                builder.append(content1);

                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white))
                        , 0, content1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex1 = 3 + entity.getSender().getNickname().length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name)), 3, startIndex1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            // The image offset is name length + 16 - 2 + count digits. For example, "Bob" with
            // count "5" gives 3 + 14 + 1 = 18.
            case 19://动感足球
                AppLogger.logDebug(TAG, "HeadLineMsgBodyEntity.TYPE_AWARD_LUCK_FOOTBALL--动感足球");
                String sendName = entity.getSender().getNickname();
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));

                String count = String.valueOf(giftEntity.getCount());
                String giftName = giftEntity.getGiftname();
                String content = mActivity.getString(R.string.runway_football, sendName, count, giftName);
                builder.append(content);

                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white))
                        , 0, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex = sendName.length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex = startIndex + 16 - 2 + count.length();
                cacheDir = CacheDirUtils.getCacheDir(mActivity);
                filegift = new File(cacheDir, "/mgift" + giftEntity.getGid());
                Bitmap bitmapgift = BitmapFactory.decodeFile(filegift.getAbsolutePath());
                builder.setSpan(new BitmapImageSpan(mActivity, bitmapgift, 1), startIndex, startIndex + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            // The text comes from the server, and each highlight entry is a "start_end" pair of
            // character positions with an exclusive end. For example, "0_4" colors indices 0 to 3.
            // Entries without an underscore or with non-numeric parts throw from split indexing or
            // parseInt.
            case 32://活动跑道
                AppLogger.logError(TAG, "活动类型跑道展示");
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_headline));

                ActivityRunway runwayNew = entity.getRunwayNew();
                builder.append(runwayNew.getContent());
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, runwayNew.getContent().length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                String[] highlight = runwayNew.getHighlight();
                if (highlight != null && highlight.length > 0) {
                    for (String value : highlight) {
                        // 高亮区间格式为 "起始_结束"
                        String[] split = value.split("_");
                        AppLogger.logError("LiveRoomHelper2", Arrays.toString(split));
                        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)),
                                Integer.parseInt(split[0]), Integer.parseInt(split[1]), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                // This click handler stays on tvHeadLine for later headlines until another
                // assignment replaces it, such as the reset in case 18.
                tvHeadLine.setOnClickListener((v) -> {
                    handleActivityAction(runwayNew);
                });

                break;
            // The image offset is name length + 11 + count digits, the same spacing as case 3.
            case 26://帆船
                String count1 = "" + giftEntity.getCount();
                String sendName3 = entity.getSender().getNickname();
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
                String content3 = mActivity.getString(R.string.runway_big_sailing,
                        sendName3, count1, giftEntity.getGiftname());
                builder.append(content3);

                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white))
                        , 0, content3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex3 = entity.getSender().getNickname().length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex3 = startIndex3 + 11 + count1.length();
                cacheDir = CacheDirUtils.getCacheDir(mActivity);
                filegift = new File(cacheDir, "/mgift" + giftEntity.getGid());
                Bitmap bitmapgift3 = BitmapFactory.decodeFile(filegift.getAbsolutePath());
                builder.setSpan(new BitmapImageSpan(mActivity, bitmapgift3, 1), startIndex3, startIndex3 + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            // The image offset is name length + 9 + count digits. For example, "Bob" with count 10
            // gives 3 + 9 + 2 = 14.
            case 2://扭蛋
                String sendName0 = entity.getSender().getNickname();
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
                String count0 = "" + giftEntity.getCount();
                String giftName0 = giftEntity.getGiftname();
                String content0 = mActivity.getString(R.string.runway_egg, sendName0, count0, giftName0);
                builder.append(content0);

                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white))
                        , 0, content0.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex0 = sendName0.length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex0 = startIndex0 + 9 + count0.length();
                cacheDir = CacheDirUtils.getCacheDir(mActivity);
                filegift = new File(cacheDir, "/mgift" + giftEntity.getGid());
                Bitmap bitmapgift0 = BitmapFactory.decodeFile(filegift.getAbsolutePath());
                builder.setSpan(new BitmapImageSpan(mActivity, bitmapgift0, 1), startIndex0, startIndex0 + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            // The text is the server-supplied content. When the cached gift image exists, "00" is
            // appended as two placeholder characters, and they are covered by the image only if
            // the text does not contain "钻石".
            case 40://全服
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
                String sendName5 = entity.getSender().getNickname();

                int giftCount = giftEntity.getCount();
                String giftName5 = giftEntity.getGiftname();

                cacheDir = CacheDirUtils.getCacheDir(mActivity);
                String two5 = entity.getContent();
                File fileTralGift = new File(cacheDir, "/mgift" + giftEntity.getGid());
                if (fileTralGift.exists()) {
                    two5 = entity.getContent() + "00";
                }
                builder.append(two5);

                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white))
                        , 0, two5.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex5 = sendName5.length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                if (fileTralGift.exists() && !two5.contains("钻石")) {
                    startIndex5 = two5.length() - 2;
                    Bitmap bitmapgiftnum5 = BitmapFactory.decodeFile(fileTralGift.getAbsolutePath());
                    builder.setSpan(new BitmapImageSpan(mActivity, bitmapgiftnum5,
                            1), startIndex5, startIndex5 + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                break;
            // Noble gift: the previous click handler is cleared first, and gifts with gid 3 or 4
            // get a handler that jumps to the sender's room. setGiftTvBg chooses the banner image
            // from noble id and price.
            case 18://贵族送礼消息
                int noble_id2 = entity.getSender().getNoble_id();
                int total_price2 = giftEntity.getTotal_price();
                String sendName4 = entity.getSender().getNickname();
                String getterName4 = entity.getGetter().getNickname();
                tvHeadLine.setOnClickListener(null);

                if (giftEntity.getGid() == 3 || giftEntity.getGid() == 4) {
                    tvHeadLine.setOnClickListener((v) -> {
                        onJumpRoomListener.jumpRoom(entity.getRoominfo().getRid());
                    });
                }
                setGiftTvBg(noble_id2, total_price2, tvHeadLine);

                String one4;
                // Ids below 7 use the plain format. Ids 7 and 8 take their title from NOBLE_NAME,
                // and any higher id falls outside that array.
                if (noble_id2 < 7) {
                    String giftNumStr = giftEntity.getCount() + "";
                    String giftName4 = giftEntity.getGiftname();
                    one4 = mActivity.getString(R.string.room_headline_sendgift, sendName4, getterName4, giftNumStr, giftName4);
                } else {
                    String noName = NOBLE_NAME[noble_id2 - 7];
                    String giftNum = giftEntity.getCount() + "";
                    String nobleGiftName = giftEntity.getGiftname();
                    one4 = mActivity.getString(R.string.room_headline_noble_sendgift, sendName4, noName, getterName4, giftNum, nobleGiftName);
                }
                int startIndex4;
                int startIndex41;
                builder.append(one4);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white))
                        , 0, one4.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                AppLogger.logError(TAG, "200-------------" + one4);
                // For plain senders the getter's color starts 4 characters after the sender name,
                // matching the string resource's fixed wording.
                if (noble_id2 < 7) {
                    startIndex4 = sendName4.length();
                    builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name))
                            , 0, startIndex4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    startIndex41 = startIndex4 + 4;
                    int startIndex42 = startIndex41 + getterName4.length();
                    builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name)),
                            startIndex41, startIndex42, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                } else {//贵族标签
                    startIndex4 = sendName4.length();
                    // For noble ids 7 and 8 only the title area after the name is colored: 10
                    // characters for id 7 and 12 for id 8, starting one character after the sender
                    // name.
                    if (noble_id2 == 7) {
                        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name))
                                , startIndex4 + 1, startIndex4 + 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    } else if (noble_id2 == 8) {
                        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name))
                                , startIndex4 + 1, startIndex4 + 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }

                break;
            default:
                break;
        }
        return builder;
    }

    /**
     * Link type 1 opens the link as a web page with the current token appended after "?". Type 2
     * treats the link as a room id and jumps only when a listener is set and the link is
     * non-empty; a non-numeric link throws from parseInt. Type 3 opens the link as a game
     * described by JSON. Other types do nothing.
     */
    private void handleActivityAction(ActivityRunway runwayNew) {
        int type = runwayNew.getLinkType();
        switch (type) {
            case 1: {
                ToastHelper.showText("进入活动");
                Bundle bundle1 = new Bundle();
                String link = runwayNew.getLink();
                bundle1.putString("url", link + "?token=" + AppMemContext.getToken());
                AppRouter.openAdvertisement(bundle1);
            }
            break;
            case 2: {
                if (onJumpRoomListener != null) {
                    String link = runwayNew.getLink();
                    if (TextUtils.isEmpty(link)) {
                        return;
                    }
                    onJumpRoomListener.jumpRoom(Integer.parseInt(link));
                }

            }
            break;

            case 3: {
                GameInfoEntity entity = new GameInfoEntity();
                entity.setGame_type(1);
                entity.setShow_type(1);
                entity.setGame_name(runwayNew.getLinkTitle());
                entity.setGame_url(runwayNew.getLink());
                AppRouter.startGameActivity(GsonUtils.toJson(entity));
            }
            break;
        }

    }


    /**
     * A null entity returns the builder without clearing it, so its previous content is kept and
     * display shows it again.
     */
    public SpannableStringBuilder setGiftMoreRunwayContent(SpannableStringBuilder builder, GiftMoreRunwayMsgBodyEntity entity) {
        if (entity == null) {
            return builder;
        }
        builder.clear();
        int avgCount = 0;
        // avgCount is the total gift count split evenly across the getter uids with integer
        // division: 10 gifts for 3 getters gives 3. With no getters it stays 0.
        if (entity.getGetter() != null && entity.getGetter().getUid() != null && entity.getGetter().getUid().size() > 0) {
            avgCount = entity.getGift().getCount() / entity.getGetter().getUid().size();
        }
        int noble_id = entity.getSender().getNoble_id();
        int total_price = entity.getGift().getTotal_price();
        String sendName = entity.getSender().getNickname();


        String str = "";
        String getterName = "";
        // "All" sends use the all-mic format strings with an empty getter name; otherwise every
        // getter nickname is joined through getAllNickName.
        if (entity.isIs_all()) {
            setGiftTvBg(noble_id, total_price, tvHeadLine);
            if (noble_id < 7) {
                str = mActivity.getString(R.string.room_headline_sendgift_all_mic, sendName, "", avgCount + "", entity.getGift().getGiftname());
            } else {
                // Valid only for noble ids 7 and 8, as in NOBLE_NAME.
                String noName = NOBLE_NAME[noble_id - 7];
                str = mActivity.getString(R.string.room_headline_noble_sendgift_all_mic, sendName, noName, "", avgCount + "", entity.getGift().getGiftname());
            }
        } else {
            setGiftTvBg(noble_id, total_price, tvHeadLine);
            if (entity.getGetter() != null) {
                getterName = entity.getGetter().getAllNickName();
            }
            if (noble_id < 7) {
                str = mActivity.getString(R.string.room_headline_sendgift_more, sendName, getterName, avgCount + "", entity.getGift().getGiftname());
            } else {
                String noName = NOBLE_NAME[noble_id - 7];
                str = mActivity.getString(R.string.room_headline_noble_sendgift_more, sendName, noName, getterName, avgCount + "", entity.getGift().getGiftname());
            }
        }


        int startIndex, endIndex;
        builder.append(str);

        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white))
                , 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // For plain senders the getter's color starts 6 characters after the sender name. In the
        // all-mic case getterName is empty, so that span has zero length.
        if (noble_id < 7) {
            startIndex = sendName.length();
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name))
                    , 0, startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex += 6;
            endIndex = startIndex + getterName.length();
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name)),
                    startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        } else {//贵族标签
            startIndex = sendName.length();
            if (entity.isIs_all()) {
                if (noble_id == 7) {
                    startIndex += 1;
                    endIndex = startIndex + 16;
                    builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name))
                            , startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                } else if (noble_id == 8) {
                    startIndex += 1;
                    endIndex = startIndex + 18;
                    builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name))
                            , startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (noble_id == 7) {
                    startIndex += 1;
                    endIndex = startIndex + 12;
                    builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name))
                            , startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                } else if (noble_id == 8) {
                    startIndex += 1;
                    endIndex = startIndex + 14;
                    builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_live_chat_user_name))
                            , startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return builder;
    }

    /**
     * Price threshold at or above which the generic headline image is shown.
     */
    private static final int LIVE_HEADLINE_GIFTT_PRICE = 1000;
    /**
     * Noble ids that get dedicated banner images in setGiftTvBg.
     */
    private static final int LIVE_HEADLINE_GIFTT_NOBLE_2 = 7;
    private static final int LIVE_HEADLINE_GIFTT_NOBLE_3 = 8;


    /**
     * @param noble_id    贵族id
     * @param total_price 礼物总价
     * @param tvHeadLine  跑道文本
     */
    private void setGiftTvBg(int noble_id, int total_price, TextView tvHeadLine) {
        // Ids 7 and 8 each get their own image, and any other id above 6 leaves the image
        // unchanged. At 6 or below, only a total price of at least 1000 switches to the generic
        // image; otherwise the previous image remains.
        if (noble_id > 6) {
            if (noble_id == LIVE_HEADLINE_GIFTT_NOBLE_2) {            //亲王
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_gift_runaway_noble_qinwang));
            } else if (noble_id == LIVE_HEADLINE_GIFTT_NOBLE_3) {     //至尊王者
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_gift_runaway_noble_wangzhe));
            }
        } else {
            if (total_price >= LIVE_HEADLINE_GIFTT_PRICE) {
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_headline));
            }
        }

    }

    /**
     * Plays only one queued message per call; the next comes when the animations it starts finish.
     * A queued red packet needs only the strip, while other messages may fill the headline or a
     * strip view.
     */
    private void getNextMsg() {
        if (redPackMsg.size() > 0) {
            ChatMsgEntity chatMsgEntity = redPackMsg.pollFirst();
            if (chatMsgEntity != null) {
                disRedPackPlay(chatMsgEntity);
                startFlyGiftAnim();
            }
        } else if (otherMsg.size() > 0) {
            ChatMsgEntity chatMsgEntity = otherMsg.pollFirst();
            if (chatMsgEntity != null) {
                display(builder, chatMsgEntity);
                disFlyGiftPlay(chatMsgEntity);
                startFlyGiftAnim();
            }
        }
    }


    /**
     * Returns a value from 0 to i - 1 using a new Random each call; Random.nextInt throws
     * IllegalArgumentException when i is 0 or negative.
     */
    public int getRandomResult(int i) {

        return new Random().nextInt(i);
    }

    public void setOnJumpRoomListener(OnJumpRoomListener onJumpRoomListener) {
        this.onJumpRoomListener = onJumpRoomListener;
    }

    /**
     * Empties the strip, cancels any running set and drops the room-jump listener. Queued messages
     * stay in redPackMsg and otherMsg.
     */
    public void clearState() {
        if (flyTopGiftShowAll != null) {
            flyTopGiftShowAll.clearAnimation();
            flyTopGiftShowAll.removeAllViews();
        }

        if (flyGiftAnimSet != null && flyGiftAnimSet.isRunning()) {
            flyGiftAnimSet.cancel();
        }
        if (headLineAnimSet != null && headLineAnimSet.isRunning()) {
            headLineAnimSet.cancel();
        }

        onJumpRoomListener = null;
    }

    /**
     * Callback that receives the room id (rid) when a banner click asks to move to another room.
     */
    public interface OnJumpRoomListener {
        void jumpRoom(int rid);
    }
}
