/*
 * Shows youth-mode pictures in a two-column grid filled from the view model's youngster index. On
 * creation it sets a wake-up alarm 2400 seconds (40 minutes) ahead that broadcasts "young_true" to
 * DSBroadcastReceiver. When the "young_boy_ds" event arrives, the alarm is cancelled and a
 * close-setting dialog is shown over whichever activity is resumed. The back key is swallowed, so
 * the way out offered on this screen is tv_back, which calls AppRouter.closeYoungMode.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.YoungSterIndexEntity;
import com.lanlanex.ubchat.user.ui.adapter.YoungBoyPicAdapter;
import com.lanlanex.ubchat.user.ui.dialog.CloseSettingDialogs;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.util.Calendar;

/**
 * 青少年图片界面
 */
public class YongBoyPicActivity extends AbsLifecycleActivity<SettingViewModel> {
    private RecyclerView recyclerView;
    private TextView tv_back;
    private AlarmManager alarm;
    private PendingIntent sender;
    private YoungBoyPicAdapter youngBoyPicAdapter;
    private CloseSettingDialogs.CloseSettingDialog closeYongBoyDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yong_boy_pic;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        recyclerView = findViewById(R.id.recy);
        tv_back = findViewById(R.id.tv_back);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.closeYoungMode();
            }
        });
        Intent intent = new Intent(YongBoyPicActivity.this, DSBroadcastReceiver.class);
        intent.setAction("young_true");
        // The same request code and intent are used to set and to cancel the alarm, so
        // cancel(sender) matches this alarm.
        sender = PendingIntent.getBroadcast(YongBoyPicActivity.this, 0, intent, 0);
        Calendar calendar = Calendar.getInstance();
        //系统时间
        calendar.setTimeInMillis(System.currentTimeMillis());
        //系统后40分钟时间
        calendar.add(Calendar.SECOND, 2400);
        //AlarmManager对象,注意这里并不是new一个对象，Alarmanager为系统级服务
        alarm = (AlarmManager) getSystemService(ALARM_SERVICE);
        //把时间设置上，触发时发送广播
        alarm.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
        // Two pictures per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        youngBoyPicAdapter = new YoungBoyPicAdapter();
        recyclerView.setAdapter(youngBoyPicAdapter);
        // The result arrives on the youngsterIndexKey event observed below.
        mViewModel.loadYoungsterIndex();
    }


    @Override
    protected void dataObserver() {
        super.dataObserver();

        LiveBus.getInstance().
                getEvent("young_boy_ds", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        // Cancels the alarm so it cannot fire again once the event has come.
                        alarm.cancel(sender);
                        // The dialog is built once on the currently resumed activity, which must
                        // be a FragmentActivity, and is then reused: the first time through
                        // show(), later by showing its existing dialog.
                        if (AppMemContext.resumedActivity != null) {
                            if (closeYongBoyDialog == null) {
                                closeYongBoyDialog = new CloseSettingDialogs.CloseSettingDialog((FragmentActivity) AppMemContext.resumedActivity, mViewModel);
                            }
                            if (closeYongBoyDialog.getDialog() == null) {
                                closeYongBoyDialog.show();
                            } else {
                                closeYongBoyDialog.getDialog().show();
                            }
                            // Marks the app as not in the foreground in AppMemContext.
                            AppMemContext.isAppInForeground = false;

                        }
                    }
                });

        LiveBus.getInstance().getEvent(mViewModel.youngsterIndexKey, YoungSterIndexEntity.class)
                .observe(this, new Observer<YoungSterIndexEntity>() {
                    @Override
                    public void onChanged(YoungSterIndexEntity youngSterIndexEntity) {
                        // An empty list leaves the grid as it is; only a non-empty list replaces
                        // the adapter data.
                        if(youngSterIndexEntity.getList().size()>0){
                            youngBoyPicAdapter.setNewData(youngSterIndexEntity.getList());
                        };
                    }
                });
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the press and the release of the back key, so back never leaves this
        // screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending alarm when the screen is destroyed, so no broadcast fires after
        // leaving it.
        alarm.cancel(sender);
    }
}
