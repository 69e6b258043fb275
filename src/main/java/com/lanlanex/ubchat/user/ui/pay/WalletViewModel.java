/*
 * Backs the wallet and payment screens: it forwards balance, order, customer service, official
 * data and exchange requests to PaymentRepository, each result going onto the event bus under a
 * key, and reloads user info through UserRepository2. After a payment succeeds it polls the order
 * status on its main-thread handler, at most ten checks three seconds apart, until a caller or the
 * limit stops it. It can also run the Alipay flow itself, holding the calling activity until the
 * result is handled. Helpers build the fixed package list, toggle the soft keyboard, style money
 * text and open a chat link.
 */
package com.lanlanex.ubchat.user.ui.pay;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanlanex.ubchat.arch.mvvm.base.AbsViewModel;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.TaskExecutor;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.repository.PaymentRepository;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;
import com.lanlanex.ubchat.user.data.model.WalletDataBean;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.user.utils.payment.AliPaySignVerifier;

import java.util.ArrayList;

public class WalletViewModel extends AbsViewModel<PaymentRepository> {
    /**
     * Checks made in the current polling run; stopPolling resets it to 0.
     */
    private int pollCount = 0;
    /**
     * Set by the screen from the order response before polling starts; every check sends it.
     */
    public String orderId;
    /**
     * Held only between aliPay and handling its result, so the handler can show dialogs.
     */
    private Activity activity;
    private Runnable pollRunnable;
    private final int maxPollCount = 10;
    private final UserRepository2 repository;
    public String onePackageOrderEventKey;
    public String payEventKey;
    public String customerServiceEventKey;
    public String officialDataEventKey;
    public String shareEventKey;


    public WalletViewModel(Application application) {
        super(application);
        repository = new UserRepository2();
        // Keys are generated per instance, so one view model's results are not picked up by
        // observers of another.
        onePackageOrderEventKey = IdGenerator.generateId();
        payEventKey = IdGenerator.generateId();
        customerServiceEventKey = IdGenerator.generateId();
        officialDataEventKey = IdGenerator.generateId();
        shareEventKey = IdGenerator.generateId();
    }

    public void loadBalance(){
        // The request path doubles as the bus key, which screens observe directly.
        model.queryWalletBalance("ucenter/user/getBalance");
    }

    public void createOrder(int packageId, int paymentType) {
        model.createOrder(packageId, paymentType, "/mobile/pay/createOrder");//调用PaymentRepository中的方法去创建商品订单
    }

    /**
     * Description: 开始定时查询
     */
    public void startOrderPolling() {
        // Removing any queued run first keeps two polling loops from running at once.
        if (pollRunnable != null && handler != null) {
            handler.removeCallbacks(pollRunnable);//删除一个消息，使runnable不再位于消息队列里面
        }
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                model.checkOrder(orderId, "/mobile/pay/checkOrder");
                pollAgain();
            }
        };
        // The first check runs as soon as the handler gets to it; later ones are queued by
        // pollAgain.
        handler.postDelayed(pollRunnable, 0);
    }

    private void pollAgain() {
        // The count goes 1 to 9 with a new check queued 3 s later each time; the 10th check makes
        // it 10 and stops, so one run makes ten checks over about 27 seconds.
        pollCount++;
        if (pollCount < maxPollCount) {
            handler.postDelayed(pollRunnable, 3000);//延迟3秒再次执行pollRunnable，并把它放到消息队列里面
        } else {
            stopPolling();//如果轮询次数已经到了
        }
    }

    /**
     * Description: 关闭定时查询
     */
    public void stopPolling() {
        // Also called by screens when the server reports the order paid; resetting the count lets
        // the next run start from zero.
        if (handler != null) {
            handler.removeCallbacks(pollRunnable);
        }
        pollCount = 0;
    }

    /**
     * Description: 阿里支付回调handler
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2: {
                    try {
                        String payResult = (String) msg.obj;
                        AppLogger.logError("pay result = " + payResult);
                        // Status is parsed and the signature verified the same way as in
                        // PayTranclateActivity, using the pubcert stored by aliPay.
                        try {
                            // 先截取结果状态，再验证签名
                            String result = payResult.substring(payResult.indexOf("resultStatus=") + 14, payResult.indexOf("};memo="));
                            AliPaySignVerifier aLiPayResultStatus = new AliPaySignVerifier(payResult);
                            //回调验证签名
                            int retVal = aLiPayResultStatus.verify(AppMemContext.anchorUid);
                            AppLogger.logError("pay retVal = " + retVal);
                            if (retVal == 1) {
                                PayHelper.showIconDialog(activity, "", activity.getResources().getString(R.string.check_sign_failed),
                                        android.R.drawable.ic_dialog_alert);
                            } else {
                                // 这里需要异步查看订单的支付状态，支付成功后才显示
                                if (TextUtils.equals(result, "9000")) { // 支付成功
                                    ToastHelper.showText("");
                                    // Polling relies on orderId having been set before this point.
                                    startOrderPolling();
                                } else if (TextUtils.equals(result, "6001")) {
                                    ToastHelper.showText("");
                                } else {
                                    PayHelper.showIconDialog(activity, "", "", R.drawable.infoicon);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            PayHelper.showIconDialog(activity, "", payResult, R.drawable.infoicon);
                        }
                    } catch (Exception e) {
                        AppLogger.logError("", "" + e.getMessage());
                    }
                    // The answer is handled; the view model, which outlives a rotated screen, lets it go.
                    activity = null;
                }
                break;
                default:
                    break;
            }
        }
    };


    /**
     * Description: 阿里支付宝调用
     */
    public void aliPay(final Activity activity, final String payInfo, final String pubCert) {
        // Kept for the handler's dialogs and cleared once the result is handled.
        this.activity = activity;
        Runnable aLiPayRun = new Runnable() {
            @Override
            public void run() {
                // Set before paying because the handler verifies the result against it.
                AppMemContext.anchorUid = pubCert;
                PayTask payManager = new PayTask(activity);
                String aLiPayResult = payManager.pay(payInfo, true);
                Message msg = new Message();
                msg.what = 2;
                msg.obj = aLiPayResult;
                handler.sendMessage(msg);
            }
        };

        TaskExecutor.getInstance().execute(aLiPayRun);
    }

    /**
     * Returns a new list on each call with six packages whose amounts are 10, 48, 98, 198, 498 and
     * 998, in that order; only the amount is set.
     */
    public ArrayList<WalletDataBean> buildWalletPackages() {
        ArrayList<WalletDataBean> packageList = new ArrayList<>();

        WalletDataBean walletDataBean = new WalletDataBean();
        walletDataBean.setMoney(10);
        packageList.add(walletDataBean);

        WalletDataBean walletDataBean1 = new WalletDataBean();
        walletDataBean1.setMoney(48);
        packageList.add(walletDataBean1);

        WalletDataBean walletDataBean2 = new WalletDataBean();
        walletDataBean2.setMoney(98);
        packageList.add(walletDataBean2);

        WalletDataBean walletDataBean3 = new WalletDataBean();
        walletDataBean3.setMoney(198);
        packageList.add(walletDataBean3);

        WalletDataBean walletDataBean4 = new WalletDataBean();
        walletDataBean4.setMoney(498);
        packageList.add(walletDataBean4);

        WalletDataBean walletDataBean5 = new WalletDataBean();
        walletDataBean5.setMoney(998);
        packageList.add(walletDataBean5);

        return packageList;
    }

    /**
     * Description: 关闭软键盘
     */
    public void hideKeyboard(Activity activity, EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, in which case only the
        // focus is cleared.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    /**
     * Description: 打开软键盘
     */
    public void showKeyboard(Activity activity, EditText editText) {
        // Focusability is set first because requestFocus has no effect on a view that cannot take
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public void setMoneyText(Context context, String showCoin, TextView textView) {
        if (showCoin.contains("") || showCoin.contains("")) {
            SpannableString spannableString = new SpannableString(showCoin);
            // The style covers only the final character: for "12.5X" that is indices 4 to 5.
            spannableString.setSpan(new TextAppearanceSpan(context, R.style.wallet_tv_styleunit),
                    showCoin.length() - 1, showCoin.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(showCoin);
        }
    }

    public void openQqChat(Activity activity, String qq) {
        // Null or empty numbers do nothing.
        if (TextUtils.isEmpty(qq)) {
            return;
        }
        String url;
        // Numbers starting with "800" get a different chat type in the link.
        if (qq.startsWith("800")) {
            url = "";
        } else {
            url = "";
        }

        try {
            String urlString = "mqqwpa://im/chat?chat_type=" + url + "" + qq + "&version=1";
            // If no app can handle the mqqwpa link, startActivity throws and the catch shows a
            // toast.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlString)));
        } catch (Exception e) {
            ToastHelper.showText("");
        }

    }

    public void refreshUserInfo() {
        // Reloads the current user by uid under the fixed key "userinfo".
        repository.loadUser(AppMemContext.getUserEntity().getUid(), "userinfo");
    }

    public void createOnePackageOrder(int money,int payType){
        // PayTranclateActivity observes this key to start the payment.
        model.createOnePackageOrder(money, payType, onePackageOrderEventKey);
    }

    public void loadCustomerService(){
        model.queryCustomerServices(customerServiceEventKey);
    }

    public void loadOfficialData(){
        model.queryOfficialData(officialDataEventKey);
    }

    public void exchange(int count){
        // The result is posted under the fixed EventKeys.TRANS_GOLD_SUCCESS key, not a
        // per-instance one.
        model.convertDiamond(count, EventKeys.TRANS_GOLD_SUCCESS);
    }

}
