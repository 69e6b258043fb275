/*
 * Shows a purchase dialog for a single package: chat messages, a voice call or a video call. It
 * can be built in two ways: from flow info plus a trigger type, with the package looked up through
 * AppRouter2, or directly from one goods record. Each constructor stores its inputs and then runs
 * its own view setup. That setup fills the title, icon and price texts, wires the close, pay,
 * convert and payment-method controls, and starts a countdown that cancels the dialog when it runs
 * out. A static field remembers the last dialog shown, so show() can cancel it before showing the
 * new one.
 */
package com.lanlanex.ubchat.common.dialog;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanlanex.ubchat.common.R;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.FlowInfoBean;
import com.lanlanex.ubchat.common.utils.AppRouter2;
import com.lanlanex.ubchat.common.utils.TimeUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

/**
 * 订阅套餐弹窗
 */
public class MealSetDialog extends BaseDialog {
    /**
     * Shared by every instance: the last dialog passed through show(), checked there so a newer
     * dialog can cancel one still on screen.
     */
    private static MealSetDialog mealSetDialog;

    @Nullable
    private final FlowInfoBean.PackageListDTO.GoodsInfoDTO goodsInfoDTO;
    @Nullable
    private final FlowInfoBean flowInfoBean;
    /**
     * Chooses both the package that AppRouter2 returns and the title and icon shown; the
     * goods-based constructor sets it to -1.
     */
    private final int tiggerType;
    @Nullable
    private final String convertUid;
    private Activity activity;

    /**
     * Flow mode: flowInfoBean is set and goodsInfoDTO stays null, and show() relies on the
     * non-null flowInfoBean to repeat the package lookup before showing.
     */
    public MealSetDialog(Activity activity, String convertUid, int tiggerType, @NonNull FlowInfoBean flowInfoBean) {
        super(activity);
        this.activity= activity;
        this.convertUid= convertUid;
        this.tiggerType= tiggerType;
        this.flowInfoBean= flowInfoBean;
        goodsInfoDTO = null;
        initView();
    }

    /**
     * Goods mode: flowInfoBean is null, so show() skips the package lookup, and convertUid and
     * tiggerType get placeholder values.
     */
    public MealSetDialog(Activity activity, @NonNull FlowInfoBean.PackageListDTO.GoodsInfoDTO goodsInfoDTO) {
        super(activity);
        this.activity= activity;
        this.goodsInfoDTO= goodsInfoDTO;
        flowInfoBean = null;
        tiggerType = -1;
        convertUid = "";
        initView2();
    }

    /**
     * Flow-mode setup: resolves the package for tiggerType once, and that same pkg is captured by
     * the pay button's handler.
     */
    private void initView() {
        setContentView(R.layout.dialog_meal_set);
        TextView title1 = findViewById(R.id.meal_text1);
        TextView text1 = findViewById(R.id.charge_text1);
        TextView text2 = findViewById(R.id.charge_text2);
        TextView text2_tv= findViewById(R.id.charge_text2_tv);
        TextView text3 = findViewById(R.id.charge_text3);
        ImageView imgIcon = findViewById(R.id.charge_coin);
        //设置显示
        FlowInfoBean.PackageListDTO pkg =  AppRouter2.getPackageByTrigger(flowInfoBean, tiggerType);
        // With no matching package the dialog cancels itself before any listener or timer is set
        // up, and a later show() does nothing.
        if (pkg == null) {
            ToastHelper.showText("获取特惠信息为空");
            cancel();
            return;
        }
        // Trigger types 4 and 6 get the video title and icon, 3 and 5 voice, and 2 chat messages.
        // For any other type the title, icon and price texts keep the layout's defaults, while the
        // buttons and timer are still wired. Example: tiggerType 5 shows the voice title,
        // meal_voice and pkg's own title and prices.
        switch (tiggerType) {
            case 4:
            case 6:
                title1.setText("立即购买视频通话，别错过缘分哦~");
                imgIcon.setImageResource(R.mipmap.meal_video);
                if (pkg != null){
                    text1.setText(pkg.getGoods_info().getTitle());
                    // The original price is wrapped as a label, e.g. an original price of 30 shows
                    // "(原价¥30)", while the current price below is shown bare.
                    text2.setText("(原价¥"+pkg.getGoods_info().getOriginal_price()+")");
                    text2_tv.setText(pkg.getGoods_info().getPrice()+"");
                }
                break;
            case 3:
            case 5:
                title1.setText("立即购买语音通话，别错过缘分哦~");
                imgIcon.setImageResource(R.mipmap.meal_voice);
                if (pkg != null){
                    text1.setText(pkg.getGoods_info().getTitle());
                    text2.setText("(原价¥"+pkg.getGoods_info().getOriginal_price()+")");
                    text2_tv.setText(pkg.getGoods_info().getPrice()+"");
                }
                break;
            case 2:
                title1.setText("立即购买聊天消息，别错过缘分哦~");
                imgIcon.setImageResource(R.mipmap.meal_msg);
                if (pkg != null){
                    text1.setText(pkg.getGoods_info().getTitle());
                    text2.setText("(原价¥"+pkg.getGoods_info().getOriginal_price()+")");
                    text2_tv.setText(pkg.getGoods_info().getPrice()+"");
                }
                break;
        }
        // 点击叉号关闭
        findViewById(R.id.charge_close).setOnClickListener(view -> {cancel();});
        // 立即充值
        findViewById(R.id.charge_pay1).setOnClickListener(view -> {
            // Only the Alipay box decides the method: checked gives "100", unchecked gives "110".
            // The WeChat box's state is not read here.
            CheckBox cb= findViewById(R.id.cb_alipay);
            // 100: 支付宝, 110: 微信
            String cz_method= cb.isChecked() ? "100" : "110";
            if (pkg != null){
                // Price and goods id go to the request as strings built with ""+, e.g. price 6 and
                // id 10002 become "6" and "10002"; either callback closes the dialog.
                ShowWebActivity.requestFlowPayInfo(activity, ""+pkg.getGoods_info().getPrice(), cz_method, ""+ pkg.getGoods_info().getId(), new ShowWebActivity.PayCallback() {
                    @Override
                    public void onSuccess() {
                        ToastHelper.showText("支付完成");
                        cancel();
                    }

                    @Override
                    public void onCancel() {
                        ToastHelper.showText("支付完成");
                        cancel();
                    }
                });
            }
        });
        findViewById(R.id.charge_pay2).setOnClickListener(view -> {
            // 先关掉弹窗
            dismiss();
            CcProxy.startConvert(convertUid, tiggerType);
        });
        //cb_wechat, pay_wechat   cb_alipay, pay_alipay
        findViewById(R.id.pay_wechat).setOnClickListener(view -> {
            ((CheckBox)findViewById(R.id.cb_alipay)).setChecked(false);
            ((CheckBox)findViewById(R.id.cb_wechat)).setChecked(true);
        });
        findViewById(R.id.pay_alipay).setOnClickListener(view -> {
            ((CheckBox)findViewById(R.id.cb_alipay)).setChecked(true);
            ((CheckBox)findViewById(R.id.cb_wechat)).setChecked(false);
        });
        // 开启计时
        CountDownTimer timer = new CountDownTimer(AppMemContext.lastSyncTime, 500) {
            @Override
            public void onTick(long l) {
                text3.setText(TimeUtils.formatCountdown(l) + "后过期");
            }

            @Override
            public void onFinish() {
                // cancel() is qualified so it reaches the dialog's, since CountDownTimer declares
                // its own cancel().
                MealSetDialog.this.cancel();
            }
        };
        timer.start();
        // Cancelling the dialog stops the timer, whether the cancel comes from the close button, a
        // payment callback or the timer's own finish, so onTick stops writing to the view.
        addOnCancelListener(baseDialog -> {
            timer.cancel();
        });
    }


    /**
     * Goods-mode setup. It uses the same layout and wiring as initView, but the title and icon
     * come from the goods id and there is no package lookup. Only the close button is wired before
     * the null check, so with no goods record the pay buttons and timer are left unset.
     */
    private void initView2() {
        setContentView(R.layout.dialog_meal_set);
        TextView title1 = findViewById(R.id.meal_text1);
        TextView text1 = findViewById(R.id.charge_text1);
        TextView text2 = findViewById(R.id.charge_text2);
        TextView text2_tv= findViewById(R.id.charge_text2_tv);
        TextView text3 = findViewById(R.id.charge_text3);
        ImageView imgIcon = findViewById(R.id.charge_coin);
        // 点击叉号关闭
        findViewById(R.id.charge_close).setOnClickListener(view -> {cancel();});
        //设置显示
        if (goodsInfoDTO == null) return;
        // Goods ids 10001, 10002 and 10003 get the chat, voice and video title and icon
        // respectively; any other id leaves the title, icon and prices at the layout's defaults.
        switch (goodsInfoDTO.getId()){
            case 10001:
                title1.setText("立即购买聊天消息，别错过缘分哦~");
                imgIcon.setImageResource(R.mipmap.meal_msg);
                text1.setText(goodsInfoDTO.getTitle());
                text2.setText("(原价¥"+goodsInfoDTO.getOriginal_price()+")");
                text2_tv.setText(goodsInfoDTO.getPrice()+"");
                break;
            case 10002:
                title1.setText("立即购买语音通话，别错过缘分哦~");
                imgIcon.setImageResource(R.mipmap.meal_voice);
                text1.setText(goodsInfoDTO.getTitle());
                text2.setText("(原价¥"+goodsInfoDTO.getOriginal_price()+")");
                text2_tv.setText(goodsInfoDTO.getPrice()+"");
                break;
            case 10003:
                title1.setText("立即购买视频通话，别错过缘分哦~");
                imgIcon.setImageResource(R.mipmap.meal_video);
                text1.setText(goodsInfoDTO.getTitle());
                text2.setText("(原价¥"+goodsInfoDTO.getOriginal_price()+")");
                text2_tv.setText(goodsInfoDTO.getPrice()+"");
                break;
        }
        // 立即充值
        findViewById(R.id.charge_pay1).setOnClickListener(view -> {
            CheckBox cb= findViewById(R.id.cb_alipay);
            // 100: 支付宝, 110: 微信
            String cz_method= cb.isChecked() ? "100" : "110";
            // Same request as in flow mode, filled from this goods record's price and id.
            ShowWebActivity.requestFlowPayInfo(activity, ""+goodsInfoDTO.getPrice(), cz_method, ""+ goodsInfoDTO.getId(), new ShowWebActivity.PayCallback() {
                @Override
                public void onSuccess() {
                    ToastHelper.showText("支付完成");
                    cancel();
                }

                @Override
                public void onCancel() {
                    ToastHelper.showText("支付完成");
                    cancel();
                }
            });
        });
        findViewById(R.id.charge_pay2).setOnClickListener(view -> {
            // 先关掉弹窗
            dismiss();
            CcProxy.startConvert(convertUid, tiggerType);
        });
        //cb_wechat, pay_wechat   cb_alipay, pay_alipay
        findViewById(R.id.pay_wechat).setOnClickListener(view -> {
            ((CheckBox)findViewById(R.id.cb_alipay)).setChecked(false);
            ((CheckBox)findViewById(R.id.cb_wechat)).setChecked(true);
        });
        findViewById(R.id.pay_alipay).setOnClickListener(view -> {
            ((CheckBox)findViewById(R.id.cb_alipay)).setChecked(true);
            ((CheckBox)findViewById(R.id.cb_wechat)).setChecked(false);
        });
        // 开启计时
        CountDownTimer timer = new CountDownTimer(AppMemContext.lastSyncTime, 500) {
            @Override
            public void onTick(long l) {
                text3.setText(TimeUtils.formatCountdown(l) + "后过期");
            }

            @Override
            public void onFinish() {
                MealSetDialog.this.cancel();
            }
        };
        timer.start();
        addOnCancelListener(baseDialog -> {
            timer.cancel();
        });
    }

    /**
     * Showing a new dialog cancels any other dialog of this class that is still visible, so only
     * one is on screen. A flow dialog with no package for its trigger type is not shown.
     */
    @Override
    public void show() {
        if (flowInfoBean != null && AppRouter2.getPackageByTrigger(flowInfoBean, tiggerType) == null) {
            return;
        }
        // 只保留一个弹窗
        if (mealSetDialog != null && mealSetDialog.isShowing()) {
            mealSetDialog.cancel();
        }
        // Registered before super.show(), so the next dialog that is shown finds this one and can
        // cancel it.
        mealSetDialog = this;
        super.show();
    }
}
