/*
 * Second cancellation screen. rl_start moves on to CancellationActivity2, while the back button
 * and rl_cancel finish only this screen, returning to CancellationActivity, which stays on the
 * back stack. The status bar gets the same color and light font as the other cancellation screens.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

public class CancellationActivity1 extends AbstractCommonViewActivity<SettingViewModel>  implements View.OnClickListener {

     @Override
     public int getLayoutId() {
          return R.layout.activity_cancellation1;
     }

     @Override
     public void initViews(Bundle savedInstanceState) {
          super.initViews(savedInstanceState);
          initView();
          initData();
     }

     private void initView() {
          findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
          // This screen stays open behind CancellationActivity2, so cancelling there comes back
          // here rather than leaving the flow.
          findViewById(R.id.rl_start).setOnClickListener(v -> startActivity(new Intent(this, CancellationActivity2.class)));
          findViewById(R.id.rl_cancel).setOnClickListener(v -> finish());
     }

     @Override
     protected void onDestroy() {
          super.onDestroy();
     }

     @Override
     public void onClick(View view) {

     }

     private void initData() {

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
