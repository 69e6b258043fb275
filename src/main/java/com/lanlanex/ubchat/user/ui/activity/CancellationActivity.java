/*
 * First screen of the account cancellation flow. It appends a QQ contact line built from
 * AppMemContext.lastError to tv_wait and lets rl_start open CancellationActivity1. The back button
 * and rl_cancel close it, and it uses the same dark status bar as the next screens.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

public class CancellationActivity extends AbstractCommonViewActivity<SettingViewModel> implements View.OnClickListener {

     @Override
     public int getLayoutId() {
          return R.layout.activity_cancellation;
     }

     @Override
     public void initViews(Bundle savedInstanceState) {
          super.initViews(savedInstanceState);
          initView();
          initData();
     }

     private void initData() {
          String contact = AppMemContext.lastError;
          // Example: lastError "123" appends "QQ123）", and a null lastError appends "QQnull）"
          // through string concatenation.
          String qq = "QQ" + contact + "）";
          ((TextView)findViewById(R.id.tv_wait)).append(qq);
     }

     private void initView() {
          findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
          // This screen is not finished here, so backing out of the next screen returns to it.
          findViewById(R.id.rl_start).setOnClickListener(v -> startActivity(new Intent(this, CancellationActivity1.class)));
          findViewById(R.id.rl_cancel).setOnClickListener(v -> finish());

     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
     }

     @Override
     public void onClick(View view) {

     }

     @Override
     protected void initStatusBar() {
          super.initStatusBar();
          ImmersionBar.with(this)
                  .statusBarColor("#FF1B1941")
                  .statusBarDarkFont(false)
                  .init();
     }
}
