/*
 * Shows the room-manager explanation screen in a lifecycle fragment bound to RoomViewModel.
 * initView puts a fixed title in the shared title bar and wires its left button to close the
 * hosting activity. initImmersionBar gives the status bar a white background with dark icons.
 */
package com.lanlanex.ubchat.liveroom.ui.roommanager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

/**
 * 房间管理员说明
 */
public class RoomManagerTipsFragment extends AbsLifecycleFragment<RoomViewModel> {

    private ImageButton backButton;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_room_manager_tips;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) getViewById(R.id.tv_fqbar_title)).setText("房间管理员说明");
        // The left title-bar button ends the whole hosting activity, not just this fragment.
        backButton = getViewById(R.id.iv_fqbar_left_btn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();
            }
        });
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
    }
}
