/*
 * Binds each seat of a live room's mic grid from OnlineMicEntity rows: empty, locked or occupied
 * look, avatar and frame, nickname style, mute icon and speaking ripple. Refreshes arrive either
 * as full rebinds through convert and convertMic, or as integer payloads that convertPartial
 * routes to a game animation, a mute and ripple update, or a hat and price update. Shared fields
 * phase, hatInfo, heartCount and heartResult drive the hat and heart badges drawn per seat by
 * updateHatEffect, while displayMode, mvpMode and mvpHatInfo drive the MVP and clown badges.
 * Larger effects play on SVGA overlay views that are added lazily to the parent of rootView, so
 * setRootView must run first or no overlay is created. Setting phase 3 starts a handler countdown
 * that ends in dispatchHeartResult.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.DecimalUtils;
import com.lanlanex.ubchat.common.utils.DisplayUtils;
import com.lanlanex.ubchat.common.utils.FileUtils2;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.utils.sp.PrefsManager;
import com.lanlanex.ubchat.common.widget.SpeechInputWaveView;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.HeartResultEntity;
import com.lanlanex.ubchat.liveroom.data.model.HeartResultSvgaEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicLockStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.MicMuteStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GrabHatInfoBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.MicStatusManager;
import com.lanlanex.ubchat.liveroom.ui.beckoning.BeckoningHelper;
import com.lanlanex.ubchat.liveroom.ui.headview.LiveRoomHelper;
import com.lanlanex.ubchat.liveroom.ui.teampk.TeamPkTimer;
import com.lanlanex.ubchat.liveroom.util.HatSvgaPlayer;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.widget.svga.EmojSVGAView;
import com.lanlanex.ubchat.liveroom.widget.svga.PlayCallback;

import java.io.File;
import java.util.List;

//麦位
public class LiveRoomMicAdapter extends BaseQuickAdapter<OnlineMicEntity, BaseViewHolder> {
    /**
     * Used for strings, colors, image loading and for building the overlay views; the setup
     * methods return early when it is null.
     */
    private final Context context;
    /**
     * Combined hat state for both halves of the room: the up fields describe a seat numbered 1 to
     * 4 and the down fields a seat numbered 5 to 8; set by setGrabHat or merged by updateGrabHat,
     * cleared by reset.
     */
    private GrabHatInfoBodyEntity hatInfo;
    /**
     * Ticks still to wait before dispatchHeartResult runs; handleTick counts it down from 3, and
     * clearHeartState and resetHeartCount put it back to 3.
     */
    private int retryCount = 3;
    /**
     * Count shown only on the local user's own seat in phase 2: 1 to 4 picks the woman icon with
     * red text, anything above 4 the man icon with blue text.
     */
    private int heartCount;
    /**
     * Pairing result per seat, looked up through BeckoningHelper.findMicResult; while it is null,
     * updateHatEffect hides the result views and dispatchHeartResult does nothing.
     */
    private HeartResultEntity heartResult;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the adapter; only message 1 is handled, and each one moves the heart countdown
     * forward.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    handleTick();
                    break;
            }
        }

    };
    /**
     * Once true, every full rebind of an occupied seat hides its avatar frame and redraws the hat;
     * setPhase with a non-zero phase sets it, setGrabHat sets it from its argument, and reset
     * clears it.
     */
    private boolean grabHatActive;
    /**
     * The overlays are inserted into this view's parent, which is cast to RelativeLayout, so the
     * parent must be a RelativeLayout.
     */
    private View rootView;
    /**
     * Game phase shared by the hat and heart logic; values 0, 1 and 2 have constants below, and 3
     * is compared as a literal in setPhase and updateHatEffect.
     */
    private int phase;
    /**
     * Player bound to hatSvgaView; it plays the MVP, heart pairing and heart failure effects and
     * exists only after setupHatView or setupHatViewSafely.
     */
    private HatSvgaPlayer hatSvgaHelper;
    /**
     * Player bound to heartSvgaView; it plays the hat-grab effect from showHatEffect and is
     * cleared by reset.
     */
    private HatSvgaPlayer heartSvgaHelper;
    /**
     * Chooses seat badge behaviour: the punish badge logic in convertMic runs only for 1 or 3, and
     * setMvpInfoAndRefresh skips the MVP overlay for 3.
     */
    private int displayMode;
    /**
     * When true and no hat game is active, occupied seats show the MVP or clown badge from
     * mvpHatInfo instead of the avatar frame.
     */
    private boolean mvpMode;
    private GrabHatInfoBodyEntity mvpHatInfo;
    private List<MicLockStatusEntity> lockStatuses;
    private List<MicMuteStatusEntity> muteStatuses;
    /**
     * Overlay 95 dp tall placed 230 dp from the top of the parent, created once in setupHeartView.
     */
    private SVGAImageView heartSvgaView;
    /**
     * Overlay that fills the parent, created once in setupHatView or setupHatViewSafely.
     */
    private SVGAImageView hatSvgaView;
    /**
     * Supplies the effect URLs used by showHeartEffect for effect levels 1 to 4; when null, the
     * heart effect is played with no svga set.
     */
    private HeartResultSvgaEntity heartSvgaEntity;
    /**
     * Named values of phase: none, one and two; phase 3 has no constant here.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_ONE = 1;
    private static final int STATE_TWO = 2;
    private static final int MODE_ONE = 1;
    /**
     * Per-seat cache of the hat SVGA URL last loaded into that seat's view, keyed by adapter
     * position, so a payload rebind with the same URL skips parsing it again.
     */
    private final SparseArray<String> svgaTags = new SparseArray<>(8);

    public HeartResultSvgaEntity getHeartSvgaEntity() {
        return heartSvgaEntity;
    }

    public void setHeartSvgaEntity(HeartResultSvgaEntity heartSvgaEntity) {
        this.heartSvgaEntity = heartSvgaEntity;
    }

    /**
     * Every row inflates the same seat layout; the data list starts as null and is supplied later
     * through setNewData.
     */
    public LiveRoomMicAdapter(Context context) {
        super(R.layout.room_live_meny_mic_position, null);
        this.context = context;
    }


    /**
     * 设置所有的锁麦状态
     *
     * @param allMicLock  锁麦状态
     * @param isReplayAll 是是否只刷新一个还是全部，true 是全部刷新
     */
    public void setLockStatus(List<MicLockStatusEntity> allMicLock, boolean isReplayAll) {
        // The false path only changes the entities in the list and sends no notify, so the caller
        // has to refresh the affected rows itself.
        if (isReplayAll) {
            setLockStatusNotify(allMicLock);
        } else {
            RoomUtils.updateLockStatus(getData(), allMicLock);
        }
    }

    /**
     * 设置所有静音状态
     *
     * @param allMicLock  静音状态
     * @param isReplayAll 是是否只刷新一个还是全部，true 是全部刷新
     */
    public void setMuteStatus(List<MicMuteStatusEntity> allMicLock, boolean isReplayAll) {
        // Same split as setLockStatus: with false, only the entities' anchor-mute flags change and
        // nothing is redrawn.
        if (isReplayAll) {
            setMuteStatusNotify(allMicLock);
        } else {
            RoomUtils.updateAnchorMute(getData(), allMicLock);
        }
    }

    /**
     * 刷新全部所有的锁麦状态
     *
     * @param allMicLock 锁麦状态
     */
    public void setLockStatus(List<MicLockStatusEntity> allMicLock) {
        // Always refreshes every row, like passing true to the two-argument form.
        setLockStatusNotify(allMicLock);
    }

    public void setMuteStatus(List<MicMuteStatusEntity> allMicLock) {
        setMuteStatusNotify(allMicLock);
    }

    /**
     * Every bind is routed through convertPartial, so a bind with payloads never reaches convert
     * directly.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        convertPartial(holder, position, payloads);
    }

    /**
     * 刷新部分数据说话在这里面刷新
     *
     * @param helper   viewHolder
     * @param position 位置
     */
    public void convertPartial(BaseViewHolder helper, int position, List<Object> payloads) {
        // With no payload, the library's two-argument bind runs, which for data rows calls convert
        // and so convertMic.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(helper, position);
            return;
        }
        //加载说话动画
        int payload = (int) payloads.get(0);
        // Only the first payload is read and it is cast to int, so payloads must be Integers; any
        // further merged payloads are ignored.
        EmojSVGAView mImvSVGA = helper.getView(R.id.csv_svga);
        SVGAImageView speechWater = helper.getView(R.id.speech_water_ripple);
        OnlineMicEntity onlineMicEntity = getData().get(position);

        // Payload 1 plays the seat game animation, 2 updates the mute icon and ripple, 3 updates
        // the price text and hat; any other value, such as the 100 sent by setNewData and
        // refreshAll, rebinds the whole seat.
        switch (payload) {
            case 1:

                if (onlineMicEntity.isStart()) {//开始骰子
                    mImvSVGA.setVisibility(View.VISIBLE);
                    // The callback holds this entity and view, so the end handling acts on the row
                    // that started the animation.
                    mImvSVGA.setSvgaPlayCallback(new PlayCallback() {
                        @Override
                        public void onPlayEnd() {//播放完成了
                            // Clearing the URL and flag on finish keeps a later bind from playing
                            // the same animation again.
                            onlineMicEntity.setSource_url(null);
                            onlineMicEntity.setStart(false);
                            // Only type 1 entities get a still result image; game ids 12, 2 and 31
                            // each pick a result drawable, and other ids under type 1 only post
                            // the event and clear after the delay.
                            if (onlineMicEntity.getType() == 1) {
                                if (onlineMicEntity.getId() == 12)//骰子
                                    mImvSVGA.setBackgroundResource(LiveRoomHelper.getDiceResult(context, onlineMicEntity.getResult()));
                                if (onlineMicEntity.getId() == 2)//猜拳
                                    mImvSVGA.setBackgroundResource(LiveRoomHelper.getCaiquanResult(context, onlineMicEntity.getResult()));
                                if (onlineMicEntity.getId() == 31)//投篮
                                    mImvSVGA.setBackgroundResource(LiveRoomHelper.getBallResult(context, onlineMicEntity.getResult()));
                                // The result is posted on the live bus after the result image is
                                // set, so listeners get the finished entity.
                                LiveBus.getInstance().postEvent(LiveEventKeys.MIC_GAME_RESULT, onlineMicEntity);
                                // The result image stays for 1000 ms and is then removed; a new
                                // Handler is made on the current looper for this post.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mImvSVGA.setBackgroundResource(0);
                                    }
                                }, 1000);
                            } else
                                mImvSVGA.setBackgroundResource(0);
                        }


                        @Override
                        public void onPlayError() {
                            // On error the start flag is cleared but the source URL is kept.
                            onlineMicEntity.setStart(false);
                        }
                    });
                    // The flag is cleared before playing, so a rebind while the animation runs
                    // takes the stop branch instead of starting it a second time.
                    onlineMicEntity.setStart(false);
                    mImvSVGA.playUrl(onlineMicEntity.getSource_url());
                } else {
                    // When not starting, any running animation is stopped and the leftover result
                    // image removed.
                    mImvSVGA.stop();
                    mImvSVGA.setBackgroundResource(0);
                }
                break;
            case 2:
                // Same mute rule as at the end of convertMic, so a payload-2 refresh and a full
                // rebind agree.
                ImageView ivMicMuteFalse = helper.getView(R.id.iv_mic_mute_true);

                if (isMuted(onlineMicEntity)) {
                    ivMicMuteFalse.setVisibility(View.VISIBLE);
                } else {
                    ivMicMuteFalse.setVisibility(View.GONE);
                }
                // An empty uid means an empty seat, which never shows the ripple.
                if (TextUtils.isEmpty(onlineMicEntity.getUid())) {
                    speechWater.setVisibility(View.INVISIBLE);
                } else {
                    speechWater.setVisibility(View.VISIBLE);
                    if (onlineMicEntity.isSpeak() && onlineMicEntity.getIsMute() != 1 && !isMuted(onlineMicEntity)) {//正在说话
                        // showRipple runs only when a() reports false, and music playback shows
                        // the ripple the same way as speaking.
                        boolean pip = speechWater.a();
                        if (!pip)
                            showRipple(speechWater, onlineMicEntity.getSex());
                    } else if (onlineMicEntity.isMusic()) {
                        boolean pip = speechWater.a();
                        if (!pip)
                            showRipple(speechWater, onlineMicEntity.getSex());
                    }
                }
                break;
            case 3:
                // Hat refresh sent by updateGrabHat when the hat stays on the same seat.
                SVGAImageView svgaHat = helper.getView(R.id.svga_hat);
                TextView tvWomanLevel = helper.getView(R.id.tv_woman_level);
                TextView tvManLevel = helper.getView(R.id.tv_man_level);
                ImageView ivResultBg = helper.getView(R.id.iv_result_bg);
                TextView tvResultNum = helper.getView(R.id.tv_result_num);


                TextView tvMoneyNum = helper.getView(R.id.tv_money_num);

                // When hotprice_new is empty the numeric hotprice is shown as text instead.
                tvMoneyNum.setText(TextUtils.isEmpty(onlineMicEntity.getHotprice_new()) ? onlineMicEntity.getHotprice() + "" : onlineMicEntity.getHotprice_new());
                // Passing false lets updateHatEffect skip reloading an SVGA whose URL already sits
                // in svgaTags for this position.
                updateHatEffect(onlineMicEntity, svgaHat, tvWomanLevel, tvManLevel, ivResultBg, tvResultNum, position, false);
                break;
            default:
                // Full rebind using the current list entry.
                convertMic(helper, mData.get(position));
                break;
        }
    }


    /**
     * 普通更新全部
     *
     * @param roomMicPositionEntity 麦位数据
     */
    @Override
    protected void convert(BaseViewHolder holder, OnlineMicEntity roomMicPositionEntity) {
        // Full binds, from the library or the empty-payload path, all end in convertMic.
        convertMic(holder, roomMicPositionEntity);
    }

    /**
     * 转换的详细
     */
    protected void convertMic(BaseViewHolder holder, OnlineMicEntity onlineMicEntity) {

        ImageView ivMicHead = holder.getView(R.id.iv_mic_head);

        ImageView ivMicPunish = holder.getView(R.id.iv_mic_punish);
        SVGAImageView ivAvatarFrame = holder.getView(R.id.iv_avatar_frame);
        SVGAImageView svagMatch = holder.getView(R.id.svag_match);
        // Frame and match views start hidden each time because holders are reused; the occupied
        // branch shows them again when needed.
        ivAvatarFrame.setVisibility(View.GONE);
        svagMatch.setVisibility(View.GONE);
        ImageView ivMicMuteFalse = holder.getView(R.id.iv_mic_mute_true);
        ImageView ivLiveRoomMic = holder.getView(R.id.iv_live_room_mic);
        TextView tvDefaultMic = holder.getView(R.id.tv_default_mic);
        TextView tviMcNum = holder.getView(R.id.tvMicNum);
        ConstraintLayout clMoneyNum = holder.getView(R.id.cl_money_num);
        TextView tvNiceName = holder.getView(R.id.tv_nice_name);
        TextView tvMoneyNum = holder.getView(R.id.tv_money_num);
        ImageView ivResultBg = holder.getView(R.id.iv_result_bg);
        TextView tvResultNum = holder.getView(R.id.tv_result_num);
        ImageView    ivHat = holder.getView(R.id.iv_hat);
         TextView   tvWomanLevel = holder.getView(R.id.tv_woman_level);
        TextView    tvManLevel = holder.getView(R.id.tv_man_level);
        SVGAImageView    svgaHat = holder.getView(R.id.svga_hat);
        // The adapter position is used both for the seat label and as the key for hat, badge and
        // svgaTags lookups.
        int position = holder.getAdapterPosition();

        SVGAImageView speechWater = holder.getView(R.id.speech_water_ripple);

        // The label is RoomUtils.mapMicSiteToIndex of the position, not the position itself.
        tviMcNum.setText("" + RoomUtils.mapMicSiteToIndex(position));

        // Empty seat: every occupied-seat view is reset because the holder may last have shown a
        // user.
        if (TextUtils.isEmpty(onlineMicEntity.getUid())) {
            // The badge update runs only when displayMode is 1 or 3; the phase check adds nothing
            // once displayMode is non-zero.
            if (phase != 0 || displayMode != 0) {
                if (displayMode == 3 || displayMode == 1) {
                    updateBadgeVisibility(ivMicPunish, position);
                }
            }
            // The hat SVGA is cleared and hidden so an animation from a previous occupant does not
            // stay on the empty seat.
            clMoneyNum.setVisibility(View.INVISIBLE);
            ivHat.setVisibility(View.GONE);
            tvWomanLevel.setVisibility(View.GONE);
            tvManLevel.setVisibility(View.GONE);
            tviMcNum.setVisibility(View.VISIBLE);
            svgaHat.clearAnimation();
            svgaHat.setImageDrawable(null);
            svgaHat.setVisibility(View.GONE);
            ivResultBg.setVisibility(View.GONE);
            tvResultNum.setVisibility(View.GONE);
            ivMicHead.setVisibility(View.GONE);
            ivMicPunish.setVisibility(View.GONE);
            ivLiveRoomMic.setVisibility(View.VISIBLE);
            tvNiceName.setVisibility(View.GONE);
            tvNiceName.setText(context.getString(R.string.room_live_mic_position_default));
            LevelBadgeUtils.clearGradient(tvNiceName);
            tvNiceName.setTextColor(Color.WHITE);
            ivMicHead.setAlpha(1f);
            ivMicMuteFalse.setVisibility(View.GONE);
            tvDefaultMic.setVisibility(View.GONE);
            tvDefaultMic.setText("" + RoomUtils.mapMicSiteToIndex(position));
            // Position 7 gets a different empty-seat icon from the other positions.
            if (position == 7) {
                ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.live_room_mic_boss, ivLiveRoomMic);
            } else {
                ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.live_room_mic_normal, ivLiveRoomMic);
            }
            // A locked seat replaces the empty-seat icon with the lock icon, and this check runs
            // after the position-7 choice so the lock wins.
            if (onlineMicEntity.isLock()) {
                tvDefaultMic.setVisibility(View.GONE);
                ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.live_room_mic_lock, ivLiveRoomMic);
            }
            // Removes any sex tint left on the label by a previous occupant.
            tviMcNum.setBackgroundTintList(null);

            /*
              空麦位 播放 alert_up_mic 的svga
             */
            if (AppMemContext.isCoinEnough) {
                // The alert plays on the first empty seat bound while AppMemContext.isCoinEnough
                // is true, and replaces the seat icon and default text.
                svagMatch.setVisibility(View.VISIBLE);
                tvDefaultMic.setVisibility(View.GONE);
                ivLiveRoomMic.setVisibility(View.GONE);
                AvatarFrameLoader.playAsset("alert_up_mic.svga", svagMatch, false);
                alertShown = true;
                // Clearing the global flag here means only one empty seat plays the alert per
                // raise of the flag.
                AppMemContext.isCoinEnough = false;
                // After 5000 ms the default seat text is made visible again through makeVisible.
                handler.postDelayed(() -> makeVisible(tvDefaultMic), 5000);
            }
        } else {
            // Occupied seat: avatar and name are shown, the empty-seat icon and hat are reset
            // before the game branches below redraw them.
            ivHat.setVisibility(View.GONE);
            tvWomanLevel.setVisibility(View.GONE);
            tvManLevel.setVisibility(View.GONE);
            ivMicHead.setVisibility(View.VISIBLE);
            ivLiveRoomMic.setVisibility(View.GONE);
            tvNiceName.setVisibility(View.VISIBLE);
            svgaHat.clearAnimation();
            svgaHat.setImageDrawable(null);
            svgaHat.setVisibility(View.GONE);
            tviMcNum.setVisibility(View.VISIBLE);
            clMoneyNum.setVisibility(View.VISIBLE);
            tvDefaultMic.setVisibility(View.GONE);
            // Same rule as for empty seats: the punish badge is updated only in displayMode 1 or
            // 3.
            if (phase != 0 || displayMode != 0) {
                if (displayMode == 3 || displayMode == 1) {
                    updateBadgeVisibility(ivMicPunish, position);
                }
            }

            // A seat in match state shows the match asset in the same view the empty-seat alert
            // uses.
            if (onlineMicEntity.isMatchStatus()) {
                svagMatch.setVisibility(View.VISIBLE);
                AvatarFrameLoader.showAsset("alert_match.svga", svagMatch);
            } else {
                svagMatch.setVisibility(View.GONE);
            }

            // === Sound ripple ===
            if (onlineMicEntity.isSpeak() && onlineMicEntity.getIsMute() != 1) {
                // Full binds show the ripple view only while the user speaks and the entity is not
                // self-muted; the animation itself is started by payload 2.
                speechWater.setVisibility(View.VISIBLE);
            } else {
                speechWater.setVisibility(View.INVISIBLE);
            }

            if (!TextUtils.isEmpty(onlineMicEntity.getHeadimage())) {
                // Stealth users get the fixed placeholder avatar instead of their own image; with
                // an empty headimage the avatar view keeps whatever it held.
                if (RoomUtils.isModeOne(onlineMicEntity.getStealth())) {
                    ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_head_image_shenmiren, ivMicHead);
                } else {
                    ImageLoaderManager.getInstance().loadSquareImage(context, onlineMicEntity.getHeadimage(), ivMicHead, ConvertUtils.dp2px(53.0F));
                }
            }
            if (!TextUtils.isEmpty(onlineMicEntity.getAvatarframe())) {
                // Stealth also hides the frame; otherwise the frame is sized from the view's
                // layout height and the entity's frame ratio.
                if (RoomUtils.isModeOne(onlineMicEntity.getStealth())) {
                    ivAvatarFrame.setVisibility(View.GONE);
                } else {
                    ivAvatarFrame.setVisibility(View.VISIBLE);
                    AvatarFrameLoader.loadAvatarFrame(context, onlineMicEntity.getAvatarframe(), ivAvatarFrame, ivAvatarFrame.getLayoutParams().height, onlineMicEntity.getFrame_ratio());

                }

            } else {
                ivAvatarFrame.e();
            }
            // Stealth users show the fixed placeholder name in plain white, ignoring sex and noble
            // styling.
            if (RoomUtils.isModeOne(onlineMicEntity.getStealth())) {
                tvNiceName.setText("神秘人");
                LevelBadgeUtils.clearGradient(tvNiceName);
                tvNiceName.setTextColor(Color.WHITE);
            } else {
                tvNiceName.setText(onlineMicEntity.getNickname());
                // Sex 1 and 2 tint the seat label; any other value leaves the tint unchanged.
                if (onlineMicEntity.getSex() == 1) {
                    tviMcNum.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#6090FF")));
                } else if (onlineMicEntity.getSex() == 2) {
                    tviMcNum.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#E196F9")));
                }

                int nobleId = onlineMicEntity.getNoble_id();
                // Noble styling needs stealth 0 and noble_id of at least 6: ids 6 and 7 use a
                // solid color from LevelBadgeUtils, any higher id the gold gradient, for example 9
                // gives gold.
                if (onlineMicEntity.getStealth() == 0 && nobleId >= 6) {
                    //贵族昵称样式
                    if (nobleId == 6 || nobleId == 7) {
                        LevelBadgeUtils.clearGradient(tvNiceName);
                        tvNiceName.setTextColor(context.getResources().getColor(LevelBadgeUtils.getNobleNameColor(nobleId)));
                    } else {
                        LevelBadgeUtils.applyGoldGradient(tvNiceName);
                    }
                } else {
                    LevelBadgeUtils.clearGradient(tvNiceName);
                    tvNiceName.setTextColor(Color.WHITE);
                }
            }
            // Unlike payload 3, this always uses hotprice_new with no fallback.
            tvMoneyNum.setText(onlineMicEntity.getHotprice_new());
            // Passing true forces updateHatEffect to reparse the hat SVGA even if svgaTags holds
            // the same URL, since the hat view was just cleared above.
            if (grabHatActive) {
                if (!TextUtils.isEmpty(onlineMicEntity.getAvatarframe())) {
                    ivAvatarFrame.setVisibility(View.GONE);
                }
                updateHatEffect(onlineMicEntity, svgaHat, tvWomanLevel, tvManLevel, ivResultBg, tvResultNum, position, true);
            }
            // MVP badges are drawn only when no hat game is active, so the hat takes precedence
            // over the MVP badge.
            if (!grabHatActive && mvpMode) {
                if (!TextUtils.isEmpty(onlineMicEntity.getAvatarframe())) {
                    ivAvatarFrame.setVisibility(View.GONE);
                }
                updateMvpBadge(onlineMicEntity, ivHat, tvWomanLevel);
            }
        }
        // Runs for empty and occupied seats alike, so a muted empty seat still shows the mute
        // icon.
        if (isMuted(onlineMicEntity)) {
            ivMicMuteFalse.setVisibility(View.VISIBLE);
        } else {
            ivMicMuteFalse.setVisibility(View.GONE);
        }
    }

    /**
     * Target of the delayed post in the coin alert, bringing the seat text back after the alert.
     */
    private static void makeVisible(TextView view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the seat icon and hides the default text when lockStatuses holds an entry for this
     * seat with lock_status 1; entries are matched through mapMicSiteToIndex.
     */
    private void updateLockIcon(int position, TextView defaultMic, ImageView ivLiveRoomMic) {
        if (lockStatuses == null) {
            return;
        }
        for (int i = 0; i < lockStatuses.size(); i++) {
            MicLockStatusEntity micLockStatusEntity = lockStatuses.get(i);
            if (micLockStatusEntity.getMicNum() == RoomUtils.mapMicSiteToIndex(position)) {
                if (micLockStatusEntity.getLock_status() == 1) {
                    ivLiveRoomMic.setVisibility(View.VISIBLE);
                    defaultMic.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns true when muteStatuses has an entry whose micNum equals mapMicSiteToIndex(position)
     * with isAnchorMute 1; a null list gives false.
     */
    public boolean isAnchorMutedAt(int position) {
        if (muteStatuses == null) {
            return false;
        }
        for (int i = 0; i < muteStatuses.size(); i++) {
            MicMuteStatusEntity micMuteStatusEntity = muteStatuses.get(i);
            if (micMuteStatusEntity.getMicNum() == RoomUtils.mapMicSiteToIndex(position)
                    && micMuteStatusEntity.getIsAnchorMute() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Without a logged-in user only the anchor mute counts; with a user, either the anchor mute or
     * the entity's own mute flag makes the seat muted.
     */
    private boolean isMuted(OnlineMicEntity onlineMicEntity) {
        if (AppMemContext.getUserEntity() == null) {
            if (onlineMicEntity.getIsAnchorMute() == 1) {
                return true;
            } else {
                return false;
            }
        } else {
            if (onlineMicEntity.getIsAnchorMute() == 1 || onlineMicEntity.getIsMute() == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Only ever shows the icon for an anchor-muted match; it never hides it, so the caller must
     * reset visibility first.
     */
    private void updateMuteIcon(int position, ImageView ivMicMuteFalse) {
        if (muteStatuses == null) {
            return;
        }
        for (int i = 0; i < muteStatuses.size(); i++) {
            MicMuteStatusEntity micMuteStatusEntity = muteStatuses.get(i);
            if (micMuteStatusEntity.getMicNum() == RoomUtils.mapMicSiteToIndex(position)) {
                if (micMuteStatusEntity.getIsAnchorMute() == 1) {
                    ivMicMuteFalse.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Only reveals defaultMic; position and speechWame are not read.
     */
    private void showTextView(int position, TextView defaultMic, SpeechInputWaveView speechWame) {
        defaultMic.setVisibility(View.VISIBLE);
    }

    /**
     * Draws one seat's hat and heart badges: first the hat owner for either side from hatInfo,
     * then the heart count or pairing result depending on phase and the local user's mic role.
     */
    private void updateHatEffect(OnlineMicEntity onlineMicEntity, SVGAImageView ivAvator, TextView tvWomanLevel, TextView tvManLevel, ImageView ivResultBg, TextView tvResultNum, int micIndex, boolean isSvgaImageView) {
        //调用动效显示
        //获取两个麦位的一些数据
        if (hatInfo != null) {
            // Hat seat numbers map to positions through mapGrabIndex; for example upMaxMicNum 3
            // gives position 4, so only the holder at position 4 shows that hat.
            if (mapGrabIndex(hatInfo.getUpMaxMicNum()) == micIndex || mapGrabIndex(hatInfo.getDownMaxMicNum()) == micIndex) {
                ivAvator.setVisibility(View.VISIBLE);
                // Up-side hats belong to seats 1 to 4, and the owner must also be the uid sitting
                // in this seat.
                if (hatInfo.getUpMaxMicNum() > 0 && hatInfo.getUpMaxMicNum() < 5) {
                    if (hatInfo.getUpMaxUid() > 0 && TextUtils.equals(String.valueOf(hatInfo.getUpMaxUid()), onlineMicEntity.getUid())) {
                        GradientDrawable levelDrawable = BeckoningHelper.getUpLevelDrawable(hatInfo);
                        String levelText = BeckoningHelper.getUpLevelText(hatInfo);
                        // Grades 0 to 4 use a static resource, where -1 from the helper means no
                        // image; higher grades use an animated SVGA.
                        if (hatInfo.getUpMaxHatGrade() >= 0 && hatInfo.getUpMaxHatGrade() < 5) {
                            int resId = BeckoningHelper.getUpHatRes(hatInfo);
                            if (resId != -1) {
                                ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, resId, ivAvator);
                            }
                        } else {
                            String svgaUrl = BeckoningHelper.getUpHatSvga(hatInfo);
                            // Parsing is skipped only when the call is a payload rebind and
                            // svgaTags already holds this exact URL for this position.
                            if (isSvgaImageView || svgaTags.get(micIndex) == null || !TextUtils.equals(svgaTags.get(micIndex), svgaUrl)) {
                                ivAvator.clearAnimation();
                                ivAvator.setVisibility(View.VISIBLE);
                                SVGAParser parser = SVGAParser.a.b();
                                if (!TextUtils.isEmpty(svgaUrl))
                                    parser.a(svgaUrl, new SVGAParser.ParseCompletion() {
                                        @Override
                                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                            ivAvator.setImageDrawable(drawable);
                                            ivAvator.b();
                                            // The URL is recorded only after a successful parse,
                                            // so a failed load is retried on the next bind.
                                            svgaTags.put(micIndex, svgaUrl);
                                        }

                                        @Override
                                        public void onError() {

                                        }

                                    });
                            }
                        }
                        // The up side's level badge goes on the woman-level text and hides the
                        // man-level one.
                        if (!TextUtils.isEmpty(levelText) && levelDrawable != null) {
                            tvWomanLevel.setText(levelText);
                            tvWomanLevel.setBackground(levelDrawable);
                            tvWomanLevel.setVisibility(View.VISIBLE);
                            tvManLevel.setVisibility(View.GONE);
                        }
                    }
                }
                // Down-side hats belong to seats 5 to 8; the badge logic mirrors the up side but
                // uses the man-level text.
                if (hatInfo.getDownMaxMicNum() > 4 && hatInfo.getDownMaxMicNum() < 9) {
                    if (hatInfo.getDownMaxUid() > 0 && TextUtils.equals(String.valueOf(hatInfo.getDownMaxUid()), onlineMicEntity.getUid())) {
                        GradientDrawable levelDrawable = BeckoningHelper.getDownLevelDrawable(hatInfo);
                        String levelText = BeckoningHelper.getDownLevelText(hatInfo);
                        String svgaUrl = BeckoningHelper.getDownHatSvga(hatInfo);
                        if (hatInfo.getDownMaxHatGrade() >= 0 && hatInfo.getDownMaxHatGrade() < 5) {
                            int resId = BeckoningHelper.getDownHatRes(hatInfo);
                            if (resId != -1) {
                                ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, resId, ivAvator);
                            }
                        } else {
                            if (isSvgaImageView || svgaTags.get(micIndex) == null || !TextUtils.equals(svgaTags.get(micIndex), svgaUrl)) {
                                ivAvator.clearAnimation();
                                ivAvator.setVisibility(View.VISIBLE);
                                SVGAParser parser = SVGAParser.a.b();
                                if (!TextUtils.isEmpty(svgaUrl))
                                    parser.a(svgaUrl, new SVGAParser.ParseCompletion() {
                                        @Override
                                        public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                            SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                                            ivAvator.setImageDrawable(drawable);
                                            ivAvator.b();
                                            svgaTags.put(micIndex, svgaUrl);
                                        }

                                        @Override
                                        public void onError() {

                                        }

                                    });
                            }
                        }
                        if (!TextUtils.isEmpty(levelText) && levelDrawable != null) {
                            tvManLevel.setText(levelText);
                            tvManLevel.setBackground(levelDrawable);
                            tvManLevel.setVisibility(View.VISIBLE);
                            tvWomanLevel.setVisibility(View.GONE);
                        }

                    }
                }
            } else {
                // Seats not holding either hat lose any hat image, but svgaTags keeps the old URL.
                ivAvator.clearAnimation();
                ivAvator.setImageDrawable(null);
            }
        }
        // Without a pairing result both result views start hidden; the phase branches below may
        // show them again.
        if (heartResult == null) {
            ivResultBg.setVisibility(View.GONE);
            tvResultNum.setVisibility(View.GONE);
        }
        // For a user on a normal mic in phase 2, only their own seat shows heartCount; for example
        // heartCount 6 shows the man heart icon with blue 6.
        if (MicStatusManager.getInstance().getHostStatus().isSelfOnNormalMic()) {
            if (phase == STATE_TWO) {
                if (!TextUtils.isEmpty(onlineMicEntity.getUid())) {
                    // Reads the logged-in user's uid, so a user entity must exist whenever the
                    // local user is on a normal mic.
                    if (heartCount > 0 && heartCount < 5
                            && TextUtils.equals(AppMemContext.getUserEntity().getUid(), onlineMicEntity.getUid())) {
                        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_select_heart_woman, ivResultBg);
                        tvResultNum.setText(String.valueOf(heartCount));
                        tvResultNum.setTextColor(Color.parseColor("#EF5256"));
                        ivResultBg.setVisibility(View.VISIBLE);
                        tvResultNum.setVisibility(View.VISIBLE);
                    } else if (heartCount > 0 && heartCount > 4
                            && TextUtils.equals(AppMemContext.getUserEntity().getUid(), onlineMicEntity.getUid())) {
                        ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_select_heart_man, ivResultBg);
                        tvResultNum.setText(String.valueOf(heartCount));
                        tvResultNum.setTextColor(Color.parseColor("#4E5EE3"));
                        ivResultBg.setVisibility(View.VISIBLE);
                        tvResultNum.setVisibility(View.VISIBLE);
                    } else {
                        ivResultBg.setVisibility(View.GONE);
                        tvResultNum.setVisibility(View.GONE);
                    }
                }
            }
        }
        // The result entry is found by seat number, e.g. position p becomes mapMicSiteToIndex(p)
        // before the lookup.
        int currentMicNum = RoomUtils.mapMicSiteToIndex(micIndex);
        MicEntity result = BeckoningHelper.findMicResult(heartResult, currentMicNum);
        // Result badges need a non-zero phase and a pairing result; phase 1 hides them.
        if (phase != STATE_NONE && heartResult != null) {
            if (phase == STATE_ONE) {
                ivResultBg.setVisibility(View.GONE);
                tvResultNum.setVisibility(View.GONE);
            }
            // On the host mic in phase 2, a seat shows the destination seat number when its uid
            // equals the entry's dstMicUid: 1 to 4 with the woman icon, above 4 with the man icon.
            if (MicStatusManager.getInstance().getHostStatus().isSelfOnHostMic()) {
                if (phase == STATE_TWO) {
                    if (result != null) {
                        if (!TextUtils.isEmpty(onlineMicEntity.getUid())) {
                            if (TextUtils.equals(onlineMicEntity.getUid(), String.valueOf(result.getDstMicUid()))) {
                                if (result.getDstMicNum() > 0 && result.getDstMicNum() < 5) {
                                    ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_heart_woman, ivResultBg);
                                    tvResultNum.setText(String.valueOf(result.getDstMicNum()));
                                    tvResultNum.setTextColor(Color.parseColor("#EF5256"));
                                    ivResultBg.setVisibility(View.VISIBLE);
                                    tvResultNum.setVisibility(View.VISIBLE);
                                } else if (result.getDstMicNum() > 4) {
                                    ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_heart_man, ivResultBg);
                                    tvResultNum.setText(String.valueOf(result.getDstMicNum()));
                                    tvResultNum.setTextColor(Color.parseColor("#4E5EE3"));
                                    ivResultBg.setVisibility(View.VISIBLE);
                                    tvResultNum.setVisibility(View.VISIBLE);
                                } else {
                                    ivResultBg.setVisibility(View.GONE);
                                    tvResultNum.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
            if (result != null) {
                // Phase 3 shows the outcome on every occupied seat with an entry, regardless of
                // the local user's role.
                if (phase == 3) {
                    if (!TextUtils.isEmpty(onlineMicEntity.getUid())) {
                        // A positive effect with a destination seat shows that seat number; an
                        // effect of 0 with a destination uid shows the broken heart with empty
                        // text; anything else hides both views.
                        if (result.getEffect() > 0 && result.getDstMicNum() > 0) {
                            if (result.getDstMicNum() > 0 && result.getDstMicNum() < 5) {
                                ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_heart_woman, ivResultBg);
                                tvResultNum.setText(String.valueOf(result.getDstMicNum()));
                                tvResultNum.setTextColor(Color.parseColor("#EF5256"));
                                ivResultBg.setVisibility(View.VISIBLE);
                                tvResultNum.setVisibility(View.VISIBLE);
                            } else if (result.getDstMicNum() > 4) {
                                ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_heart_man, ivResultBg);
                                tvResultNum.setText(String.valueOf(result.getDstMicNum()));
                                tvResultNum.setTextColor(Color.parseColor("#4E5EE3"));
                                ivResultBg.setVisibility(View.VISIBLE);
                                tvResultNum.setVisibility(View.VISIBLE);
                            }
                        } else if (result.getEffect() == 0 && result.getDstMicUid() > 0) {
                            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_select_heart_broken, ivResultBg);
                            tvResultNum.setText("");
                            ivResultBg.setVisibility(View.VISIBLE);
                            tvResultNum.setVisibility(View.VISIBLE);
                        } else {
                            ivResultBg.setVisibility(View.GONE);
                            tvResultNum.setVisibility(View.GONE);
                        }

                    }

                }
            }
        }

    }


    /**
     * Needs mvpHatInfo and an occupied seat; MVP and clown are matched by uid, and when one uid
     * matches both, the clown icon is set last and wins.
     */
    private void updateMvpBadge(OnlineMicEntity micEntity, ImageView ivMvp, TextView tvMvpLevel) {
        if (mvpHatInfo == null || TextUtils.isEmpty(micEntity.getUid())) {
            return;
        }
        MicEntity mvpInfo = mvpHatInfo.getMvpInfo();
        MicEntity clownInfo = mvpHatInfo.getClownInfo();
        // The MVP icon is shown at once, and the level text gets its label and background only
        // when TeamPkTimer returns both.
        if (mvpInfo != null && TextUtils.equals(mvpInfo.getUid(), micEntity.getUid())) {
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_voice_one_mvp, ivMvp);
            ivMvp.setVisibility(View.VISIBLE);
            tvMvpLevel.setVisibility(View.VISIBLE);
            String badgeLabel = TeamPkTimer.formatMicLevel(mvpInfo);
            Drawable badgeBg = TeamPkTimer.micBadgeDrawable(mvpInfo);
            if (!TextUtils.isEmpty(badgeLabel) && badgeBg != null) {
                tvMvpLevel.setText(badgeLabel);
                tvMvpLevel.setBackground(badgeBg);
                tvMvpLevel.setVisibility(View.VISIBLE);
                tvMvpLevel.setVisibility(View.VISIBLE);
            }
        }
        // The clown keeps its level text invisible and shows its icon only when TeamPkTimer gives
        // a non-empty label.
        if (clownInfo != null && TextUtils.equals(clownInfo.getUid(), micEntity.getUid())) {
            ImageLoaderManager.getInstance().loadResImageNoPlaceholder(context, R.mipmap.icon_voice_two_ugly, ivMvp);
            tvMvpLevel.setVisibility(View.INVISIBLE);
            String clownLabel = TeamPkTimer.formatMicLevelLabel(clownInfo);
            if (!TextUtils.isEmpty(clownLabel)) {
                ivMvp.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Starts the ripple asset only when a() reports false, so repeated calls during speech do not
     * restart it; sex is not read.
     */
    public void showRipple(SVGAImageView speechWater, int sex) {
        if (!speechWater.a()) {
            AvatarFrameLoader.startAsset("speech_water_ripple.svga", speechWater, false);
        }

    }

    /**
     * With retryCount 3, ticks at 1, 2 and 3 seconds bring it to 0, and the fourth tick at about 4
     * seconds calls dispatchHeartResult; each tick resends message 1 after 1000 ms.
     */
    private void handleTick() {
        if (retryCount > 0) {
            if (handler != null)
                handler.sendEmptyMessageDelayed(1, 1000);
            retryCount--;
        } else {
            dispatchHeartResult();
        }
    }

    /**
     * Dropping the result hides every result badge on the redraw and rearms the countdown for the
     * next round.
     */
    public void clearHeartState() {
        heartResult = null;
        retryCount = 3;
        notifyDataSetChanged();
    }

    /**
     * Resets the count and countdown but sends no notify, so seats redraw only on the next
     * refresh.
     */
    public void resetHeartCount() {
        heartCount = 0;
        retryCount = 3;
    }

    /**
     * Marks the entry's destination as -1, so in phase 3 it no longer counts as a positive-effect
     * destination; nothing is redrawn here.
     */
    public void resetMicDst(int currentMicNum) {
        MicEntity result = BeckoningHelper.findMicResult(heartResult, currentMicNum);
        if (result != null) {
            result.setDstMicNum(-1);
        }
    }


    /**
     * Any non-zero phase turns the hat game on, but phase 0 does not turn it off; reset does that.
     */
    public void setPhase(int phase) {
        this.phase = phase;
        if (phase != 0) grabHatActive = true;
        notifyDataSetChanged();
        // Phase 3 creates the hat overlay first, then starts the countdown, so dispatchHeartResult
        // has a view to play on.
        if (phase == 3) {
            setupHatViewSafely();
            if (handler != null) handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    /**
     * RoomUtils updates the lock flags on the current entities, then every seat is rebound.
     */
    public void setLockStatusNotify(List<MicLockStatusEntity> allMicLock) {
        RoomUtils.updateLockStatus(getData(), allMicLock);
        notifyDataSetChanged();
    }

    /**
     * Same pattern as setLockStatusNotify for the anchor-mute flags.
     */
    public void setMuteStatusNotify(List<MicMuteStatusEntity> allMicLock) {
        RoomUtils.updateAnchorMute(getData(), allMicLock);
        notifyDataSetChanged();
    }

    /**
     * Must be called before any overlay setup, since each setup method returns early without
     * rootView.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * info is read right away, so it must not be null; non-zero owner uids are marked on the data
     * before the refresh.
     */
    public void setGrabHat(int phase, GrabHatInfoBodyEntity info, boolean isNeedFletters) {
        this.phase = phase;
        this.hatInfo = info;
        this.grabHatActive = isNeedFletters;
        if (hatInfo.getUpMaxUid() != 0) {
            BeckoningHelper.markUpHatOwner(String.valueOf(hatInfo.getUpMaxUid()), getData());
        }
        if (hatInfo.getDownMaxUid() != 0) {
            BeckoningHelper.markDownHatOwner(String.valueOf(hatInfo.getDownMaxUid()), getData());
        }
        notifyDataSetChanged();
    }

    /**
     * Changes the badge mode and the MVP switch, then rebinds every seat.
     */
    public void setDisplayMode(int displayMode, boolean normalMode) {
        this.displayMode = displayMode;
        this.mvpMode = normalMode;
        notifyDataSetChanged();
    }

    /**
     * Sets the MVP data along with the mode, then rebinds every seat so the badges appear.
     */
    public void setMvpInfo(int displayMode, GrabHatInfoBodyEntity result, boolean normalMode) {
        this.displayMode = displayMode;
        this.mvpHatInfo = result;
        this.mvpMode = normalMode;
        notifyDataSetChanged();
    }


    /**
     * Does nothing unless isEditMvp is true; then all MVP state returns to its defaults.
     */
    public void clearMvp(boolean isEditMvp) {
        if (isEditMvp) {
            this.mvpHatInfo = null;
            this.mvpMode = false;
            this.displayMode = 0;
            notifyDataSetChanged();
        }

    }

    /**
     * Image for the punish badge; an empty or null value hides that badge.
     */
    private String imageUrl;

    public void setImageUrl(String url) {
        this.imageUrl = url;
        notifyDataSetChanged();
    }

    public void clearImageUrl() {
        imageUrl = "";
        notifyDataSetChanged();
    }

    private boolean alertShown;

    /**
     * Only acts when imageUrl is set: round 1 shows the badge at positions 2, 3, 6 and 7, round 2
     * at 0, 1, 4 and 5; other rounds leave visibility unchanged.
     */
    private void updateBadgeVisibility(ImageView badgeView, int micIndex) {
        if (!TextUtils.isEmpty(imageUrl)) {
            int pkRound = TeamPkTimer.getPkRound();
            if (pkRound == 1) {
                boolean showBadge = micIndex == 2 || micIndex == 3 || micIndex == 6 || micIndex == 7;
                if (showBadge) {
                    badgeView.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance().loadImageWithSize(context, imageUrl, badgeView, 50);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            } else if (pkRound == 2) {
                boolean showBadge = micIndex == 0 || micIndex == 1 || micIndex == 4 || micIndex == 5;
                if (showBadge) {
                    badgeView.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance().loadImageWithSize(context, imageUrl, badgeView, 50);
                } else {
                    badgeView.setVisibility(View.GONE);
                }
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    /**
     * Drops only the MVP data; mvpMode and displayMode keep their values, so updateMvpBadge just
     * returns.
     */
    public void clearMvpInfo() {
        mvpHatInfo = null;
        notifyDataSetChanged();
    }

    /**
     * A non-zero mode switches MVP badges on; for any mode other than 3 the hat overlay is ensured
     * and the MVP effect played.
     */
    public void setMvpInfoAndRefresh(int displayMode, GrabHatInfoBodyEntity result) {
        this.displayMode = displayMode;
        if (displayMode != 0) {
            this.mvpMode = true;
        }
        this.mvpHatInfo = result;
        notifyDataSetChanged();
        if (displayMode != 3) {
            setupHatView();
            showMvpEffect(result);
        }
    }

    /**
     * Runs once: a non-null hatSvgaView stops later calls, as does a missing context or rootView.
     */
    private void setupHatView() {
        if (context == null || rootView == null || hatSvgaView != null) {
            return;
        }
        RelativeLayout parent = (RelativeLayout) rootView.getParent();
        hatSvgaView = new SVGAImageView(context);
        hatSvgaView.setLoops(1);
        // The view is added before its layout params are read, because addView supplies default
        // RelativeLayout params that the cast relies on.
        parent.addView(hatSvgaView);
        RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) hatSvgaView.getLayoutParams();
        flp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        flp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        hatSvgaView.setLayoutParams(flp);
        hatSvgaHelper = new HatSvgaPlayer(context, hatSvgaView);
        hatSvgaHelper.init();
    }

    /**
     * Clears hat and heart state and the heart player, but leaves retryCount, heartCount, MVP
     * state and the overlays as they are.
     */
    public void reset() {
        phase = STATE_NONE;
        grabHatActive = false;
        hatInfo = null;
        heartResult = null;
        if (heartSvgaHelper != null) heartSvgaHelper.clear();
        notifyDataSetChanged();
    }

    /**
     * Keeps hat owners in step when a user changes seat during phase 1 of an active hat game; no
     * redraw is sent.
     */
    public void updateHatOnMicChange(int oldMicNum, int newMicNum, String uid) {
        if (!grabHatActive) return;
        if (phase == STATE_ONE) {
            int direction = compareMicSide(oldMicNum, newMicNum);
            // A side switch clears the hat only while both sides have owners: moving from seats 1
            // to 4 into 5 to 8 clears the up hat if the user owned it, and the reverse clears the
            // down hat.
            if (BeckoningHelper.getUpHatOwnerId() > 0 && BeckoningHelper.getDownHatOwnerId() > 0 && hatInfo != null) {
                if (direction == 1 && TextUtils.equals(uid, String.valueOf(hatInfo.getUpMaxUid()))) {
                    GrabHatInfoBodyEntity hatInfoEntity = this.hatInfo;
                    if (hatInfoEntity != null) {
                        hatInfoEntity.setUpMaxHatLevel(0);
                        hatInfoEntity.setUpMaxHatGrade(0);
                        hatInfoEntity.setUpMaxUid(0);
                        hatInfoEntity.setUpMaxMicNum(0);
                        hatInfoEntity.setUpMaxNickname("");
                        hatInfoEntity.setUpMaxHeadImage("");
                    }
                } else if (direction == 2 && TextUtils.equals(uid, String.valueOf(hatInfo.getDownMaxUid()))) {
                    GrabHatInfoBodyEntity hatInfoEntity = this.hatInfo;
                    if (hatInfoEntity != null) {
                        hatInfoEntity.setDownMaxHatLevel(0);
                        hatInfoEntity.setDownMaxHatGrade(0);
                        hatInfoEntity.setDownMaxUid(0);
                        hatInfoEntity.setDownMaxMicNum(0);
                        hatInfoEntity.setDownMaxNickname("");
                        hatInfoEntity.setDownMaxHeadImage("");
                    }
                }
            }
            // A move within one side keeps the hat and updates its seat; for example the up owner
            // moving from 2 to 3 sets upMaxMicNum to 3.
            if (direction == 0 && hatInfo != null) {
                if (oldMicNum < 5 && TextUtils.equals(uid, BeckoningHelper.upHatOwnerUid)) {
                    hatInfo.setUpMaxMicNum(newMicNum);
                } else if (oldMicNum > 4 && TextUtils.equals(uid, BeckoningHelper.downHatOwnerUid)) {
                    hatInfo.setDownMaxMicNum(newMicNum);
                }
            }
        }
    }

    /**
     * Merges one side's hat update into hatInfo; phase 0 stores the phase and returns without
     * touching anything else.
     */
    public void updateGrabHat(int phase, GrabHatInfoBodyEntity grabHatInfoBodyEntity) {
        this.phase = phase;
        if (phase == STATE_NONE) return;
        int oldUpMicNum = -1;
        int oldDownMicNum = -1;
        if (hatInfo != null) {
            oldUpMicNum = hatInfo.getUpMaxMicNum();
            oldDownMicNum = hatInfo.getDownMaxMicNum();
        }
        if (this.hatInfo == null) {
            this.hatInfo = new GrabHatInfoBodyEntity();
        }
        // A seat number below 5 updates the up fields, anything else the down fields, and the
        // owner is marked on the data.
        if (grabHatInfoBodyEntity.getMaxMicNum() < 5) {
            this.hatInfo.setGameStatus(grabHatInfoBodyEntity.getGameStatus());
            this.hatInfo.setType(grabHatInfoBodyEntity.getType());
            this.hatInfo.setUpMaxHatLevel(grabHatInfoBodyEntity.getMaxHatLevel());
            this.hatInfo.setUpMaxHatGrade(grabHatInfoBodyEntity.getMaxHatGrade());
            this.hatInfo.setUpMaxUid(grabHatInfoBodyEntity.getMaxUid());
            this.hatInfo.setUpMaxMicNum(grabHatInfoBodyEntity.getMaxMicNum());
            this.hatInfo.setUpMaxNickname(grabHatInfoBodyEntity.getMaxNickname());
            this.hatInfo.setUpMaxHeadImage(grabHatInfoBodyEntity.getMaxHeadimage());
            BeckoningHelper.markUpHatOwner("" + grabHatInfoBodyEntity.getMaxUid(), getData());
            // If the hat stays on the same seat only that row is sent payload 3, e.g. seat 3 to
            // seat 3 notifies position 4; a move rebinds everything.
            if (oldUpMicNum == grabHatInfoBodyEntity.getMaxMicNum()) {
                notifyItemChanged(mapGrabIndex(oldUpMicNum), 3);
            } else {
                notifyDataSetChanged();
            }
        } else {
            this.hatInfo.setGameStatus(grabHatInfoBodyEntity.getGameStatus());
            this.hatInfo.setType(grabHatInfoBodyEntity.getType());
            this.hatInfo.setDownMaxHatLevel(grabHatInfoBodyEntity.getMaxHatLevel());
            this.hatInfo.setDownMaxHatGrade(grabHatInfoBodyEntity.getMaxHatGrade());
            this.hatInfo.setDownMaxUid(grabHatInfoBodyEntity.getMaxUid());
            this.hatInfo.setDownMaxNickname(grabHatInfoBodyEntity.getMaxNickname());
            this.hatInfo.setDownMaxHeadImage(grabHatInfoBodyEntity.getMaxHeadimage());
            this.hatInfo.setDownMaxMicNum(grabHatInfoBodyEntity.getMaxMicNum());
            BeckoningHelper.markDownHatOwner("" + grabHatInfoBodyEntity.getMaxUid(), getData());
            if (oldDownMicNum == grabHatInfoBodyEntity.getMaxMicNum()) {
                notifyItemChanged(mapGrabIndex(oldDownMicNum), 3);
            } else {
                notifyDataSetChanged();
            }
        }
        // After the redraw, the merged state is posted on the live bus, the heart overlay is
        // ensured and the grab effect played.
        LiveBus.getInstance().postEvent(LiveEventKeys.GRAB_HAT_INFO, this.hatInfo);
        setupHeartView();
        showHatEffect(grabHatInfoBodyEntity);
    }

    /**
     * Plays only when both grade and level are positive; seat 1 to 4 picks the woman asset, above
     * 4 the man asset, and a seat of 0 or less leaves svga unset.
     */
    private void showHatEffect(GrabHatInfoBodyEntity result) {
        if (result == null) return;
        if (result.getMaxHatGrade() <= 0 || result.getMaxHatLevel() <= 0) {
            return;
        }
        GrabHatInfoBodyEntity hatEffect = new GrabHatInfoBodyEntity();
        if (result.getMaxMicNum() > 0 && result.getMaxMicNum() < 5) {
            hatEffect.setSvga("heart_correct_woman.svga");
            hatEffect.setUpMaxUid(result.getMaxUid());
            hatEffect.setUpMaxNickname(result.getMaxNickname());
            hatEffect.setUpMaxHeadImage(result.getMaxHeadimage());
            hatEffect.setUpMaxMicNum(result.getMaxMicNum());
            hatEffect.setUpMaxHatGrade(result.getMaxHatGrade());
            hatEffect.setUpMaxHatLevel(result.getMaxHatLevel());
        } else if (result.getMaxMicNum() > 4) {
            hatEffect.setSvga("heart_correct_man.svga");
            hatEffect.setDownMaxUid(result.getMaxUid());
            hatEffect.setDownMaxNickname(result.getMaxNickname());
            hatEffect.setDownMaxHeadImage(result.getMaxHeadimage());
            hatEffect.setDownMaxMicNum(result.getMaxMicNum());
            hatEffect.setDownMaxHatGrade(result.getMaxHatGrade());
            hatEffect.setDownMaxHatLevel(result.getMaxHatLevel());
        }
        // The grab effect uses the heart overlay player, not the hat one.
        if (heartSvgaView != null && heartSvgaHelper != null) {
            heartSvgaHelper.play(hatEffect);
        }
    }

    /**
     * Storing a result with its phase redraws every seat's pairing badges.
     */
    public void setHeartResult(int phase, HeartResultEntity entity) {
        this.phase = phase;
        this.heartResult = entity;
        notifyDataSetChanged();
    }

    /**
     * The count is shown only on the local user's seat in phase 2.
     */
    public void setHeartCount(int heartPhase2, int anchorHeartCount) {
        this.phase = heartPhase2;
        this.heartCount = anchorHeartCount;
        notifyDataSetChanged();
    }


    /**
     * Builds the heart overlay once, returning when context, rootView or its parent is missing.
     */
    private void setupHeartView() {
        if (context != null) {
            if (rootView != null) {
                RelativeLayout parent = (RelativeLayout) rootView.getParent();
                if (parent == null) {
                    return;
                }
                if (heartSvgaView == null) {
                    heartSvgaView = new SVGAImageView(context);
                    heartSvgaView.setLoops(1);
                    parent.addView(heartSvgaView);
                    RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) heartSvgaView.getLayoutParams();
                    flp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    flp.height = ConvertUtils.dp2px(95.0F);
                    flp.topMargin = ConvertUtils.dp2px(230.0F);
                    heartSvgaView.setLayoutParams(flp);
                    heartSvgaHelper = new HatSvgaPlayer(context, heartSvgaView);
                    heartSvgaHelper.init();
                }
            }
        }
    }

    /**
     * Plays only for a non-zero changeType with positive grade and level; changeType 3 chooses the
     * up variant, and seat 1 to 4 the woman asset, else the man asset.
     */
    private void showMvpEffect(GrabHatInfoBodyEntity result) {
        if (result == null || result.getMvpInfo() == null) {
            return;
        }

        MicEntity mvpInfo = result.getMvpInfo();
        int grade = mvpInfo.getMicGrade();
        int level = mvpInfo.getMicLevel();
        int micNum = mvpInfo.getMicNum();
        int changeType = mvpInfo.getChangeType();

        if (changeType == 0) return;

        if (grade <= 0 || level <= 0) {
            return;
        }

        GrabHatInfoBodyEntity effect = new GrabHatInfoBodyEntity();
        if (micNum < 5) {
            if (changeType == 3) {
                effect.setSvga("teampk_mvp_up_woman.svga");
            } else {
                effect.setSvga("teampk_mvp_woman.svga");
            }
        } else {
            if (changeType == 3) {
                effect.setSvga("teampk_mvp_up_man.svga");
            } else {
                effect.setSvga("teampk_mvp_man.svga");
            }
        }
        effect.setMaxNickname(mvpInfo.getNickname());
        effect.setMaxHeadimage(mvpInfo.getHeadimage150());
        effect.setMaxMicNum(mvpInfo.getMicNum());
        effect.setMaxHatGrade(mvpInfo.getMicGrade());
        effect.setMaxHatLevel(mvpInfo.getMicLevel());

        // Without the hat overlay the MVP effect is not played.
        if (hatSvgaView != null && hatSvgaHelper != null) {
            hatSvgaHelper.play(effect);
        }
    }

    /**
     * Called when the countdown ends: if any entry has a positive effect each of the four entries
     * is played, otherwise the failure effect plays once.
     */
    private void dispatchHeartResult() {
        if (heartResult == null) return;

        if (hasHeartEffect(heartResult)) {
            showHeartEffect(heartResult, heartResult.getMic1());
            showHeartEffect(heartResult, heartResult.getMic2());
            showHeartEffect(heartResult, heartResult.getMic3());
            showHeartEffect(heartResult, heartResult.getMic4());
        } else {
            showHeartFailure(heartResult);
        }

    }

    /**
     * Returns true as soon as one of the four entries exists with a positive effect.
     */
    private boolean hasHeartEffect(HeartResultEntity heartResult) {
        if (heartResult == null) return false;
        if (heartResult.getMic1() != null && heartResult.getMic1().getEffect() > 0) {
            return true;
        }
        if (heartResult.getMic2() != null && heartResult.getMic2().getEffect() > 0) {
            return true;
        }
        if (heartResult.getMic3() != null && heartResult.getMic3().getEffect() > 0) {
            return true;
        }
        return heartResult.getMic4() != null && heartResult.getMic4().getEffect() > 0;
    }


    /**
     * Plays one pairing effect; it needs a positive effect and an entry found at the mic's
     * destination seat, the partner.
     */
    private void showHeartEffect(HeartResultEntity result, MicEntity mic) {
        if (result == null || mic == null) return;
        if (mic.getEffect() <= 0) return;
        if (BeckoningHelper.findMicResult(result, mic.getDstMicNum()) == null) return;

        GrabHatInfoBodyEntity heartEffect = new GrabHatInfoBodyEntity();
        // Effect levels 1 to 4 choose the matching URL; a downloaded file in the svga directory is
        // used when it exists and is non-empty, otherwise a screen-ratio variant of the name.
        if (heartSvgaEntity != null) {
            heartEffect.setSvgaLevel(mic.getEffect());
            if (mic.getEffect() == 1) {
                File file = new File(FileUtils2.getSvgaDir(context), FileUtils2.getFileName(heartSvgaEntity.getEffect1()));
                if (!file.exists() || file.length() <= 0) {
                    heartEffect.setSvga(resolveSvgaName(heartSvgaEntity.getEffect1()));
                } else {
                    heartEffect.setSvga(file.getAbsolutePath());
                }
            } else if (mic.getEffect() == 2) {
                File file = new File(FileUtils2.getSvgaDir(context), FileUtils2.getFileName(heartSvgaEntity.getEffect2()));
                if (!file.exists() || file.length() <= 0) {
                    heartEffect.setSvga(resolveSvgaName(heartSvgaEntity.getEffect2()));
                } else {
                    heartEffect.setSvga(file.getAbsolutePath());
                }
            } else if (mic.getEffect() == 3) {
                File file = new File(FileUtils2.getSvgaDir(context), FileUtils2.getFileName(heartSvgaEntity.getEffect3()));
                if (!file.exists() || file.length() <= 0) {
                    heartEffect.setSvga(resolveSvgaName(heartSvgaEntity.getEffect3()));
                } else {
                    heartEffect.setSvga(file.getAbsolutePath());
                }
            } else if (mic.getEffect() == 4) {
                File file = new File(FileUtils2.getSvgaDir(context), FileUtils2.getFileName(heartSvgaEntity.getEffect4()));
                if (!file.exists() || file.length() <= 0) {
                    heartEffect.setSvga(resolveSvgaName(heartSvgaEntity.getEffect4()));
                } else {
                    heartEffect.setSvga(file.getAbsolutePath());
                }
            }
        }


        // The partner entry and this mic fill opposite sides: names, images and seat numbers come
        // from each one's destination fields, grade and level from the mic itself for up and from
        // the partner for down.
        heartEffect.setUpMaxNickname(BeckoningHelper.findMicResult(result, mic.getDstMicNum()).getDstNickname());
        heartEffect.setDownMaxNickname(mic.getDstNickname());

        heartEffect.setUpMaxHatGrade(mic.getMicGrade());
        heartEffect.setDownMaxHatGrade(BeckoningHelper.findMicResult(result, mic.getDstMicNum()).getMicGrade());

        heartEffect.setUpMaxHatLevel(mic.getMicLevel());
        heartEffect.setDownMaxHatLevel(BeckoningHelper.findMicResult(result, mic.getDstMicNum()).getMicLevel());

        heartEffect.setUpMaxHeadImage(BeckoningHelper.findMicResult(result, mic.getDstMicNum()).getDstHeadimage());
        heartEffect.setDownMaxHeadImage(mic.getDstHeadimage());

        heartEffect.setUpMaxMicNum(BeckoningHelper.findMicResult(result, mic.getDstMicNum()).getDstMicNum());
        heartEffect.setDownMaxMicNum(mic.getDstMicNum());

        if (hatSvgaView != null && hatSvgaHelper != null) {
            hatSvgaHelper.play(heartEffect);
        }
    }

    /**
     * Returns the text after the last slash, or the whole string when there is none, since
     * lastIndexOf gives -1.
     */
    private String fileNameOf(String svgaUrl) {
        return svgaUrl.substring(svgaUrl.lastIndexOf("/") + 1);
    }

    /**
     * 按屏幕宽高比选择对应尺寸的 svga 文件名
     */
    private String resolveSvgaName(String effectUrl) {
        // A stored ratio is preferred; if it is not positive, width over height of the screen is
        // used.
        double svgaRatio = PrefsManager.getInstance().getScreenRatio();
        if (svgaRatio <= 0) {
            int phoneH = DisplayUtils.INSTANCE.getScreenHeight(context);
            int phoneW = DisplayUtils.INSTANCE.getScreenWidth(context);
            // The float cast makes the division fractional; 1080 by 1920 gives 0.5625.
            svgaRatio = (float) phoneW / phoneH;
        }
        if (svgaRatio > 0) {
            // Drops the last five characters, so the URL must end in .svga or another
            // five-character tail; a shorter string makes substring throw.
            StringBuilder fileNew = new StringBuilder(effectUrl.substring(0, effectUrl.length() - 5));
            // Buckets: up to 0.5 gives _50, up to 0.56 _56, up to 0.62 _62, up to 0.68 _68, above
            // that _72; for example 0.5625 turns heart.svga into heart_62.svga.
            if(svgaRatio<=0.5f)
                fileNew.append("_50");
            else if(svgaRatio<=0.56f)
                fileNew.append("_56");
            else if(svgaRatio<=0.62f)
                fileNew.append("_62");
            else if(svgaRatio<=0.68f)
                fileNew.append("_68");
            else if(svgaRatio>0.68f)
                fileNew.append("_72");
            effectUrl=fileNew.append(".svga").toString();

        }
        return effectUrl;
    }


    /**
     * Plays the fixed failure asset on the hat overlay when no entry had a positive effect.
     */
    private void showHeartFailure(HeartResultEntity result) {
        if (result == null) return;
        GrabHatInfoBodyEntity heartEffect = new GrabHatInfoBodyEntity();
        heartEffect.setSvga("heart_correct_failure.svga");
        if (hatSvgaView != null && hatSvgaHelper != null) {
            hatSvgaHelper.play(heartEffect);
        }
    }

    /**
     * Same as setupHatView but also returns when rootView has no parent, so it cannot fail on a
     * detached root.
     */
    private void setupHatViewSafely() {
        if (context == null || rootView == null || hatSvgaView != null) return;
        RelativeLayout parent = (RelativeLayout) rootView.getParent();
        if (parent == null) {
            return;
        }
        hatSvgaView = new SVGAImageView(context);
        hatSvgaView.setLoops(1);
        parent.addView(hatSvgaView);
        RelativeLayout.LayoutParams flp = (RelativeLayout.LayoutParams) hatSvgaView.getLayoutParams();
        flp.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        flp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        hatSvgaView.setLayoutParams(flp);
        hatSvgaHelper = new HatSvgaPlayer(context, hatSvgaView);
        hatSvgaHelper.init();
    }

    /**
     * Zero or negatives give 0, up to 99999 the plain number, 100000 gives 10万, up to 999999 the
     * count divided by 10000 to two places plus 万, and above a million integer division, e.g.
     * 2500000 gives 250万.
     */
    private String formatCount(int count) {
        String countStr = "0";
        if (count > 0 && count < 100000) {
            countStr = "" + count;
        } else if (count == 100000) {
            countStr = "10万";
        } else if (count > 100000 && count < 1000000) {
            countStr = DecimalUtils.divideWithScale(Double.parseDouble("" + count), 10000, 2) + "万";
        } else if (count == 1000000) {
            countStr = "100万";
        } else if (count > 1000000) {
            countStr = (count / 10000) + "万";
        }
        return countStr;
    }

    /**
     * The first load goes through the library; later loads swap the list and send payload 100 to
     * each new index, so rows rebind in place through the default branch.
     */
    @Override
    public void setNewData(List<OnlineMicEntity> newData) {
        List<OnlineMicEntity> data = getData();
        if (data.isEmpty()) {
            super.setNewData(newData);
        } else {
            this.mData = newData;
            for (int i = 0; i < mData.size(); i++) {
                notifyItemChanged(i, 100);
            }
        }
    }

    /**
     * Sends payload 100 to every row, which does a full convertMic for each row through the
     * default branch.
     */
    public void refreshAll() {
        for (int i = 0; i < mData.size(); i++) {
            notifyItemChanged(i, 100);
        }
    }

    /**
     * Maps a seat number to its adapter position: 1→0, 2→1, 3→4, 4→5, 5→2, 6→3, 7→6, 8→7; anything
     * else gives -1.
     */
    private int mapGrabIndex(int num) {
        switch (num) {
            case 1:
            case 2:
                return num - 1;
            case 3:
            case 4:
                return num + 1;
            case 5:
            case 6:
                return num - 3;
            case 7:
            case 8:
                return num - 1;
            default:
                return -1;
        }
    }

    /**
     * Gives 1 for a move from seats up to 4 into seats above 4, 2 for the reverse, and 0 for a
     * move within one side; for example 3 to 6 gives 1.
     */
    public int compareMicSide(int oldMicNum, int newMicNum) {
        if (oldMicNum <= 4 && newMicNum > 4) return 1;
        if (oldMicNum > 4 && newMicNum <= 4) return 2;
        return 0;
    }
}
