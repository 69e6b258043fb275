/*
 * Entry screen for teen mode in its off state. initViews sets the status text and button label,
 * makes the back arrow close the screen, makes the button open SettingYongBoyYzmActivity, and
 * makes the statement text open the page at ApiUrls.H5_LIUXING_URL in ShowWebActivity.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.api.ApiUrls;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

/**
 * 设置开启青少年界面1
 *
 */
public class SettingYongBoyActivity extends AbsLifecycleActivity<SettingViewModel> {

    private LinearLayout btn_young_boy;
    private TextView tv_young_boy;
    private TextView tv_plan_statement;
    private TextView tv_title_top;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_yong_boy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tv_title_top = findViewById(R.id.tv_title_top);
        btn_young_boy = findViewById(R.id.btn_young_boy);
        tv_young_boy = findViewById(R.id.tv_young_boy);
        tv_plan_statement = findViewById(R.id.tv_plan_statement);
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both texts are set unconditionally, and the screen reads no stored mode flag, so it
        // always shows the not-enabled state.
        tv_young_boy.setText("开启青少年模式");
        tv_title_top.setText("青少年模式未开启");
        // Opens the next step without finishing this screen, so pressing back returns here.
        btn_young_boy.setOnClickListener(v -> {
            startActivity(new Intent(this, SettingYongBoyYzmActivity.class));
        });
        tv_plan_statement.setOnClickListener(v -> {
            ShowWebActivity.start(this, ApiUrls.H5_LIUXING_URL, false);
        });
    }
}
