/*
 * Routes requests, each given as a c object, to app actions chosen by the string from cc.c() and a
 * "kpm" string read with cc.c("kpm"). Depending on those two keys it dismisses the floating
 * window, shows a room-lock countdown dialog, reports device activation, reloads flow and meal
 * data through MainTabRepository, clears the push badge, binds or unbinds push accounts through
 * XGPushManager, or starts MainTabActivity or SplashActivity with extras copied from cc. The two
 * login paths first run a CcProxy flow, open the main tab only when that flow's result gives d()
 * true, and then hand a result to c.a together with cc.i().
 */
package com.lanlanex.ubchat;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.billy.cc.core.component.c;
import com.billy.cc.core.component.e;
import com.billy.cc.core.component.l;
import com.billy.cc.core.component.m;
import com.billy.cc.core.component.p;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.lanlanex.ubchat.application.ActivityManager;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.common.utils.device.DeviceInfo;
import com.lanlanex.ubchat.data.repository.AppRepository;
import com.lanlanex.ubchat.data.repository.MainTabRepository;
import com.lanlanex.ubchat.liveroom2.FloatWindow;
import com.lanlanex.ubchat.liveroom2.RoomLock;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.ui.splash.SplashActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FqComponent implements l, p {

    @Override
    public boolean a(c cc) {
        AppLogger.logError("ComponetFq");
        // kpm may be null; TextUtils.equals then matches none of the literals below, so nothing
        // under a_task or a_start_act runs.
        final String kpm = (String) cc.c("kpm");
        // Switching on a String throws NullPointerException if cc.c() returns null; any unlisted
        // value falls to default.
        switch (cc.c()) {
            case "a_task":
                if (TextUtils.equals(kpm, "go_dismiss_float")) {
                    FloatWindow.getInstance().dismissWindow();
                } else if (TextUtils.equals(kpm, "room_lock")) {
                    showRoomLockDialog((String) cc.c("key_fq_rid"));
                } else if (TextUtils.equals(kpm, "action_device_active")) {
                    reportDeviceActive();
                } else if (TextUtils.equals(kpm, "action_update_meal")) {
                    updateMeal();
                } else if (TextUtils.equals(kpm, "action_update_flow_info")) {
                    updateFlowInfo((String) cc.a("action_update_flow_info_key", (Object) null));
                } else if (TextUtils.equals(kpm, "go_exit_login")) {
                    //退出登录，清除角标
                    XGPushConfig.setBadgeNum(AppMemContext.application,0);
                }
                break;
            case "a_start_act":
                if (TextUtils.equals(kpm, "with_user_data")) {
                    loginWithUserData(cc);
                    // These branches return false at once; start_2_maintab breaks out instead, but
                    // the method still ends with false, so every path of this method returns
                    // false.
                    return false;
                } else if (TextUtils.equals(kpm, "with_login")) {
                    loginThenStartMainTab(cc);
                    return false;
                } else if (TextUtils.equals(kpm, "bindUserID")) {
                    bindUserId(cc);
                    return false;
                } else if (TextUtils.equals(kpm, "unBindUserID")) {
                    unbindUserId(cc);
                    return false;
                } else if (TextUtils.equals(kpm, "notify_2_maintab")) {
                    // This cast unboxes, so a missing value throws NullPointerException and a
                    // non-Integer one throws ClassCastException; -1 takes the JSON-only launch,
                    // while any other value, for example 4, goes to startMainTabOffline.
                    int offlineType = (int) cc.c("key_offline_type");
                    if (offlineType == -1) {
                        startMainTabWithJson(cc);
                    } else {
                        startMainTabOffline(cc, offlineType);
                    }
                    return false;
                } else if (TextUtils.equals(kpm, "start_2_maintab")) {
                    startMainTab(cc);
                }
                break;
            case "action_start_splash_activity":
                startSplash(cc);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * The id is passed straight through; updateMeal calls the same loader with null before it
     * loads meals.
     */
    private void updateFlowInfo(String id) {
        new MainTabRepository().loadUserFlowInfo(id);
    }

    private void updateMeal() {
        MainTabRepository repo = new MainTabRepository();
        repo.loadUserFlowInfo(null);
        repo.loadUserMeals();
    }

    private void showRoomLockDialog(String rid) {
        // The top activity is cast to FragmentActivity, so any other kind of activity there causes
        // a ClassCastException; the dialog is shown first, then its countdown starts at 30L, then
        // the room id is set.
        RoomLock.LockDialog dialog = new RoomLock.LockDialog((FragmentActivity) ActivityManager.getInstance().getTopActivity());
        dialog.show();
        dialog.startCountdown(30L);
        dialog.setRoomId(rid);
    }

    @Override
    public Boolean a(String cp, c cc) {
        if (TextUtils.equals(cp, "a_task")) {
            String kpm = (String) cc.c("kpm");
            if (TextUtils.equals(kpm, "go_dismiss_float")) {
                return true;
            } else if (TextUtils.equals(kpm, "room_lock")) {
                return true;
            }
        }

        return null;
    }

    //支持组件间跳转，跳转到MainTabActivity
    private void loginThenStartMainTab(final c cc) {
        // The anonymous m keeps the incoming cc, so once the login flow ends the main tab still
        // gets cc's key_json_dt payload and c.a still gets cc.i().
        CcProxy.startLoginWithCallback(new m() {
            @Override
            public void onResult(c loginCc, e ccResult) {
                // On success the result is replaced with e.b() before the main tab starts; on
                // failure the original result is logged and null is passed on instead.
                if (ccResult.d()) {
                    AppLogger.logError("login2MainTab   11111");
                    ccResult = e.b();
                    startMainTabWithJson(cc);
                } else {
                    AppLogger.logError("login-errar", ccResult.toString());
                    ccResult = null;
                }

                AppLogger.logError("login2MainTab   2");
                // This runs after both branches, so c.a is called exactly once for each onResult
                // call.
                c.a(cc.i(), ccResult);
            }
        });
    }

    private void bindUserId(c cc) {
        final String uid = (String) cc.c("k_bind_uid");
        // The uid taken from k_bind_uid is registered under the UNKNOWN account type value, as a
        // one-element list.
        XGPushManager.AccountInfo userId = new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), uid);
        // Success is ignored here; only a failure leaves a log entry.
        XGPushManager.upsertAccounts(AppMemContext.application, Arrays.asList(userId), new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                AppLogger.logError("TPush_bind", "upsertAccounts failed");
            }
        });
    }

    private void unbindUserId(c cc) {
        XGIOperateCallback callback = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                AppLogger.logInfo("TPush_unbind", "onSuccess, data:" + data + ", flag:" + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                AppLogger.logError("TPush_unbind", "onFail, data:" + data + ", code:" + errCode + ", msg:" + msg);
            }
        };
        // Removes the UNKNOWN, CUSTOM and IMEI account bindings; the set avoids duplicate type values.
        Set<Integer> tags = new HashSet<>();
        tags.add(XGPushManager.AccountType.UNKNOWN.getValue());
        tags.add(XGPushManager.AccountType.CUSTOM.getValue());
        tags.add(XGPushManager.AccountType.IMEI.getValue());
        // Both outcomes of the removal are only logged.
        XGPushManager.delAccounts(AppMemContext.application, tags, callback);
    }

    private void loginWithUserData(final c cc) {
        // Same success and failure handling as loginThenStartMainTab, except that the flow starts
        // through CcProxy.startUserDataWithCallback.
        CcProxy.startUserDataWithCallback(new m() {
            @Override
            public void onResult(c userDataCc, e ccResult) {
                if (ccResult.d()) {
                    ccResult = e.b();
                    startMainTabWithJson(cc);
                } else {
                    AppLogger.logError("login-errar", ccResult.toString());
                    ccResult = null;
                }
                c.a(cc.i(), ccResult);
            }
        });
    }

    private void startMainTab(c cc) {
        // cc.b() serves both as the Intent's context and as the starter, and this launch carries
        // no extras.
        Intent intent = new Intent(cc.b(), MainTabActivity.class);
        CommUtils.startActivity(cc.b(), intent);
    }

    private void startMainTabWithJson(c cc) {
        AppLogger.logError("startMainTabActivity   2");
        // The key_json_dt value goes to MainTabActivity as notify_json, even when it is null.
        String json = (String) cc.c("key_json_dt");
        Intent intent = new Intent(cc.b(), MainTabActivity.class);
        intent.putExtra("notify_json", json);
        CommUtils.startActivity(cc.b(), intent);
    }

    private void startMainTabOffline(c cc, int offlineType) {
        AppLogger.logError("startMainTabActivity   2");

        Intent intent = new Intent(cc.b(), MainTabActivity.class);
        // Types 2 and 3 both pass key_json_dt on as notify_json, type 4 passes nickname and id,
        // and any other type adds no payload; offlineType itself is added in every case.
        if (offlineType == 3) {
            String json = (String) cc.c("key_json_dt");
            intent.putExtra("notify_json", json);
        } else if (offlineType == 4) {
            String nickname = (String) cc.c("key_msg_nick_name");
            String id = (String) cc.c("key_msg_id");
            intent.putExtra("nickname", nickname);
            intent.putExtra("id", id);
        } else if (offlineType == 2) {
            String json = (String) cc.c("key_json_dt");
            intent.putExtra("notify_json", json);
        }
        intent.putExtra("offlineType", offlineType);
        CommUtils.startActivity(cc.b(), intent);
    }

    private void startSplash(c cc) {
        // The same unboxing cast as in a(): a null or non-Integer key_offline_type throws before
        // the intent is built.
        int offlineType = (int) cc.c("key_offline_type");
        Intent intent = new Intent(cc.b(), SplashActivity.class);
        AppLogger.logDebug("离线消息", "offlineType:" + offlineType);
        switch (offlineType) {
            // Example: type 3 sends key_json_dt as notify_json, type 2 sends kpm2 as tabIndex,
            // type 4 sends nickname and id, and a value such as 0 adds only offlineType.
            case 1:
            case 3:
                String json = (String) cc.c("key_json_dt");
                intent.putExtra("notify_json", json);
                break;
            case 2://跳转主Tab
                int tag = (int) cc.c("kpm2");
                intent.putExtra("tabIndex", tag);
                break;
            case 4://聊天
                String nickname = (String) cc.c("key_msg_nick_name");
                String id = (String) cc.c("key_msg_id");
                intent.putExtra("nickname", nickname);
                intent.putExtra("id", id);
                break;
            default:
                break;
        }
        intent.putExtra("offlineType", offlineType);
        CommUtils.startActivity(cc.b(), intent);
    }

    private void reportDeviceActive() {
        // Saves a device id first if none is stored, so the activation request can read the four
        // device ids from DeviceInfo's info.
        DeviceInfo.getInstance().saveDeviceIdIfAbsent();
        // Arguments in order: channel code, sub-channel, the constant 1, an empty string, then the
        // first to fourth device ids.
        new AppRepository().activateDevice(
                AppMemContext.channelCode,
                DeviceInfo.getSubChannel(),
                1,
                "",
                DeviceInfo.getInstance().info.firstDeviceId,
                DeviceInfo.getInstance().info.secondDeviceId,
                DeviceInfo.getInstance().info.thirdDeviceId,
                DeviceInfo.getInstance().info.fourthDeviceId
        );
    }

    @Override
    public String a() {
        return "cp_fq";
    }
}
