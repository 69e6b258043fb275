/*
 * Shows the first-charge offer with a close button and a charge button. The charge button opens
 * recharge, records an event and closes the screen. Every exit goes through onDestroy, which posts
 * CHARGE_ACTIVITY_CLOSED and clears UserManager.chargeActivityShowing.
 */
package com.lanlanex.ubchat.ybliveroom.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.UserManager;
import com.lanlanex.ubchat.common.utils.actions.AppActions;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.liveroom.R;
import com.lanlanex.ubchat.ybliveroom.util.LiveBusKeys;

public class FirstChargeActivity extends AbsLifecycleActivity<RoomViewModel> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_first_charge;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        View rootView = findViewById(R.id.rootView);

        View charge = findViewById(R.id.charge);

        // The close button is looked up under rootView, while charge is looked up on the whole
        // window.
        rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        charge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The screen finishes right after starting recharge, so it is not on screen when
                // recharge returns.
                AppActions.openRecharge();
                StatisticsUtils.onEvent("E27");
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LiveBus.getDefault().postEvent(LiveBusKeys.CHARGE_ACTIVITY_CLOSED, Boolean.valueOf(true));
        // This class only clears the flag and never sets it to true.
        UserManager.chargeActivityShowing = false;
    }

    public static void open(Context context) {
        context.startActivity(new Intent(context, FirstChargeActivity.class));
    }
}
