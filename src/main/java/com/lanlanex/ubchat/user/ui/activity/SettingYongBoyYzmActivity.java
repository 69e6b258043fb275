/*
 * Collects a four-digit passcode twice and submits it through SettingViewModel.setYoungstersOn.
 * Only one of the two code views is visible at a time. The isback flag records whether the
 * confirmation view is showing. Both the back button and system back use that flag to return to
 * the first entry instead of closing the screen. The server's answer arrives separately on the
 * LiveBus youngModeSetTopic event, where status 200 sets AppMemContext.retryCount to 1 and starts
 * CcProxy.startYoungModePic; any other code changes nothing.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.ComoCustomerYoungBoyOneCodeView;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Two-step passcode screen: the first four-digit entry in et_code is confirmed by a second entry
 * in et_code_yz, and only a match is sent to setYoungstersOn with type "open".
 */
public class SettingYongBoyYzmActivity extends AbsLifecycleActivity<SettingViewModel> {

    private TextView tv_til_top;
    private ComoCustomerYoungBoyOneCodeView et_code;
    private ComoCustomerYoungBoyOneCodeView et_code_yz;
    /**
     * isback is true only between checkCode and the next back press, and it decides whether back
     * undoes the confirmation step or finishes the activity.
     */
    private boolean isback = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_yong_boy_yzm;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // This listener is registered before tv_til_top and the code views are looked up, which
        // works because it reads them only when clicked, after initViews has returned.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isback){
                    et_code_yz.setVisibility(View.GONE);
                    et_code.setVisibility(View.VISIBLE);
                    tv_til_top.setText("请输入密码");
                    // Only the confirmation entry is cleared; the hidden first view keeps its
                    // digits.
                    et_code_yz.clearInput();
                    isback = false;
                }else {
                    finish();
                }
            }
        });
        tv_til_top = findViewById(R.id.tv_til_top);
        et_code = findViewById(R.id.et_code);
        et_code_yz = findViewById(R.id.et_code_yz);
        et_code.setInputCompleteListener(new ComoCustomerYoungBoyOneCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // Only a full four-digit entry moves on to the confirmation step; a completion
                // callback with fewer digits is ignored.
                if (et_code.getEditContent().length() == 4){
                    checkCode();
                }
            }

            @Override
            public void onDeleted(boolean deleteOne) {

            }
        });
        et_code_yz.setInputCompleteListener(new ComoCustomerYoungBoyOneCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                if (et_code_yz.getEditContent().length() == 4){
                    // The first view is hidden but not cleared by checkCode, so its digits are
                    // still the reference value compared here.
                    String oneEditContent = et_code.getEditContent().toString();
                    String twoEditContent = et_code_yz.getEditContent().toString();
                    if (TextUtils.equals(oneEditContent,twoEditContent)){
                        HashMap<String, String> params = new HashMap<>();
                        params.put("type","open");
                        params.put("youngsters_pwd",twoEditContent);
                        // No navigation happens here; the screen waits for the youngModeSetTopic
                        // event observed in dataObserver.
                        mViewModel.setYoungstersOn(params);
                    }else {
                        // On a mismatch only the confirmation view is reset, so the user retries
                        // without retyping the first code; for example, 1234 followed by 1243
                        // keeps 1234 and clears the second entry.
                        et_code_yz.refreshDigits();
                        ToastHelper.showText("两次密码输入不一致");
                    }
                }
            }

            @Override
            public void onDeleted(boolean deleteOne) {

            }
        });
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(EventTopics.youngModeSetTopic, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                handleStatusCode(integer);
            }

            public void handleStatusCode(Integer code){
                // The Integer is unboxed for this comparison, so the event is expected to carry a
                // value; any code other than 200 leaves the screen as it is.
                if (code == 200){
                    AppMemContext.retryCount = 1;
                    CcProxy.startYoungModePic();
                }
            }
        });
    }

    /**
     * Swaps to the confirmation view and moves focus there so typing continues in it; setting
     * isback makes the next back press return to the first entry.
     */
    private void checkCode() {
        et_code.setVisibility(View.GONE);
        et_code_yz.setVisibility(View.VISIBLE);
        tv_til_top.setText("请确认密码");
        et_code_yz.setFocusable(true);
        et_code_yz.requestFocus();
        isback = true;
    }

    @Override
    public void onBackPressed() {
        // Mirrors the btn_back handler in initViews, so a change to one needs the same change in
        // the other.
        if (isback){
            et_code_yz.setVisibility(View.GONE);
            et_code.setVisibility(View.VISIBLE);
            tv_til_top.setText("请输入密码");
            et_code_yz.clearInput();
            isback = false;
        }else {
            finish();
        }
    }
}
