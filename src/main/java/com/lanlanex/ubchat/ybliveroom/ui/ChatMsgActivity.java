/*
 * Hosts the chat message screen: initViews puts the fragment returned by
 * AppActions.getChatMsgFragment into fl_msg_content. UserManager.chatMsgShowing stays true from
 * then until onDestroy.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.utils.LogUtils;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.liveroom.R;

/**
 * @desc  聊天内入口
 */
public class ChatMsgActivity extends BaseActivity {

    /**
     * Returns only the intent, so the caller must start it.
     */
    public static Intent newInstance(Context context) {
        return new Intent(context, ChatMsgActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_activity_msg;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Fragment fragment = AppActions.getChatMsgFragment();
        changeFragment(fragment);
    }

    private void changeFragment(Fragment fragment) {

        UserManager.chatMsgShowing = true;
        LogUtils.log("changeFragment ----------------");
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fl_msg_content, fragment);
        // Lets the commit go through even after state has been saved, but the change can then be
        // lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserManager.chatMsgShowing = false;
    }
}
