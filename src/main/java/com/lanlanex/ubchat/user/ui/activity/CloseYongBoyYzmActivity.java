/*
 * Takes the youth-mode password and asks to switch that mode off. Once the code view reports
 * complete input of exactly four characters, a "close" request goes out through
 * SettingViewModel.setYoungstersOn. The outcome comes back as an Integer on the LiveBus topic
 * EventTopics.youngModeSetTopic: 200 resets AppMemContext.retryCount and routes to the main tab,
 * and any other value calls refreshDigits on the code view.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.ComoCustomerYoungBoyOneCodeView;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.util.HashMap;

public class CloseYongBoyYzmActivity extends AbsLifecycleActivity<SettingViewModel> {
    private TextView tv_til_top;
    private ComoCustomerYoungBoyOneCodeView et_code_yz;
    private boolean isback=false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_close_yong_boy_yzm;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_til_top=findViewById(R.id.tv_til_top);
        et_code_yz=findViewById(R.id.et_code_yz);
        TextView tv_qq= findViewById(R.id.tv_qq);
        tv_qq.setText("QQ："+AppMemContext.lastError);
        et_code_yz.setInputCompleteListener(new ComoCustomerYoungBoyOneCodeView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // Only a full four-character entry is submitted; a completion callback with any
                // other length sends nothing.
                if (et_code_yz.getEditContent().length()==4){
                    String content= et_code_yz.getEditContent().toString();
                    HashMap<String, String> params = new HashMap();
                    params.put("type","close");
                    params.put("youngsters_pwd",content);
                    mViewModel.setYoungstersOn(params);
                }
            }

            // Deletions need no handling, because only completion triggers a request.
            @Override
            public void onDeleted(boolean isEmpty) {

            }
        });
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        LiveBus.getInstance().getEvent(EventTopics.youngModeSetTopic, Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Any value other than 200 keeps the user on this screen and only refreshes the
                // code view.
                if (integer == 200) {
                    // retryCount is reset before leaving, so the next count starts from zero.
                    AppMemContext.retryCount=0;
                    AppRouter.startMainTab();
                }else {
                    et_code_yz.refreshDigits();
                }
            }
        });
    }
}
