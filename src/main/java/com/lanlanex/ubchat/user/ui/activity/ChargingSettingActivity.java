/*
 * Lets the user set per-message, per-minute voice and per-minute video prices, and switch voice
 * and video answering on or off. The view model loads the wheel choices and the highest price
 * allowed for the user's level. A pick at or below that maximum is stored in a pending field and
 * sent with updateSettings. A pick above it either shows a tip or offers the maximum in a confirm
 * dialog. The updateSettingsKey observer then uses selectChoose to decide which label to rewrite
 * from the pending value, and resets it to 0. The nested listener classes run the same confirm
 * flow and reach this activity's fields through the owner they hold.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.GeneralTipDialog;
import com.lanlanex.ubchat.common.utils.UiUtils;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.ChatPriceListEntity;
import com.lanlanex.ubchat.user.ui.dialog.PriceWheelDialogs;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.util.HashMap;
import java.util.List;

/**
 * 设置收费设置
 */
public class ChargingSettingActivity extends AbsLifecycleActivity<SettingViewModel> {

    /**
     * The switches send answer_voice and answer_video; the three price labels also work as the
     * taps that open the wheel dialogs.
     */
    private Switch voiceVibrator, videoVibrator;
    private TextView tvMessagePrice, tvVoicePrice, tvVideoPrice, tv_ml;

    /**
     * These lists come from the chatPriceKey event and stay null until it arrives. While they are
     * null, tapping a price row does nothing.
     */
    private List<ChatPriceListEntity.MessagePriceBean> message_price;
    private List<ChatPriceListEntity.MessagePriceBean> voice_price;
    private List<ChatPriceListEntity.MessagePriceBean> video_price;

    /**
     * Pending or current price for each row (message, voice, video). initData seeds them from
     * cached user info, and the updateSettingsKey observer turns them into label text.
     */
    int tvGoldCoins = 0;
    int tvVoiceGoldCoins = 0;
    int tvVideoGoldCoins = 0;
    /**
     * Set just before a price update is sent and cleared when the reply comes back, so the
     * observer knows which label the reply belongs to.
     */
    int selectChoose = 0;

    //0:未点击，1：文字消息，2：语音消息，3：视频消息

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Stores the three choice lists and, when getMax is present, the three per-level maximums.
        // If getMax is null the maximums stay 0, so any positive pick counts as above the limit.
        LiveBus.getInstance().getEvent(mViewModel.chatPriceKey, ChatPriceListEntity.class).observe(this, info -> {
            if (info == null) {
                return;
            }
            message_price = info.getMessage_price();
            voice_price = info.getVoice_price();
            video_price = info.getVideo_price();
            if (info.getMax() != null) {
                message_price_num = info.getMax().getMessage_price();
                video_price_num = info.getMax().getVideo_price();
                voice_price_num = info.getMax().getVoice_price();
            }
        });

        // Handles the reply to every updateSettings call, including the switch toggles. Those
        // leave selectChoose at 0, so for them only the user info is refreshed. On a true reply,
        // the pending value is written to the matching label: for example, selectChoose 2 with 30
        // shows 30钻石/分钟, and a value of 0 shows 免费.
        LiveBus.getInstance().getEvent(mViewModel.updateSettingsKey, Boolean.class).observe(this, aBoolean -> {
            AppRouter.updateUserInfo();
            if (aBoolean) {
                if (selectChoose == 1) {
                    if (tvGoldCoins == 0) {
                        tvMessagePrice.setText("免费");
                    } else {
                        tvMessagePrice.setText(tvGoldCoins + "钻石/条");
                    }
                    selectChoose = 0;
                } else if (selectChoose == 2) {
                    if (tvVoiceGoldCoins == 0) {
                        tvVoicePrice.setText("免费");
                    } else {
                        tvVoicePrice.setText(tvVoiceGoldCoins + "钻石/分钟");
                    }
                    selectChoose = 0;
                } else if (selectChoose == 3) {
                    if (tvVideoGoldCoins == 0) {
                        tvVideoPrice.setText("免费");
                    } else {
                        tvVideoPrice.setText(tvVideoGoldCoins + "钻石/分钟");
                    }
                    selectChoose = 0;
                }
            } else {
                // A false reply drops the pending choice and leaves the label showing the old
                // price.
                selectChoose = 0;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_charging_setting;
    }

    /**
     * initData runs before initEvent, so setting the switches' checked state there does not
     * trigger their listeners or send updates.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(view -> finish());
        // Ignores repeated taps and opens the wheel only after the price lists have loaded. The
        // wheel starts from the cached message price.
        tvMessagePrice.setOnClickListener(view -> {
            if (UiUtils.isRepeatedClick()) {
                return;
            }

            int size = 0;
            if (message_price != null) {
                size = message_price.size();
            }

            if (size > 0) {
                PriceWheelDialogs.GoldCoinsDialog dialog = new PriceWheelDialogs.GoldCoinsDialog(this, message_price, AppMemContext.getUserInfo().getMessage_price(), "message_price");
                // A pick at or below message_price_num is sent at once. Otherwise, a plain tip is
                // shown if the current price already equals the maximum, and if not a confirm
                // dialog offers the maximum instead. For example, with a maximum of 20, picking 15
                // sends 15, and picking 30 while the current price is 10 offers 20.
                dialog.setGoldCoinsCallback((goldCoins, position) -> {
                    //判断用户选择的值，是否低于用户等级最高
                    if (goldCoins <= message_price_num) {
                        //可以设置
                        selectChoose = 1;
                        // Stored before the request so the reply observer can display it.
                        this.tvGoldCoins = goldCoins;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("message_price", goldCoins);
                        mViewModel.updateSettings(map);
                    } else {
                        //判断当前单价是否已是可设置的最高价格
                        if (AppMemContext.getUserInfo().getMessage_price() == message_price_num) {
                            new GeneralTipDialog(this)
                                    .setTitle("")
                                    .setContent("抱歉您的魅力等级不够，暂无法设置此单价")
                                    .setTipEnterText("知道了")
                                    .show();
                        } else {
                            // Confirming goes to MessageMaxPriceListener, which sends
                            // message_price_num in place of the picked value.
                            new GeneralDialog(this)
                                    .setTitle("")
                                    .setContent("抱歉您的魅力等级不够，暂无法设置此单价，您目前可设置的最高价格为" + message_price_num + "钻石，要设置为此价格吗？")
                                    .setBtnText("取消", "确定")
                                    .setOnClickListener(new MessageMaxPriceListener(this)).show();
                        }
                    }

                });
                dialog.create().show();
            }
        });

        // Every toggle shows a tip and sends answer_voice as 1 when checked and 0 when not. The
        // reply goes through the same observer, where selectChoose 0 means no label changes.
        voiceVibrator.setOnCheckedChangeListener((view, isChecked) -> {
            //请求接口
            if (isChecked) {
                new GeneralTipDialog(this)
                        .setContent("语音接通开启")
                        .setTipEnterText("知道了")
                        .show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("answer_voice", 1);
                mViewModel.updateSettings(map);
            } else {
                new GeneralTipDialog(this)
                        .setContent("语音接通关闭")
                        .setTipEnterText("知道了")
                        .show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("answer_voice", 0);
                mViewModel.updateSettings(map);
            }
        });

        // Same flow as the message row, using voice_price, voice_price_num and
        // VoiceMaxPriceListener, with the per-minute unit.
        tvVoicePrice.setOnClickListener(view -> {
            if (UiUtils.isRepeatedClick()) {
                return;
            }

            int size = 0;
            if (voice_price != null) {
                size = voice_price.size();
            }

            if (size > 0) {
                PriceWheelDialogs.GoldCoinsDialog dialog = new PriceWheelDialogs.GoldCoinsDialog(this, voice_price, AppMemContext.getUserInfo().getVoice_price(), "voice_price");
                dialog.setGoldCoinsCallback((goldCoins, position) -> {
                    //判断用户选择的值，是否低于用户等级最高
                    if (goldCoins <= voice_price_num) {
                        // Marks the voice label as the one to update when the reply arrives.
                        selectChoose = 2;
                        //可以设置
                        tvVoiceGoldCoins = goldCoins;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("voice_price", goldCoins);
                        mViewModel.updateSettings(map);
                    } else {
                        //判断当前单价是否已是可设置的最高价格
                        if (AppMemContext.getUserInfo().getVoice_price() == voice_price_num) {
                            new GeneralTipDialog(this)
                                    .setTitle("")
                                    .setContent("抱歉您的魅力等级不够，暂无法设置此单价")
                                    .setTipEnterText("知道了")
                                    .show();
                        } else {
                            new GeneralDialog(this)
                                    .setTitle("")
                                    .setContent("抱歉您的魅力等级不够，暂无法设置此单价，您目前可设置的最高价格为" + voice_price_num + "钻石，要设置为此价格吗？")
                                    .setBtnText("取消", "确定")
                                    .setOnClickListener(new VoiceMaxPriceListener(this)).show();
                        }
                    }
                });
                dialog.create().show();
            }
        });

        // Mirrors the voice switch but sends answer_video.
        videoVibrator.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                new GeneralTipDialog(this)
                        .setContent("视频接通开启")
                        .setTipEnterText("知道了")
                        .show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("answer_video", 1);
                mViewModel.updateSettings(map);
            } else {
                new GeneralTipDialog(this)
                        .setContent("视频接通关闭")
                        .setTipEnterText("知道了")
                        .show();
                HashMap<String, Object> map = new HashMap<>();
                map.put("answer_video", 0);
                mViewModel.updateSettings(map);
            }
            //请求接口

        });
        tvVideoPrice.setOnClickListener(view -> {
            if (UiUtils.isRepeatedClick()) {
                return;
            }

            int size = 0;
            if (video_price != null) {
                size = video_price.size();
            }

            if (size > 0) {
                // Saves the current label text under the key tvVideoPrice before the dialog opens.
                SpHelper.getInstance().put("tvVideoPrice",tvVideoPrice.getText().toString().trim());
                PriceWheelDialogs.GoldCoinsDialog dialog = new PriceWheelDialogs.GoldCoinsDialog(this, video_price, AppMemContext.getUserInfo().getVideo_price(), "video_price");
                // Video handling lives in VideoPriceCallback but follows the same rules as
                // the message and voice rows.
                dialog.setGoldCoinsCallback(new VideoPriceCallback(this));
                dialog.create().show();
            }
        });
    }

    /**
     * 当前魅力等级可设置的最高价格
     */
    int message_price_num;

    /**
     * Per-level maximums for video and voice. Like message_price_num, they are filled from the
     * chatPriceKey event and stay 0 until it arrives.
     */
    int video_price_num;

    int voice_price_num;

    /**
     * Requests the price lists, then fills the switches, the labels and the pending fields from
     * cached user info. A price of 0 shows 免费, and any other price shows the number with its unit,
     * such as 5钻石/条 for messages.
     */
    private void initData() {
        mViewModel.loadChatPrice();
        TextView textView = findViewById(R.id.tv_fqbar_title);
        textView.setText("收费设置");
        // A value of exactly 1 means checked, and any other value leaves the switch off.
        videoVibrator.setChecked(AppMemContext.getUserInfo().getAnswer_video()==1);
        voiceVibrator.setChecked(AppMemContext.getUserInfo().getAnswer_voice()==1);

        //文本
        int message_price = AppMemContext.getUserInfo().getMessage_price();
        if (message_price == 0) {
            tvMessagePrice.setText("免费");
            tvGoldCoins = 0;
        } else {
            tvMessagePrice.setText(message_price + "钻石/条");
            tvGoldCoins = message_price;
        }
        //语音
        int voice_price = AppMemContext.getUserInfo().getVoice_price();
        if (voice_price == 0) {
            tvVoicePrice.setText("免费");
            tvVoiceGoldCoins = 0;
        } else {
            tvVoicePrice.setText(voice_price + "钻石/分钟");
            tvVoiceGoldCoins = voice_price;
        }
        //视频
        int video_price = AppMemContext.getUserInfo().getVideo_price();
        if (video_price == 0) {
            tvVideoPrice.setText("免费");
            tvVideoGoldCoins = 0;
        } else {
            tvVideoPrice.setText(video_price + "钻石/分钟");
            tvVideoGoldCoins = video_price;
        }
    }

    private void initView() {
        voiceVibrator = findViewById(R.id.voice_vibrator);
        tvMessagePrice = findViewById(R.id.tv_message_price);
        tvVoicePrice = findViewById(R.id.tv_voice_price);
        tvVideoPrice = findViewById(R.id.tv_video_price);
        videoVibrator = findViewById(R.id.video_vibrator);
        tv_ml = findViewById(R.id.tv_ml);
        // The transparent highlight stops the clickable span from flashing a background when
        // tapped.
        tv_ml.setHighlightColor(getResources().getColor(android.R.color.transparent));
        String ss = "3.魅力级别越高，可设置价格越高。点击查看如何提升魅力";
        SpannableString spannableString = new SpannableString(ss); //声明一个变色的输入字符的样式
        // Indices 21 to 27 cover the last six characters of ss, the part that should look like a
        // link. Both spans use this range, so it has to move if the text changes.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF648FFF")), 21, 27, 0);
        tv_ml.setMovementMethod(LinkMovementMethod.getInstance()); //开始响应点击事件
        spannableString.setSpan(new ServiceLinkSpan(), 21, 27,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_ml.setText(spannableString);
    }

    /**
     * Opens the charm-system web page with the session token and the user's sex added as query
     * parameters. updateDrawState is empty, so the default link colour and underline are not
     * applied and the ForegroundColorSpan colour shows instead.
     */
    private class ServiceLinkSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            ShowWebActivity.start(ChargingSettingActivity.this, UrlConfig.charmSystemUrl + "?token=" + AppMemContext.getToken() + "&sex=" + AppMemContext.getUserInfo().getSex(), false);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Sets the same dark status-bar colour and light icons used on the other settings screens.
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }

    /**
     * 直接点击消息单价
     */
    static class MessageMaxPriceListener implements GeneralDialog.ButtonListener {
        /**
         * Holds the activity so it can write its pending fields and reach its view model.
         */
        final com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner;
        
        MessageMaxPriceListener(com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner) {
            this.owner = owner;
        }
        
        /**
         * Applies the level maximum: it sets selectChoose to 1 and the pending message value to
         * message_price_num, then sends that same value. This way the observer shows the maximum
         * once the reply is true.
         */
        @Override
        public void onConfirm() {
            owner.selectChoose = 1;
            owner.tvGoldCoins = owner.message_price_num;
            HashMap<String, Object> map = new HashMap<>();
            map.put("message_price", owner.message_price_num);
            owner.mViewModel.updateSettings(map);
        }

        /**
         * Cancelling sends nothing and leaves the price unchanged.
         */
        @Override
        public void onCancel() {
        }
    }

    /**
     * 点击接电语音消息
     */
    static class VoiceMaxPriceListener implements GeneralDialog.ButtonListener {
        final com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner;
        
        VoiceMaxPriceListener(com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner) {
            this.owner = owner;
        }
        
        @Override
        public void onConfirm() {
            // Same as the message case, for the voice row with voice_price_num.
            owner.selectChoose = 2;
            owner.tvVoiceGoldCoins = owner.voice_price_num;
            HashMap<String, Object> map = new HashMap<>();
            map.put("voice_price", owner.voice_price_num);
            owner.mViewModel.updateSettings(map);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 点击接电视频
     */
    static class VideoPriceCallback implements PriceWheelDialogs.GoldCoinsCallback {
        final com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner;
        
        VideoPriceCallback(com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity owner) {
            this.owner = owner;
        }
        
        /**
         * Uses the same rule as the message and voice rows, but reads the maximum and pending
         * fields through owner and uses owner as the context for its dialogs.
         */
        @Override
        public void onGoldCoinsBack(int goldCoins, int position) {
            //判断用户选择的值，是否低于用户等级最高
            if (goldCoins <= owner.video_price_num) {
                // Marks the video label as the one to update when the reply arrives.
                owner.selectChoose = 3;
                //可以设置
                owner.tvVideoGoldCoins = goldCoins;
                HashMap<String, Object> map = new HashMap<>();
                map.put("video_price", goldCoins);
                owner.mViewModel.updateSettings(map);
            } else {
                //判断当前单价是否已是可设置的最高价格
                if (AppMemContext.getUserInfo().getVideo_price() == owner.video_price_num) {
                    new GeneralTipDialog(owner)
                            .setTitle("")
                            .setContent("抱歉您的魅力等级不够，暂无法设置此单价")
                            .setTipEnterText("知道了")
                            .show();
                } else {
                    // Otherwise the dialog offers to set the max price, which is handled by
                    // VideoMaxPriceListener.
                    new GeneralDialog(owner)
                            .setTitle("")
                            .setContent("抱歉您的魅力等级不够，暂无法设置此单价，您目前可设置的最高价格为" + owner.video_price_num + "钻石，要设置为此价格吗？")
                            .setBtnText("取消", "确定")
                            .setOnClickListener(new VideoMaxPriceListener(this)).show();
                }
            }
        }
    }

    /**
     * 直接点击接电视频消息
     */
    static class VideoMaxPriceListener implements GeneralDialog.ButtonListener {
        /**
         * Holds the callback rather than the activity, and reaches the activity's fields through
         * parent.owner.
         */
        final com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity.VideoPriceCallback parent;
        
        VideoMaxPriceListener(com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity.VideoPriceCallback parent) {
            this.parent = parent;
        }
        
        @Override
        public void onConfirm() {
            // Sets selectChoose to 3 and the pending video value to video_price_num, then sends
            // that maximum.
            parent.owner.selectChoose = 3;
            //可以设置
            parent.owner.tvVideoGoldCoins = parent.owner.video_price_num;
            HashMap<String, Object> map = new HashMap<>();
            map.put("video_price", parent.owner.video_price_num);
            parent.owner.mViewModel.updateSettings(map);
        }

        /**
         * Cancelling leaves the video price as it was.
         */
        @Override
        public void onCancel() {
        }
    }

}
