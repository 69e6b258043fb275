/*
 * Shows a message-center screen that, as soon as its view is set up, displays only the empty-state
 * panel with a no-message image and hint text. It also applies dark status-bar text.
 */
package com.lanlanex.ubchat.msg.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.msg.R;

/**
 * 消息中心 展示页
 */
public class ConfigMessageCenterFragment extends AbsLifecycleFragment<MessageCenterViewModel> {
    @Override
    public int getLayoutResId() {
        return R.layout.msg_fragment_config;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs after the base initView, so the layout's views can be looked up.
        showEmptyView();
    }

    private void showEmptyView() {
        getViewById(R.id.ll_no_data).setVisibility(View.VISIBLE);
        ImageView ivHiht = (ImageView) getViewById(R.id.iv_hiht_bg);
        TextView tvHiht = (TextView) getViewById(R.id.tv_hiht);
        ivHiht.setImageResource(R.mipmap.icon_im_no_data);
        tvHiht.setText(R.string.tips_no_im_msg);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // The base immersion-bar setup runs first; dark status-bar text is then applied for this
        // page.
        ImmersionBar.with(this, true).statusBarDarkFont(true).init();
    }
}
