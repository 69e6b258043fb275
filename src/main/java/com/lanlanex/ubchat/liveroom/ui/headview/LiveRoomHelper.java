/*
 * Shows live-room announcement banners one at a time. A banner is either a spanned text line or an
 * inflated custom view, and it slides across the screen before the next one is taken. showHeadLine
 * sends each message through display, which builds styled text into the shared builder, and then
 * through disFlyGiftPlay, which inflates custom banner layouts. Two AnimatorSets share the same
 * in, hold and out timing: one moves headlineContainer, the other flyTopGiftShowAll. Their end
 * listeners reset the playing flags and call getNextMsg. Messages that arrive while either set is
 * playing wait in headlineQue. setHeadlineContainer and setTopGiftFly must both run before the
 * first message, because each set's end listener checks the other set.
 */
package com.lanlanex.ubchat.liveroom.ui.headview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.data.model.GameInfoEntity;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.CacheDirUtils;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.TryLoadBitmap;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.widget.BitmapImageSpan;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.api.ApiUrls;
import com.lanlanex.ubchat.liveroom.data.model.GiftEntity;
import com.lanlanex.ubchat.liveroom.data.model.LoveDeclarationStreamBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.ValentineBoxBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ActivityRunway;
import com.lanlanex.ubchat.liveroom.data.model.chat.BuyNobleRunwayMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMoreRunwayMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMoreRunwayUserEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.HeadLineMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.UpWallMsgBodyEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Random;

/**
 * Holds the views, animators and pending queue for one activity. It is driven from the main thread
 * through showHeadLine and the listener callbacks.
 */
public class LiveRoomHelper {

    private static final String TAG = "LiveRoomHelper";
    /**
     * Used to inflate layouts, resolve colors and strings, and load images. Image loads are
     * skipped in some branches once the activity is destroyed.
     */
    private final FragmentActivity mActivity;
    /**
     * The text banner row: headline image plus tvHeadLine, with custom banner views added and
     * removed as children.
     */
    private FrameLayout headlineContainer;
    private FrameLayout flyTopGiftShowAll;
    /**
     * Animates headlineContainer. It is rebuilt each time a text view or container is set, so it
     * always targets the container present at that moment.
     */
    private AnimatorSet headLineAnimSet;
    private AnimatorSet flyGiftAnimSet;
    private ImageView headlineImage;
    private TextView tvHeadLine;
    /**
     * The custom banner most recently added to headlineContainer. The headline end listener
     * removes it so the next banner starts with an empty container.
     */
    private View giftView;
    /**
     * Indexed by digit value 0–9 in setGiftCount, so the order of entries must follow the digits.
     */
    private final Integer[] giftNumImage = {
            R.mipmap.gift_num_0, R.mipmap.gift_num_1, R.mipmap.gift_num_2, R.mipmap.gift_num_3,
            R.mipmap.gift_num_4, R.mipmap.gift_num_5, R.mipmap.gift_num_6, R.mipmap.gift_num_7,
            R.mipmap.gift_num_8, R.mipmap.gift_num_9
    };
    private final Integer[] giftPeoNumImage = {
            R.mipmap.gift_peo_num1, R.mipmap.gift_peo_num2, R.mipmap.gift_peo_num3, R.mipmap.gift_peo_num4,
            R.mipmap.gift_peo_num5, R.mipmap.gift_peo_num6, R.mipmap.gift_peo_num7, R.mipmap.gift_peo_num8,
            R.mipmap.gift_peo_num9
    };
    /**
     * Indexed by noble_id - 1 in setBuyNobleRunwayContent, so a noble_id from 1 to 8 maps to an
     * entry.
     */
    private final String[] RUNWAY_BUY_NOBLE_NAME = {"骑士", "男爵", "子爵", "伯爵", "侯爵", "公爵", "亲王", "至尊王者"};
    /**
     * Indexed by noble_id - 7 in setGiftMoreRunwayContent, so noble_id 7 maps to index 0 and 8
     * maps to index 1.
     */
    private final String[] NOBLE_NAME = {"亲王", "至尊王者"};
    /**
     * FIFO of messages that arrived while a banner was animating. It is created on the first
     * showHeadLine call and drained by getNextMsg.
     */
    private ArrayDeque<ChatMsgEntity> headlineQue = null;
    /**
     * One builder is reused for every text banner. The content setters clear it and refill it in
     * place, so tvHeadLine shows whatever the builder holds at setText time.
     */
    private SpannableStringBuilder builder = null;
    /**
     * True from fly-set start until its end or cancel listener runs, or until the banner's cancel
     * or go-to button is tapped. It makes showHeadLine queue instead of playing.
     */
    private boolean isFlyAnimPlaying = false;
    /**
     * True between headline-set start and its end or cancel. Together with isFlyAnimPlaying it
     * decides whether showHeadLine queues the message.
     */
    private boolean isAnimPlaying = false;
    private OnJumpRoomListener onJumpRoomListener;
    /**
     * 跑道是否展示游戏消息
     */
    private int gameSwitch = 1;

    public LiveRoomHelper(FragmentActivity fragmentActivity) {
        this.mActivity = fragmentActivity;
    }

    /**
     * 获取骰子
     *
     * @param result 结果
     * @return resId
     */
    public static int getDiceResult(Context context, int result) {
        // Results are zero-based but the resource names start at 1. For example, result 0 looks up
        // "ic_emoj_dice_1". getIdentifier returns 0 when no mipmap with that name exists.
        String id = "ic_emoj_dice_" + (result + 1);
        return context.getResources().getIdentifier(id, "mipmap", context.getPackageName());
    }

    /**
     * 获取石头剪刀布
     *
     * @param result 结果
     * @return resId
     */
    public static int getCaiquanResult(Context context, int result) {
        // Same mapping as getDiceResult: result 2 resolves "ic_emoj_morra_3" in this package's
        // mipmaps, or 0 when no resource has that name.
        String id = "ic_emoj_morra_" + (result + 1);
        return context.getResources().getIdentifier(id, "mipmap", context.getPackageName());
    }

    /**
     * 获取射龙门
     *
     * @param result 结果
     * @return resId
     */
    public static int getBallResult(Context context, int result) {
        // Same mapping as getDiceResult: result n resolves "ic_emoj_ball_(n+1)", or 0 when absent.
        String id = "ic_emoj_ball_" + (result + 1);
        return context.getResources().getIdentifier(id, "mipmap", context.getPackageName());
    }

    /**
     * Replaces only the text view and does not touch headlineContainer or headlineImage. The
     * headline set is rebuilt against whatever headlineContainer is currently set.
     */
    public void setTvHeadLine(TextView textView) {
        this.tvHeadLine = textView;
        builder = new SpannableStringBuilder();

        initHeadLineAnim();
    }

    /**
     * Looks up the text and image children inside the container, then rebuilds the animation so
     * its target is this container. display needs headlineImage to be set from here.
     */
    public void setHeadlineContainer(FrameLayout headlineContainer) {
        this.headlineContainer = headlineContainer;
        tvHeadLine = headlineContainer.findViewById(R.id.tv_headline);
        headlineImage = headlineContainer.findViewById(R.id.headLineImage);
        builder = new SpannableStringBuilder();
        initHeadLineAnim();
    }

    public void setGameSwitch(int gameSwitch) {
        this.gameSwitch = gameSwitch;
    }

    /**
     * Must be called before any banner finishes. The headline end listener reads flyGiftAnimSet,
     * which is only created here.
     */
    public void setTopGiftFly(FrameLayout frameLayout) {
        this.flyTopGiftShowAll = frameLayout;
        initTopGiftFlyAnim();
    }

    /**
     * 礼物连击动画
     */
    private void initTopGiftFlyAnim() {
        // Moves in from the right over 600 ms, holds for 2500 ms, then moves out to the left over
        // 600 ms, 3700 ms in all. On a 1080 px wide screen translationX goes 1080 → 0, stays at 0,
        // then goes 0 → -1080.
        flyGiftAnimSet = new AnimatorSet();
        final int screenWidth = DisplayUtils.INSTANCE.getScreenWidth(mActivity);
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(flyTopGiftShowAll, "translationX", screenWidth, 0);
        objectAnimator1.setDuration(600);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(flyTopGiftShowAll, "translationX", 0, -screenWidth);
        objectAnimator3.setDuration(600);
        // A 0 → 0 animator changes nothing on screen. It is only a timed pause between the two
        // slides, because playSequentially runs its animators back to back.
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(flyTopGiftShowAll, "translationX", 0, 0);
        objectAnimator2.setDuration(2500);
        flyGiftAnimSet.playSequentially(objectAnimator1, objectAnimator2, objectAnimator3);
        flyGiftAnimSet.addListener(new Animator.AnimatorListener() {


            @Override
            public void onAnimationStart(Animator animation) {
                // The view is shown on start so it is visible during the slide-in, which begins
                // off-screen at screen width.
                flyTopGiftShowAll.setVisibility(View.VISIBLE);
                isFlyAnimPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // While the text banner is still running, this listener leaves the fly view and
                // flag untouched and does not pull the next message. The headline set's own end
                // listener does that once it finishes.
                if (headLineAnimSet.isRunning()) {
                    return;
                }
                flyTopGiftShowAll.setVisibility(View.GONE);
                // Clears the inflated activity banner so the next type-33 message adds a fresh
                // view instead of stacking on top of this one.
                flyTopGiftShowAll.removeAllViews();
                isFlyAnimPlaying = false;
                getNextMsg();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel the flag is reset and the children are removed, but the view's
                // visibility is left unchanged.
                AppLogger.logError(TAG, "onAnimationCancel: 2021/7/14====");
                isFlyAnimPlaying = false;
                flyTopGiftShowAll.removeAllViews();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * 跑道动画
     */
    private void initHeadLineAnim() {
        headLineAnimSet = new AnimatorSet();
        final int screenWidth = DisplayUtils.INSTANCE.getScreenWidth(mActivity);
        // Same 600/2500/600 ms slide-in, hold and slide-out as the fly set, applied to
        // headlineContainer.
        ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(headlineContainer, "translationX", screenWidth, 0);
        objectAnimator1.setDuration(600);
        ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(headlineContainer, "translationX", 0, -screenWidth);
        objectAnimator3.setDuration(600);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(headlineContainer, "translationX", 0, 0);
        objectAnimator2.setDuration(2500);
        headLineAnimSet.playSequentially(objectAnimator1, objectAnimator2, objectAnimator3);
        headLineAnimSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                headlineContainer.setVisibility(View.VISIBLE);
                isAnimPlaying = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Mirror of the fly listener: when the fly banner is still playing, the container,
                // flag and queue are left for the fly set's end listener to handle.
                if (flyGiftAnimSet.isRunning()) {
                    return;
                }
                // Removes only the custom view added by disFlyGiftPlay. The built-in headline
                // image and text views stay in the container.
                if (giftView != null) {
                    headlineContainer.removeView(giftView);
                }
                // The container is hidden after removing the banner, then the flag is cleared and
                // the next queued message is shown.
                headlineContainer.setVisibility(View.GONE);
                isAnimPlaying = false;
                getNextMsg();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimPlaying = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 加入跑道队列，如果此时正在播放跑道动画，就加入缓存队列中
     */
    public void showHeadLine(ChatMsgEntity entity) {
        // A null message is dropped and never queued.
        if (null == entity) {
            return;
        }

        // The queue is created lazily, so getNextMsg treats a null queue as empty.
        if (null == headlineQue) {
            headlineQue = new ArrayDeque<>();
        }
        // If either banner is animating, the message goes to the tail and waits for getNextMsg.
        // This keeps arrival order.
        if (isAnimPlaying || isFlyAnimPlaying) {
            headlineQue.addLast(entity);
        } else {
            // Both handlers run for every message. display covers text-only runway bodies and
            // disFlyGiftPlay covers bodies drawn with inflated layouts, and usually only one of
            // them starts an animation.
            display(builder, entity);
            disFlyGiftPlay(entity);
        }
    }


    /**
     * 加载跑道动画
     */
    private void display(SpannableStringBuilder builder, ChatMsgEntity msgEntity) {
        // Messages with this body type return here without changing any view, and disFlyGiftPlay
        // has no branch for them either.
        if (msgEntity.msgbody instanceof UpWallMsgBodyEntity) {
            return;
        }

        // Restores the text row that custom banners hide. If a custom banner follows,
        // disFlyGiftPlay hides the row again right away.
        headlineImage.setVisibility(View.VISIBLE);
        tvHeadLine.setVisibility(View.VISIBLE);

        //判断是否是跑道消息
        if (msgEntity.msgbody instanceof HeadLineMsgBodyEntity) {
            // The setter returns the same builder it was given after clearing and refilling it. An
            // empty result, for example from a game type with gameSwitch 0, a null gift or type
            // 18, skips the animation below.
            builder = setHeadlineContent(builder, (HeadLineMsgBodyEntity) msgEntity.msgbody);
        } else if (msgEntity.msgbody instanceof BuyNobleRunwayMsgBodyEntity) {
            builder = setBuyNobleRunwayContent(builder, (BuyNobleRunwayMsgBodyEntity) msgEntity.msgbody);
        }

        // Only non-empty text starts the headline set. This is how suppressed or unhandled types
        // end up showing nothing.
        if (builder.length() > 0) {
            tvHeadLine.setText(builder);
            startHeadlinAnim();
        }
    }

    /**
     * 加载礼物连击动画
     */
    private void disFlyGiftPlay(ChatMsgEntity entity) {
        // Each branch hides the text row, inflates its own layout into giftView, adds it to a
        // container and starts the matching animation. The end listeners then remove it.
        if (entity.getMsgbody() instanceof HeadLineMsgBodyEntity) {
            HeadLineMsgBodyEntity msgBody = (HeadLineMsgBodyEntity) entity.getMsgbody();

            // Type 18 uses the compact layout with sender avatar, gift icon and a one-line
            // scrolling sentence. The click opens the room given in roominfo.
            if (msgBody.getType() == 18) {
                //礼物跑道
                headlineImage.setVisibility(View.GONE);
                tvHeadLine.setVisibility(View.GONE);

                giftView = View.inflate(mActivity, R.layout.live_room_fly_gift1, null);
                CircleImageView headImageView = giftView.findViewById(R.id.cv_head);
                ImageView giftImageView = giftView.findViewById(R.id.iv_gift);
                TextView contentView = giftView.findViewById(R.id.tv_content);
                // A TextView marquee only scrolls while the view is selected or focused. That is
                // why single-line, selected and focusable are all set together.
                contentView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                contentView.setSingleLine(true);
                contentView.setSelected(true);
                contentView.setFocusable(true);
                contentView.setFocusableInTouchMode(true);
                // The room id is read once into a local so the click lambda does not read msgBody
                // again later.
                int rid = msgBody.getRoominfo().getRid();
                giftView.setOnClickListener(view -> {
                    if (null != onJumpRoomListener) {
                        onJumpRoomListener.jumpRoom(rid);
                    }
                });

                String sender = msgBody.getSender().getNickname();
                String headimage = msgBody.getSender().getHeadimage();
                String accpter = msgBody.getGetter().getNickname();
                String gift = msgBody.getGift().getGiftname();
                int count = msgBody.getGift().getCount();
                int gid = msgBody.getGift().getGid();
                if (mActivity != null && !mActivity.isDestroyed()) {
                    // The gift icon URL is the API base plus the gift id and ".png". For example,
                    // gid 12 gives base + "12.png". Both images are loaded only while the activity
                    // is alive.
                    ImageLoaderManager.getInstance().loadImageWithSize(mActivity, ApiUrls.API_BASE_URL + gid + ".png", giftImageView, ConvertUtils.dp2px(30.0F));
                    ImageLoaderManager.getInstance().loadImageWithPlaceholderRes(mActivity, headimage, headImageView, ConvertUtils.dp2px(35.0F));
                }

                contentView.setText(sender + " 打赏了 " + accpter + " " + count + "个" + gift);

                headlineContainer.addView(giftView);
                startHeadlinAnim1();
            } else if (msgBody.getType() == 33) {
                headlineImage.setVisibility(View.GONE);
                tvHeadLine.setVisibility(View.GONE);
                giftView = View.inflate(mActivity, R.layout.live_room_fly_activity_all, null);

                // setActivityNotifyData both fills the view and adds it to flyTopGiftShowAll, so
                // no addView is needed here.
                setActivityNotifyData(giftView, msgBody);
                startFlyGiftAnim();
            } else if (msgBody.getType() == 34) {
                headlineImage.setVisibility(View.GONE);
                tvHeadLine.setVisibility(View.GONE);

                // A local variable shadows the field here. The field is only assigned once a
                // layout was actually chosen.
                View giftView = null;
                //新春跑道1  情人节跑道2
                int showType = msgBody.getShow_type();
                if (showType == 1) {
                    giftView = View.inflate(mActivity, R.layout.live_room_fly_new_year_activity, null);
                } else if (showType == 2) {
                    giftView = View.inflate(mActivity, R.layout.live_room_fly_qingrenjie_activity, null);
                } else if (showType == 3) {
                    giftView = View.inflate(mActivity, R.layout.live_room_fly_qingrenjie_award_activity, null);
                }
                // A show_type other than 1, 2 or 3 inflates nothing. The method then returns with
                // the text row already hidden and no animation started.
                if (giftView == null) {
                    return;
                }
                // Stores the banner in the field so the headline end listener can remove it later.
                LiveRoomHelper.this.giftView = giftView;
                //赠与
                CircleImageView senderImage = giftView.findViewById(R.id.iv_gift_sender);
                //主播
                CircleImageView accepterImage = giftView.findViewById(R.id.iv_gift_accpter);
                ImageView giftIv = giftView.findViewById(R.id.iv_gift);
                TextView senderTv = giftView.findViewById(R.id.tv_gift_sender);
                TextView accepterTv = giftView.findViewById(R.id.tv_gift_accpter);
                TextView giftcountTv = giftView.findViewById(R.id.tv_gift_count);
                TextView goTo = giftView.findViewById(R.id.action);

                msgBody.getGift().getGid();

                if (mActivity != null && !mActivity.isDestroyed()) {
                    ImageLoaderManager.getInstance().loadImage(mActivity, msgBody.getGetter().getHeadimage(), accepterImage);
                    ImageLoaderManager.getInstance().loadImage(mActivity, msgBody.getSender().getHeadimage(), senderImage);
                }

                senderTv.setText(msgBody.getSender().getNickname());
                accepterTv.setText(msgBody.getGetter().getNickname());
                // The count is rendered as digit images, not plain text (see setGiftCount).
                giftcountTv.setText(setGiftCount(msgBody.getGift().getCount()));

                goTo.setOnClickListener(view -> {
                    if (null != onJumpRoomListener) {
                        onJumpRoomListener.jumpRoom(msgBody.getRoominfo().getRid());
                    }
                });
                headlineContainer.addView(giftView);
                startHeadlinAnim1();
            }
        } else if (entity.getMsgbody() instanceof GiftMoreRunwayMsgBodyEntity) {
            //礼物跑道消息（全麦-多人）横幅
            headlineImage.setVisibility(View.GONE);
            tvHeadLine.setVisibility(View.GONE);

            // Banner for a gift sent to several mics at once. It reuses the type-18 layout but
            // sets no marquee and loads images without size arguments.
            GiftMoreRunwayMsgBodyEntity msgBody = (GiftMoreRunwayMsgBodyEntity) entity.getMsgbody();
            giftView = View.inflate(mActivity, R.layout.live_room_fly_gift1, null);
            CircleImageView headImageView = giftView.findViewById(R.id.cv_head);
            ImageView giftImageView = giftView.findViewById(R.id.iv_gift);
            TextView contentView = giftView.findViewById(R.id.tv_content);
            int rid = msgBody.getRoominfo().getRid();
            giftView.setOnClickListener(view -> {
                if (null != onJumpRoomListener) {
                    onJumpRoomListener.jumpRoom(rid);
                }
            });

            String sender = msgBody.getSender().getNickname();
            String headimage = msgBody.getSender().getHeadimage();
            String gift = msgBody.getGift().getGiftname();
            int count = msgBody.getGift().getCount();
            int gid = msgBody.getGift().getGid();

            if (mActivity != null && !mActivity.isDestroyed()) {
                // Same URL pattern as type 18: API base + gift id + ".png".
                ImageLoaderManager.getInstance().loadImage(mActivity, ApiUrls.API_BASE_URL + gid + ".png", giftImageView);
                ImageLoaderManager.getInstance().loadImage(mActivity, headimage, headImageView);
            }

            // The count printed is the total from the gift entity, not a per-receiver count.
            contentView.setText(sender + "豪气的全麦打赏了 " + count + "个" + gift);
            headlineContainer.addView(giftView);
            startHeadlinAnim1();
        } else if (entity.getMsgbody() instanceof LoveDeclarationStreamBodyEntity) {
            LoveDeclarationStreamBodyEntity msgBody = (LoveDeclarationStreamBodyEntity) entity.getMsgbody();
            // Only type 1007 builds a banner. Other types of this body class fall through with no
            // view and no animation.
            if (msgBody.getType() == 1007) {//爱的告白流动秀
                headlineImage.setVisibility(View.GONE);
                tvHeadLine.setVisibility(View.GONE);

                giftView = View.inflate(mActivity, R.layout.live_room_fly_declaration_stream, null);

                CircleImageView civUserLeft = giftView.findViewById(R.id.civ_user_left);
                CircleImageView civUserRight = giftView.findViewById(R.id.civ_user_right);
                TextView tvContent = giftView.findViewById(R.id.tv_declaration_streamer);

                ImageLoaderManager.getInstance().loadImage(mActivity, msgBody.getSender().getHeadimage(), civUserLeft);
                ImageLoaderManager.getInstance().loadImage(mActivity, msgBody.getAccept().getHeadimage(), civUserRight);
                // Both nicknames go through AppUtils.truncateText with a limit of 6 before being
                // joined with the declaration content.
                tvContent.setText(AppUtils.truncateText(msgBody.getSender().getNickname(), 6) + "向"
                        + AppUtils.truncateText(msgBody.getAccept().getNickname(), 6)
                        + "告白：" + msgBody.getContent());
                headlineContainer.addView(giftView);
                startHeadlinAnim1();
            }
        } else if (entity.getMsgbody() instanceof ValentineBoxBodyEntity) {
            final ValentineBoxBodyEntity msgBody = (ValentineBoxBodyEntity) entity.getMsgbody();
            headlineImage.setVisibility(View.GONE);
            tvHeadLine.setVisibility(View.GONE);

            giftView = View.inflate(mActivity, R.layout.live_room_fly_up_valentine, null);

            giftView.setOnClickListener(view -> {
                // A rid of 0 is treated as no room, so tapping the banner does nothing.
                if (null != onJumpRoomListener && msgBody.getRid() != 0) {
                    onJumpRoomListener.jumpRoom(msgBody.getRid());
                }
            });

            CircleImageView leftView = giftView.findViewById(R.id.iv_head_left);
            CircleImageView righttView = giftView.findViewById(R.id.iv_head_right);
            TextView giftTv = giftView.findViewById(R.id.tv_content);
            ImageLoaderManager.getInstance().loadImage(mActivity, msgBody.getAnchor_headimage(), leftView);
            ImageLoaderManager.getInstance().loadImage(mActivity, msgBody.getUser_headimage(), righttView);
            // Nicknames here are truncated with a limit of 4, shorter than the 6 used for the
            // declaration banner.
            giftTv.setText(AppUtils.truncateText(msgBody.getAnchor_nickname(), 4) + "和" + AppUtils.truncateText(msgBody.getUser_nickname(), 4) + "浪漫情人节专属告白位");

            headlineContainer.addView(giftView);
            startHeadlinAnim1();
        }
    }

    /**
     * 设置活动通知相关数据
     */
    private void setActivityNotifyData(View inflate, HeadLineMsgBodyEntity msgBody) {
        ActivityRunway runwayNew = msgBody.getRunwayNew();
        CircleImageView headView = inflate.findViewById(R.id.iv_gift_sender);
        TextView contentView = inflate.findViewById(R.id.tv_content);
        // The whole content is painted white first. Highlight ranges are then layered on top in
        // the user-name color.
        SpannableStringBuilder builder = new SpannableStringBuilder(runwayNew.getContent());
        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, runwayNew.getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String[] highlight = runwayNew.getHighlight();
        if (highlight != null && highlight.length > 0) {
            for (String light : highlight) {
                // Each highlight entry is "start_end" with integer character offsets. For example,
                // "2_5" recolors characters 2 to 4. A non-numeric part makes Integer.parseInt
                // throw NumberFormatException.
                String[] split = light.split("_");
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), Integer.parseInt(split[0]), Integer.parseInt(split[1]), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        contentView.setText(builder);
        ImageView cancel = inflate.findViewById(R.id.iv_cancel);
        // Tapping cancel hides the fly container and clears isFlyAnimPlaying, so messages that
        // arrive afterwards play at once instead of queueing.
        cancel.setOnClickListener(view -> {
            flyTopGiftShowAll.clearAnimation();
            flyTopGiftShowAll.setVisibility(View.GONE);
            isFlyAnimPlaying = false;
        });
        String headimage = runwayNew.getHeadimage();
        if (!mActivity.isDestroyed()) {
            ImageLoaderManager.getInstance().loadImage(mActivity, headimage, headView);
        }
        // Runs the runway's link action first, then hides the banner the same way the cancel
        // button does.
        inflate.findViewById(R.id.iv_go_to).setOnClickListener(view -> {
            handleActivityAction(runwayNew);
            flyTopGiftShowAll.clearAnimation();
            flyTopGiftShowAll.setVisibility(View.GONE);
            isFlyAnimPlaying = false;
        });
        // The view is attached here. The fly end and cancel listeners remove it with
        // removeAllViews.
        flyTopGiftShowAll.addView(inflate);
    }

    /**
     * 获取礼物个数显示
     *
     * @param count 数量
     * @return spannableString
     */
    private SpannableString setGiftCount(int count) {
        // Produces "*", the decimal digits of count, then a space. For count 25 that is "*25 ":
        // index 0 gets the multiply image, index 1 the image for 2 and index 2 the image for 5.
        // The trailing space stays as text.
        SpannableString spannableString = new SpannableString("*" + count + " ");
        ImageSpan imageSpan = new ImageSpan(mActivity, R.mipmap.gift_num_x);
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        int cnum = 0;
        char[] c = String.valueOf(count).toCharArray();
        while (cnum < c.length) {
            // Subtracting '0' turns the digit character into the index into giftNumImage, so '7'
            // selects gift_num_7.
            int strCount = c[cnum] - '0';
            ImageSpan imageSpan1 = new ImageSpan(mActivity, giftNumImage[strCount]);
            spannableString.setSpan(imageSpan1, cnum + 1, cnum + 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            cnum++;
        }
        return spannableString;
    }

    /**
     * 开始礼物连击动画
     */
    private void startFlyGiftAnim() {
        // The set's start listener also shows the view. Setting visibility here as well makes it
        // visible without waiting for the callback.
        flyGiftAnimSet.start();
        flyTopGiftShowAll.setVisibility(View.VISIBLE);
    }

    /**
     * 开始跑道动画
     */
    private void startHeadlinAnim() {
        // The text row is shown along with the start, in case a previous custom banner left it
        // hidden.
        headLineAnimSet.start();
        headlineImage.setVisibility(View.VISIBLE);
        tvHeadLine.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the headline set without touching the text row, which the custom-banner branches have
     * just hidden.
     */
    private void startHeadlinAnim1() {
        headLineAnimSet.start();
    }

    /**
     * 购买贵族跑道消息内容
     */
    public SpannableStringBuilder setBuyNobleRunwayContent(SpannableStringBuilder builder, BuyNobleRunwayMsgBodyEntity entity) {
        builder.clear();
        String name;
        String buy_str;
        String othername;
        // A non-empty getter nickname selects the two-person string, where someone buys nobility
        // for another user. Otherwise the single-buyer string is used.
        if (entity.getGetter() != null && !TextUtils.isEmpty(entity.getGetter().getNickname())) {
            headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_headline_buy_noble));
            name = entity.getSender().getNickname();
            buy_str = entity.getGetter().getNickname();
            int noble_name = entity.getGift().getNoble_id();
            // noble_id is 1-based. For example, noble_id 3 picks RUNWAY_BUY_NOBLE_NAME[2].
            othername = RUNWAY_BUY_NOBLE_NAME[noble_name - 1];
            String str = mActivity.getString(R.string.room_headline_buy_noble_spokesperson, name, buy_str, othername);
            builder.append(str);
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_color_8B3B0B)), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Recolors the last othername.length() + 9 characters. With a 30-character string and
            // a 2-character noble name, the span covers characters 19 to 30.
            int otherstartindex = str.length() - (othername.length() + 9);
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_color_FF3939)), otherstartindex, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The sender name is underlined starting at offset 3 of the formatted string. For name
            // "Bob" the underline covers characters 3 to 6.
            int buystartindex = 3;
            int buyendindex = buystartindex + name.length();
            builder.setSpan(new UnderlineSpan(), buystartindex, buyendindex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The getter underline starts 9 characters after the sender name ends. With "Bob" it
            // starts at 3 + 3 + 9 = 15 and runs for the getter nickname's length.
            int namestartindex = buystartindex + name.length() + 9;
            builder.setSpan(new UnderlineSpan(), namestartindex, namestartindex + buy_str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Single-buyer form: the same image, color ranges and sender underline, but no second
            // underline.
            headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_headline_buy_noble));
            name = entity.getSender().getNickname();
            int noble_name = entity.getGift().getNoble_id();
            othername = RUNWAY_BUY_NOBLE_NAME[noble_name - 1];
            String str = mActivity.getString(R.string.room_headline_buy_noble_myself, name, othername);
            builder.append(str);
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_color_8B3B0B)), 0, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int otherstartindex = str.length() - (othername.length() + 9);
            builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.room_color_FF3939)), otherstartindex, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            int buystartindex = 3;
            int buyendindex = buystartindex + name.length();
            builder.setSpan(new UnderlineSpan(), buystartindex, buyendindex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Clears the shared builder, then fills it according to msgBody.getType(). It returns the same
     * builder, which is empty when the type is unknown, games are off or the gift is null.
     */
    private SpannableStringBuilder setHeadlineContent(SpannableStringBuilder builder, HeadLineMsgBodyEntity msgBody) {
        builder.clear();
        AppLogger.logError("type = " + msgBody.getType());
        GiftEntity gift = msgBody.getGift();
        // A null gift ends here for every type, including 32, which does not otherwise read the
        // gift.
        if (gift == null) {
            return builder;
        }
        switch (msgBody.getType()) {
            case 100:
            case 4:
                //游戏关闭
                if (gameSwitch == 0) {
                    return builder;
                }
                setGameLineStyle(msgBody, builder);
                break;
            case 3:
                //游戏关闭
                if (gameSwitch == 0) {
                    return builder;
                }
                String recNickName = msgBody.getSender().getNickname();
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
                // The count is formatted as a string argument, so its digit count feeds the image
                // offset computed below.
                String recStr = mActivity.getString(R.string.runway_shoot_darts, recNickName, gift.getCount() + "", gift.getGiftname());
                builder.append(recStr);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, recStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Colors the leading sender name in the user-name color. This relies on the
                // formatted text starting with the nickname.
                int startIndex = msgBody.getSender().getNickname().length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The gift image replaces two characters at a fixed distance after the name plus
                // the count digits. With a 4-character name and count 10, the image span is 4 + 11
                // + 2 = 17 to 19.
                int spannableIndex = startIndex + 11 + String.valueOf(gift.getCount()).length();
                File cacheDir = CacheDirUtils.getCacheDir(mActivity);
                // The gift bitmap is read from the "mgift" + gid file in the app cache dir. If
                // that file is missing, decodeFile returns null and the span gets a null bitmap.
                File gameFile = new File(cacheDir, "/mgift" + gift.getGid());
                Bitmap srtEggFaceBm = BitmapFactory.decodeFile(gameFile.getAbsolutePath());
                // BitmapImageSpan draws the decoded bitmap over the two characters, aligned to the
                // text baseline.
                builder.setSpan(new BitmapImageSpan(mActivity, srtEggFaceBm, DynamicDrawableSpan.ALIGN_BASELINE), spannableIndex, spannableIndex + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 2:
                //游戏关闭
                if (gameSwitch == 0) {
                    return builder;
                }
                String name1 = msgBody.getSender().getNickname();
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
                String recStr1 = mActivity.getString(R.string.runway_egg, name1, gift.getCount() + "", gift.getGiftname());
                builder.append(recStr1);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, recStr1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex1 = name1.length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Same layout as type 3 but with a 9-character gap. For a 4-character name and
                // count 5, the image span is 14 to 16.
                int spannableIndex1 = startIndex1 + 9 + String.valueOf(gift.getCount()).length();
                File cacheDir1 = CacheDirUtils.getCacheDir(mActivity);
                File gameFile1 = new File(cacheDir1, "/mgift" + gift.getGid());
                Bitmap srtEggFaceBm1 = BitmapFactory.decodeFile(gameFile1.getAbsolutePath());
                builder.setSpan(new BitmapImageSpan(mActivity, srtEggFaceBm1, DynamicDrawableSpan.ALIGN_BASELINE), spannableIndex1, spannableIndex1 + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 19:
                //游戏关闭
                if (gameSwitch == 0) {
                    return builder;
                }
                String name2 = msgBody.getSender().getNickname();
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
                String recStr2 = mActivity.getString(R.string.runway_football, name2, gift.getCount() + "", gift.getGiftname());
                builder.append(recStr2);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, recStr2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex2 = name2.length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Gap of 14 characters. For a 4-character name and count 5, the image span is 19
                // to 21.
                int spannableIndex2 = startIndex2 + 14 + String.valueOf(gift.getCount()).length();
                File cacheDir2 = CacheDirUtils.getCacheDir(mActivity);
                File gameFile2 = new File(cacheDir2, "/mgift" + gift.getGid());
                Bitmap srtEggFaceBm2 = BitmapFactory.decodeFile(gameFile2.getAbsolutePath());
                builder.setSpan(new BitmapImageSpan(mActivity, srtEggFaceBm2, DynamicDrawableSpan.ALIGN_BASELINE), spannableIndex2, spannableIndex2 + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 26:
                //游戏关闭
                if (gameSwitch == 0) {
                    return builder;
                }
                String name3 = msgBody.getSender().getNickname();
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
                String recStr3 = mActivity.getString(R.string.runway_big_sailing, name3, gift.getCount() + "", gift.getGiftname());
                builder.append(recStr3);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, recStr3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                int startIndex3 = name3.length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Gap of 11 characters, as in type 3.
                int spannableIndex3 = startIndex3 + 11 + String.valueOf(gift.getCount()).length();
                File cacheDir3 = CacheDirUtils.getCacheDir(mActivity);
                File gameFile3 = new File(cacheDir3, "/mgift" + gift.getGid());
                Bitmap srtEggFaceBm3 = BitmapFactory.decodeFile(gameFile3.getAbsolutePath());
                builder.setSpan(new BitmapImageSpan(mActivity, srtEggFaceBm3, DynamicDrawableSpan.ALIGN_BASELINE), spannableIndex3, spannableIndex3 + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                break;
            case 40:
                //游戏关闭
                if (gameSwitch == 0) {
                    return builder;
                }
                String name4 = msgBody.getSender().getNickname();
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
                gift.getCount();
                gift.getGiftname();
                // cacheDir, gameFile, startIndex and srtEggFaceBm were declared under case 3. All
                // cases of a switch share one block scope, so they are reassigned here.
                cacheDir = CacheDirUtils.getCacheDir(mActivity);
                gameFile = new File(cacheDir, "/mgift" + gift.getGid());
                // 礼物图片已缓存时追加两个占位字符，用于放置图片
                String recStr4 = gameFile.exists() ? msgBody.getContent() + "00" : msgBody.getContent();
                AppLogger.logError(TAG, "setHeadlineContent: 2021/9/3====》" + recStr4);
                builder.append(recStr4);
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, recStr4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                startIndex = name4.length();
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // The image goes on the two appended placeholder characters only when the file
                // exists and the content does not contain the literal checked here. Otherwise
                // those two characters stay as plain text.
                if (gameFile.exists() && !recStr4.contains("钻石")) {
                    // The placeholders are the last two characters. For a 20-character content
                    // plus "00", the span is 20 to 22.
                    int endIndex = recStr4.length() - 2;
                    srtEggFaceBm = BitmapFactory.decodeFile(gameFile.getAbsolutePath());
                    builder.setSpan(new BitmapImageSpan(mActivity, srtEggFaceBm, DynamicDrawableSpan.ALIGN_BASELINE), endIndex, endIndex + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                break;
            case 32:
                //活动类型跑道
                AppLogger.logError(TAG, "活动类型跑道展示");
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_headline));
                // Activity runway: the server sends the content and highlight ranges, using the
                // same "start_end" format as setActivityNotifyData.
                final ActivityRunway runwayNew = msgBody.getRunwayNew();

                builder.append(runwayNew.getContent());
                builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, runwayNew.getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                String[] highlight = runwayNew.getHighlight();
                if (highlight != null && highlight.length > 0) {
                    for (String light : highlight) {
                        // Each split must give at least two integer parts. Range ends outside the
                        // content make setSpan throw IndexOutOfBoundsException.
                        String[] split = light.split("_");
                        AppLogger.logError(TAG, Arrays.toString(split));
                        builder.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), Integer.parseInt(split[0]), Integer.parseInt(split[1]), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                // Tapping the text row runs this runway's link action.
                tvHeadLine.setOnClickListener(view -> handleActivityAction(runwayNew));
                break;
            default:
                break;
        }
        return builder;
    }

    /**
     * 设置游戏通用样式
     */
    private void setGameLineStyle(HeadLineMsgBodyEntity msgBody, SpannableStringBuilder builder) {
        // The gift is non-null here because setHeadlineContent returns early when it is null.
        GiftEntity gift = msgBody.getGift();

        String name1 = msgBody.getSender().getNickname();
        headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.gift_icon_game));
        int count = gift.getCount();
        String giftName = gift.getGiftname();
        SpannableString recStr1 = new SpannableString(name1);
        recStr1.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.mb_live_chat_user_name)), 0, recStr1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // The game name, count and gift name are joined into one white segment appended after the
        // colored sender name.
        SpannableString recStr2 = new SpannableString(" 在" + msgBody.getGamename() + "中获得 " + count + " 个" + giftName);
        recStr2.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.white)), 0, recStr2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(recStr1).append(recStr2);
    }

    private void handleActivityAction(final ActivityRunway runwayNew) {
        // Link type 1 opens a web page, 2 jumps to a room and 3 launches a game. Any other value
        // does nothing.
        switch (runwayNew.getLinkType()) {
            case 1:
                ToastHelper.showText("进入活动");

                Bundle bundle = new Bundle();
                // The session token is appended as a query string. The code assumes the link has
                // no existing query, otherwise the second "?" would be added after it.
                bundle.putString("url", runwayNew.getLink() + "?token=" + AppMemContext.getToken());
                CcProxy.openAdvertisement(bundle);
                break;
            case 2:
                if (null != onJumpRoomListener) {
                    // For type 2 the link text is the room id. Empty text is ignored, and
                    // non-numeric text makes parseInt throw NumberFormatException.
                    String roomLink = runwayNew.getLink();
                    if (TextUtils.isEmpty(roomLink)) {
                        return;
                    }
                    onJumpRoomListener.jumpRoom(Integer.parseInt(roomLink));
                }
                break;
            case 3:
                // For type 3 the link is the game URL and the link title is the game name. Both
                // type fields are fixed at 1 and the entity is passed on as JSON.
                GameInfoEntity gameInfoEntity = new GameInfoEntity();
                gameInfoEntity.setGame_type(1);
                gameInfoEntity.setShow_type(1);
                gameInfoEntity.setGame_name(runwayNew.getLinkTitle());
                gameInfoEntity.setGame_url(runwayNew.getLink());
                CcProxy.startGameActivity(GsonUtils.toJson(gameInfoEntity));
                break;
        }
    }


    /**
     * 赠送礼物（全麦-全站，全麦-多人）跑道消息
     */
    public SpannableStringBuilder setGiftMoreRunwayContent(SpannableStringBuilder
                                                                   builder, GiftMoreRunwayMsgBodyEntity entity) {
        // A null entity returns the builder unchanged, without clearing it.
        if (entity == null) {
            return builder;
        }
        builder.clear();
        // Per-receiver count is the total gift count divided by the number of receiver uids, using
        // integer division. For example, 10 gifts to 3 uids gives 3. It stays 0 when there are no
        // uids.
        int giftCount2one = 0;//它的含义：每个接收者收到的礼物数量
        GiftMoreRunwayUserEntity getter = entity.getGetter();
        if (getter != null && getter.getUid() != null && getter.getUid().size() > 0) {

            giftCount2one = entity.getGift().getCount() / getter.getUid().size();
        }
        int noble_id = entity.getSender().getNoble_id();
        int total_price = entity.getGift().getTotal_price();//总额
        String sender = entity.getSender().getNickname();//赠与者
        String accpter;//接收者名字
        String giftStr;//整段文字
        String gift = entity.getGift().getGiftname();


        // is_all selects the whole-site all-mic strings, which pass an empty receiver. Otherwise
        // the receiver text is getter.getAllNickName().
        if (entity.isIs_all()) {//全麦-全站

            setGiftTvBg(noble_id, total_price, tvHeadLine);
            if (noble_id < 7) {//不是贵族
                accpter = "";
                giftStr = mActivity.getString(R.string.room_headline_sendgift_all_mic, sender, accpter, Integer.toString(giftCount2one), gift);
            } else {
                accpter = "";
                // noble_id 7 and above use the noble string with NOBLE_NAME[noble_id - 7] as its
                // second argument, so noble_id must be 7 or 8.
                giftStr = mActivity.getString(R.string.room_headline_noble_sendgift_all_mic, sender, NOBLE_NAME[noble_id - 7], accpter, Integer.toString(giftCount2one), gift);

            }
        } else {//全麦-多人

            setGiftTvBg(noble_id, total_price, tvHeadLine);
            if (getter != null) {
                // A null getter gives an empty receiver string, so the receiver span below has
                // zero length.
                accpter = getter.getAllNickName();
            } else {
                accpter = "";
            }

            if (noble_id < 7) {//不是贵族
                giftStr = mActivity.getString(R.string.room_headline_sendgift_more, sender, accpter, Integer.toString(giftCount2one), gift);
            } else {
                giftStr = mActivity.getString(R.string.room_headline_noble_sendgift_more, sender, NOBLE_NAME[noble_id - 7], accpter, Integer.toString(giftCount2one), gift);
            }

        }


        // The whole string is painted white first. The sender and receiver ranges are then
        // recolored on top.
        builder.append(giftStr);
        int firstcolor = mActivity.getResources().getColor(R.color.white);
        builder.setSpan(new ForegroundColorSpan(firstcolor), 0, giftStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置字段颜色显示

        // startIndex and endIndex mark the second colored range: the receiver for non-nobles, and
        // the noble segment for nobles.
        int startIndex = 0;
        int endIndex = 0;
        // For non-nobles, the sender occupies the first sender.length() characters and the
        // receiver starts 6 characters later. With a 3-character sender and a 5-character
        // receiver, the spans are 0 to 3 and 9 to 14.
        if (noble_id < 7) {//非贵族
            startIndex = sender.length();
            int secColor = mActivity.getResources().getColor(R.color.room_live_chat_user_name);
            builder.setSpan(new ForegroundColorSpan(secColor), 0, startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            startIndex += 6;
            endIndex = startIndex + accpter.length();
        } else {//贵族
            // For nobles, the colored range starts 1 character after the sender and has a fixed
            // length. The whole-site form uses 16 for noble_id 7 and 18 for 8, the multi-receiver
            // form uses 12 and 14. A 3-character sender with noble_id 7 and is_all gives 4 to 20.
            startIndex = sender.length() + 1;
            if (entity.isIs_all()) {
                if (noble_id == 7) {//亲王
                    endIndex = startIndex + 16;
                } else if (noble_id == 8) {//至尊王者
                    endIndex = startIndex + 18;
                }
            } else {
                if (noble_id == 7) {//亲王
                    endIndex = startIndex + 12;
                } else if (noble_id == 8) {//至尊王者
                    endIndex = startIndex + 14;
                }
            }
        }
        //接收者字段颜色
        int accpterColor = mActivity.getResources().getColor(R.color.room_live_chat_user_name);
        // Applies the second range computed above in the user-name color.
        builder.setSpan(new ForegroundColorSpan(accpterColor), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        return builder;
    }

    /**
     * Chooses the headline image from noble rank first, then from price. noble_id 7 or 8 gets its
     * rank image. A non-noble with total_price of 1000 or more gets the default headline image.
     */
    private void setGiftTvBg(int noble_id, int total_price, TextView tvHeadLine) {
        if (noble_id > 6) {
            if (noble_id == 7) {
                //亲王
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_gift_runaway_noble_qinwang));
            } else if (noble_id == 8) {
                //至尊王者
                headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_gift_runaway_noble_wangzhe));
            }

            return;
        }

        // The threshold is inclusive: a total_price of exactly 1000 switches the image.
        if (total_price >= 1000) {
            headlineImage.setImageBitmap(TryLoadBitmap.INSTANCE.tryLoadBitmap(mActivity, R.mipmap.ic_live_room_headline));
            return;
        }

        // Below 1000 the image is left unchanged, so the previous banner's image remains.
        return;
    }

    /**
     * Called from both end listeners once their own banner has finished.
     */
    private void getNextMsg() {
        if (headlineQue != null) {
            ChatMsgEntity entity;
            // A message that starts no animation (a game type while games are off) is passed over.
            while ((entity = headlineQue.pollFirst()) != null) {
                display(builder, entity);
                disFlyGiftPlay(entity);
                // Stops after the first message that started either set. That set's end listener
                // will call this method again for the next message.
                if (headLineAnimSet.isRunning() || flyGiftAnimSet.isRunning()) {
                    break;
                }
            }
        }
    }

    /**
     * 获取随机数
     *
     * @param max 最大值
     * @return int
     */
    public int getRandomResult(int max) {
        // Returns a value from 0 to max - 1. For example, max 6 gives 0 to 5, which getDiceResult
        // maps to dice resources 1 to 6. A max of zero or less makes nextInt throw
        // IllegalArgumentException.
        Random random = new Random();
        int result = random.nextInt(max);
        AppLogger.logError(TAG, result + "");
        return result;
    }

    /**
     * The listener receives room ids from banner clicks and from activity links of type 2. Each
     * click reads the field at that moment, so setting null turns the jumps off.
     */
    public void setOnJumpRoomListener(OnJumpRoomListener onJumpRoomListener) {
        this.onJumpRoomListener = onJumpRoomListener;
    }

    /**
     * 清除动画及跑道状态
     */
    public void clearState() {
        // Removes any activity banner from the fly container. headlineQue and headlineContainer's
        // children are not touched.
        if (flyTopGiftShowAll != null) {
            flyTopGiftShowAll.clearAnimation();
            flyTopGiftShowAll.removeAllViews();
        }
        // Each set is cancelled only while it is running. Cancelling runs its onAnimationCancel
        // listener, which clears the matching playing flag.
        if (flyGiftAnimSet != null) {
            if (flyGiftAnimSet.isRunning()) {
                flyGiftAnimSet.cancel();
            }
        }
        if (headLineAnimSet != null) {
            if (headLineAnimSet.isRunning()) {
                headLineAnimSet.cancel();
            }
        }
        // Dropping the listener makes any banner still on screen ignore taps instead of jumping
        // rooms.
        onJumpRoomListener = null;
    }

    /**
     * Implemented by the host to switch to another room with the given room id.
     */
    public interface OnJumpRoomListener {
        void jumpRoom(int rid);
    }

}
