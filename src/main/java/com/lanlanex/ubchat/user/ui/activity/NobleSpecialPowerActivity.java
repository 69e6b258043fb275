/*
 * Shows one NobleSpecialPowerFragment page per entry of NobleRes.nobleTitles, loads the user's
 * noble info, and runs a buy flow over three LiveBus events. nobleInfoTag carries the info,
 * priceKey the prices for the level on show, and orderKey the order the buy dialog creates. The
 * buy button asks for the current page's prices, the price reply opens NobleBuyDialog, the order
 * reply starts payment, and a successful payment reloads the noble info.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.data.model.OrderData;
import com.lanlanex.ubchat.common.utils.TaskExecutor;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.payment.WeChatPayHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.NobleBuyDialogEntity;
import com.lanlanex.ubchat.user.data.model.UserNobleInfoEntity;
import com.lanlanex.ubchat.user.ui.fragment.NobleSpecialPowerFragment;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;
import com.lanlanex.ubchat.user.ui.mine.dialog.NobleBuyDialogs;
import com.lanlanex.ubchat.user.utils.noble.NobleRes;

import java.util.List;
import java.util.Map;

/**
 * The noble store: one privilege page per noble level, the user's noble score, and the buy button that
 * opens the buy dialog with the level's prices; a buy becomes an order paid by Alipay or WeChat Pay.
 */
public class NobleSpecialPowerActivity extends AbsLifecycleActivity<MineViewModel> {
    /**
     * These intent extra keys give the page to open first and a uid that becomes the order's pay
     * remark.
     */
    public static final String KEY_POSITION = "position";
    public static final String KEY_UID = "uid";
    /** The car of the level on show (0 none); the privilege page previews it. */
    public static int carId;
    /**
     * Stays null until the first noble info arrives; showLevel allows for that and for a list
     * shorter than the page count.
     */
    public List<UserNobleInfoEntity.NobleListBean> noble_list;

    /**
     * These event keys are handed to the view model and to the dialog, so their replies come back
     * on keys this screen observes.
     */
    private final String priceKey = IdGenerator.generateId();
    private final String orderKey = IdGenerator.generateId();
    private ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_noble_special_power;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        viewPager = findViewById(R.id.viewPager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state, while its neighbours stay started.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Each page is built from its index alone. NobleRes.nobleTitles sets both the page
                // count and the tab titles.
                return NobleSpecialPowerFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return NobleRes.nobleTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return NobleRes.nobleTitles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page change updates the buy label and carId.
                showLevel(position);
            }
        });
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
        // This call comes after the listener is added, so a start position other than 0 runs
        // showLevel. At 0 no page change fires, and the label waits for the noble info.
        viewPager.setCurrentItem(getIntent().getIntExtra(KEY_POSITION, 0));
        findViewById(R.id.iv_left).setOnClickListener(v -> finish());
        // The view model gets the page index plus one, so the third page (index 2) asks for level
        // 3. The dialog below is given the 0-based index instead.
        findViewById(R.id.noble_tv_bottom_buy_now).setOnClickListener(v -> mViewModel.loadNobleBuy(viewPager.getCurrentItem() + 1, priceKey));
        mViewModel.loadNobleInfo();
    }

    private void showLevel(int position) {
        ((TextView) findViewById(R.id.noble_tv_bottom_buy_now)).setText("开通" + NobleRes.nobleTitles[position]);
        // carId is 0 until the info is loaded, or when the page lies past the list; for example,
        // with 3 entries, page index 3 gives 0.
        carId = noble_list != null && position < noble_list.size() ? noble_list.get(position).getCar_id() : 0;
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Stores the level list and the score, then reapplies showLevel to the current page,
        // because that page may have been chosen before the list arrived.
        LiveBus.getInstance().getEvent(mViewModel.nobleInfoTag, UserNobleInfoEntity.class).observe(this, info -> {
            if (info == null) {
                return;
            }
            noble_list = info.getNoble_list();
            ((TextView) findViewById(R.id.tv_noble_integral)).setText(String.valueOf(info.getNoble_score()));
            showLevel(viewPager.getCurrentItem());
        });
        // Each price reply opens a new dialog wired to the view model, the current page index, the
        // pay remark and orderKey for the order reply.
        LiveBus.getInstance().getEvent(priceKey, NobleBuyDialogEntity.class).observe(this, prices -> {
            if (prices == null) {
                return;
            }
            NobleBuyDialogs.NobleBuyDialog dialog = new NobleBuyDialogs.NobleBuyDialog(this);
            dialog.setViewModel(mViewModel);
            dialog.setNobleType(viewPager.getCurrentItem());
            // A missing or empty uid extra becomes an empty remark.
            dialog.setPayRemark(TextUtils.isEmpty(getIntent().getStringExtra(KEY_UID)) ? "" : getIntent().getStringExtra(KEY_UID));
            dialog.setExtraParam(orderKey);
            // The dialog gets the cached user's money parsed as a double, or 0 when there is no
            // cached user or the money is empty; for example, "12.5" gives 12.5.
            String money = AppMemContext.getUserEntity() != null ? AppMemContext.getUserEntity().getMoney() : null;
            dialog.bindPrices(prices, TextUtils.isEmpty(money) ? 0 : Double.parseDouble(money));
            dialog.show();
        });
        // Orders created by the dialog arrive here and go straight to payment.
        LiveBus.getInstance().getEvent(orderKey, OrderData.class).observe(this, this::pay);
    }

    /** Pays the noble order with the pay method the server chose; the noble is active once the server is paid. */
    private void pay(OrderData order) {
        // An order without params is ignored without any message.
        if (order == null || order.getParams() == null) {
            return;
        }
        OrderData.ParamsBean params = order.getParams();
        // Only pay_type "ali_main" goes to Alipay; every other value is paid through WeChat Pay.
        if (TextUtils.equals(order.getPay_type(), "ali_main")) {
            Handler main = new Handler(Looper.getMainLooper());
            // payV2 blocks until the payment finishes, so it runs on the task executor rather than
            // the main thread; the true argument asks Alipay to show its loading UI.
            TaskExecutor.getInstance().execute(() -> {
                Map<String, String> result = new com.alipay.sdk.app.PayTask(this).payV2(params.getSign(), true);
                // The result is posted back to the main thread before the view model or toasts are
                // touched.
                main.post(() -> {
                    // resultStatus "9000" is Alipay's success code, and on it the noble info
                    // reloads. Any other status shows the cancel toast.
                    if (TextUtils.equals(result.get("resultStatus"), "9000")) {
                        mViewModel.loadNobleInfo();
                    } else {
                        ToastHelper.showText("支付取消");
                    }
                });
            });
        } else {
            // The helper is initialised with the order's appid before getInstance is used.
            WeChatPayHelper.init(this, params.getAppid());
            WeChatPayHelper.getInstance().pay(params.getAppid(), params.getPartnerid(), params.getPrepayid(), params.getPackageX(),
                    params.getNoncestr(), params.getTimestamp(), params.getSign(), new WeChatPayHelper.PayCallback() {
                        @Override
                        public void onSuccess() {
                            // On success the noble info reloads, as on the Alipay path.
                            mViewModel.loadNobleInfo();
                        }

                        @Override
                        public void onError(int errorCode) {
                            // Error code 1 gets its own message; every other code shows the
                            // general failure text.
                            ToastHelper.showText(errorCode == 1 ? "未安装微信或微信版本过低" : "支付失败");
                        }

                        @Override
                        public void onCancel() {
                            ToastHelper.showText("支付取消");
                        }
                    });
        }
    }
}
