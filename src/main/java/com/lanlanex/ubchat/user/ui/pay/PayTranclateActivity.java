/*
 * Acts as a transient screen between choosing a package and seeing the payment result. On setup it
 * requests the balance and creates an order; the order response selects Alipay (type 100) or
 * WeChat Pay (type 110) and starts that payment. After a reported success the view model polls the
 * order status, and once the server marks it paid the screen posts how much the balance grew and
 * closes. Cancels and most errors close the screen too.
 */
package com.lanlanex.ubchat.user.ui.pay;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.TaskExecutor;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.utils.payment.AliPaySignVerifier;
import com.lanlanex.ubchat.common.utils.payment.WeChatPayHelper;

/**
 * Description: 支付提示界面，用于过渡提示，显示支付结果
 */

public class PayTranclateActivity extends AbsLifecycleActivity<WalletViewModel> {

    /**
     * Intent extra keys; a missing amount or pay type reads as 0.
     */
    public final static String MONEY = "pay_money";
    public final static String TYPE = "pay_type";

    private int money;
    private int payType;

    /**
     * Balance read on entry, one of the two baselines for the reported increase.
     */
    private long mCurrMoney;

    @Override
    protected void initBundleData() {
        super.initBundleData();
        money = getIntent().getIntExtra(MONEY, 0);
        payType = getIntent().getIntExtra(TYPE, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_translate_act;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Both requests go out together, so the balance baseline may arrive before or after the
        // order.
        mViewModel.loadBalance();
        mViewModel.createOnePackageOrder(money, payType);//把数据传递到viewmodel
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        LiveBus.getInstance().getLiveData("ucenter/user/getBalance", BalanceData.class).observe(this, balanceData -> {
            if (balanceData != null) {
                // A null balance result resets the baseline to 0.
                mCurrMoney = balanceData.getMoney();
            } else
                mCurrMoney = 0;
        });

        // Receives every poll response; only one flagged as paid stops polling and closes the
        // screen.
        LiveBus.getInstance().getLiveData("/mobile/pay/checkOrder", BalanceData.class).observe(this, balanceData -> {
            if (balanceData != null && balanceData.isIs_pay()) {
                mViewModel.stopPolling();
                long oldMoney = Long.valueOf(AppMemContext.getUserEntity().getMoney());
                // The larger of the cached user money and the entry balance is the old amount:
                // cached 100, entry 120, new 220 posts 100.
                long result = balanceData.getMoney() - Math.max(oldMoney, mCurrMoney);
                LiveBus.getInstance().postValue(EventTopics.payAmountChanged, result);
                finish();
            }
        });

        LiveBus.getInstance().getLiveData(mViewModel.onePackageOrderEventKey, OrderData.class).observe(this, orderData -> {
            if (orderData != null) {
                // Kept on the view model because each polling check sends this id.
                mViewModel.orderId = orderData.getOrderid();
                if (orderData.getType() == 100) {
                    // Stored globally because the Alipay result handler verifies the signature
                    // with it.
                    AppMemContext.anchorUid = orderData.getPubcert();
                    startALiPaySDK(orderData.getParams().getSign());//通过获取到的订单orderData在WeChat/AliPay去进行支付操作
                } else if (orderData.getType() == 110) {
                    // The helper is initialized with the order's appid before getInstance is used
                    // to pay.
                    WeChatPayHelper.init(this, orderData.getParams().getAppid());
                    WeChatPayHelper.getInstance().pay(orderData.getParams().getAppid(), orderData.getParams().getPartnerid(), orderData.getParams().getPrepayid(), orderData.getParams().getPackageX(), orderData.getParams().getNoncestr(), orderData.getParams().getTimestamp(), orderData.getParams().getSign(), mWXPayCallBack);
                }
            }
        });
    }

    /**
     * 微信支付回调接口
     */
    private final WeChatPayHelper.PayCallback mWXPayCallBack = new WeChatPayHelper.PayCallback() {
        @Override
        public void onSuccess() {
            ToastHelper.showText("");

            // Polling confirms the payment with the server; the toast alone does not close the
            // screen.
            mViewModel.startOrderPolling();
            mViewModel.refreshUserInfo();
        }

        @Override
        public void onError(int errCode) {
            // Every error code ends the screen; only code 1 gets a specific message.
            if (errCode == 1) {
                ToastHelper.showText("未安装微信或微信版本过低");
            } else if (errCode == 2) {
                ToastHelper.showText("");
            } else if (errCode == 3) {
                ToastHelper.showText("");
            }
            finish();
        }

        @Override
        public void onCancel() {
            ToastHelper.showText("");
            finish();
        }
    };

    /**
     * Description: 调用官方的aliPay sdk中去
     */
    public void startALiPaySDK(final String sign) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on the executor and hands its
        // result string back through mHandler with what set to 2.
        Runnable aLiPayRun = new Runnable() {
            @Override
            public void run() {
                PayTask payManager = new PayTask(PayTranclateActivity.this);
                String aLiPayResult = payManager.pay(sign, true);

                Message msg = new Message();
                msg.what = 2;
                msg.obj = aLiPayResult;
                mHandler.sendMessage(msg);
            }
        };

        TaskExecutor.getInstance().execute(aLiPayRun);
    }

    /**
     * Description: AliPayResultHandler
     */
    private final Handler mHandler = new Handler() {
        // A Handler built without a looper uses the creating thread's looper, here the main
        // thread, so dialogs and toasts can be shown from this method.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    try {
                        String payResult = (String) msg.obj;
                        AppLogger.logError("pay result = " + payResult);
                        // The status is cut from 14 characters past the start of "resultStatus="
                        // up to "};memo=", so "resultStatus={9000};memo=..." yields 9000; if
                        // either marker is missing substring throws and the catch shows the raw
                        // result.
                        try {
                            // 先截取结果状态，再验证签名
                            String result = payResult.substring(payResult.indexOf("resultStatus=") + 14, payResult.indexOf("};memo="));
                            AliPaySignVerifier aLiPayResultStatus = new AliPaySignVerifier(payResult);
                            //回调验证签名
                            int retVal = aLiPayResultStatus.verify(AppMemContext.anchorUid);
                            AppLogger.logError("pay retVal = " + retVal);
                            // A verify result of 1 shows the signature-failed alert and stops
                            // there, with no polling and the screen left open.
                            if (retVal == 1) {
                                PayHelper.showIconDialog(PayTranclateActivity.this, "", getResources().getString(R.string.check_sign_failed),
                                        android.R.drawable.ic_dialog_alert);
                            } else {
                                // 这里需要异步查看订单的支付状态，支付成功后才显示
                                if (TextUtils.equals(result, "9000")) { // 支付成功
                                    ToastHelper.showText("");
                                    // The one-time package is marked bought locally before the
                                    // server confirms; polling then waits for the server's paid
                                    // flag.
                                    AppMemContext.getUserEntity().setIs_one_bag(1);

                                    mViewModel.refreshUserInfo();
                                    mViewModel.startOrderPolling();

                                } else if (TextUtils.equals(result, "6001")) {
                                    AppLogger.logError("tagatagatag", "");
                                    ToastHelper.showText("");
                                    finish();//当用户主动取消支付的时候，结束掉本界面
                                } else {
                                    // Any other status shows a dialog and leaves the screen open.
                                    PayHelper.showIconDialog(PayTranclateActivity.this, "", "", R.drawable.infoicon);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            PayHelper.showIconDialog(PayTranclateActivity.this, "", payResult, R.drawable.infoicon);
                        }
                    } catch (Exception e) {
                        // Catches failures raised while the fallback dialog itself is shown.
                        AppLogger.logError("", "" + e.getMessage());
                    }
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initStatusBar() {
        // Uses dark status bar icons for this screen.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

}
