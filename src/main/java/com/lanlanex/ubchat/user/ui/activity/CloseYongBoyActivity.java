/*
 * Shows the screen for a youth mode that is already on, with its title and button text set in
 * code. The button opens CloseYongBoyYzmActivity to enter the password, the statement text opens
 * ApiUrls.H5_LIUXING_URL in ShowWebActivity, and the back icon finishes the screen.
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

public class CloseYongBoyActivity extends AbsLifecycleActivity<SettingViewModel> {
    private TextView tv_title_top, tv_plan_statement;
    private LinearLayout btn_young_boy;
    private TextView tv_young_boy;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_yong_boy;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tv_title_top=findViewById(R.id.tv_title_top);
        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_young_boy = findViewById(R.id.btn_young_boy);
        tv_young_boy = findViewById(R.id.tv_young_boy);
        // Both texts are set here rather than left to the layout, so this screen always reads as
        // the one for turning the mode off.
        tv_young_boy.setText("关闭青少年模式");
        tv_title_top.setText("青少年模式已开启");
        tv_plan_statement=findViewById(R.id.tv_plan_statement);
        // This screen does not change the mode itself; it only hands off to the password screen,
        // and it stays in the back stack underneath it.
        btn_young_boy.setOnClickListener(view -> {
            startActivity(new Intent(CloseYongBoyActivity.this,CloseYongBoyYzmActivity.class));
        });
        tv_plan_statement.setOnClickListener(view -> ShowWebActivity.start(this, ApiUrls.H5_LIUXING_URL,false));
    }
}
