/*
 * Settings screen for vibration on new messages. The switch starts from the saved
 * "sp_en_able_msg_vibrator" preference, which defaults to on, and each click writes the switch's
 * new checked state back to that preference. The back button finishes the host activity.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.common.utils.ClickUtils;
import com.lanlanex.ubchat.common.utils.sp.SpUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

public class NotifyFragment extends AbsLifecycleFragment<SettingViewModel> implements View.OnClickListener {

    private Switch vibratorSwitch;

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        TextView titleView = (TextView) getViewById(R.id.tv_fqbar_title);
        titleView.setText("新消息通知");
        vibratorSwitch = (Switch) getViewById(R.id.vibrator);
        vibratorSwitch.setOnClickListener(this);

        // The saved value is applied just below, so this false only lasts until the preference is
        // read.
        vibratorSwitch.setChecked(false);
        vibratorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        // When nothing has been saved yet, the default is true, so vibration starts enabled.
        boolean en = SpUtils.getBoolean("sp_en_able_msg_vibrator", true);

        vibratorSwitch.setChecked(en);
        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        setupListeners();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notify_setting;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        super.getIntentData(bundle);
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(false).
                statusBarColor("#FF1B1941").init();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vibrator) {
            // A fast repeat click returns before saving, so the preference keeps its earlier value
            // for that click.
            if (ClickUtils.isFastClick(v)) {
                return;
            }
            // Switch toggles itself inside performClick before calling this listener, so isChecked
            // already holds the new state.
            SpUtils.putBoolean("sp_en_able_msg_vibrator", vibratorSwitch.isChecked());
        }
    }

    private void setupListeners() {
    }
}
