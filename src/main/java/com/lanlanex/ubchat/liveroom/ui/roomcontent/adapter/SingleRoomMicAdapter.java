/*
 * Drives the room's mic-seat list. A full bind runs convert and then bindMicItem, drawing either a
 * free-seat placeholder or the occupant's avatar, avatar frame, speaking-wave visibility and a
 * nickname styled by stealth and noble level. Partial binds carry an Integer payload that redraws
 * one layer only: 1 plays the item's emoji or game SVGA, and 2 starts or stops the speaking wave.
 * Both paths read flags on the entity itself, and the animation path also resets them. The caller
 * therefore sets the flags first and then notifies the item with the matching payload.
 */
package com.lanlanex.ubchat.liveroom.ui.roomcontent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGAImageView;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.common.utils.AvatarFrameLoader;
import com.lanlanex.ubchat.common.utils.LevelBadgeUtils;
import com.lanlanex.ubchat.common.widget.SpeechInputWaveView;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.data.model.OnlineMicEntity;
import com.lanlanex.ubchat.liveroom.ui.headview.LiveRoomHelper;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.util.RoomUtils;
import com.lanlanex.ubchat.liveroom.widget.svga.EmojSVGAView;
import com.lanlanex.ubchat.liveroom.widget.svga.PlayCallback;

import java.util.List;

public class SingleRoomMicAdapter extends BaseQuickAdapter<OnlineMicEntity, BaseViewHolder> {
    private final Context context;

    public SingleRoomMicAdapter(Context context) {
        super(R.layout.room_live_single_mic_position, null);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineMicEntity item) {
        bindMicItem(helper, item);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List payloads) {
        bindPayloads(holder, position, payloads);
    }

    /**
     * An empty payload list means a full rebind, which BaseQuickAdapter ends in convert; otherwise
     * only the layer named by the payload changes and the rest of the row stays as bound.
     */
    public void bindPayloads(BaseViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        } else {
            EmojSVGAView emojiSvga = holder.getView(R.id.emojiSvga);
            SpeechInputWaveView speech_water_ripple = holder.getView(R.id.speech_water_ripple);
            // The play callbacks below capture this entity and this view, so they act on these
            // same objects whenever playback finishes.
            OnlineMicEntity mOnlineMicItem = getData().get(position);

            // Only the first payload is read, and it must be an Integer or the cast throws; any
            // other value leaves the row unchanged.
            switch ((int) payloads.get(0)) {
                case 1://表情/游戏动画
                    // isStart works as a one-shot trigger: it is cleared before playUrl, so a
                    // later payload-1 bind for the same item stops the view instead of replaying.
                    if (mOnlineMicItem.isStart()) {
                        emojiSvga.setVisibility(View.VISIBLE);
                        emojiSvga.setSvgaPlayCallback(new PlayCallback() {
                            @Override
                            public void onPlayError() {
                                // A failed playback only drops the trigger; the view's visibility
                                // is not changed here.
                                mOnlineMicItem.setStart(false);
                            }

                            @Override
                            public void onPlayEnd() {
                                mOnlineMicItem.setSource_url(null);
                                mOnlineMicItem.setStart(false);
                                // Type 1 marks a game. Ids 12, 2 and 31 pick the dice,
                                // finger-guessing or football result image for item.getResult(),
                                // and set it as the view's background so the outcome stays visible
                                // after the animation.
                                if (mOnlineMicItem.getType() == 1) {//游戏结果
                                    if (mOnlineMicItem.getId() == 12) {//骰子
                                        emojiSvga.setBackgroundResource(LiveRoomHelper.getDiceResult(context, mOnlineMicItem.getResult()));
                                    }
                                    if (mOnlineMicItem.getId() == 2) {//猜拳
                                        emojiSvga.setBackgroundResource(LiveRoomHelper.getCaiquanResult(context, mOnlineMicItem.getResult()));

                                    }
                                    if (mOnlineMicItem.getId() == 31) {//足球
                                        emojiSvga.setBackgroundResource(LiveRoomHelper.getBallResult(context, mOnlineMicItem.getResult()));
                                    }

                                    // The result is also posted on LiveBus under gameResultEvent,
                                    // carrying the whole entity.
                                    LiveBus.getInstance().postEvent(LiveEventKeys.gameResultEvent, mOnlineMicItem);

                                    // The result image is cleared after 1000 ms; new Handler()
                                    // binds to the looper of the thread that runs onPlayEnd.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            emojiSvga.setBackgroundResource(0);
                                        }
                                    }, 1000);


                                } else {
                                    emojiSvga.setBackgroundResource(0);
                                }
                            }
                        });
                        mOnlineMicItem.setStart(false);
                        emojiSvga.playUrl(mOnlineMicItem.getSource_url());
                    } else {
                        // Without the trigger, the animation stops and any result background is
                        // removed at once.
                        emojiSvga.stop();
                        emojiSvga.setBackgroundResource(0);
                    }
                    break;
                case 2://说话音浪
                    if (TextUtils.isEmpty(mOnlineMicItem.getUid())) {
                        speech_water_ripple.setVisibility(View.INVISIBLE);
                    } else {
                        if (mOnlineMicItem.isSpeak() && mOnlineMicItem.getIsMute() != 1) {
                            // start() is called only when the wave isn't running yet, so repeated
                            // speaking updates don't restart it; showWave then makes it visible
                            // and calls start() again.
                            if (!speech_water_ripple.isRunning()) {
                                speech_water_ripple.start();
                                showWave(speech_water_ripple);
                            } else {
                                speech_water_ripple.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Silence or a muted mic hides and stops the wave.
                            hideWave(speech_water_ripple);
                        }
                    }
                    break;

            }
        }
    }

    protected void bindMicItem(BaseViewHolder helper, OnlineMicEntity item) {
        // Views are recycled, so each bind hides the avatar frame and resets the wave colour to
        // white before the branches below decide what to show.
        ImageView ivBorder = helper.getView(R.id.iv_border);
        ImageView iv_mic_head = helper.getView(R.id.iv_mic_head);
        TextView tv_nick_name = helper.getView(R.id.nickName);
        SVGAImageView ivAvatarFrame = helper.getView(R.id.iv_avatar_frame);
        SpeechInputWaveView speech_water_ripple = helper.getView(R.id.speech_water_ripple);


        //重置
        ivAvatarFrame.setVisibility(View.GONE);
        //重置默认颜色
        speech_water_ripple.setColor(Color.WHITE);
        // An empty uid means a free seat: the border and default text replace the avatar, and the
        // name styling is reset.
        if (TextUtils.isEmpty(item.getUid())) {
            //空闲位置
            speech_water_ripple.setVisibility(View.INVISIBLE);
            //隐藏头像
            iv_mic_head.setVisibility(View.GONE);
            //显示边框
            ivBorder.setVisibility(View.VISIBLE);
            //设置昵称-空闲位置文案
            tv_nick_name.setText(context.getString(R.string.room_live_mic_position_default));
            //清除渐变色
            LevelBadgeUtils.clearGradient(tv_nick_name);
            tv_nick_name.setTextColor(Color.WHITE);
            iv_mic_head.setAlpha(1f);
        } else {
            //已经上麦
            iv_mic_head.setVisibility(View.VISIBLE);
            ivBorder.setVisibility(View.GONE);
            //判断是否说话
            if ((item.isSpeak() && item.getIsMute() != 1)) {
                // A full bind only sets the wave's visibility; starting or stopping its animation
                // is left to payload 2.
                speech_water_ripple.setVisibility(View.VISIBLE);
            } else {
                speech_water_ripple.setVisibility(View.INVISIBLE);
            }
            // 加载头像
            if (!TextUtils.isEmpty(item.getHeadimage())) {
                // Nothing is loaded when headimage is empty, even for a stealth seat, so the head
                // view keeps whatever image it last had.
                if (RoomUtils.isModeOne(item.getStealth())) {
                    ImageLoaderManager.getInstance().loadResRoundedCorners(context, R.mipmap.icon_head_image_shenmiren, iv_mic_head);

                } else {

                    ImageLoaderManager.getInstance().loadImageWithSizeNoLifecycle(context, item.getHeadimage(), iv_mic_head, 150);
                }


            }


            // 加载头像框
            if (!TextUtils.isEmpty(item.getAvatarframe())) {
                // Stealth seats never show a frame; otherwise the frame loads at 70 dp converted
                // to pixels, together with the item's frame ratio.
                if (RoomUtils.isModeOne(item.getStealth())) {
                    ivAvatarFrame.setVisibility(View.GONE);
                } else {
                    ivAvatarFrame.setVisibility(View.VISIBLE);
                    int dp2px = SizeUtils.dp2px(70);
                    AvatarFrameLoader.loadAvatarFrame(context, item.getAvatarframe(), ivAvatarFrame, dp2px, item.getFrame_ratio());

                }
            }


            if (RoomUtils.isModeOne(item.getStealth())) {
                tv_nick_name.setText("神秘人");
                LevelBadgeUtils.clearGradient(tv_nick_name);
                tv_nick_name.setTextColor(Color.WHITE);
            } else {
                tv_nick_name.setText(item.getNickname());

                // Noble styling also requires stealth exactly 0. For example, noble_id 7 gets the
                // solid colour from getNobleNameColor(7), noble_id 9 gets the gold gradient and
                // noble_id 5 stays plain white.
                int noble_id = item.getNoble_id();

                //noble_id为6、7时显示对应颜色的常规文字；大于等于8时显示渐变样式
                if (item.getStealth() == 0 && noble_id >= 6) {
                    if (noble_id == 6 || noble_id == 7) {
                        // clearGradient runs before the solid colour is applied, so a gradient put
                        // on this recycled TextView by an earlier row doesn't carry over.
                        LevelBadgeUtils.clearGradient(tv_nick_name);
                        tv_nick_name.setTextColor(context.getResources().getColor(LevelBadgeUtils.getNobleNameColor(noble_id)));
                    } else {
                        LevelBadgeUtils.applyGoldGradient(tv_nick_name);
                    }
                } else {
                    LevelBadgeUtils.clearGradient(tv_nick_name);
                    tv_nick_name.setTextColor(Color.WHITE);
                }

            }


        }


    }


    //显示音浪
    public void showWave(SpeechInputWaveView speech_water_ripple) {
        // Sets visibility before starting, so the animation is shown as soon as it runs; hideWave
        // below does the reverse, keeping the view's space while stopping it.
        speech_water_ripple.setVisibility(View.VISIBLE);
        speech_water_ripple.start();
    }

    //隐藏音浪
    public void hideWave(SpeechInputWaveView speech_water_ripple) {
        speech_water_ripple.setVisibility(View.INVISIBLE);
        speech_water_ripple.stop();
    }
}
