/*
 * Builds the account settings screen: it wires each row to its sub-page and shows password,
 * verification and privacy-switch state from the logged-in user held in AppMemContext. initViews
 * reads that user once to pick the password row's mode and to gate the two privacy switches by
 * wealth level. onResume asks the view model to reload user info and no-disturb settings, and the
 * observers registered in dataObserver fill in the verification label and switch states when
 * replies arrive on LiveBus topics. Logout goes through a confirmation dialog, then the view
 * model's logout event, then AppRouter, with a separate handler that resets the session and
 * relaunches the app.
 */
package com.lanlanex.ubchat.user.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.gyf.immersionbar.ImmersionBar;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleActivity;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.BaseResponse;
import com.lanlanex.ubchat.common.data.model.NoDisturbSettingEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.dialog.GeneralDialog;
import com.lanlanex.ubchat.common.dialog.LoadingDialog;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.AppRouter;
import com.lanlanex.ubchat.common.utils.config.EventTopics;
import com.lanlanex.ubchat.common.widget.DisableClickSwitch;
import com.lanlanex.ubchat.user.R;
import com.lanlanex.ubchat.user.data.model.UserInfoDataEntity;
import com.lanlanex.ubchat.user.ui.fragment.NotifyFragment;
import com.lanlanex.ubchat.user.ui.login.SetLoginPasswordFragment;
import com.lanlanex.ubchat.user.ui.login.UpdLoginPasswordFragment;
import com.lanlanex.ubchat.user.ui.vm.SettingViewModel;

import java.util.List;

/**
 * 用户设置
 */
public class UserSettingActivity extends AbsLifecycleActivity<SettingViewModel>{
    /**
     * Request codes for runtime permission requests made through checkSelfPermission.
     */
    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;
    private static final int PERMISSION_REQ_ID_CAMERA = 23;

    private TextView tv_refuseStrangerChat;
    private DisableClickSwitch switchAllowFollowedIntoRoom;
    private DisableClickSwitch switchRefuseStrangerChat;
    private TextView tv_switchAllowFollowedIntoRoom;

    /**
     * Set by the logout observer so that onPause shows the success toast only when this screen
     * started the logout.
     */
    private boolean isLogout = false;
    private String is_mobile_auth = "";
    /**
     * Label for the real-name verification row, filled in by the USER_INFO observer.
     */
    private TextView tv_sm;
    /**
     * 1 修改密码 2 设置密码
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    /**
     * Once the session user has been cleared, this closes the "正在退出..." loading dialog opened by
     * the exit dialog, and shows the success toast only if isLogout was set.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if(AppMemContext.userEntity == null){
            if(isLogout){
                ToastHelper.showText("退出成功");
            }
            LoadingDialog.dismissDialog();
        }
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, for example after VerifiedActivity closes, so the
        // verification label and switch states are refreshed; results come back on the topics
        // observed in dataObserver.
        super.onResume();

        mViewModel.loadUserInfoData(EventTopics.USER_INFO);

        mViewModel.loadNoDisturbSettings(EventTopics.NO_DISTURB_SETTING);

    }

    @Override
    protected void dataObserver() {
        super.dataObserver();

        // The logout event carries a Boolean, but the handler ignores its value: any emission
        // marks isLogout and routes to logout.
        LiveBus.getInstance().getEvent((Object) mViewModel.logoutKey, Boolean.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleLogout((Boolean) o);
                    }

                    public void handleLogout(Boolean b) {
                        //退出登录
                        isLogout = true;
                        AppRouter.loginOut();
                    }
                });

        // 重新加载用户信息
        LiveBus.getInstance().getEvent(EventTopics.USER_INFO_REFRESH, List.class).observe(this, c -> {
            mViewModel.loadUserInfoData(EventTopics.USER_INFO);
        });
        LiveBus.getInstance().getEvent(EventTopics.USER_INFO, UserInfoDataEntity.class).observe(this, entity -> {

            if (entity == null){
                return;
            }
            // Only the string "1" counts as verified; any other value, including null, shows
            // "未认证".
            if(TextUtils.equals( entity.getIs_realname_auth(),"1")){
                tv_sm.setText("已认证");
            } else {
                tv_sm.setText("未认证");
            }

            // The listener is replaced on each update so it captures the latest entity; tapping
            // opens VerifiedActivity only while the user is unverified, so a verified row does
            // nothing.
            findViewById(R.id.ll_sm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.equals( entity.getIs_realname_auth(),"1")){
                        Intent intent = new Intent(UserSettingActivity.this, VerifiedActivity.class);
                        intent.putExtra("choose_setting", "true");
                        startActivity(intent);
                    }
                }
            });


        });


        //TUIKit 退出成功后重置会话并重启应用
        LiveBus.getInstance().getEvent(EventTopics.TUIKIT_LOGOUT, Boolean.class)
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleLogoutSuccess((Boolean) o);
                    }

                    public void handleLogoutSuccess(Boolean bs) {
                        AppLogger.logError("--------logout4TuiKit  ---- onSuccess-----"+bs);

                        AppMemContext.resetSession();
                        AppUtils.launchApp();
                    }
                });


        // Each switch is checked only when its setting equals the string "1"; any other value,
        // including null, leaves it unchecked.
        LiveBus.getInstance().getEvent(EventTopics.NO_DISTURB_SETTING, NoDisturbSettingEntity.class).observe(this, entity -> {
            if (TextUtils.equals(entity.getConfinfo().getRefuse_stranger_chat(), "1")) {
                switchRefuseStrangerChat.setChecked(true);

            } else {
                switchRefuseStrangerChat.setChecked(false);
            }

            if (TextUtils.equals(entity.getConfinfo().getAllow_followed_into_room(), "1")) {
                switchAllowFollowedIntoRoom.setChecked(true);

            } else {
                switchAllowFollowedIntoRoom.setChecked(false);
            }


        });
    }




    /**
     * Returns true when the permission is already granted; otherwise it starts an asynchronous
     * request tagged with requestCode and returns false, so the caller must wait for the
     * permission result callback before going on.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        AppLogger.logInfo("MobclickAgent", "checkSelfPermission " + permission + " " + requestCode);
        if (ContextCompat.checkSelfPermission(this,
                permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
            return false;
        }
        return true;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        TextView tv_fqbar_title = findViewById(R.id.tv_fqbar_title);
        tv_fqbar_title.setText("设置");
        tv_sm = findViewById(R.id.tv_sm);


        findViewById(R.id.iv_fqbar_left_btn).setOnClickListener(view -> finish());
        //收费设置
        findViewById(R.id.ll_toll).setOnClickListener(view -> startActivity(new Intent(this, ChargingSettingActivity.class)));
        //隐私保护
        findViewById(R.id.ll_privacy).setOnClickListener(view -> {
        });
        //青少年守护
        findViewById(R.id.ll_teenagers).setOnClickListener(view -> {
            AppRouter.startSettingYoungMode();
        });
        //通用设置
        findViewById(R.id.ll_common).setOnClickListener(view -> startActivity(new Intent(this, GeneralSettingActivity.class)));
        //消息提醒
        findViewById(R.id.ll_msg).setOnClickListener(view -> SubPageActivity.startSubPageActivity(this, NotifyFragment.class, null));
        //黑名单
        findViewById(R.id.ll_blacklist).setOnClickListener(view -> {
            Intent intent = new Intent(this, BlacklistActivityNew.class);
            startActivity(intent);
        });
        //关于我们
        findViewById(R.id.ll_about).setOnClickListener(view -> startActivity(new Intent(this, AboutUsActivity.class)));
        //设置/修改密码
        LinearLayout ll_pwd = findViewById(R.id.ll_pwd);
        // is_mobile_auth stays "" when there is no session user, which hides the password row
        // below.
        if (null != AppMemContext.getUserEntity()) {
            is_mobile_auth = AppMemContext.getUserEntity().getIs_mobile_auth();
        }
        String phone = null;
        // phone stays null when there is no user or the user has no real phone number; a null
        // phone sends the row to the change-password page.
        if (null != AppMemContext.getUserEntity() && null != AppMemContext.getUserEntity().getRealphone()) {
            phone = AppMemContext.getUserEntity().getRealphone();
        }
        TextView tv_pwd = findViewById(R.id.tv_pwd);
        if (AppMemContext.getUserEntity().getIssetpass() == 1) {
            tv_pwd.setText("修改密码");

        } else {
            tv_pwd.setText("设置密码");
        }
        // Only "" or the literal string "null" hide the row; a real null value is not equal to "",
        // so it falls into the else branch and the row stays visible.
        if (TextUtils.equals("", is_mobile_auth)||TextUtils.equals("null", is_mobile_auth)) {
            ll_pwd.setVisibility(View.GONE);

        } else {
            // Example: issetpass 0 with a non-null phone gives type 2, the set-password page;
            // issetpass 1, or no phone at all, gives type 1, the change-password page.
            if (AppMemContext.getUserEntity().getIssetpass() == 1 || phone == null) {
                type = 1;
            } else {
                type = 2;
            }
        }
        // type is fixed when the screen is built, so setting a password elsewhere does not change
        // this row's target until initViews runs again.
        ll_pwd.setOnClickListener(view -> {
            if (type == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("jump_from", 3);//3 修改密码
                bundle.putString("login_phone", AppMemContext.getUserEntity().getRealphone());
                SubPageActivity.startSubPageActivity(this, UpdLoginPasswordFragment.class, bundle);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("login_phone", AppMemContext.getUserEntity().getRealphone());
                // car_id is turned into a string by concatenation and passed under the "call_id"
                // key.
                bundle.putString("call_id", AppMemContext.getUserEntity().getCar_id() + "");
                bundle.putInt("jump_from", 2);//2 设置密码
                SubPageActivity.startSubPageActivity(this, SetLoginPasswordFragment.class, bundle);
            }
        });
        //账号注销
        findViewById(R.id.ll_logout).setOnClickListener(
                view -> startActivity(new Intent(this, CancellationActivity.class)));
        //退出登录
        findViewById(R.id.exit_login).setOnClickListener(
                view -> showExitLoginDialog());

        TextView tv_version = findViewById(R.id.tv_version);
        tv_version.setText("好伴 version " + AppUtils.getVersionName());

        //拒绝非好友私聊
        switchRefuseStrangerChat = findViewById(R.id.switchRefuseStrangerChat);
        //允许关注好友加入语音房
        switchAllowFollowedIntoRoom = findViewById(R.id.switchAllowFollowedIntoRoom);
        tv_switchAllowFollowedIntoRoom = findViewById(R.id.tv_switchAllowFollowedIntoRoom);
        tv_refuseStrangerChat = findViewById(R.id.tv_refuseStrangerChat);
        // Example: at wealth level 20 the stranger-chat switch is shown, but the
        // followed-into-room row shows its text label instead, because that switch needs level 25.
        if(AppMemContext.getUserEntity().getWealth_level()>=18){
            switchRefuseStrangerChat.setVisibility(View.VISIBLE);
            tv_refuseStrangerChat.setVisibility(View.GONE);
        }else{
            switchRefuseStrangerChat.setVisibility(View.GONE);
            tv_refuseStrangerChat.setVisibility(View.VISIBLE);
        }

        if(AppMemContext.getUserEntity().getWealth_level()>=25){
            switchAllowFollowedIntoRoom.setVisibility(View.VISIBLE);
            tv_switchAllowFollowedIntoRoom.setVisibility(View.GONE);
        }else{
            switchAllowFollowedIntoRoom.setVisibility(View.GONE);
            tv_switchAllowFollowedIntoRoom.setVisibility(View.VISIBLE);
        }


        switchRefuseStrangerChat.setOnClickListener(v->{
                // The target state is the inverse of the current one; the switch is set explicitly
                // only after a reply with code 200, so a failed request leaves the shown state
                // unchanged and toasts the server message.
                boolean editNextChecked = !switchRefuseStrangerChat.isChecked();

                //1-设置拒绝非好友私聊  2-设置允许关注好友加入语音房
                int setType = 1;
                // Example: an unchecked switch gives editNextChecked true and sends edit 1 (turn
                // on); a checked one sends edit 2 (turn off).
                int edit = editNextChecked? 1: 2;
                mViewModel.updateCommonConf(EventTopics.PRIVACY_SETTING,setType, edit);
                // A new observer is registered on every click; both switches share the
                // PRIVACY_SETTING topic, and the channel is removed once a reply has been handled.
                LiveBus.getInstance().getEvent(EventTopics.PRIVACY_SETTING, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
                    @Override
                    public void onChanged(BaseResponse baseResponse) {
                        if(baseResponse.getCode() == 200){
                            switchRefuseStrangerChat.setChecked(editNextChecked);
                        }else{
                            ToastHelper.showText(baseResponse.getMessage());
                        }
                        LiveBus.getInstance().removeChannel(EventTopics.PRIVACY_SETTING);
                    }
                });
        });


        switchAllowFollowedIntoRoom.setOnClickListener(v->{
            boolean editNextChecked = !switchAllowFollowedIntoRoom.isChecked();

            //1-设置拒绝非好友私聊  2-设置允许关注好友加入语音房
            int setType = 2;
            int edit = editNextChecked? 1: 2;

            mViewModel.updateCommonConf(EventTopics.PRIVACY_SETTING,setType, edit);

            LiveBus.getInstance().getEvent(EventTopics.PRIVACY_SETTING, BaseResponse.class).observe(this, new Observer<BaseResponse>() {
                @Override
                public void onChanged(BaseResponse baseResponse) {
                    if(baseResponse.getCode() == 200){
                        switchAllowFollowedIntoRoom.setChecked(editNextChecked);
                    }else{
                        ToastHelper.showText(baseResponse.getMessage());
                    }

                    LiveBus.getInstance().removeChannel(EventTopics.PRIVACY_SETTING);
                }
            });
        });

    }


    /**
     * 重启应用
     */

    private void rebootApp() {
        AppUtils.launchApp();
    }

    /**
     * 显示退出登录dialog
     */
    public void showExitLoginDialog() {
        // Reads the user again at click time into a local is_mobile_auth that shadows the field,
        // so the dialog choice reflects the current session rather than the state when the screen
        // was built.
        String phone = null;
        UserEntity sp = AppMemContext.getUserEntity();
        String is_mobile_auth = "";
        if (null != sp) {
            is_mobile_auth = AppMemContext.getUserEntity().getIs_mobile_auth();
            phone = AppMemContext.getUserEntity().getRealphone();
        }

        // Without mobile auth, a plain confirmation dialog is shown; "退出" calls logout and shows
        // the loading dialog that onPause later dismisses.
        if (TextUtils.isEmpty(is_mobile_auth) || TextUtils.equals("null", is_mobile_auth)) {
            new GeneralDialog(UserSettingActivity.this).setTitle("确定要退出登录?")
                    .setContent("退出登录不会删除历史数据，退出后将无法收到私信消息")
                    .setBtnText("取消", "退出")
                    .setOnClickListener(new GeneralDialog.ButtonListener() {

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            mViewModel.logout();
                            LoadingDialog.showDialog(UserSettingActivity.this, "正在退出...");
                        }
                    }).show();


        } else {
            // Same plain confirmation dialog when a password is already set or no phone is known;
            // only users with a phone and no password reach the password prompt below.
            if (AppMemContext.getUserEntity().getIssetpass() == 1 || phone == null) {
                new GeneralDialog(UserSettingActivity.this).setTitle("确定要退出登录?")
                        .setContent("退出登录不会删除历史数据，退出后将无法收到私信消息")
                        .setBtnText("取消", "退出")
                        .setOnClickListener(new GeneralDialog.ButtonListener() {

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onConfirm() {
                                mViewModel.logout();
                                LoadingDialog.showDialog(UserSettingActivity.this, "正在退出...");
                            }
                        }).show();


            } else {
                new GeneralDialog(UserSettingActivity.this).setTitle("温馨提示")
                        .setContent("您尚未设置密码，建议设置密码以便下次登录")
                        .setBtnText("直接退出", "设置密码")
                        .setOnClickListener(new GeneralDialog.ButtonListener() {

                            // In this dialog the left button "直接退出" is the cancel callback, so
                            // logging out happens here rather than in onConfirm.
                            @Override
                            public void onCancel() {
                                mViewModel.logout();
                                LoadingDialog.showDialog(UserSettingActivity.this, "正在退出...");
                            }

                            @Override
                            public void onConfirm() {
                                Bundle bundle = new Bundle();
                                bundle.putString("login_phone", AppMemContext.getUserEntity().getRealphone());
                                bundle.putString("call_id", AppMemContext.getUserEntity().getCar_id() + "");
                                bundle.putInt("jump_from", 2);//2 设置密码
                                SubPageActivity.startSubPageActivity(UserSettingActivity.this, SetLoginPasswordFragment.class, bundle);
                            }
                        }).show();
            }
        }

    }

    /**
     * Returns false when there is no session user; otherwise true only when is_anchor equals 1.
     */
    public boolean isAnchor() {
        UserEntity sp = AppMemContext.getUserEntity();
        if (sp == null) {
            return false;
        }

        return AppMemContext.getUserEntity().getIs_anchor() == 1;
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        // Sets a fixed status-bar color and turns off dark status-bar font, so the bar's icons and
        // text are drawn light.
        ImmersionBar.with(this).statusBarColor("#FF1B1941").statusBarDarkFont(false).init();
    }


}
