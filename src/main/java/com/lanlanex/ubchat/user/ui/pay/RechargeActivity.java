/*
 * Runs the recharge screen, where the user picks a package from a three-column grid or types an
 * amount, chooses WeChat Pay (110) or Alipay (100), and confirms. The click handlers write the
 * shared fields payAmount and payType, and the confirm button reads them to call createOrder on
 * the view model. The LiveBus observer for the createOrder reply starts the matching payment SDK.
 * After a WeChat success, order polling starts, and a paid checkOrder reply refreshes the balance
 * and posts RECHARGE_SUCCESS. When the screen opens with a needed count, the balance reply
 * preselects the smallest package that covers the shortfall.
 */
package com.lanlanex.ubchat.user.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.lanlanex.ubchat.common.photopicker.DensityUtils;
import com.lanlanex.ubchat.common.utils.SpanUtils;
import com.lanlanex.ubchat.common.utils.ToastUtils;
import com.lanlanex.ubchat.common.utils.event.CommonEvents;
import com.lanlanex.ubchat.common.utils.navigation.AppActions;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.user.data.model.WalletDataBean;
import com.lanlanex.ubchat.user.ui.adapter.WalletMoneyAdapter;
import com.lanlanex.ubchat.user.ui.itemdecoration.WalletItemDecoration;
import com.lanlanex.ubchat.user.utils.EventKeys;
import com.lanlanex.ubchat.common.utils.payment.WeChatPayHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 充值页面
 */
public class RechargeActivity extends AbsLifecycleActivity<WalletViewModel> implements View.OnClickListener {

    /**
     * Grid adapter over walletDataBeans; it renders the check flags that this activity changes in
     * place.
     */
    private WalletMoneyAdapter walletMoneyAdapter;
    /**
     * The same list object that the adapter holds, so flag changes here show up after
     * notifyDataSetChanged.
     */
    private ArrayList<WalletDataBean> walletDataBeans;
    private RecyclerView rv_recharge;
    /**
     * Sent to createOrder; the order reply's type is compared against these same two codes.
     */
    private int payType = 110;  //100代表支付宝，110代表微信支付
    private EditText et_money;
    private TextView tv_money, tv_diamonds, btn_confirmpay,
            tv_qq_2, diamondCount;
    private View placeHolder;
    private TextView tv_wechat, tv_ali;//微信，支付宝
    /**
     * Yuan amount that the confirm button sends; 0 means nothing is chosen, and 1000001 marks
     * typed input longer than six digits so that confirm rejects it.
     */
    private int payAmount = 0;

    // 余额不足跳转进入时所需的数量
    private long needCount;

    private TextView mTvJumpMyWallet;
    private TextView mTvTxtRechargeRemind;
    private SpannableStringBuilder mStringBuilder;
    private ImmersionBar immersionBar;
    private View fl_wechat, fl_ali;
    private ImageView iv_wechat, iv_ali;
    private CustomerServiceEntity mCustomerServiceEntity;

    @Override
    public int getLayoutId() {
        return R.layout.user_activity_recharge;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initTitleBar();
        initData();
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        // Defaults to 0 when the extra is absent, as when launched through open(); a zero value
        // turns off package preselection in the balance observer.
        needCount = getIntent().getLongExtra("key_recharge_need_count", 0);
    }

    /**
     * Puts the recharge tip string into the given TextView; the link movement method lets any
     * clickable spans in that text receive taps.
     */
    private void initCustomerService(View view) {
        mStringBuilder = new SpannableStringBuilder();

        mStringBuilder.append(getResources().getString(R.string.user_wallet_str_pay_tips));
        ((TextView) view).setMovementMethod(LinkMovementMethod.getInstance());
        ((TextView) view).setText(mStringBuilder);
    }

    private void initTitleBar() {
        // Applies the slide-in animation as the screen opens; the placeholder click later reverses
        // it with the slide-out pair.
        overridePendingTransition(R.anim.slide_in_bottom_enter, R.anim.slide_in_bottom_exit);
        placeHolder = findViewById(R.id.view_recharge_placeholder);
        // Tapping the placeholder area outside the sheet closes the screen.
        placeHolder.setOnClickListener(this);

        fl_wechat = findViewById(R.id.mywallet_fl_wechat);
        tv_wechat = findViewById(R.id.mywallet_tv_wechat);
        iv_wechat = findViewById(R.id.mywallet_iv_wechat);
        fl_wechat.setOnClickListener(this);

        et_money = (EditText) findViewById(R.id.mywallet_et_money);
        et_money.setOnClickListener(this);

        tv_money = (TextView) findViewById(R.id.mywallet_tv_money);
        tv_money.setOnClickListener(this);

        tv_diamonds = findViewById(R.id.mywallet_tv_diamonds);
        mTvTxtRechargeRemind = findViewById(R.id.txt_recharge_remind);

        fl_ali = findViewById(R.id.mywallet_fl_ali);
        iv_ali = findViewById(R.id.mywallet_iv_ali);
        tv_ali = findViewById(R.id.mywallet_tv_ali);
        fl_ali.setOnClickListener(this);
        btn_confirmpay = (TextView) findViewById(R.id.mywallet_btn_confirmpay);
        btn_confirmpay.setOnClickListener(this);
        tv_qq_2 = (TextView) findViewById(R.id.mywallet_tv_qq_2);
        tv_qq_2.setOnClickListener(this);

        diamondCount = findViewById(R.id.diamondCount);
        rv_recharge = findViewById(R.id.rv_recharge);

        initCustomerService(mTvTxtRechargeRemind);

        mTvJumpMyWallet = findViewById(R.id.tv_my_wallet);
        mTvJumpMyWallet.setOnClickListener(this);
        findViewById(R.id.xiyi2).setOnClickListener(this);
        // The customer-service QQ number replaces the layout text only when one is known; tapping
        // that text opens a QQ chat with whatever it shows.
        if (!TextUtils.isEmpty(UserManager.customerServiceQq)) {
            tv_qq_2.setText(UserManager.customerServiceQq);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Three columns of packages; the item decoration adds 10dp spacing converted to pixels.
        rv_recharge.setLayoutManager(new GridLayoutManager(this, 3));
        walletDataBeans = mViewModel.buildWalletPackages();
        walletMoneyAdapter = new WalletMoneyAdapter(this, walletDataBeans);
        rv_recharge.setAdapter(walletMoneyAdapter);
        WalletItemDecoration mItemDecoration = new WalletItemDecoration(DensityUtils.dp2px(this, 10.0F));
        rv_recharge.addItemDecoration(mItemDecoration);

        // A package tap goes through setCheckedPosition, which toggles that package and clears the
        // others.
        walletMoneyAdapter.setOnItemCheckedListener((amount, position) -> setCheckedPosition(amount, position));

        //获取余额
        mViewModel.loadBalance();
        // The customer-service result is handled by the observer on customerServiceEventKey, which
        // picks one entry at random.
        mViewModel.loadCustomerService();
        // 自定义输入
        mViewModel.hideKeyboard(this, et_money);


        // Typing a custom amount clears every package check first, so a typed amount and a package
        // selection are never active together.
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < walletDataBeans.size(); i++) {
                    walletDataBeans.get(i).setCheck(false);
                }
                walletMoneyAdapter.notifyDataSetChanged();
                if (TextUtils.isEmpty(s)) {

                    payAmount = 0;
                    tv_diamonds.setText("");
                    btn_confirmpay.setText("确认支付");
                } else {
                    // More than six digits is treated as over the limit; payAmount becomes the
                    // sentinel 1000001, which the confirm check rejects.
                    if (s.length() > 6) {
                        payAmount = 1000001;
                        // BigInteger keeps the diamond preview correct for strings too long for an
                        // int or a long, at 1000 diamonds per yuan.
                        tv_diamonds.setText(new java.math.BigInteger(s.toString()).multiply(java.math.BigInteger.valueOf(1000)) + "");
                        btn_confirmpay.setText("确认支付");
                        ToastUtils.show("充值金额太大");
                    } else {
                        // For example, "25" gives payAmount 25, a diamond preview of 25000 and the
                        // button text "确认支付 (¥25.00)".
                        payAmount = Integer.parseInt(s.toString());
                        tv_diamonds.setText((Long.parseLong(s.toString()) * 1000) + "");
                        btn_confirmpay.setText("确认支付 (¥" + s + ".00)");

                    }

                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        //余额获取返回
        LiveBus.getInstance().with((Object) "ucenter/user/getBalance", BalanceData.class).observe(this, data -> {
            if (data != null) {
                UserManager.userEntity.setMoney(data.getMoney() + "");
                UserManager.userEntity.setTokencoin(data.getTokencoin() + "");

                diamondCount.setText(
                        String.format("(余额：%s)", SpanUtils.formatAmount(data.getMoney())));

                // Preselects a package only when entered with a needed count that the current
                // money does not cover; for example, a need of 50000 against a balance of 12000
                // passes a shortfall of 38000.
                if (needCount > 0
                        && data.getMoney() - needCount < 0) {
                    formartCheckedPosition(needCount - data.getMoney());
                }

            } else {
                diamondCount.setText(String.format("(余额：%s)", "0"));

            }

        });

        //获取充值返回结果
        LiveBus.getInstance().with((Object) "/mobile/pay/checkOrder", BalanceData.class).observe(this, data -> {
            if (data != null) {
                // An unpaid result changes nothing; the screen waits for later polling replies.
                if (data.isIs_pay()) {
                    diamondCount.setText(
                            String.format("(余额：%s)", SpanUtils.formatAmount(data.getMoney())));
                    LiveBus.getInstance().post(CommonEvents.RECHARGE_SUCCESS, true);

                    // Refreshes the cached user info after a confirmed payment, not after the
                    // client-side SDK success alone.
                    mViewModel.refreshUserInfo();

                    LiveBus.getInstance().post(CommonEvents.RECHARGE_SUCCESS, true);
                }
            }
        });

        LiveBus.getInstance().with((Object) "/mobile/pay/createOrder", OrderData.class).observe(this, data -> {
            if (data != null) {
                // The order id is kept on the view model so that the later order check can refer
                // to it.
                mViewModel.orderId = data.getOrderid();
                // The branch follows the type in the server reply, not the local payType field; a
                // type other than 100 or 110 starts no payment.
                if (data.getType() == 100) {
                    mViewModel.aliPay(this, data.getParams().getSign(), data.getPubcert());
                } else if (data.getType() == 110) {
                    // The helper is initialised with the app id from this order before each
                    // payment, and its outcome arrives in mWXPayCallBack.
                    WeChatPayHelper.init(this, data.getParams().getAppid());
                    WeChatPayHelper.getInstance().pay(data.getParams().getAppid(), data.getParams().getPartnerid(), data.getParams().getPrepayid(), data.getParams().getPackageX()
                            , data.getParams().getNoncestr(), data.getParams().getTimestamp(), data.getParams().getSign(), mWXPayCallBack);
                }
            }
        });

        //支付结果返回，刷新余额
        LiveBus.getInstance().with(EventKeys.PAY_RESULT, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                update(s);
            }

            public void update(@Nullable String s) {
                // Any pay-result event reloads the balance; the posted string itself is ignored.
                mViewModel.loadBalance();
            }
        });

        //充值客服
        LiveBus.getInstance().with(mViewModel.customerServiceEventKey, List.class).observe(this, new Observer<List>() {
            @Override
            public void onChanged(@Nullable List customerServiceEntityList) {
                update(customerServiceEntityList);
            }

            public void update(@Nullable List customerServiceEntityList) {
                // A null or empty list leaves the previously chosen entry in place.
                if (customerServiceEntityList == null || customerServiceEntityList.isEmpty()) {
                    return;
                }
                Random random = new Random();
                int index = random.nextInt(customerServiceEntityList.size());
                mCustomerServiceEntity = (CustomerServiceEntity) customerServiceEntityList.get(index);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_recharge_placeholder) {
            finish();
            overridePendingTransition(R.anim.slide_out_bottom_enter, R.anim.slide_out_bottom_exit);
        } else if (v.getId() == R.id.mywallet_fl_wechat) {
            // Selecting WeChat sets the highlight colour, icon and background on its option and
            // resets the Alipay option to normal; the Alipay branch does the reverse.
            payType = 110;// 微信 选择颜色的变化
            tv_wechat.setTextColor(ContextCompat.getColor(this, R.color.wallet_tv_select));
            iv_wechat.setImageResource(R.mipmap.user_wallet_icon_wechat_select);
            fl_wechat.setBackgroundResource(R.drawable.user_wallet_pay_bg_selected);
            iv_ali.setImageResource(R.mipmap.user_wallet_icon_ali_normal);
            tv_ali.setTextColor(ContextCompat.getColor(this, R.color.user_login_et_black));
            fl_ali.setBackgroundResource(R.drawable.user_wallet_pay_bg_normal);

        } else if (v.getId() == R.id.mywallet_fl_ali) {
            payType = 100;//支付宝
            tv_wechat.setTextColor(ContextCompat.getColor(this, R.color.user_login_et_black));
            iv_wechat.setImageResource(R.mipmap.user_wallet_icon_wechat_normal);
            fl_wechat.setBackgroundResource(R.drawable.user_wallet_pay_bg_normal);
            iv_ali.setImageResource(R.mipmap.user_wallet_icon_ali_select);
            tv_ali.setTextColor(ContextCompat.getColor(this, R.color.wallet_tv_select));
            fl_ali.setBackgroundResource(R.drawable.user_wallet_pay_bg_selected);
        } else if (v.getId() == R.id.mywallet_btn_confirmpay) {
            // Checks run in order: nothing chosen, over the limit (including the 1000001
            // sentinel), then under 1 yuan. Only an amount from 1 to 1000000 creates an order.
            if (payAmount == 0) {
                ToastUtils.show("请输入充值金额");
            } else if (payAmount > 1000000) {
                ToastUtils.show("单次最多充值金额太大");
            } else if (payAmount < 1) {
                ToastUtils.show("输入金额不得小于1元 ");
            } else {
                mViewModel.createOrder(payAmount, payType);
            }

        } else if (v.getId() == R.id.mywallet_tv_qq_2) {
            mViewModel.openQqChat(this, tv_qq_2.getText().toString().trim());
        } else if (v.getId() == R.id.tv_my_wallet) {
            AppActions.openMyWallet();
        } else if (v.getId() == R.id.mywallet_tv_money) {
            // Swaps the fixed amount label for the edit field. Copying a non-empty label into the
            // field fires the text watcher, which clears the package checks and sets payAmount
            // from the copied text.
            tv_money.setVisibility(View.GONE);
            et_money.setVisibility(View.VISIBLE);
            mViewModel.showKeyboard(this, et_money);
            if (!TextUtils.isEmpty(tv_money.getText().toString().trim())) {
                et_money.setText(tv_money.getText().toString().trim());
            }
        } else if (v.getId() == R.id.xiyi2) {

        }
    }


    /**
     * 判断是否是主播
     */
    private boolean isHost() {
        // Treats a missing user as not a host; otherwise only an is_anchor value of 1 counts.
        return UserManager.getUserInfo() != null && UserManager.getUserInfo().getIs_anchor() == 1;
    }


    /**
     * Chooses the package for a diamond shortfall and relies on a non-empty package list. A
     * shortfall above the last package's money × 1000 selects the last package. Otherwise the
     * first package whose money × 1000 covers it is selected; for example, with packages 6, 30 and
     * 98 yuan, a shortfall of 20000 skips 6 (6000) and selects 30 (30000).
     */
    private void formartCheckedPosition(long needCount) {
        if (needCount > walletDataBeans.get(walletDataBeans.size() - 1).getMoney() * 1000) {
            setCheckedPosition(walletDataBeans.get(walletDataBeans.size() - 1).getMoney(),
                    walletDataBeans.size() - 1);
            return;
        }

        for (int i = 0; i < walletDataBeans.size(); i++) {
            if (needCount <= walletDataBeans.get(i).getMoney() * 1000L) {
                setCheckedPosition(walletDataBeans.get(i).getMoney(), i);
                break;
            }
        }
    }

    /**
     * 金额选择状态
     */
    private void setCheckedPosition(int amount, int position) {
        // Toggles the given position and unchecks all the others, so tapping a checked package
        // again deselects it.
        for (int i = 0; i < walletDataBeans.size(); i++) {
            if (position == i) {
                walletDataBeans.get(position).setCheck(!walletDataBeans.get(position).isCheck());
            } else {
                walletDataBeans.get(i).setCheck(false);
            }
        }
        // Both branches show the amount label and hide the edit field. A check shows the amount,
        // the diamonds (amount × 1000) and the price on the button, while an uncheck clears them
        // and resets payAmount to 0.
        if (walletDataBeans.get(position).isCheck()) {
            et_money.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText(amount + "");
            tv_diamonds.setText((amount * 1000) + "");
            btn_confirmpay.setText("确认支付 (¥" + amount + ".00)");
            payAmount = amount;

        } else {
            tv_money.setText("");
            tv_diamonds.setText("");
            btn_confirmpay.setText(
                    "确认支付"
            );
            et_money.setVisibility(View.GONE);
            tv_money.setVisibility(View.VISIBLE);
            payAmount = 0;
        }
        // Redraws the grid after the flags in the shared list have changed.
        walletMoneyAdapter.notifyDataSetChanged();
    }

    private final WeChatPayHelper.PayCallback mWXPayCallBack = new WeChatPayHelper.PayCallback() {
        @Override
        public void onSuccess() {
            ToastUtils.show("支付成功");
            // Client-side success only starts order polling; the balance is updated by the
            // checkOrder observer once the server reports the order as paid.
            mViewModel.startOrderPolling();// 支付成功之后查询
        }

        @Override
        public void onError(int error) {
            // Error codes other than 1, 2 and 3 show no message.
            if (error == 1) {
                //未安装微信或微信版本过低
                ToastUtils.show("未安装微信或微信版本过低");
            } else if (error == 2) {
                //参数错误
                ToastUtils.show("参数错误");
            } else if (error == 3) {
                //支付失败
                ToastUtils.show("支付失败");
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.show("支付取消");
        }
    };

    @Override
    protected void initStatusBar() {
        // Fits content inside the system windows and uses dark status-bar icons on a white bar.
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white);
        immersionBar.init();
    }

    /**
     * Launches the screen without the needed-count extra, so no package is preselected.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        activity.startActivity(intent);
    }

    protected void showInput(Activity activity, EditText et) {
        // The field is made focusable and given focus first, because the input method shows only
        // for the focused view.
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        InputMethodManager inputManager = (InputMethodManager)
                activity.getSystemService(INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

}
