/*
 * Shows the first-charge page, whose close button only finishes the activity. The real effect
 * comes in onDestroy, which posts FIRST_CHARGE_CLOSED with true on LiveBus and clears
 * AppMemContext.isMusicPlaying. Both happen however the page ends, including a back press.
 */
package com.lanlanex.ubchat.liveroom.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.liveroom.util.LiveEventKeys;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;

/**
 * 首充页面
 */
public class FirstChargeActivity extends AbsLifecycleActivity<RoomViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_first_charge;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        View rootView = findViewById(R.id.rootView);
        findViewById(R.id.charge);
        // close is looked up under rootView, so the layout must contain both ids or the listener
        // call throws a NullPointerException.
        View close = rootView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 关闭页面时发送关闭事件并重置标记
     */
    @Override
    protected void onDestroy() {
        // super runs first, then the closed event is posted and the music flag is cleared.
        super.onDestroy();
        LiveBus.getInstance().postEvent(LiveEventKeys.FIRST_CHARGE_CLOSED, true);
        AppMemContext.isMusicPlaying = false;
    }

    /**
     * Starts the page at once with a bare intent and no extras.
     */
    public static void open(Context context){
        Intent intent = new Intent(context,FirstChargeActivity.class);
        context.startActivity(intent);
    }
}
