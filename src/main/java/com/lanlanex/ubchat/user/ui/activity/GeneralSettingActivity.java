/*
 * Binds two switches to the private message reminder and personalized recommendation preferences
 * in SettingPrefs. It loads the stored values into the switches and writes each change back. The
 * call order in initViews is initView, then initData, then initEvent, because the later two
 * dereference the switch fields set by initView.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.widget.Switch;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.common.utils.sp.SettingPrefs;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

/**
 * 通用设置
 */
public class GeneralSettingActivity extends AbsLifecycleActivity<SettingViewModel> {

    /**
     * Mirrors SettingPrefs private message reminder flag.
     */
    private Switch integral_private_message_reminder;
    /**
     * Mirrors SettingPrefs personalized recommendation flag.
     */
    private Switch personalized_recommendation;

    @Override
    public int getLayoutId() {
        return R.layout.activity_general_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initView();

        initData();

        initEvent();

    }

    private void initEvent() {
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> {
            finish();
        });
        // The check-change listener saves the state after every toggle, tapped or dragged, so isChecked
        // already holds the new value. Setting the state in initData does not write the preference back.
        integral_private_message_reminder.setOnCheckedChangeListener((v, isChecked) -> {
            boolean checked = integral_private_message_reminder.isChecked();
            SettingPrefs.instance.setPrivateMessageRemind(checked);
        });
        personalized_recommendation.setOnCheckedChangeListener((v, isChecked) -> {
            boolean checked = personalized_recommendation.isChecked();
            SettingPrefs.instance.setPersonalizedRecommend(checked);
        });
    }

    private void initData() {
        ((TextView) findViewById(R.id.tv_fqbar_title)).setText("通用设置");
        integral_private_message_reminder.setChecked(SettingPrefs.instance.isPrivateMessageRemind());
        personalized_recommendation.setChecked(SettingPrefs.instance.isPersonalizedRecommend());


    }

    private void initView() {

        integral_private_message_reminder = findViewById(R.id.integral_private_message_reminder);
        personalized_recommendation = findViewById(R.id.personalized_recommendation);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Sets a dark status bar colour with light icons, applied after the base class setup.
        ImmersionBar.with(this).statusBarColor("#FF1B1941")
                .statusBarDarkFont(false).init();
    }
}
