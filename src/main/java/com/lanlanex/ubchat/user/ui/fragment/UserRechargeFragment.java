/*
 * A bottom-anchored dialog that lets the user pick a recharge tier and a payment channel, then
 * pays for it through WeChat, Alipay or a third-party pay utility. MineViewModel loads the tiers
 * and balance, and results come back as LiveBus events that fill the grid and the balance text.
 * Tapping pay creates an order on the server. Its response carries the pay_type and signed params
 * that pick the launch path, and stores orderId and the public certificate used later. A
 * successful payment reloads the tiers, queues an order check through the shared handler and opens
 * the success screen with the chosen tier and orderId.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.NoLeakDialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.EncodeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.BaseDialog;
import com.lanlanex.ubchat.common.data.model.BalanceData;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.dialog.GeneralTipDialog;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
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
import com.lanlanex.ubchat.user.ui.activity.RechargedSuccessfullyActivity;
import com.lanlanex.ubchat.user.ui.adapter.UserRechargeAdapter1;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.utils.payment.AliPayResult;
import com.lanlanex.ubchat.user.utils.payment.AliPaySignVerifier;
import com.lanlanex.ubchat.common.utils.payment.WeChatPayHelper;

import java.util.Map;

/**
 * Must be shown as a dialog: onStart reads getDialog().getWindow() without a null check.
 */
public class UserRechargeFragment extends NoLeakDialogFragment {

    /**
     * Argument key for the conversion type; readArguments reads it, falling back to 0 when absent.
     */
    public static final String CONVERT_TYPE_KEY = "convert_type";
    /**
     * Argument key for the uid passed unchanged to createConvertOrder; null when the caller omits
     * it.
     */
    public static final String CONVERT_UID_KEY = "convert_uid";
    private static final String TAG = "UserRechargeFragment";
    private RecyclerView recycler;
    private TextView tvBalance;
    private UserRechargeAdapter1 adapter;
    private ImageView ivWxSelect;
    private ImageView ivAlipaySelect;

    private RoundRelativeLayout layoutWx;
    private RoundRelativeLayout layoutAlipay;

    private RoundTextView btnPay;
    /**
     * Tier picked in the grid. It stays null until the user taps an item, and onPayClick refuses
     * to create an order while it is null.
     */
    private UserRechargeEntity.RechargeListBean selectedItem;
    /**
     * 110为微信，100为支付宝
     */
    private int payType = 110;
    private MineViewModel mineViewModel;
    /**
     * Grid position of the picked tier, read by bindPayItem. The -1 start value matches no
     * position, so no tile is outlined at first.
     */
    private int selectedPosition = -1;
    private ImageView ivHotSelect;
    /**
     * Last runnable posted by scheduleRefresh, kept so a second call can cancel a check still
     * pending.
     */
    private Runnable refreshRunnable;
    /**
     * 订单号
     */
    private String orderId;

    /**
     * Conversion target from the arguments, forwarded as is when the order is created.
     */
    private String convertUid;

    /**
     * 转换类型
     */
    private int convertType;

    /**
     * Receives Alipay SDK results posted from the worker thread in launchAlipay and also runs the
     * delayed order check. The no-argument constructor binds it to the Looper of the thread that
     * builds the fragment.
     */
    private final Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only what == 2, the code set in launchAlipay, is handled; any other message is
            // ignored.
            if (msg.what == 2) {
                try {
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    AliPaySignVerifier aliPaySignVerifier = new AliPaySignVerifier(resultInfo);
                    // The verifier checks the result against the certificate that
                    // handleOrderResponse stored in AppMemContext.anchorUid, so that response must
                    // have arrived first. A return of 1 is treated as failure, and every other
                    // value falls through to the status checks.
                    int verifyResult = aliPaySignVerifier.verify(AppMemContext.anchorUid);
                    if (verifyResult == 1) {
                        // 验证失败
                        new GeneralTipDialog(getContext()).setTitle("提示").setContent("验证失败！你的订单信息可能已被非法篡改。").show();

                    } else {
                        // 验证成功。验签成功后，只有支付成功才是真的支付成功了
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // A 9000 status reloads the tiers, queues the order check and opens
                            // the success screen. The same sequence runs in the WeChat onSuccess
                            // callback.
                            mineViewModel.loadSingleSetMealList();
                            scheduleRefresh();
                            openRechargeSuccess();
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastHelper.showText("支付取消");
                        } else if (TextUtils.equals(resultStatus, "5000")) {
                            ToastHelper.showText("重复请求，请稍后再试");
                        } else {
                            new GeneralTipDialog(getContext()).setTitle("提示").setContent("支付失败.").show();
                        }
                    }


                } catch (Exception e) {

                    // Any failure while parsing or verifying is only logged; the user sees no
                    // dialog or toast.
                    AppLogger.logError("e", "" + e.getMessage());
                }

            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // 去掉 dialog 的一些边距
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // A zero dim amount leaves the screen behind the sheet undimmed. The transparent
        // background set below lets the layout's own shape show.
        lp.dimAmount = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(0));

        // 设置动画
        window.setWindowAnimations(BaseDialog.AnimStyle.BOTTOM);
        // 设置位置
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Both values default quietly: a missing type reads as 0, and a missing uid as null.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        assert bundle != null;
        convertType = bundle.getInt(CONVERT_TYPE_KEY, 0);
        convertUid = bundle.getString(CONVERT_UID_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_recharge, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The observers come first so the tier load fired in setupContent cannot be missed.
        // findViews must run before setupContent, which uses the found views. setupContent creates
        // the adapter that bindListeners then wires.
        mineViewModel = new ViewModelProvider(this).get(MineViewModel.class);
        observeLiveData();
        readArguments();
        findViews();
        setupContent();
        bindListeners();
    }

    private void bindListeners() {
        layoutWx.setOnClickListener(this::selectWechat);

        layoutAlipay.setOnClickListener(this::selectAlipay);

        // The convert listener runs on every bind, so the outline follows selectedPosition after
        // each notifyDataSetChanged.
        adapter.setConvertListener(this::bindPayItem);
        adapter.setOnItemClickListener(this::onRechargeItemSelected);

        this.btnPay.setOnClickListener(this::onPayClick);

        getView().findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(this::onCloseClick);
    }

    private void selectWechat(View view) {
        // 110 is the WeChat code sent with createConvertOrder, and only one of the two ticks and
        // outlines is shown at a time.
        payType = 110;
        ivAlipaySelect.setVisibility(View.GONE);
        ivWxSelect.setVisibility(View.VISIBLE);
        layoutWx.getDelegate().setStrokeColor(0xffff5262);
        layoutAlipay.getDelegate().setStrokeColor(0);

    }


    private void selectAlipay(View view) {
        // 100 is the Alipay code; this mirrors selectWechat with the tick and outline swapped.
        payType = 100;
        ivAlipaySelect.setVisibility(View.VISIBLE);
        ivWxSelect.setVisibility(View.GONE);
        layoutWx.getDelegate().setStrokeColor(0);
        layoutAlipay.getDelegate().setStrokeColor(0xffff5262);
    }


    /**
     * In both branches the tick icon stays hidden; only the outline colour marks the picked tile.
     * For example, with selectedPosition 2, only the tile at position 2 gets the 0xffff5262
     * stroke.
     */
    private void bindPayItem(BaseViewHolder helper, int position, UserRechargeEntity.RechargeListBean item) {
        ImageView ivPaySelect = helper.getView(R.id.iv_pay_select);
        RoundLinearLayout rlPayItem = helper.getView(R.id.rl_pay_item);
        if (position == selectedPosition) {
            ivPaySelect.setVisibility(View.GONE);
            rlPayItem.getDelegate().setStrokeColor(0xffff5262);
        } else {
            ivPaySelect.setVisibility(View.GONE);
            rlPayItem.getDelegate().setStrokeColor(0);
        }
    }

    private void onRechargeItemSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        // The item is read from the adapter passed in by the click, and the field adapter is
        // refreshed below. Both refer to the same grid adapter set in setupContent.
        selectedItem = (UserRechargeEntity.RechargeListBean) adapter.getItem(position);
        if (selectedItem.getHot() == 1) {
            ivHotSelect.setVisibility(View.VISIBLE);
        } else {
            ivHotSelect.setVisibility(View.GONE);
        }

        // The full refresh rebinds every tile, clearing the old outline and drawing the new one
        // through bindPayItem.
        this.adapter.notifyDataSetChanged();
    }

    private void onPayClick(View view) {
        if (selectedItem != null) {
            LoadingDialog.showDefaultDialog(getContext());
            // The money comes from the picked tier and payType from the channel toggle. The server
            // reply arrives on orderKey and is handled in handleOrderResponse, which also
            // dismisses this loading dialog.
            mineViewModel.createConvertOrder(selectedItem.getMoney(), payType, convertUid, convertType);
        } else {
            ToastHelper.showText("请选择支付档位");
        }
    }

    private void onCloseClick(View view) {
        dismissInternal();
    }

    private void setupContent() {
        tvBalance = getView().findViewById(R.id.tv_user_recharge_number);
        // Shows the cached balance at once; the rechargeKey observer replaces it when the tier
        // list arrives.
        tvBalance.setText("钻石余额：" + AppMemContext.getUserEntity().getMoney());
        adapter = new UserRechargeAdapter1();
        // Three columns, so tiers fill rows of three.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recycler.setLayoutManager(gridLayoutManager);

        recycler.setAdapter(adapter);
        // The two AppMemContext flags choose which channels are visible and which is preselected.
        // When both are true, WeChat stays selected with payType at 110. With the vibrate flag on
        // and the sound flag off, WeChat is hidden and Alipay preselected.
        if (AppMemContext.isVibrate) {
            if (AppMemContext.isSoundOn) {
                // 默认选中微信支付
                layoutWx.getDelegate().setStrokeColor(0xffff5262);
                ivWxSelect.setVisibility(View.VISIBLE);
            } else {
                // 微信隐藏，默认选中支付宝
                layoutWx.setVisibility(View.GONE);
                payType = 100;
                layoutAlipay.getDelegate().setStrokeColor(0xffff5262);
                ivAlipaySelect.setVisibility(View.VISIBLE);
            }
        } else {
            // 默认选中微信支付，隐藏支付宝
            layoutWx.getDelegate().setStrokeColor(0xffff5262);
            ivWxSelect.setVisibility(View.VISIBLE);
            layoutAlipay.setVisibility(View.GONE);
        }

        // 写死都开启微信支付
        layoutWx.getDelegate().setStrokeColor(0xffff5262);
        ivWxSelect.setVisibility(View.VISIBLE);
        // The result is delivered to the rechargeKey observer, which needs tvBalance and adapter,
        // both set earlier in this method.
        mineViewModel.loadSingleSetMealList();
    }

    private void findViews() {
        recycler = getView().findViewById(R.id.rc_user_recharge);
        ivWxSelect = getView().findViewById(R.id.iv_user_recharge_way_wx_select);
        ivAlipaySelect = getView().findViewById(R.id.iv_user_recharge_way_alipay_select);
        layoutWx = getView().findViewById(R.id.rl_wx);
        layoutAlipay = getView().findViewById(R.id.rl_alipay);
        btnPay = getView().findViewById(R.id.tx_prepaid_pay);
        ivHotSelect = getView().findViewById(R.id.iv_hot_pay_select);
    }

    /**
     * The first two observers follow the fragment's own lifecycle, and the order and check-order
     * observers follow the view lifecycle. The check-order event is keyed by the literal path
     * string rather than a view-model key.
     */
    protected void observeLiveData() {
        LiveBus.getInstance().getEvent(mineViewModel.walletKey, UserWalletEntity.class)
                .observe(this, UserRechargeFragment::onWalletUpdated);
        LiveBus.getInstance().getEvent(mineViewModel.rechargeKey, UserRechargeEntity.class).observe(this, new Observer<UserRechargeEntity>() {
            @Override
            public void onChanged(@Nullable UserRechargeEntity userRechargeEntity) {
                onProfileLoadCompleted(userRechargeEntity);
            }

            public void onProfileLoadCompleted(UserRechargeEntity userRechargeEntity) {
                // An empty or null tier list leaves the grid, the balance text and the cached user
                // balance untouched.
                if (userRechargeEntity != null && userRechargeEntity.getRecharge_list().size() > 0) {
                    // Writes the fresh balance back to the shared user entity as a string, so the
                    // next open of this dialog shows it immediately.
                    AppMemContext.getUserEntity().setMoney(userRechargeEntity.getGold_balance() + "");
                    tvBalance.setText("钻石余额：" + userRechargeEntity.getGold_balance());
                    adapter.setNewData(userRechargeEntity.getRecharge_list());
                }
            }
        });
        LiveBus.getInstance().getLiveData(mineViewModel.orderKey, BaseResponse.class).observe(getViewLifecycleOwner(), new Observer<BaseResponse>() {
            @Override
            public void onChanged(BaseResponse response) {
                handleOrderResponse(response);
            }
        });

        LiveBus.getInstance().getLiveData("/mobile/pay/checkOrder", BalanceData.class).observe(getViewLifecycleOwner(), new Observer<BalanceData>() {
            @Override
            public void onChanged(BalanceData balanceData) {
                onCheckOrderResult(balanceData);
            }
        });
    }

    private void handleOrderResponse(BaseResponse response) {
        // Dismissed before any check, so the spinner closes even for null or failed responses.
        LoadingDialog.dismissDialog();
        if (response == null || response.getData() == null) {
            return;
        }
        // Only a 200 code carrying OrderData proceeds; other codes produce no message to the user.
        if (response.getCode() == 200 && response.getData() != null && response.getData() instanceof OrderData) {
            OrderData rechargeEntity = (OrderData) response.getData();
            // orderId is later read by queryOrderStatus and passed to the success screen. The
            // certificate feeds the Alipay verifier in the handler.
            orderId = rechargeEntity.getOrderid();
            AppMemContext.anchorUid = rechargeEntity.getPubcert();
            // The server picks the channel path. For example, "ali_main" calls launchAlipay with
            // the flag false, using the SDK. A pay_type outside the four cases does nothing.
            switch (rechargeEntity.getPay_type()) {
                case "weixin_third":
                    // 三方微信支付
                    launchWechatPay(rechargeEntity.getParams(), true);
                    break;
                case "weixin_main":
                    launchWechatPay(rechargeEntity.getParams(), false);
                    break;
                case "ali_third":
                    // 三方支付宝支付
                    launchAlipay(rechargeEntity.getParams(), true);
                    break;
                case "ali_main":
                    launchAlipay(rechargeEntity.getParams(), false);
                    break;
            }
        }
    }

    /**
     * Any check-order reply, whatever its contents, just reloads the tiers, which refreshes the
     * balance through the rechargeKey observer.
     */
    private void onCheckOrderResult(BalanceData balanceData) {
        mineViewModel.loadSingleSetMealList();
    }

    /**
     * With the flag true, only the sign goes to ThirdPayUtils. Otherwise the WeChat helper is
     * initialised with the order's appid, then paid with the full param set, and the outcome
     * reported to payCallback.
     */
    private void launchWechatPay(OrderData.ParamsBean paramsBean, boolean isSound) {
        if (isSound) {
            // 三方支付，使用 sign 拉起支付
            AppLogger.logError(TAG, "微信的现在支付（三方）");
            AppLogger.logError(TAG, "sign===" + EncodeUtils.urlDecode(paramsBean.getSign()));
            ThirdPayUtils.pay(getActivity(), paramsBean.getSign());
        } else {
            WeChatPayHelper.init(getContext(), paramsBean.getAppid());
            WeChatPayHelper.getInstance().pay(
                    paramsBean.getAppid(),
                    paramsBean.getPartnerid(),
                    paramsBean.getPrepayid(),
                    paramsBean.getPackageX(),
                    paramsBean.getNoncestr(),
                    paramsBean.getTimestamp(),
                    paramsBean.getSign(),
                    payCallback
            );
        }
    }

    private final WeChatPayHelper.PayCallback payCallback = new WeChatPayHelper.PayCallback() {

        @Override
        public void onSuccess() {
            scheduleRefresh();
            mineViewModel.loadSingleSetMealList();
            // 支付成功后
            openRechargeSuccess();
        }

        @Override
        public void onError(int errorCode) {
            // Error codes other than 1, 2 and 3 are ignored without feedback.
            if (errorCode == 1) {
                ToastHelper.showText("未安装微信或微信版本过低");
            } else if (errorCode == 2) {
                ToastHelper.showText("参数错误");
            } else if (errorCode == 3) {
                ToastHelper.showText("支付失败");
            }
        }

        @Override
        public void onCancel() {
            ToastHelper.showText("支付取消");
        }
    };

    private void launchAlipay(OrderData.ParamsBean paramsBean, boolean isSound) {
        if (isSound) {
            // 三方支付，使用 sign 拉起支付
            AppLogger.logError(TAG, "阿里的现在支付（三方）");
            AppLogger.logError(TAG, "sign===" + EncodeUtils.urlDecode(paramsBean.getSign()));
            ThirdPayUtils.pay(getActivity(), paramsBean.getSign());
        } else {
            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on the TaskExecutor. Its
            // result map is handed back to the handler as a what == 2 message.
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(getActivity());
                    Map<String, String> result = alipay.payV2(paramsBean.getSign(), true);

                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };

            // 异步调用
            TaskExecutor.getInstance().execute(payRunnable);
        }

    }

    /**
     * The tiers reload at once, and the order check is posted rather than run inline. Removing the
     * earlier runnable first keeps at most one pending check. With a 0 delay, the check runs on
     * the handler's next pass.
     */
    public void scheduleRefresh() {
        mineViewModel.loadSingleSetMealList();
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        refreshRunnable = this::queryOrderStatus;
        handler.postDelayed(refreshRunnable, 0L);
    }

    private static void onWalletUpdated(UserWalletEntity userWalletEntity) {
    }

    /**
     * Passes the tier picked in the grid and the orderId from the last order response; both are
     * null if no order was created.
     */
    private void openRechargeSuccess() {
        Intent intent = new Intent(getActivity(), RechargedSuccessfullyActivity.class);
        intent.putExtra("mRechargeListBean", selectedItem);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    private void queryOrderStatus() {

        // Uses the orderId from the last order response. The reply arrives on the
        // "/mobile/pay/checkOrder" event.
        mineViewModel.checkOrder(orderId);

    }


}
