/*
 * Shows the result of a completed recharge: the purchased diamonds, any bonus and their total, all
 * read from the RechargeListBean passed in the intent. initViews binds the views, fills them and
 * wires the click handlers, in that order, because initData writes to fields that initView sets. A
 * separate observer on the view model's lotteryKey channel reads chance_num from the response data
 * and updates the lottery row and its text. The close icon, the success image and the banner all
 * end the screen, and the banner also opens the lucky-draw web page.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.utils.config.UrlConfig;
import com.lanlanex.ubchat.common.utils.NumberUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.common.data.model.UserRechargeEntity;
import com.lanlanex.ubchat.user.ui.mine.MineViewModel;

import java.util.Map;

/**
 * 充值成功
 *
 */
public class RechargedSuccessfullyActivity extends AbsLifecycleActivity<MineViewModel> {

    private TextView tx_recharge_total_amount;
    private TextView tx_recharge_combined;
    private TextView tx_recharge_gold;
    private TextView tx_recharge_give_gold;
    private RelativeLayout rl_recharge_give_gold;
    private RelativeLayout rl_lottery;
    private TextView tv_lottery_number;
    private String orderId;
    private UserRechargeEntity.RechargeListBean mRechargeListBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharged_success;
    }

    @Override
    protected void initBundleData() {
        super.initBundleData();
        // Either extra may be absent; a missing bean leaves every amount view at its layout
        // default, because initData checks for null.
        mRechargeListBean = (UserRechargeEntity.RechargeListBean) getIntent().getSerializableExtra("mRechargeListBean");
        orderId = getIntent().getStringExtra("orderId");

    }



    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarColor("#FF1B1941")
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getLiveData(mViewModel.lotteryKey, BaseResponse.class).observe(this, (new Observer<BaseResponse>() {
            @Override
            public void onChanged(@Nullable BaseResponse baseResponse) {
                if (baseResponse == null) return;
                // The response data is cast to a String-keyed map; any other payload type throws
                // ClassCastException here.
                Map<String,Object> map= (Map<String,Object>) baseResponse.getData();
                Object chance_num=map.get("chance_num");
                int num =0;
                // chance_num may arrive as any Number subclass, which intValue truncates (3.0
                // becomes 3), or as a string, which NumberUtils.parseInt converts.
                if (chance_num instanceof Number){
                    num=((Number) chance_num).intValue();
                }
                else
                    num=NumberUtils.parseInt((String) chance_num);
                // Zero chances hides the lottery row; any other count also sets the text, so 2
                // gives 恭喜获得2次抽奖机会.
                if (num==0){
                    rl_lottery.setVisibility(View.GONE);
                }else {
                    rl_lottery.setVisibility(View.GONE);
                    tv_lottery_number.setText("恭喜获得" + num + "次抽奖机会");
                }

            }
        }));
    }

    private void initEvent() {
        // The close icon and the success image only close the screen.
        findViewById(R.id.iv_recharge_close).setOnClickListener(v -> finish());
        findViewById(R.id.iv_recharge_success).setOnClickListener(v -> finish());
        // The banner closes this screen and then opens the lucky-draw page; finish() only marks
        // the activity to end, so the start call that follows still runs from this context.
        findViewById(R.id.iv_recharge_banner_success).setOnClickListener(v -> {
            finish();
            ShowWebActivity.start(RechargedSuccessfullyActivity.this, UrlConfig.luckyDrawUrl, false);
        });
    }

    private void initData() {
        if (mRechargeListBean != null) {
            // The bonus is shown only when give_gold is non-null and non-zero; the null check must
            // come first, because comparing a null boxed value with 0 would unbox it and throw.
            if (mRechargeListBean.getGive_gold() != null && mRechargeListBean.getGive_gold() != 0) {
                rl_recharge_give_gold.setVisibility(View.VISIBLE);
                tx_recharge_give_gold.setText(mRechargeListBean.getGive_gold() + "");
                // The total is bonus plus base: gold 100 and give_gold 20 put 120 in both total
                // views, while the base view shows 100.
                int count = (mRechargeListBean.getGive_gold() + mRechargeListBean.getGold());
                tx_recharge_gold.setText(mRechargeListBean.getGold() + "");
                tx_recharge_total_amount.setText(count + "钻石已存入余额");
                tx_recharge_combined.setText("" + count);
            } else {
                tx_recharge_gold.setText(mRechargeListBean.getGold() + "");
                tx_recharge_total_amount.setText(mRechargeListBean.getGold() + "钻石已存入余额");
                tx_recharge_combined.setText("" + mRechargeListBean.getGold());
            }
        }
    }

    private void initView() {
        rl_recharge_give_gold = findViewById(R.id.rl_recharge_give_gold);
        rl_lottery = findViewById(R.id.rl_lottery);
        tx_recharge_total_amount = findViewById(R.id.tx_recharge_total_amount);
        tx_recharge_combined = findViewById(R.id.tx_recharge_combined);
        tx_recharge_gold = findViewById(R.id.tx_recharge_gold);
        tx_recharge_give_gold = findViewById(R.id.tx_recharge_give_gold);
        tv_lottery_number = findViewById(R.id.tv_lottery_number);

    }
}
