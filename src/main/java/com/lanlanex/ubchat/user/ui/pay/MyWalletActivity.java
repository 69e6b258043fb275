/*
 * Shows the user's diamond and gold balances and lets them buy diamonds in an in-page charge
 * panel. They pick a preset package or type an amount, then choose a payment type. initViews binds
 * the views in initTitleBar, then initData sets up the package grid and input watcher and asks the
 * view model to load the balance and customer service. Those results come back as LiveBus events
 * handled in dataObserver. Confirming creates an order, and the createOrder event's parameters go
 * to the ali path or the WeChat helper. payAmount and payType are the state that the clicks, the
 * text watcher and the confirm button share.
 */
package com.lanlanex.ubchat.user.ui.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.CustomerServiceEntity;
import com.lanlanex.ubchat.common.network.ApiConfig;
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.CommonEvents.EventKeys;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.user.data.model.WalletDataBean;
import com.lanlanex.ubchat.user.ui.activity.WebViewActivity;
import com.lanlanex.ubchat.user.ui.adapter.WalletMoneyAdapter;
import com.lanlanex.ubchat.user.ui.itemdecoration.WalletItemDecoration;
import com.lanlanex.ubchat.user.utils.ArchEvent;
import com.lanlanex.ubchat.common.utils.payment.WeChatPayHelper;

import java.math.BigInteger;
import java.util.List;
import java.util.Random;

/**
 * 我的钱包页面
 */
public class MyWalletActivity extends AbsLifecycleActivity<WalletViewModel> implements View.OnClickListener {
    private View diamondRecord;
    private View goldRecord;
    /**
     * Panel holding the pay options inside chargeRoot; taps on it must not reach chargeRoot's
     * close listener.
     */
    private View chargeDialog;
    /**
     * Full-screen overlay of the charge panel; when it is visible, back and outside taps close it
     * instead of leaving the page.
     */
    private View chargeRoot;
    private ImageView iv_wechat;
    private ImageView iv_ali;
    private TextView tv_wechat;
    private TextView tv_ali;
    private TextView btn_confirmpay;
    private WalletMoneyAdapter walletMoneyAdapter;
    /**
     * onClick sets 110 for the WeChat option and 100 for the ali option, and the createOrder
     * response uses the same two codes to pick the payment path.
     */
    private int payType = 110;//默认充值方式微信支付
    /**
     * Yuan amount that the confirm button submits, where 0 means nothing is chosen. The text
     * watcher sets 1000001 for input longer than six characters so that confirm rejects it against
     * the 1000000 cap.
     */
    private int payAmount = 0;
    private View fl_wechat;
    private View fl_ali;
    private TextView tv_money;
    private EditText et_money;
    private TextView tv_diamonds;
    private ImmersionBar immersionBar;
    private TextView tv_qq;
    private TextView tv_qq_2;
    private RecyclerView rv_diamonds;
    private View chargeDiamond;
    private View goldContainer;
    private TextView diamondCount;
    private TextView tv_diamonds_amount;
    /**
     * Last gold (tokencoin) balance from a balance or paid checkOrder event; reset to 0 when the
     * balance data is null.
     */
    private long goldCount = 0L;

    private TextView tv_gold_unit;

    private TextView mtvServer;
    private CustomerServiceEntity mCustomerServiceEntity;
    /**
     * Rebuilt on every initCustomerService call, so each tips TextView gets its own builder.
     */
    private SpannableStringBuilder mStringBuilder;
    private TextView mTvTxtRechargeRemind;
    /**
     * Taken from the last non-null balance. A value of 1 sends hosts tapping a gold row to
     * GiftGoldActivity instead of the web gift list. A null balance leaves it at its previous
     * value, which starts at 0.
     */
    private int unable_withdraw;


    @Override
    public int getLayoutId() {
        return R.layout.user_activity_wallet;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initTitleBar();
        initData();
    }

    /**
     * When the charge panel is open, back closes it and restores the white status bar, the same as
     * tapping the overlay, instead of finishing the activity.
     */
    @Override
    public void onBackPressed() {
        if (chargeRoot.getVisibility() == View.VISIBLE) {
            immersionBar.statusBarColor(R.color.white);
            immersionBar.init();
            chargeRoot.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Binds every view field and click listener; it must run before initData, which uses
     * rv_diamonds, et_money, tv_money and the other bound fields.
     */
    private void initTitleBar() {
        TextView tv_title = findViewById(R.id.tv_fqbar_title);
        tv_title.setText("我的钱包");
        tv_diamonds_amount = findViewById(R.id.mywallet_tv_diamonds_amount);
        tv_gold_unit = findViewById(R.id.tv_gold_amount);
        rv_diamonds = findViewById(R.id.mywallet_rv_diamonds);
        View iv_back = findViewById(R.id.iv_fqbar_left_btn);
        fl_wechat = findViewById(R.id.mywallet_fl_wechat);
        tv_wechat = findViewById(R.id.mywallet_tv_wechat);
        iv_wechat = findViewById(R.id.mywallet_iv_wechat);
        mTvTxtRechargeRemind = findViewById(R.id.txt_recharge_remind);
        mtvServer = findViewById(R.id.tv_server);
        fl_wechat.setOnClickListener(this);
        fl_ali = findViewById(R.id.mywallet_fl_ali);
        iv_ali = findViewById(R.id.mywallet_iv_ali);
        tv_ali = findViewById(R.id.mywallet_tv_ali);
        fl_ali.setOnClickListener(this);
        btn_confirmpay = findViewById(R.id.mywallet_btn_confirmpay);
        btn_confirmpay.setOnClickListener(this);
        iv_back.setOnClickListener(v -> finish());
        tv_money = findViewById(R.id.mywallet_tv_money);
        et_money = findViewById(R.id.mywallet_et_money);
        tv_diamonds = findViewById(R.id.mywallet_tv_diamonds);
        tv_qq = findViewById(R.id.mywallet_tv_qq);
        tv_qq_2 = findViewById(R.id.mywallet_tv_qq_2);
        tv_money.setOnClickListener(this);
        et_money.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_qq_2.setOnClickListener(this);
        diamondRecord = findViewById(R.id.diamondRecord);
        goldRecord = findViewById(R.id.goldRecord);
        diamondRecord.setOnClickListener(this);
        goldRecord.setOnClickListener(this);
        findViewById(R.id.xiyi2).setOnClickListener(this);
        chargeDialog = findViewById(R.id.chargeDialog);
        chargeRoot = findViewById(R.id.chargeRoot);
        chargeDiamond = findViewById(R.id.chargeDiamond);
        goldContainer = findViewById(R.id.goldContainer);
        diamondCount = findViewById(R.id.diamondCount);

        // Setting even a null listener makes the panel clickable, so its taps are consumed and do
        // not fall through to chargeRoot's close handler.
        chargeDialog.setOnClickListener(null);
        chargeRoot.setOnClickListener(view -> {
            immersionBar.statusBarColor(R.color.white);
            immersionBar.init();
            chargeRoot.setVisibility(View.GONE);
        });
        // Opening the panel switches the status bar to the overlay colour; both close paths switch
        // it back to white.
        chargeDiamond.setOnClickListener(view -> {
            immersionBar.statusBarColor(R.color.color_80000000);
            immersionBar.init();
            chargeRoot.setVisibility(View.VISIBLE);
        });
        goldContainer.setOnClickListener(this);

        // Non-hosts get INVISIBLE rather than GONE, so the gold record entry is hidden but keeps
        // its layout space.
        if (isHost()) {
            goldRecord.setVisibility(View.VISIBLE);
        } else {
            goldRecord.setVisibility(View.INVISIBLE);
        }

        // Both text views show the same pay-tips string, and LinkMovementMethod lets any link
        // spans in it respond to taps.
        initCustomerService(mtvServer);
        initCustomerService(mTvTxtRechargeRemind);

        // The static service QQ is shown first; a later customer-service event may replace it with
        // a randomly chosen entry's QQ.
        if (!TextUtils.isEmpty(UserManager.serviceQQ)) {
            tv_qq.setText(UserManager.serviceQQ);
            tv_qq_2.setText(UserManager.serviceQQ);
        }


        findViewById(R.id.transDiamond).setOnClickListener(this);
    }

    /**
     * Casts the view to TextView, so passing any other kind of view throws ClassCastException.
     */
    private void initCustomerService(View view) {
        mStringBuilder = new SpannableStringBuilder();
        mStringBuilder.append(getResources().getString(R.string.user_wallet_str_pay_tips));
        TextView tvPayTips = ((TextView) view);
        tvPayTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvPayTips.setText(mStringBuilder);
    }

    private void initData() {
        // Packages appear in a 3-column grid with 10dp spacing added by the decoration.
        rv_diamonds.setLayoutManager(new GridLayoutManager(this, 3));
        List<WalletDataBean> walletDataList = mViewModel.buildWalletPackages();
        walletMoneyAdapter = new WalletMoneyAdapter(this, walletDataList);
        rv_diamonds.setAdapter(walletMoneyAdapter);
        WalletItemDecoration decoration = new WalletItemDecoration(DensityUtils.dp2px(this, 10.0F));
        rv_diamonds.addItemDecoration(decoration);
        // Tapping a package toggles it and clears all the others, so at most one is checked.
        // Tapping the already checked package unchecks it and resets payAmount to 0.
        walletMoneyAdapter.setOnMoneyClickListener((payAmount, positon) -> {
            for (int i = 0; i < walletDataList.size(); i++) {
                if (positon == i) {
                    walletDataList.get(positon).setCheck(!walletDataList.get(positon).isCheck());
                } else {
                    walletDataList.get(i).setCheck(false);
                }
            }

            // Both branches hide the edit field and show the label, so picking a package always
            // leaves typed-amount mode.
            mViewModel.hideKeyboard(this, et_money);
            if (walletDataList.get(positon).isCheck()) {
                et_money.setVisibility(View.GONE);
                tv_money.setVisibility(View.VISIBLE);
                tv_money.setText(payAmount + "");
                // Diamonds are yuan times 1000; for example, a 30 package shows 30000 diamonds and
                // the button text "确认支付 (¥30.00)".
                tv_diamonds.setText("" + payAmount * 1000);
                btn_confirmpay.setText("确认支付 (¥" + payAmount + ".00)");
                this.payAmount = payAmount;
            } else {
                tv_money.setText("");
                tv_diamonds.setText("");
                btn_confirmpay.setText("确认支付");
                et_money.setVisibility(View.GONE);
                tv_money.setVisibility(View.VISIBLE);
                this.payAmount = 0;
            }
            walletMoneyAdapter.notifyDataSetChanged();
        });
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit to the typed amount unchecks every package, so a typed amount and a
                // package are never both selected.
                for (int i = 0; i < walletDataList.size(); i++) {
                    walletDataList.get(i).setCheck(false);
                }
                walletMoneyAdapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(s)) {
                    payAmount = 0;
                    tv_diamonds.setText("");
                    btn_confirmpay.setText("确认支付");
                } else if (s.length() > 6) {
                    // A sentinel above the 1000000 cap; it is rejected only when confirm is
                    // pressed, not here.
                    payAmount = 1000001;
                    // BigInteger is used so that digit strings of any length still show a diamond
                    // count, for example "12345678" gives 12345678000.
                    tv_diamonds.setText(new BigInteger(s.toString()).multiply(BigInteger.valueOf(1000L)).toString());
                    btn_confirmpay.setText("确认支付");
                    ToastUtils.show("充值金额太大");
                } else {
                    // Only one to six characters reach this branch, so parseInt stays in int
                    // range. For example, "250" sets payAmount to 250, shows 250000 diamonds and
                    // the button text "确认支付 (¥250.00)".
                    payAmount = Integer.parseInt(s.toString());
                    tv_diamonds.setText("" + Long.parseLong(s.toString()) * 1000L);
                    btn_confirmpay.setText("确认支付 (¥" + s + ".00)");
                }
            }
        });
        // Both loads answer through LiveBus: the balance arrives on the getBalance key and the
        // customer service list on the view model's customerServiceEventKey.
        mViewModel.loadBalance();
        mViewModel.loadCustomerService();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Besides the labels, the balance is written as strings into the shared
        // UserManager.userEntity. When the data is null, only the labels and goldCount are reset;
        // userEntity and unable_withdraw stay unchanged.
        LiveBus.getDefault().subscribe((Object) "ucenter/user/getBalance", BalanceData.class).observe(this, balanceData -> {
            if (balanceData != null) {
                UserManager.userEntity.setMoney(balanceData.getMoney() + "");
                UserManager.userEntity.setTokencoin(balanceData.getTokencoin() + "");
                tv_diamonds_amount.setText(SpanUtils.formatCount(balanceData.getMoney()));
                goldCount = balanceData.getTokencoin();
                tv_gold_unit.setText(SpanUtils.formatCount(balanceData.getTokencoin()));
                String diamondStr = String.format("(余额：%s)", SpanUtils.formatCount(balanceData.getMoney()));
                diamondCount.setText(diamondStr);
                unable_withdraw = balanceData.getUnable_withdraw();
            } else {
                tv_diamonds_amount.setText("0");
                goldCount = 0L;
                tv_gold_unit.setText("0");
                String diamondStr = String.format("(余额：%s)", "0");
                diamondCount.setText(diamondStr);
            }
        });

        // Acts only when the order check reports the order as paid. It updates the labels, then
        // posts RECHARGE_SUCCESS and refreshes user info instead of writing userEntity directly.
        LiveBus.getDefault().subscribe((Object) "/mobile/pay/checkOrder", BalanceData.class).observe(this, balanceData -> {
            if (balanceData != null) {
                if (balanceData.isIs_pay()) {
                    tv_diamonds_amount.setText(SpanUtils.formatCount(balanceData.getMoney()));
                    goldCount = balanceData.getTokencoin();
                    tv_gold_unit.setText(SpanUtils.formatCount(balanceData.getTokencoin()));
                    String diamondStr = String.format("(余额：%s)", SpanUtils.formatCount(balanceData.getMoney()));
                    diamondCount.setText(diamondStr);
                    LiveBus.getDefault().postEvent(EventKeys.RECHARGE_SUCCESS, Boolean.TRUE);
                    mViewModel.refreshUserInfo();
                    LiveBus.getDefault().postEvent(EventKeys.RECHARGE_SUCCESS, Boolean.TRUE);
                }
            }
        });
        // The order id is stored on the view model before either payment path starts. Response
        // types other than 100 and 110 start no payment.
        LiveBus.getDefault().subscribe((Object) "/mobile/pay/createOrder", OrderData.class).observe(this, orderData -> {
            if (orderData != null) {
                mViewModel.orderId = orderData.getOrderid();
                if (orderData.getType() == 100) {
                    mViewModel.aliPay(this,
                            orderData.getParams().getSign(),
                            orderData.getPubcert()
                    );
                } else if (orderData.getType() == 110) {
                    // The helper is initialised with the order's appid before getInstance is used
                    // for the pay call.
                    WeChatPayHelper.init(this, orderData.getParams().getAppid());
                    WeChatPayHelper.getInstance().pay(
                            orderData.getParams().getAppid(), orderData.getParams().getPartnerid(),
                            orderData.getParams().getPrepayid(), orderData.getParams().getPackageX(),
                            orderData.getParams().getNoncestr(), orderData.getParams().getTimestamp(),
                            orderData.getParams().getSign(), mWXPayCallBack);
                }
            }
        });
        // The Object overload casts the payload to String and forwards it to the String overload,
        // which only reloads the balance. A payload that is not a String throws ClassCastException
        // at the cast.
        LiveBus.getDefault().subscribe((Object) ArchEvent.SECLECTEDRECHARGE, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onChanged((String) o);
            }

            public void onChanged(String message) {
                mViewModel.loadBalance();
            }
        });
        // The Object overload forwards to the List overload through an unchecked cast, so it
        // relies on the event carrying a List of CustomerServiceEntity.
        LiveBus.getDefault().subscribe(mViewModel.customerServiceEventKey, Object.class).observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                onChanged((List<CustomerServiceEntity>) o);
            }

            public void onChanged(List<CustomerServiceEntity> serviceEntityList) {
                if (serviceEntityList != null && !serviceEntityList.isEmpty()) {
                    // Picks one entry at random; for example, with 3 entries the index is 0, 1 or
                    // 2, so repeated events may show different QQ numbers.
                    int index = new Random().nextInt(serviceEntityList.size());
                    mCustomerServiceEntity = serviceEntityList.get(index);
                    // The chosen service's QQ is the one the QQ labels show and contact.
                    if (mCustomerServiceEntity.getServiceQQ() != null && mCustomerServiceEntity.getServiceQQ().length > 0) {
                        tv_qq.setText(mCustomerServiceEntity.getServiceQQ()[0]);
                        tv_qq_2.setText(mCustomerServiceEntity.getServiceQQ()[0]);
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the view id; each pay-option branch sets payType and swaps the selected and
     * normal styles between the two options.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.mywallet_fl_wechat) {
            payType = 110;
            tv_wechat.setTextColor(ContextCompat.getColor(this, R.color.wallet_tv_select));
            iv_wechat.setImageResource(R.mipmap.user_wallet_icon_wechat_select);
            fl_wechat.setBackgroundResource(R.drawable.user_wallet_pay_bg_selected);
            iv_ali.setImageResource(R.mipmap.user_wallet_icon_ali_normal);
            tv_ali.setTextColor(ContextCompat.getColor(this, R.color.user_login_et_black));
            fl_ali.setBackgroundResource(R.drawable.user_wallet_pay_bg_normal);
        } else if (view.getId() == R.id.mywallet_fl_ali) {
            payType = 100;
            tv_wechat.setTextColor(ContextCompat.getColor(this, R.color.user_login_et_black));
            iv_wechat.setImageResource(R.mipmap.user_wallet_icon_wechat_normal);
            fl_wechat.setBackgroundResource(R.drawable.user_wallet_pay_bg_normal);
            iv_ali.setImageResource(R.mipmap.user_wallet_icon_ali_select);
            tv_ali.setTextColor(ContextCompat.getColor(this, R.color.wallet_tv_select));
            fl_ali.setBackgroundResource(R.drawable.user_wallet_pay_bg_selected);
        } else if (view.getId() == R.id.mywallet_btn_confirmpay) {
            // The checks run in order: zero, then above 1000000, which catches the typed-input
            // sentinel, then below 1.
            if (payAmount == 0) {
                ToastUtils.show("请输入充值金额");
                return;
            } else if (payAmount > 1000000) {
                ToastUtils.show("单次最多充值金额太大");
                return;
            } else if (payAmount < 1) {
                ToastUtils.show("输入金额不得小于1元 ");
                return;
            }
            // Only starts the request; payment continues in the createOrder event handler in
            // dataObserver.
            mViewModel.createOrder(payAmount, payType);
            if (UserManager.statisticsEnabled) {
                StatisticsUtils.onEvent("E28");
            }
        } else if (view.getId() == R.id.mywallet_tv_money) {
            // Switches to typed mode. Copying a package amount into the field fires
            // afterTextChanged, which unchecks all packages; for example, from package 30 it sets
            // payAmount to 30 again from the text.
            tv_money.setVisibility(View.GONE);
            et_money.setVisibility(View.VISIBLE);
            mViewModel.showKeyboard(this, et_money);
            if (!TextUtils.isEmpty(tv_money.getText().toString().trim()))
                et_money.setText(tv_money.getText().toString().trim());
        } else if (view.getId() == R.id.mywallet_tv_qq || view.getId() == R.id.mywallet_tv_qq_2) {
            // Both QQ labels open the chat with tv_qq's text, since both labels are always set to
            // the same number.
            mViewModel.openQqChat(this, tv_qq.getText().toString().trim());
        } else if (view.getId() == R.id.diamondRecord) {
            // The login token goes into the URL query of the recharge-list page.
            WebViewActivity.open(this, ApiConfig.BASE_URL + "/mobileapp/rechargeList?token="
                    + UserManager.getLoginUser().getToken(), "充值钻石明细");
        } else if (view.getId() == R.id.goldRecord || view.getId() == R.id.goldContainer) {
            // Taps from non-hosts on the gold row or gold container do nothing.
            if (isHost()) {
                if (unable_withdraw == 1) {
                    GiftGoldActivity.open(this);
                } else {
                    WebViewActivity.open(this, ApiConfig.BASE_URL + "/mobileapp/giftList?token="
                            + UserManager.getLoginUser().getToken(), "收礼明细");
                }
            }
        } else if (view.getId() == R.id.xiyi2) {
            // 点击不做处理
        } else if (view.getId() == R.id.transDiamond) {
            TransGoldActivity.open(this, 0L);
        }
    }

    /**
     * Returns false when no user is logged in; otherwise it is true only when is_anchor equals 1.
     */
    private boolean isHost() {
        if (UserManager.getLoginUser() != null && UserManager.getLoginUser().getIs_anchor() == 1) {
            return true;
        }
        return false;
    }

    /**
     * The stored immersionBar is reused by the panel open and close handlers, so this must have
     * run before those handlers fire.
     */
    @Override
    protected void initStatusBar() {
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white);
        immersionBar.init();
    }


    /**
     * A WeChat success only starts order polling; the balance labels change later, when a
     * checkOrder event reports the order as paid.
     */
    private final WeChatPayHelper.PayCallback mWXPayCallBack = new WeChatPayHelper.PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.show("支付成功");
            mViewModel.startOrderPolling();
        }

        @Override
        public void onError(int type) {
            // Error types 1 to 3 each show a message; any other type shows nothing.
            if (type == 1) {
                ToastUtils.show("未安装微信或微信版本过低");
            } else if (type == 2) {
                ToastUtils.show("参数错误");
            } else if (type == 3) {
                ToastUtils.show("支付失败");
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.show("支付取消");
        }
    };

    /**
     * Starts the wallet with no extras, so all its state comes from UserManager and the view
     * model's loads.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }
}
