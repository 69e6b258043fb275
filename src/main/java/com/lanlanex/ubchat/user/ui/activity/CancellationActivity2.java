/*
 * Third cancellation screen, where the user must tick cb_agree before rl_start opens
 * CancellationActivity3. tv_agree opens the cancellation agreement page in WebViewActivity, with
 * the user's token, app version and channel code in the URL query. The back button and rl_cancel
 * finish only this screen.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.common.base.AbstractCommonViewActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

public class CancellationActivity2 extends AbstractCommonViewActivity<SettingViewModel>  implements View.OnClickListener {
     private CheckBox cb;
     private TextView tv_agree;

     @Override
     public int getLayoutId() {
          return R.layout.activity_cancellation2;
     }

     @Override
     public void initViews(Bundle savedInstanceState) {
          super.initViews(savedInstanceState);
          initView();
          initData();
     }

     private void initView() {
          cb = findViewById(R.id.cb_agree);
          tv_agree = findViewById(R.id.tv_agree);
          tv_agree.setOnClickListener(v -> {
               // The token is read from AppMemContext.getUserEntity() at tap time, so a user
               // entity must be present; the values are appended to ApiUrls.webHost as they are.
               WebViewActivity.open(this, ApiUrls.webHost
                      + "/mobile/#/logout/argument?token="  + AppMemContext.getUserEntity().getToken()+ "&versions=" + AppUtils.getVersionName()+ "&flavor=" + AppMemContext.channelCode
                      , "账号注销协议");
          });
          findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(v -> finish());
          findViewById(R.id.rl_start).setOnClickListener(v -> {
               // The checkbox is read at each tap; when it is unticked, only a toast asking the
               // user to tick the agreement is shown, and the user stays on this screen.
               if (cb.isChecked()){
                    startActivity(new Intent(this, CancellationActivity3.class));

               }else{
                    ToastHelper.showText("请勾选账号注销协议");
               }
          });
          // Finishes only this screen; CancellationActivity1 stays open behind it.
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
