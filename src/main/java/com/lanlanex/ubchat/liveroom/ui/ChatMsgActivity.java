/*
 * Shows the message-center screen by placing the fragment returned by CcProxy.getMsgCenterFragment
 * into the layout's single container. AppMemContext.isFirstLaunch is set true when that fragment
 * is swapped in and set false in onDestroy. Other code reading that flag sees true only while this
 * screen is alive.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.BaseActivity;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.R;

public class ChatMsgActivity extends BaseActivity {

    private static final String TAG = "ChatMsgActivity";

    /**
     * Only builds the intent and attaches no extras; the caller decides how to start it.
     */
    public static Intent newInstance(Context context) {
        Intent intent = new Intent(context, ChatMsgActivity.class);
        return intent;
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
        Fragment msgCenterFragment = CcProxy.getMsgCenterFragment();
        changeFragment( msgCenterFragment);
    }

    /**
     * The shared flag is set before the transaction, so it is already true when the fragment
     * attaches.
     */
    private void changeFragment(Fragment fragment) {
        AppMemContext.isFirstLaunch = true;
        AppLogger.logError(TAG, "changeFragment ----------------");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is already in fl_msg_content, so repeated calls leave
        // exactly one fragment there.
        fragmentTransaction.replace(R.id.fl_msg_content, fragment);
        // Allowing state loss lets the commit go through even after state has been saved; such a
        // transaction is then not restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppMemContext.isFirstLaunch = false;
    }
}
