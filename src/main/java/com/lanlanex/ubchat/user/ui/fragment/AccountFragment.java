/*
 * Account and security screen that shows the bound phone and whether a login password is set, and
 * routes to phone binding or password setup. initView fills the phone row from AppMemContext and
 * asks the SettingViewModel to load the user. dataObserver wires three LiveBus events: two refresh
 * the phone text, and one caches the loaded UserEntity and shows the password state. onClick
 * checks both AppMemContext's user and that cached entity.
 */
package com.lanlanex.ubchat.user.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.IdGenerator;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.statistics.StatisticsUtils;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.ui.activity.BindPhoneActivity;
import com.lanlanex.ubchat.user.ui.activity.UpdateBindPhoneActivity;
import com.lanlanex.ubchat.user.ui.login.SetLoginPasswordFragment;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

/**
 * @description: 账号与安全
 **/
public class AccountFragment extends AbsLifecycleFragment<SettingViewModel> implements View.OnClickListener {
    /**
     * Event key for phone refreshes. Its value comes from IdGenerator when the class loads, so
     * senders must use this constant rather than a literal.
     */
    public static final String UI_EVENT_KEY = IdGenerator.generateShortId("ui");
    public static final String USER_INFO_KEY = "user_info";
    /**
     * Second event key whose observer re-reads the phone from AppMemContext.
     */
    public static final String BIND_RESULT_EVENT = "event_bind_result";
    private static final int REQUEST_CODE = 0x01;
    private TextView tvPhone;
    private View rlPhone;
    /**
     * Set from the bundle given to getIntentData or from the userKey event; null until one of them
     * supplies it.
     */
    private UserEntity userEntity;
    private RelativeLayout rlSetPassword;
    private TextView tvPasswordState;

    @Override
    public void initView(Bundle state) {
        super.initView(state);
        rlPhone = getViewById(R.id.rl_phone);
        tvPhone = (TextView) getViewById(R.id.tv_phone);
        rlSetPassword = (RelativeLayout) getViewById(R.id.rl_set_password);
        tvPasswordState = (TextView) getViewById(R.id.tv_password_state);
        rlSetPassword.setOnClickListener(this);
        rlPhone.setOnClickListener(this);
        // With a known phone the number is shown; otherwise the row gets a trailing drawable
        // instead.
        if (AppMemContext.getUserEntity() != null && !TextUtils.isEmpty(AppMemContext.getUserEntity().getPhone())) {
            tvPhone.setText(AppMemContext.getUserEntity().getPhone());
        } else {
            Drawable nav_up = getResources().getDrawable(R.mipmap.my_user_info_icon_right_tag);
            // setCompoundDrawables draws with the drawable's own bounds, so without setBounds it
            // would have zero size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            tvPhone.setCompoundDrawables(null, null, nav_up, null);
        }
        ((TextView) getViewById(R.id.tv_fqbar_title)).setText("账号与安全");
        getViewById(R.id.iv_fqbar_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The reply arrives on userKey and fills userEntity; until then the password row
        // click does nothing.
        loadUserInfo();
    }

    private void loadUserInfo() {
        mViewModel.loadUser();
    }

    @Override
    protected void dataObserver() {
        super.dataObserver();
        // Observers are registered with this fragment as lifecycle owner. The posted Boolean is
        // not read: the phone is re-read from AppMemContext, and a statistics event is logged on
        // every delivery.
        LiveBus.getInstance().getEvent(UI_EVENT_KEY, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updatePhone((Boolean) o);
            }

            public void updatePhone(Boolean aBoolean) {
                if (AppMemContext.getUserEntity() != null) {
                    tvPhone.setText(AppMemContext.getUserEntity().getPhone());
                }
                StatisticsUtils.onEvent("H16");
            }
        });

        // The getUserInfo result is observed through the ViewModel's userKey event.
        LiveBus.getInstance().getEvent(mViewModel.userKey, UserEntity.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updatePasswordState((UserEntity) o);
            }

            public void updatePasswordState(UserEntity userEntity) {
                // A null entity is ignored, leaving the previous cache and label. An issetpass of
                // 1 shows the set label; any other value shows the unset one.
                if (userEntity == null) {
                    return;
                }
                AccountFragment.this.userEntity = userEntity;
                tvPasswordState.setText(AccountFragment.this.userEntity.getIssetpass() == 1 ? "已设置" : "未设置");
            }
        });


        LiveBus.getInstance().getEvent(BIND_RESULT_EVENT, Boolean.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updatePhone((Boolean) o);
            }

            public void updatePhone(Boolean aBoolean) {
                // Like the UI_EVENT_KEY handler, this one checks
                // AppMemContext.getUserEntity() for null.
                if (AppMemContext.getUserEntity() != null) {
                    tvPhone.setText(com.lanlanex.ubchat.common.base.AppMemContext.getUserEntity().getPhone());
                }
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_account_setting;
    }

    @Override
    protected void getIntentData(Bundle state) {
        super.getIntentData(state);
        if (state != null) {
            userEntity = (UserEntity) state.getSerializable(USER_INFO_KEY);
        }
    }


    @Override
    public void initImmersionBar() {
        // Status bar: white background and dark icons, with content laid out below it.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }


    @Override
    public void onClick(View v) {
        // A known phone opens BindPhoneActivity with bind_type 2; no phone opens
        // UpdateBindPhoneActivity with bind_type 1. Both use REQUEST_CODE, and each branch logs
        // its own statistics event.
        if (v.getId() == R.id.rl_phone) {
            if (AppMemContext.getUserEntity() != null && !TextUtils.isEmpty(com.lanlanex.ubchat.common.base.AppMemContext.getUserEntity().getPhone())) {
                Intent intent = new Intent(getActivity(), BindPhoneActivity.class);
                intent.putExtra("bind_type", "2");   // 2 更换
                startActivityForResult(intent, REQUEST_CODE);
                StatisticsUtils.onEvent("14");
            } else {
                StatisticsUtils.onEvent("15");
                Intent intent = new Intent(getActivity(), UpdateBindPhoneActivity.class);
                intent.putExtra("bind_type", "1");   // 1  绑定
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else if (v.getId() == R.id.rl_set_password) {
            // Password setup requires a bound phone in AppMemContext, and a toast is shown
            // otherwise. It then also needs the entity from the user event.
            if (AppMemContext.getUserEntity() == null || TextUtils.isEmpty(AppMemContext.getUserEntity().getPhone())) {
                ToastHelper.showText("请先绑定手机号！");
                return;
            }
            if (userEntity == null) {
                return;
            }
            // The entity's real phone, not the displayed one, is passed as login_phone. jump_from
            // is 3 when a password already exists and 2 otherwise, and an empty real phone makes
            // the click do nothing.
            if (!TextUtils.isEmpty(userEntity.getRealphone())) {
                Bundle bundle = new Bundle();
                bundle.putString("login_phone", userEntity.getRealphone());
                bundle.putInt("jump_from", userEntity.getIssetpass() == 1 ? 3 : 2);
                SubPageActivity.startSubPageActivity(getActivity(), SetLoginPasswordFragment.class, bundle);
            }
        }

    }
}
