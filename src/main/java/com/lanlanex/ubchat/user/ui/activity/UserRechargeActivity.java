/*
 * Runs the coin recharge screen, which shows a three-column grid of recharge tiers, a
 * WeChat/Alipay method selector and the current balance. Picking a tier and tapping pay asks
 * MineViewModel to create an order. The reply comes back over LiveBus, and its pay_type string
 * sends the returned params either to a third-party payment page or to the official WeChat or
 * Alipay SDK. On SDK success the screen starts an order check, reloads the tier list (which also
 * refreshes the balance) and opens a success page. Fields carry the shared state between these
 * steps: the chosen tier and position, payWay, the order id and the Alipay public key from the
 * last order.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.EncodeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.dialog.GeneralTipDialog;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.round.RoundLinearLayout;
import com.lanlanex.ubchat.common.round.RoundRelativeLayout;
import com.lanlanex.ubchat.common.round.RoundTextView;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.TaskExecutor;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.payment.ThirdPayUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.common.data.model.UserRechargeEntity;
import com.lanlanex.ubchat.user.data.model.UserWalletEntity;
import com.lanlanex.ubchat.user.ui.adapter.UserRechargeAdapter;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.payment.AliPayResult;
import com.lanlanex.ubchat.user.utils.payment.AliPaySignVerifier;
import com.lanlanex.ubchat.common.utils.payment.WeChatPayHelper;

import java.util.Map;

public class UserRechargeActivity extends AbsLifecycleActivity<MineViewModel> {

    private static final String TAG = "UserRechargeActivity";
    /**
     * Index of the tapped tier. It starts at -1, so no grid item gets the selected style until the
     * first tap.
     */
    private int currentPosition = -1;
    private TextView userMoney;
    private RoundTextView txPrepaidPay;
    private RecyclerView rcUserRecharge;
    private UserRechargeAdapter userRechargeAdapter;
    private ImageView ivUserRechargeWayWxSelect;
    private ImageView ivUserRechargeWayAliPaySelect;

    private RoundRelativeLayout rlWX;
    private RoundRelativeLayout rlAliPay;

    private ImageView ivHotPaySelect;
    /**
     * Tier last tapped. It stays null until a tap, and the pay button handler refuses to create an
     * order while it is null.
     */
    private UserRechargeEntity.RechargeListBean mRechargeListBean;

    /**
     * Method code sent with the order: 110 when the WeChat row is chosen and 100 for Alipay. It
     * starts at 110 to match the WeChat row preselected in initData.
     */
    private int payWay = 110;

    /**
     * Id of the most recently created order. A new order overwrites it, and both the order check
     * and the success page read it.
     */
    private String orderid;//订单id

    /**
     * Pending order-check task, kept so that a repeated startCheckOrder can remove it if it has
     * not run yet.
     */
    private Runnable checkOrderRunnable;

    public static final String TIGGER_TYPE = "convert_type";
    private int tiggerType;//触发兑换类型

    public static final String CONVERT_UID = "convert_uid";
    private String convertUid;//转赠

    @Override
    protected void initBundleData() {
        super.initBundleData();
        Intent intent = getIntent();
        // Both extras are only forwarded to createConvertOrder. A missing type reads as 0 and a
        // missing uid as null.
        tiggerType = intent.getIntExtra(TIGGER_TYPE, 0);
        convertUid = intent.getStringExtra(CONVERT_UID);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_recharge;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The order matters: initView looks up the views that initData styles, and initData builds
        // the adapter that initEvent attaches listeners to.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        // Each row's click sets payWay and swaps the highlight, so only the chosen row shows its
        // check mark and accent stroke.
        rlWX.setOnClickListener(v -> {
            payWay = 110;
            ivUserRechargeWayAliPaySelect.setVisibility(View.GONE);
            ivUserRechargeWayWxSelect.setVisibility(View.VISIBLE);
            rlWX.getDelegate().setBackgroundColor(-15395789);
            rlWX.getDelegate().setStrokeColor(-44446);
            rlAliPay.getDelegate().setBackgroundColor(-14803648);
            rlAliPay.getDelegate().setStrokeColor(-14803648);
        });

        rlAliPay.setOnClickListener(v -> {
            payWay = 100;
            ivUserRechargeWayAliPaySelect.setVisibility(View.VISIBLE);
            ivUserRechargeWayWxSelect.setVisibility(View.GONE);
            rlWX.getDelegate().setBackgroundColor(-14803648);
            rlWX.getDelegate().setStrokeColor(-14803648);
            rlAliPay.getDelegate().setBackgroundColor(-15395789);
            rlAliPay.getDelegate().setStrokeColor(-44446);
        });

        // Runs for every bound item. The item at currentPosition gets the accent stroke and
        // background, and all others get the plain colours. Because notifyDataSetChanged rebinds
        // everything, one tap restyles the whole grid.
        userRechargeAdapter.setConvertListener((viewHolder, position, item) -> {
            ImageView ivHotPaySelect = viewHolder.getView(R.id.iv_pay_select);
            RoundLinearLayout rlPayItem = viewHolder.getView(R.id.rl_pay_item);
            if (position == currentPosition) {
                ivHotPaySelect.setVisibility(View.GONE);
                rlPayItem.getDelegate().setStrokeColor(-44446);
                rlPayItem.getDelegate().setBackgroundColor(-15395789);
            } else {
                ivHotPaySelect.setVisibility(View.GONE);
                rlPayItem.getDelegate().setStrokeColor(-14803648);
                rlPayItem.getDelegate().setBackgroundColor(-14803648);
            }
        });
        // Position and bean are recorded before the refresh because the convert listener reads
        // currentPosition during the rebind. The page-level hot marker follows the tapped tier's
        // hot flag, and a value of 1 shows it.
        userRechargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            currentPosition = position;
            mRechargeListBean = (UserRechargeEntity.RechargeListBean) adapter.getItem(position);
            if (mRechargeListBean.getHot().intValue() == 1) {
                ivHotPaySelect.setVisibility(View.VISIBLE);
            } else {
                ivHotPaySelect.setVisibility(View.GONE);
            }
            userRechargeAdapter.notifyDataSetChanged();
        });

        // The loading dialog shown here is dismissed by the orderKey observer when the order reply
        // arrives. The tier's money is truncated to an int through intValue and sent along with
        // payWay, convertUid and tiggerType.
        txPrepaidPay.setOnClickListener(v -> {
            if (mRechargeListBean != null) {
                LoadingDialog.showDefaultDialog(UserRechargeActivity.this);
                mViewModel.createConvertOrder(mRechargeListBean.getMoney().intValue(), payWay, convertUid, tiggerType);
            } else {
                ToastHelper.showText("请选择支付档位");
            }
        });

        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
        findViewById(R.id.iv_fqbar_right_text).setOnClickListener(v -> {
            ShowWebActivity.start(this, ApiUrls.getDiamondDetailsUrl(),false);
        });
    }


    private void initData() {
        userMoney =  findViewById(R.id.tv_user_recharge_number);
        // The first balance shown comes from the cached user entity. It is replaced once the tier
        // list response arrives.
        if (AppMemContext.getUserEntity() != null) {
            userMoney.setText(AppMemContext.getUserEntity().getMoney());
        }
        userRechargeAdapter = new UserRechargeAdapter();

        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rcUserRecharge.setLayoutManager(manager);
        rcUserRecharge.setAdapter(userRechargeAdapter);

        TextView titleBarView = findViewById(R.id.tv_bar);
        ViewGroup.LayoutParams layoutParams = titleBarView.getLayoutParams();
        // Sizes the spacer view to the status bar height so the page content starts below the
        // status bar under the immersive bar.
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        titleBarView.setLayoutParams(layoutParams);
        //按开关决定显示微信或支付宝
        if (!AppMemContext.isVibrate) { //只显示微信
            rlWX.getDelegate().setBackgroundColor(-15395789);
            rlWX.getDelegate().setStrokeColor(-44446);
            ivUserRechargeWayWxSelect.setVisibility(View.VISIBLE);
            rlAliPay.setVisibility(View.GONE);
        } else {
            if (!AppMemContext.isSoundOn) { //只显示支付宝
                rlWX.setVisibility(View.GONE);
                payWay = 100;
                rlAliPay.getDelegate().setBackgroundColor(-15395789);
                rlAliPay.getDelegate().setStrokeColor(-44446);
                ivUserRechargeWayAliPaySelect.setVisibility(View.VISIBLE);
            } else { //都显示
                //默认选中微信
                rlWX.getDelegate().setBackgroundColor(-15395789);
                rlWX.getDelegate().setStrokeColor(-44446);
                ivUserRechargeWayWxSelect.setVisibility(View.VISIBLE);
            }
        }
        rlWX.getDelegate().setBackgroundColor(-15395789);
        rlWX.getDelegate().setStrokeColor(-44446);
        ivUserRechargeWayWxSelect.setVisibility(View.VISIBLE);
        // The reply to this request is handled by the rechargeKey observer in dataObserver.
        mViewModel.loadSingleSetMealList();
    }

    private void initView() {
        rcUserRecharge = findViewById(R.id.rc_user_recharge);
        ivUserRechargeWayWxSelect = findViewById(R.id.iv_user_recharge_way_wx_select);
        ivUserRechargeWayAliPaySelect = findViewById(R.id.iv_user_recharge_way_alipay_select);
        rlWX = findViewById(R.id.rl_wx);
        rlAliPay = findViewById(R.id.rl_alipay);
        txPrepaidPay = findViewById(R.id.tx_prepaid_pay);
        ivHotPaySelect = findViewById(R.id.iv_hot_pay_select);
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance()
                .getLiveData(mViewModel.walletKey, UserWalletEntity.class)
                .observe(this, userWalletEntity -> {
                });

        LiveBus.getInstance().getLiveData(mViewModel.rechargeKey, UserRechargeEntity.class).observe(this, new Observer<UserRechargeEntity>() {
                 @Override
                 public void onChanged(UserRechargeEntity userRechargeEntity) {
                     showRechargeList(userRechargeEntity);
                 }

                 // A null response or an empty list is ignored, leaving the previous balance and
                 // tiers in place. Otherwise the gold balance is written to both the cached user
                 // entity and the label, so anything reading AppMemContext sees the new value.
                 private void showRechargeList(UserRechargeEntity userRechargeEntity) {
                     if (userRechargeEntity != null &&
                             userRechargeEntity.getRecharge_list().size() > 0) {
                         AppMemContext.getUserEntity().setMoney("" + userRechargeEntity.getGold_balance());
                         userMoney.setText("" + userRechargeEntity.getGold_balance());
                         userRechargeAdapter.setNewData(userRechargeEntity.getRecharge_list());
                     }
                 }
             }
        );
        LiveBus.getInstance().getLiveData(mViewModel.orderKey, BaseResponse.class)
                .observe(this, response -> {
                    // The dialog is dismissed on every reply, failures included, before the
                    // response is checked.
                    LoadingDialog.dismissDialog();
                    if (response != null && response.getData() != null) {
                        // Only code 200 with an OrderData payload proceeds. Any other reply ends
                        // quietly once the dialog has closed.
                        if (response.getCode() == 200 && response.getData() != null && response.getData() instanceof OrderData) {
                            OrderData orderData = (OrderData) response.getData();
                            // Stored before dispatch because the Alipay result handler later
                            // verifies the returned memo against this key.
                            rsa_ALIPAY_PUBLIC = orderData.getPubcert();
                            orderid = orderData.getOrderid();
                            // Unknown pay_type values fall to default and start no payment.
                            switch (orderData.getPay_type()) {
                                case "weixin_third":  //微信三方
                                    startWxPay(orderData.getParams(), true);
                                    break;
                                case "weixin_main":  //微信官方
                                    startWxPay(orderData.getParams(), false);
                                    break;
                                case "ali_third":   //阿里三方
                                    startALiPay(orderData.getParams(), true);
                                    break;
                                case "ali_main":    //阿里官方
                                    startALiPay(orderData.getParams(), false);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });

        // Fires when the order-check reply arrives. Reloading the tier list then refreshes the
        // balance through the rechargeKey observer.
        LiveBus.getInstance().getLiveData("/mobile/pay/checkOrder", BalanceData.class)
                .observe(this, balanceDataObserver ->{
                    mViewModel.loadSingleSetMealList();
                });

    }

    private void startWxPay(OrderData.ParamsBean params, boolean isThirdPay) {
        // The third-party route only hands the sign string to ThirdPayUtils. The refresh after
        // returning to this screen comes from the onResume reload.
        if (isThirdPay) {
            //微信三方支付
            AppLogger.logError(TAG, "微信的现在支付（三方）");
            AppLogger.logError(TAG, "sign===" + EncodeUtils.urlDecode(params.getSign()));
            ThirdPayUtils.pay(this, params.getSign());
        } else {
            AppLogger.logError(TAG, "微信官方自己的支付");
            //微信官方支付
            WeChatPayHelper.init(this, params.getAppid());
            WeChatPayHelper.getInstance().pay(params.getAppid(), params.getPartnerid(),
                    params.getPrepayid(), params.getPackageX(),
                    params.getNoncestr(), params.getTimestamp(), params.getSign(), mWXPayCallBack);
        }
    }

    private void startALiPay(OrderData.ParamsBean params, boolean isThirdPay) {
        if (isThirdPay) {
            //阿里三方支付
            AppLogger.logError(TAG, "阿里的现在支付（三方）");
            AppLogger.logError(TAG, "sign===" + EncodeUtils.urlDecode(params.getSign()));
            ThirdPayUtils.pay(this, params.getSign());
        } else {
            AppLogger.logError(TAG, "阿里官方自己的支付");
            //阿里官方支付
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    //调用支付接口，获取支付结果
                    com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(UserRechargeActivity.this);
                    // payV2 blocks until the Alipay flow ends, which is why it runs on
                    // TaskExecutor. The result map is posted to mHandler so it is handled on the
                    // handler's own thread.
                    Map<String, String> result = alipay.payV2(params.getSign(), true);

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            //在后台线程调用
            TaskExecutor.getInstance().execute(payRunnable);
        }
    }

    /**
     * 阿里支付结果返回Handler
     */
    private static final int SDK_PAY_FLAG = 2;

    /**
     * Created with the no-argument constructor during field initialisation, so it is bound to the
     * looper of the thread that builds the activity. It delivers both the Alipay results and the
     * order-check task.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    try {
                        @SuppressWarnings("unchecked")
                        AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                        // 获取支付参数（返回的交易信息）
                        String memo = payResult.getResult();
                        // 获取支付结果
                        final String resultStatus = payResult.getResultStatus();

                        AliPaySignVerifier aliPaySignVerifier = new AliPaySignVerifier(memo);
                        // verify is checked against the key from the last order before the status
                        // is looked at. A return of 1 therefore shows the tamper dialog even when
                        // the status is 9000.
                        int code = aliPaySignVerifier.verify(rsa_ALIPAY_PUBLIC);
                        if (code == 1) {
                            new GeneralTipDialog(UserRechargeActivity.this)
                                    .setTitle("提示")
                                    .setContent("验证失败！你的订单信息可能已被非法篡改。")
                                    .show();
                        } else if (TextUtils.equals(resultStatus, "9000")) {
                            mViewModel.loadSingleSetMealList();
                            startCheckOrder();
                            startSuccessfullyActivity();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastHelper.showText("支付取消");
                        } else {
                            if (TextUtils.equals(resultStatus, "5000")) {
                                ToastHelper.showText("重复请求，请稍后再试");
                            } else {
                                new GeneralTipDialog(UserRechargeActivity.this)
                                        .setTitle("提示")
                                        .setContent("支付失败.")
                                        .show();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception here, such as a malformed result map, is only logged, and
                        // the user sees no message.
                        AppLogger.logError("e", e.getMessage() + "");
                    }

                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Public and empty at first. Each order reply overwrites it with that order's pubcert.
     */
    public String rsa_ALIPAY_PUBLIC = "";

    private final WeChatPayHelper.PayCallback mWXPayCallBack = new WeChatPayHelper.PayCallback() {
        @Override
        public void onSuccess() {
            // This is the same success sequence as the Alipay path. startCheckOrder itself also
            // reloads the list, so the list is requested twice.
            startCheckOrder();
            mViewModel.loadSingleSetMealList();
            startSuccessfullyActivity();
        }

        @Override
        public void onError(int code) {
            // Codes other than 1, 2 or 3 show no message.
            if (code == 1) {
                ToastHelper.showText("未安装微信或微信版本过低");
            } else if (code == 2) {
                ToastHelper.showText("参数错误");
            } else if (code == 3) {
                ToastHelper.showText("支付失败");
            }
        }

        @Override
        public void onCancel() {
            ToastHelper.showText("支付取消");
        }
    };

    /**
     * The list is reloaded here as well. Any earlier pending check is removed, so only the latest
     * order id is queried. Posting with zero delay still defers the check to a later turn of the
     * handler's looper instead of running it inline.
     */
    public void startCheckOrder() {
        mViewModel.loadSingleSetMealList();
        if (checkOrderRunnable != null) {
            mHandler.removeCallbacks(checkOrderRunnable);
        }
        checkOrderRunnable = () -> mViewModel.checkOrder(orderid);
        mHandler.postDelayed(checkOrderRunnable, 0);
    }

    /**
     * 充值成功以后，展示的一个新的页面
     */
    private void startSuccessfullyActivity() {
        // Waits 800 ms before opening the success page with the tapped tier and the order id. Each
        // call creates a new Handler, so a second success does not cancel an earlier pending
        // launch.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            Intent intent = new Intent(this, RechargedSuccessfullyActivity.class);
            intent.putExtra("mRechargeListBean", mRechargeListBean);
            intent.putExtra("orderId",orderid);
            startActivity(intent);
        }, 800);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list reloads on every return to this screen, which also refreshes the balance after
        // an external payment app or the success page closes.
        mViewModel.loadSingleSetMealList();
    }

    @Override
    protected void initStatusBar() {
        // statusBarDarkFont(false) keeps the status bar text light. The spacer under it is sized
        // to the status bar in initData.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }
}
