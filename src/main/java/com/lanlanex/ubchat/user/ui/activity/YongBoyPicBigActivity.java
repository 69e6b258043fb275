/*
 * Shows one youth-mode picture at full size, loading the address from the "img_pic_big" intent
 * extra through ImageLoaderManager, and closes when btn_back is tapped.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.common.image.ImageLoaderManager;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

public class YongBoyPicBigActivity extends AbsLifecycleActivity<SettingViewModel> {

    private ImageView img;
    private LinearLayout btn_back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yong_boy_pic_big;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and that value is passed to the
        // loader unchanged.
        String img_pic_big = getIntent().getStringExtra("img_pic_big");
        img = findViewById(R.id.img);
        btn_back = findViewById(R.id.btn_back);
        ImageLoaderManager.getInstance()
                .loadImage(this,img_pic_big,img);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
