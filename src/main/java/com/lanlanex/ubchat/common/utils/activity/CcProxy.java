/*
 * Static wrappers that turn plain method calls into calls built with the c chain. Each wrapper
 * names a target such as "cp_user", "cp_lroom", "cp_push", "cp_fq" or "cp_friend", then an action
 * string such as "a_start_act", "a_task", "a_get_fg" or a dedicated action name, usually a "kpm"
 * selector, and extra keyed values. Most chains end with u(); four end with b(m) and
 * updateUserInfo ends with t(). Getter methods read a value back from the result by a data key and
 * cast it. A few methods add local logic first, and the short methods at the end only forward
 * under other names; the class holds no state beyond its log tag and reads shared state from
 * AppMemContext, SpHelper and SettingPrefs.
 */
package com.lanlanex.ubchat.common.utils.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.NoLeakDialogFragment;

import com.billy.cc.core.component.c;
import com.billy.cc.core.component.e;
import com.billy.cc.core.component.m;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.network.ApiUrls;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.AppUtils;
import com.lanlanex.ubchat.common.utils.ToastHelper;
import com.lanlanex.ubchat.common.utils.sp.SettingPrefs;
import com.lanlanex.ubchat.common.utils.sp.SpHelper;

import java.util.HashMap;
import java.util.List;

public class CcProxy {
    /**
     * Log tag used only by getMsgCenterFragment; every other log call in this class uses the
     * single-argument form of AppLogger.logError.
     */
    private static final String TAG = "CcProxy";

    /**
     * 跳转到我的-构建(-tab_id)
     * */
    public static void startMyToolsFragment(int tab_id) {
        // The tab id goes under "kpm2" as an int. Elsewhere in this class the same key carries
        // String uids, int positions and room numbers, so the receiving side must read it by the
        // type that this selector implies.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "key_jump_my_tools_fragment")
                .a("kpm2", tab_id)
                .d()
                .u();
    }

    /**
     * Reads the result under "dt_room_list_fg" and casts it to Fragment. A null value is returned
     * as is, while a value of another type makes the cast throw ClassCastException.
     */
    public static Fragment getRoomListFragment() {
        Fragment fragment = (Fragment) c.a("cp_lroom")
                .a("a_get_fg")
                .a("kpm", "room_list")
                .d()
                .u()
                .d("dt_room_list_fg");

        if (fragment != null) {
            // Gives the returned fragment a new empty Bundle, so the caller always receives it
            // with arguments set and can add its own entries without a null check. AndroidX
            // setArguments throws once the fragment is attached and its state is saved, so this
            // line expects a fresh instance.
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    public static Fragment getFriendFragment() {
        // Same pattern as getRoomListFragment, but the target is "cp_user", the selector is
        // "friend" and the result key is "dt_friend_fg"; getFriendsFragment at the end of the
        // class forwards here.
        Fragment fragment = (Fragment) c.a("cp_user")
                .a("a_get_fg")
                .a("kpm", "friend")
                .d()
                .u()
                .d("dt_friend_fg");

        if (fragment != null) {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }
    public static void startFriendsActivity() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_start_friends_activity")
                .d()
                .u();
    }
    public static Fragment getPartyFragment() {
        // Party list fragment from "cp_lroom", read under "dt_party_fg", with an empty Bundle set
        // when non-null.
        Fragment fragment = (Fragment) c.a("cp_lroom")
                .a("a_get_fg")
                .a("kpm", "party")
                .d()
                .u()
                .d("dt_party_fg");

        if (fragment != null) {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }


    public static Fragment getSquareFragment() {
        // Square fragment from "cp_user" under "dt_square_fg"; the null check keeps a missing
        // result from throwing on setArguments.
        Fragment fragment = (Fragment) c.a("cp_user")
                .a("a_get_fg")
                .a("kpm", "square")
                .d()
                .u()
                .d("dt_square_fg");

        if (fragment != null) {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    public static Fragment getMsgFragment() {
        // Logs at error level on every call before the fragment is built, so each request for this
        // fragment shows up in the error log.
        AppLogger.logError("---getMsgFragment----");
        Fragment fragment = (Fragment) c.a("cp_push")
                .a("a_get_fg")
                .a("kpm", "msg")
                .d()
                .u()
                .d("dt_msg_fg");

        if (fragment != null) {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    /**
     * Unlike the getters above, the selector and the result key are the same string and no
     * arguments are set. The cast to NoLeakDialogFragment throws if the stored value is a plain
     * Fragment, and a null passes through both casts.
     */
    public static NoLeakDialogFragment getConversationListFragment() {
        Fragment fragment = (Fragment) c.a("cp_push")
                .a("a_get_fg")
                .a("kpm", "flag_conversation_list")
                .d()
                .u()
                .d("flag_conversation_list");
        return (NoLeakDialogFragment) fragment;
    }

    public static NoLeakDialogFragment  getMsgListFragment() {
        // Same shape as getConversationListFragment, with "flag_msg_list" as both the selector and
        // the result key.
        Fragment fragment = (Fragment) c.a("cp_push")
                .a("a_get_fg")
                .a("kpm", "flag_msg_list")
                .d()
                .u()
                .d("flag_msg_list");
        return  (NoLeakDialogFragment)fragment;
    }

    public static Fragment getMsgCenterFragment() {
        AppLogger.logError(TAG,"---getMsgCenterFragment----");
        // Selector "msg_center" on "cp_push", but the result is read from the same "dt_msg_fg" key
        // that getMsgFragment uses.
        Fragment fragment = (Fragment) c.a("cp_push")
                .a("a_get_fg")
                .a("kpm", "msg_center")
                .d()
                .u()
                .d("dt_msg_fg");

        if (fragment != null) {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    public static Fragment getMineFragment() {
        // Mine fragment from "cp_user" under "dt_mine_fg"; like the other Fragment getters it may
        // return null.
        Fragment fragment = (Fragment) c.a("cp_user")
                .a("a_get_fg")
                .a("kpm", "mine")
                .d()
                .u()
                .d("dt_mine_fg");

        if (fragment != null) {
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }


    /**
     * Ends with b(cc) instead of u() and hands over the caller's m. The four with-callback
     * starters (login, verify code, bind, user data) differ only in the "kpm" selector.
     */
    public static void startLoginWithCallback(m cc) {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "with_login")
                .d()
                .b(cc);
    }

    public static void startVerifyCodeWithCallback(m cc) {
        // Callback variant with selector "go_yzm"; the same m object goes straight to b.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "go_yzm")
                .d()
                .b(cc);
    }

    public static void startBindWithCallback(m cc) {
        // Callback variant with selector "with_bind".
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "with_bind")
                .d()
                .b(cc);
    }


    public static void startUserDataWithCallback(m cc) {
        // Callback variant with selector "with_user_data". startFqUserData sends the same selector
        // to "cp_fq" with u() instead.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "with_user_data")
                .d()
                .b(cc);
    }

    ///// 用户模块

    public static void initUserModule(Application application) {
        // Passes the Application object itself into the chain rather than a keyed value;
        // initPushModule does the same for "cp_push".
        c.a("cp_user")
                .a("a_init")
                .a(application)
                .d()
                .u();
    }

    public static void bindUserId(String uid) {
        // Sends the uid to "cp_fq" under "k_bind_uid" with the "bindUserID" selector.
        c.a("cp_fq")
                .a("a_task")
                .a("kpm", "bindUserID")
                .a("k_bind_uid", uid)
                .d()
                .u();
    }

    public static void unbindUserId(String uid) {
        c.a("cp_fq")
                .a("a_task")
                .a("kpm", "unBindUserID")
                .d()
                .u();
    }

    public static void uploadTpnsToken(String token) {
        // The token goes under "k_tpns_token"; the selector string "v2TIMOfflinePushConfig" is
        // used exactly as written.
        c.a("cp_push")
                .a("a_task")
                .a("kpm", "v2TIMOfflinePushConfig")
                .a("k_tpns_token", token)
                .d()
                .u();
    }

    public static void checkJgPush() {
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "checkJg")
                .d()
                .u();
    }

    //////// 离线推送模块

    /**
     * 初始化推送模块
     */
    public static void initPushModule(Application application) {
        c.a("cp_push")
                .a("a_init")
                .a(application)
                .d()
                .u();
    }


    //////////////////////////////////////////////////////////////////
    ///    分启 模块

    /**
     * 进入登录
     */
    public static void startFqLogin() {
        // Same "with_login" selector as startUserLogin and startLoginWithCallback, but sent to
        // "cp_fq".
        c.a("cp_fq")
                .a("a_start_act")
                .a("kpm", "with_login")
                .d()
                .u();
    }


    /**
     * 进入登录
     */
    public static void startUserLogin() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "with_login")
                .d()
                .u();
    }

    /**
     * 进入填写用户资料
     */
    public static void startFqUserData() {
        c.a("cp_fq")
                .a("a_start_act")
                .a("kpm", "with_user_data")
                .d()
                .u();
    }


    /**
     * 一键登录预处理
     */
    public static void startOneKeyLoginPre() {
        // Uses the action string "action_pre_onekeyloginkey" directly, with no "a_start_act"
        // action and no "kpm" selector.
        c.a("cp_user")
                .a("action_pre_onekeyloginkey")
                .d()
                .u();
    }


    public static void runSafeCcAction(String taskName) {
        // Logs every call, even with a null or empty name. Only a non-empty taskName reaches the
        // second log and c.a(taskName, e.b()); TextUtils.isEmpty treats null and "" alike.
        AppLogger.logError("safeCcResultHandler --- " + taskName);
        if (!TextUtils.isEmpty(taskName)) {
            AppLogger.logError("safeCcResultHandler");
            c.a(taskName, e.b());
        }
    }

    /**
     * 进入直播间
     *
     */
    public static void startRoomActivity(String roomId) {
        AppLogger.logError("startRoomActivity  = " + roomId);
        // The room id goes under "k_room". startPrepareRadio uses the same key with the
        // "prepare_radio" selector.
        c.a("cp_lroom")
                .a("a_start_act")
                .a("kpm", "live_room")
                .a("k_room", roomId)
                .d()
                .u();
    }

    /**
     * 进入浮窗
     */
    public static void startFloatView() {
        // Float view starter on "cp_lroom" with no extra values.
        c.a("cp_lroom")
                .a("a_start_act")
                .a("kpm", "float_view")
                .d()
                .u();
    }


    /**
     * 弹出首充一分钱界面
     */
    public static void showOneCharge() {
        // Shares the target and action with showFirstCharge; only the selector differs
        // ("show_one_charge" vs "show_first_charge").
        c.a("cp_lroom")
                .a("a_start_act")
                .a("kpm", "show_one_charge")
                .d()
                .u();
    }

    /**
     * 弹出首充界面
     */
    public static void showFirstCharge() {
        c.a("cp_lroom")
                .a("a_start_act")
                .a("kpm", "show_first_charge")
                .d()
                .u();
    }


    /**
     * 进入准备直播页面
     */
    public static void startPrepareRadio(String roomId) {
        AppLogger.logError("startPrepareRadio  = " + roomId);
        // Logs the room id, then sends it under "k_room", the same key startRoomActivity uses.
        c.a("cp_lroom")
                .a("a_start_act")
                .a("kpm", "prepare_radio")
                .a("k_room", roomId)
                .d()
                .u();
    }

    public static void loginIm() {
        AppLogger.logError("loginIm  ----");
        // Pairs with logoutIm; both target "cp_push" with "a_task" and differ only in the
        // selector.
        c.a("cp_push")
                .a("a_task")
                .a("kpm", "login_im")
                .d()
                .u();
    }

    public static void loginOut() {
        AppLogger.logError("loginOut  ----");
        // SettingPrefs is cleared before the IM logout call, so the stored settings are already
        // gone by the time logoutIm runs. exitLiveRoomLogin and exitFqLogin are separate calls and
        // are not made here.
        SettingPrefs.instance.clear();
        logoutIm();

    }

    public static void logoutIm() {
        AppLogger.logError("logoutIm  ----");
        c.a("cp_push")
                .a("a_task")
                .a("kpm", "logout_im")
                .d()
                .u();
    }

    public static void callStartUmPush() {
        AppLogger.logError("callStartUmPush  ----");
        c.a("cp_push")
                .a("a_task")
                .a("kpm", "um_start_push")
                .d()
                .u();
    }

    public static void callEnterMainTab() {
        AppLogger.logError("callEnterMainTab  ----");
        // Logs, then sends "on_enter_main_tab" to "cp_push" with no extra values.
        c.a("cp_push")
                .a("a_task")
                .a("kpm", "on_enter_main_tab")
                .d()
                .u();
    }

    /**
     * 广告列表（首页弹窗开屏）
     */
    public static void openAdvertisement(Bundle bundle) {
        // The caller's Bundle is sent under the key "open_notification_ulrtitle", spelled exactly
        // as the receiver must read it.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "go_adver")
                .a("open_notification_ulrtitle", bundle)
                .d()
                .u();
    }


    /**
     * 使用青少年模式 (设置青少年密码)
     */
    public static void startSettingYoungMode() {
        // Setting, closing and the picture screen for this mode all use "a_start_act" on "cp_user"
        // and differ only in the selector.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "start_2_setting_yong_boy")
                .d()
                .u();
    }

    public static void closeYoungMode() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "start_2_close_yong_boy")
                .d()
                .u();
    }

    /**
     * 使用青少年模式 (显示需要青少年密码的界面)
     */
    public static void startYoungModePic() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "start_2_yong_boy_pic")
                .d()
                .u();
    }

    /**
     * 启动主框架
     */
    public static void startMainTab() {
        c.a("cp_fq")
                .a("a_start_act")
                .a("kpm", "start_2_maintab")
                .d()
                .u();
    }

    /**
     * 通知MainTab类是否为离线推送
     *
     * @param jsonDt
     * @param mainTab
     */
    public static void notifyMainTab(String jsonDt, int mainTab) {
        // The int type goes under "key_offline_type" and the JSON string under "key_json_dt".
        // notifyMainTabMsg reuses the same selector with the type fixed at 4.
        c.a("cp_fq")
                .a("a_start_act")
                .a("kpm", "notify_2_maintab")
                .a("key_offline_type", mainTab)
                .a("key_json_dt", jsonDt)
                .d()
                .u();
    }



    /**
     * 通知MainTab消息通知，即IM
     *
     * @param roomId
     * @param account
     */
    public static void notifyMainTabMsg(String roomId, String account) {
        // Type 4 is hard-coded. roomId is sent under "key_msg_id" and account under
        // "key_msg_nick_name", so the parameter names do not match the keys.
        c.a("cp_fq")
                .a("a_start_act")
                .a("kpm", "notify_2_maintab")
                .a("key_offline_type", 4)
                .a("key_msg_id", roomId)
                .a("key_msg_nick_name", account)
                .d()
                .u();
    }


    /**
     * 启动我的关注，用户精选
     */
    public static void startDynamicFollow() {
        // The action is "key_to_dynamic_follow" alone, with no "a_start_act" action and no "kpm"
        // selector.
        c.a("cp_user")
                .a("key_to_dynamic_follow")
                .d()
                .u();
    }


   /**
     * 获取im数据
     */
    public static String getImOfflineData(Intent intent) {
        // The Intent goes under "key_im_offline_intent", and the String is read back from
        // "key_im_offline_data". A null value there returns null; a non-String value makes the
        // cast throw ClassCastException.
        return (String) c.a("cp_push")
                .a("get_im_offline_data")
                .a("key_im_offline_intent", intent)
                .d()
                .u()
                .d("key_im_offline_data");
    }


    /**
     * IM聊天
     */
    public static void startImChatActivity(UserEntity userEntity) {
        AppLogger.logError("startImChatActivity----");
        // All IM chat helpers below end here; the UserEntity is sent whole under "key_chat_user"
        // with the "chat_with" selector.
        c.a("cp_push")
                .a("a_start_act")
                .a("kpm", "chat_with")
                .a("key_chat_user", userEntity)
                .d()
                .u();
    }


    /**
     * 通知列表
     */
    public static void startNoticeList() {
        c.a("cp_push")
                .a("a_start_act")
                .a("kpm", "notice_list")
                .d()
                .u();
    }


    /**
     * IM聊天
     *
     * @param uid
     */
    public static void startImChat(String uid, String nickName) {
        AppLogger.logError("startImChatActivity----");
        // Builds a new entity with only uid and nickname set; every other field keeps its
        // UserEntity default.
        UserEntity userEntity = new UserEntity();
        userEntity.setUid(uid);
        userEntity.setNickname(nickName);
        startImChatActivity(userEntity);
    }

    /**
     * 活动中心
     */
    public static void startActivityCenter() {
        c.a("cp_push")
                .a("a_start_act")
                .a("kpm", "key_to_activity_center")
                .d()
                .u();
    }

    /**
     * IM聊天
     *
     * @param uid
     */
    public static void startImChatWithSelect(String uid, String nickName, String msg) {
        AppLogger.logError("startImChatActivity----");
        UserEntity userEntity = new UserEntity();
        userEntity.setUid(uid);
        userEntity.setNickname(nickName);
        // Select type 1 and the message mark this entity for the select-and-send path.
        // startImChatWithMsg puts its text through setChatMsg instead.
        userEntity.setToImselectType(1);
        userEntity.setToImselectMsg(msg);
        startImChatActivity(userEntity);
    }

    /**
     * IM聊天
     *
     * @param uid
     * @param isCService
     */
    public static void startImChatCService(String uid, String nickName, boolean isCService) {
        AppLogger.logError("startImChatActivity----");
        UserEntity userEntity = new UserEntity();
        userEntity.setUid(uid);
        // The customer-service flag is the only difference from startImChat; the uid and nickname
        // are set the same way.
        userEntity.setCService(isCService);
        userEntity.setNickname(nickName);
        startImChatActivity(userEntity);
    }


    /**
     * IM聊天
     */
    public static void startImChatWithMsg(String uid, String nickname, String msg, boolean isCService) {
        AppLogger.logError("startImChatActivity----");
        UserEntity userEntity = new UserEntity();
        userEntity.setUid(uid);
        userEntity.setCService(isCService);
        userEntity.setNickname(nickname);
        // Combines the customer-service flag with a chat message set by setChatMsg, not the
        // select-type fields.
        userEntity.setChatMsg(msg);
        startImChatActivity(userEntity);
    }


    public static void updateUserInfo() {
        AppLogger.logError("updateUserInfo  ----");
        // The only chain in this class that ends with t(); every other task call ends with u() or
        // b(m).
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "update_user_info")
                .d()
                .t();
    }

    //进入直播间
    public static void startLiveRoomWithBundle(int roomNo, int screen_mode) {
        // Unlike startRoomActivity, the int room number and the screen mode go into a Bundle under
        // "rid" and "room_type", and that Bundle is sent under "k_room_bundle". For example,
        // roomNo 1001 and screen_mode 1 send a Bundle of {rid=1001, room_type=1}.
        Bundle bundle = new Bundle();
        bundle.putInt("rid", roomNo);
        bundle.putInt("room_type", screen_mode);
        c.a("cp_lroom")
                .a("a_start_act")
                .a("kpm", "live_room_whith_bd")
                .a("k_room_bundle", bundle)
                .d()
                .u();
    }

    //消除悬浮按钮
    public static void goDismissFloat() {
        // Task on "cp_fq" with no values beyond the selector.
        c.a("cp_fq")
                .a("a_task")
                .a("kpm", "go_dismiss_float")
                .d()
                .u();
    }

    //刷新月报
    public static void updateMeal() {
        c.a("cp_fq")
                .a("a_task")
                .a("kpm", "action_update_meal")
                .d()
                .u();
    }

    //刷新流水消息
    public static void updateFlowInfo(String flowInfo) {
        // The flow text is sent under "action_update_flow_info_key"; its selector is the same
        // string without the suffix.
        c.a("cp_fq")
                .a("a_task")
                .a("kpm", "action_update_flow_info")
                .a("action_update_flow_info_key", flowInfo)
                .d()
                .u();
    }


    //锁定直播间
    public static void lockRoom(String roomId) {
        // Room lock on "cp_fq" uses "key_fq_rid" for the room id, not the "k_room" key that the
        // "cp_lroom" starters use.
        c.a("cp_fq")
                .a("a_task")
                .a("kpm", "room_lock")
                .a("key_fq_rid", roomId)
                .d()
                .u();
    }


    /**
     * 退出登录
     */
    public static void exitLiveRoomLogin() {
        // Both exit methods send "go_exit_login"; this one targets "cp_lroom" and exitFqLogin
        // targets "cp_fq", so a full exit needs both calls.
        c.a("cp_lroom")
                .a("a_task")
                .a("kpm", "go_exit_login")
                .d()
                .u();
    }

    public static void exitFqLogin() {
        c.a("cp_fq")
                .a("a_task")
                .a("kpm", "go_exit_login")
                .d()
                .u();
    }


    /**
     * 好友动态
     */
    public static void startUserDynamic(String dynamicId) {
        // The parameter is sent as "key_dynamic_uid", even though it is named dynamicId.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "go_user_dynamic")
                .a("key_dynamic_uid", dynamicId)
                .d()
                .u();
    }


    /**
     * 用户动态详情
     */
    public static void startUserDynamicDetail(String dynamicId, int show_poi) {
        // The id goes under "key_dynamic_id" and show_poi as an int under "key_dynamic_show_poi";
        // openDynamicDetail forwards here unchanged.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "go_user_dynamic_detail")
                .a("key_dynamic_id", dynamicId)
                .a("key_dynamic_show_poi", show_poi)
                .d()
                .u();
    }

    /**
     * 关注
     *
     * @param mUid
     * @param liveBusEvent
     */
    public static void addFollow(String mUid, String liveBusEvent) {
        AppLogger.logError("callEnterMainTab  ----");
        // The uid goes under "kpm2" and the caller's event name under "follow_live_bus";
        // followUser at the end of the class forwards here.
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "add_follow")
                .a("kpm2", mUid)
                .a("follow_live_bus", liveBusEvent)
                .d()
                .u();
    }


    /**
     * 取消关注
     *
     * @param mUid
     */
    public static void cancelFollow(String mUid) {
        AppLogger.logError("callEnterMainTab  ----");
        // Mirrors addFollow without an event name; unfollowUser forwards here.
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "cancel_follow")
                .a("kpm2", mUid)
                .d()
                .u();
    }

    /**
     * 黑名单
     *
     * @param mUid
     */
    public static void setBlack(String mUid, int blackType, String type) {
        // Besides the uid in "kpm2", the int blackType goes under "key_set_black_type" and the
        // String type under "event_set_black_type".
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "set_black")
                .a("kpm2", mUid)
                .a("key_set_black_type", blackType)
                .a("event_set_black_type", type)
                .d()
                .u();
    }

    /**
     * 私聊
     *
     * @param mUid
     */
    public static void sendInviteMsg(String mUid, String typeJson) {
        // The uid in "kpm2" and the JSON payload under "custom_invate_json" go to "cp_push"; the
        // key and selector spellings must match the receiver.
        c.a("cp_push")
                .a("a_task")
                .a("kpm", "send_invate_msg")
                .a("kpm2", mUid)
                .a("custom_invate_json", typeJson)
                .d()
                .u();
    }

    /**
     * 录音
     *
     * @param uploadResult
     */
    public static void startRecordVoice(String uploadResult) {
        // Target "cp_friend". dispatchJump calls this with an empty string for id 16, and
        // startVoiceRecord passes its event key as the upload result.
        c.a("cp_friend")
                .a("a_start_act")
                .a("kpm", "go_record_voice")
                .a("key_upload_result", uploadResult)
                .d()
                .u();
    }

    /**
     * 停止播放
     */
    public static void closeVoice() {
        c.a("cp_friend")
                .a("a_task")
                .a("kpm", "close_voice")
                .d()
                .u();
    }

    /**
     * 停止播放
     */
    public static void closeVoiceWithEvent(String playEvent) {
        // Same selector as closeVoice, plus the "key_play_event" value.
        c.a("cp_friend")
                .a("a_task")
                .a("key_play_event", playEvent)
                .a("kpm", "close_voice")
                .d()
                .u();
    }

    /**
     * 移除后台定时通知
     */
    public static void cancelZhiboNotify() {
        // Uses the action string directly, with no "kpm" selector.
        c.a("cp_push")
                .a("action_cancel_zhibo_notify")
                .d()
                .u();
    }

    public static void startCharge(int type,int chargeType) {
        AppLogger.logError("callEnterMainTab  ----");
        // The int type goes under "one_bag_money" and chargeType under "charge_type".
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "start_act_charge")
                .a("one_bag_money", type)
                .a("charge_type", chargeType)
                .d()
                .u();
    }
    /**
     * 启用音频
     */
    public static void enableAudio() {
        // Audio enable and disable are separate selectors on "cp_lroom" with no extra values.
        c.a("cp_lroom")
                .a("a_task")
                .a("kpm", "enable_audio")
                .d()
                .u();
    }

    /**
     * 禁用音频
     */
    public static void disableAudio() {
        c.a("cp_lroom")
                .a("a_task")
                .a("kpm", "disable_audio")
                .d()
                .u();
    }

    /**
     * 更新直播间信息
     *
     * @param liveline
     */
    public static void updateRoomInfo(String liveline) {
        // The live line string is sent under "kpm2".
        c.a("cp_lroom")
                .a("a_task")
                .a("kpm", "update_room_info")
                .a("kpm2", liveline)
                .d()
                .u();
    }

    /**
     * 进入礼物墙
     *
     * @param uid
     */
    public static void startGiftWall(String uid) {
        // The uid goes under "k_u_uid", the same key used by startGiftShop and startOtherUserInfo.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "gift_wall")
                .a("k_u_uid", uid)
                .d()
                .u();

    }

    public static void startMineDress() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "key_to_mine_dress")
                .d()
                .u();
    }


    /**
     * 房间密码
     */
    public static void setRoomLockStatus(String roomId,String type) {
        // Room id in "kpm2" and the event name under "key_status_event".
        c.a("cp_lroom")
                .a("a_task")
                .a("kpm", "action_room_lock_status")
                .a("kpm2", roomId)
                .a("key_status_event", type)
                .d()
                .u();

    }


    /**
     * 房间密码跳转
     */
    public static void jumpRoom(String roomnNo,String jumpRoom) {
        // Room number in "kpm2" and the target room under "key_room_jump_room".
        c.a("cp_lroom")
                .a("a_task")
                .a("kpm", "action_room_jump_room")
                .a("kpm2", roomnNo)
                .a("key_room_jump_room", jumpRoom)
                .d()
                .u();

    }


    /**
     * 房间密码验证
     */
    public static void verifyRoomPassword(String roomnNo, String password,String type) {
        // Room number in "kpm2", the password under "key_room_password" and the event name under
        // "key_room_password_event".
        c.a("cp_lroom")
                .a("a_task")
                .a("kpm", "action_verification_room_password")
                .a("kpm2", roomnNo)
                .a("key_room_password", password)
                .a("key_room_password_event", type)
                .d()
                .u();

    }

    /**
     *  刷新用户勋章
     */
    public static void reloadBadge(String uid) {
        // Uid in "kpm2"; loadAllBadge uses its own selector and sends no uid.
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "action_reload_badge")
                .a("kpm2", uid)
                .d()
                .u();
    }

    /**
     * 刷新所有的勋章
     */
    public static void loadAllBadge() {
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "action_load_all_badge")
                .d()
                .u();
    }


    /**
     * 刷新用户爱车
     */
    public static void reloadCar(int uid,String type) {
        // Uses the same "action_reload_car" selector as reloadCarWithAutoPlay but sends no
        // "key_car_is_auto_play" value.
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "action_reload_car")
                .a("kpm2", uid)
                .a("key_reload_car_type", type)
                .d()
                .u();
    }


    /**
     * 刷新用户爱车
     */
    public static void reloadCarWithAutoPlay(int uid,String type,boolean isAutoPlay) {
        // Adds the boolean under "key_car_is_auto_play" to the reloadCar values.
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "action_reload_car")
                .a("kpm2", uid)
                .a("key_reload_car_type", type)
                .a("key_car_is_auto_play", isAutoPlay)
                .d()
                .u();
    }



    /**
     *  刷新视频礼物
     */
    public static void reloadVideoGift(int uid,int type) {
        // The int uid goes in "kpm2" and the resource type under "gift_res_type".
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "action_reload_video_gift")
                .a("kpm2", uid)
                .a("gift_res_type", type)
                .d()
                .u();
    }


    /**
     *  刷新所有的爱车
     */
    public static void loadAllCar() {
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "action_load_all_car")
                .d()
                .u();
    }



    public static void startNobleStore(int position) {
        // The int position goes in "kpm2". startNobleStoreByUid sends a String uid in the same key
        // under a different selector.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "key_jump_noble_store_fragment")
                .a("kpm2", position)
                .d()
                .u();
    }

    public static void startNobleStoreByUid(String uid) {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "key_jump_noble_store_fragment_uid")
                .a("kpm2", uid)
                .d()
                .u();
    }

    /**
     * 游戏
     * @param gameId
     */
    public static void startGameActivity(String gameId) {
        // Game id in "kpm2" on "cp_lroom".
        c.a("cp_lroom")
                .a("a_start_act")
                .a("kpm", "key_jump_game_activity")
                .a("kpm2", gameId)
                .d()
                .u();
    }

    public static void startMyCollectionList() {
        c.a("cp_lroom")
                .a("a_start_act")
                .a("kpm", "key_jump_my_collectionlist_activity")
                .d()
                .u();
    }

    public static void startDressStore() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "key_jump_dress_store_activity")
                .d()
                .u();
    }

    public static void startMyRoomList() {
        c.a("cp_lroom")
                .a("a_start_act")
                .a("kpm", "key_jump_my_roomlist_activity")
                .d()
                .u();
    }



    public static void enqueueVideoGiftWork() {
        // Task on "cp_user" with no values beyond the selector.
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "key_task_enqueue_video_gift_work")
                .d()
                .u();
    }


    public static void startRecharge(String uid,int  type) {
        // Uid under "key_userrechange_convertUid" and type under "key_userrechange_type";
        // startConvert forwards here.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "activity_recharge")
                .a("key_userrechange_convertUid", uid)
                .a("key_userrechange_type", type)
                .d()
                .u();
    }
    /**
     * 实名认证
     */
    public static void startCertified() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "activity_cerified")
                .d()
                .u();
    }


    /**
     * 实名认证
     */
    public static void startCertifiedIfNeeded() {
        // Opens the "activity_cerified_t" screen (not the "activity_cerified" one used by
        // startCertified) when no user is loaded or the real-name flag is anything but the string
        // "1". For example, "1" skips, while "0" or null opens it; the null check comes first, so
        // getIs_realname_auth is called only with a user present.
        if (AppMemContext.getUserEntity() == null || !TextUtils.equals("1", AppMemContext.getUserEntity().getIs_realname_auth())) {
            c.a("cp_user")
                    .a("a_start_act")
                    .a("kpm", "activity_cerified_t")
                    .d()
                    .u();
        }


    }


    public static void updateUserInfoMap(HashMap<String,Object> map) {
        // The whole map is sent under "map" with the "updateUserInfoNew" selector.
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "updateUserInfoNew")
                .a("map", map)
                .d()
                .u();
    }


    public static void startUserInfo(){
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "flag_go_user_infomation")
                .d()
                .u();
    }

    public static void startUserEdit(){
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "flag_go_user_edit")
                .d()
                .u();
    }


    /**
     * Maps entry ids to screens: 1 general settings, 2 charge settings, 4 my pictures, 11 wallet,
     * 13 profile edit, 15 certification, 16 voice recording with an empty upload result, 26 my
     * room list, 27 host application. Any other id, such as 3, does nothing.
     */
    public static void dispatchJump(int id){
        switch (id){
            case 1 :
                c.a("cp_user")
                        .a("a_start_act")
                        .a("kpm", "key_jump_general_settings")
                        .d()
                        .u();
                break;
            case 2:
                startChargeSetting();
                break;
            case 4:
                startMyPic();
                break;
            case 11:
                startUserWallet();
                break;
            case 13:
                startUserEdit();
                break;
            case 15:
                startCertified();
                break;
            case 16:
                startRecordVoice("");
                break;
            case 26:
                startMyRoomList();
                break;
            case 27:
                // Expects a loaded user, since getUserEntity is read without a null check. Status
                // 1 opens the application page with a status=1 parameter, 2 or 4 open it with only
                // the version, 3 shows a toast saying the user already has host status, and other
                // values do nothing.
                if ( AppMemContext.getUserEntity().getUser_apply_status() == 1) {
                    // Opens on AppMemContext.startedActivity; the query string carries the current
                    // version name from AppUtils, and the trailing false is passed through to
                    // ShowWebActivity.start.
                    ShowWebActivity.start(AppMemContext.startedActivity, ApiUrls.ubanHost + "/mobile/#/zbApply?versions="
                            + AppUtils.getVersionName() +"&&status="+1, false);
                } else if (AppMemContext.getUserEntity().getUser_apply_status() == 2||AppMemContext.getUserEntity().getUser_apply_status() == 4) {
                    ShowWebActivity.start(AppMemContext.startedActivity, ApiUrls.ubanHost + "/mobile/#/zbApply?versions="
                           + AppUtils.getVersionName(), false);
                } else if (AppMemContext.getUserEntity().getUser_apply_status() == 3) {
                    ToastHelper.showText("您已获得主播身份");
                }
                break;

        }
    }



    public static void startUserWallet(){
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_start_userwallet")
                .d()
                .u();
    }


    public static void startOtherUserInfo(String uid){
        // Checks run in order: an empty uid, the saved assistant uid and the saved activity-center
        // uid each return silently. TextUtils.equals means a null saved value only matches a null
        // uid, which the first check already rejects.
        if(TextUtils.isEmpty(uid)){
            return;
        }
        if(TextUtils.equals(uid, SpHelper.getInstance().getString("assistant_uid"))){//小助手
            return;
        }
        if(TextUtils.equals(uid, SpHelper.getInstance().getString("activity_center_uid"))){//活动中心
            return;
        }

        // The user's own uid goes to startUserInfo instead; this reads AppMemContext.getUserEntity
        // without a null check, so a loaded user is required.
        if(TextUtils.equals(uid, AppMemContext.getUserEntity().getUid())){
            startUserInfo();
            return;
        }
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_start_other_userinfo")
                .a("k_u_uid",uid)
                .d()
                .u();
    }

    public static void startUserDetails(String uid,int isIm){
        // Same guards in the same order as startOtherUserInfo, but any other uid goes to
        // goToUserDetails together with isIm.
        if(TextUtils.isEmpty(uid)){
            return;
        }
        if(TextUtils.equals(uid, SpHelper.getInstance().getString("assistant_uid"))){//小助手
            return;
        }
        if(TextUtils.equals(uid, SpHelper.getInstance().getString("activity_center_uid"))){//活动中心
            return;
        }
        if(TextUtils.equals(uid, AppMemContext.getUserEntity().getUid())){
            startUserInfo();
            return;
        }
        goToUserDetails(uid,isIm);
    }



    public static void startMyPic(){
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_start_my_pic")
                .d()
                .u();
    }

    public static void startPrivacySetting(){
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_start_privacy_setting")
                .d()
                .u();
    }

    public static void startChargeSetting(){
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_start_charge_setting")
                .d()
                .u();
    }

    public static void startPicBanner(List<String> imgs,String uid,String name, int index){
        // The image list, uid, name and start index each go under their own
        // "key_string_list_pic_banner" key.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_start_pic_act")
                .a("key_string_list_pic_banner",imgs)
                .a("key_string_list_pic_banner_uid",uid)
                .a("key_string_list_pic_banner_name",name)
                .a("key_string_list_pic_banner_position",index)
                .d()
                .u();
    }


    public static void startUserInfoShortcut() {
        startUserInfo();
    }

    public static void taskCallError(String tipUid, int is_gift_calls,int isCall ) {
        // tipUid goes under "key_callerror_uid", is_gift_calls under "key_callerror_type" and
        // isCall under "key_callerror_code".
        c.a("cp_push")
                .a("a_task")
                .a("kpm", "task_call_error")
                .a("key_callerror_uid", tipUid)
                .a("key_callerror_type", is_gift_calls)
                .a("key_callerror_code", isCall)
                .d()
                .u();

    }

    public static  void showGiftDialog(boolean is_gift_calls, String uid, FragmentManager fragmentManager) {
        // Passes the caller's FragmentManager into the chain under "gift_fm", along with the uid
        // and the boolean flag.
        c.a("cp_lroom")
                .a("a_task")
                .a("kpm", "task_show_giftdialog")
                .a("uid", uid)
                .a("is_gift_calls", is_gift_calls)
                .a("gift_fm", fragmentManager)
                .d()
                .u();

    }


    public static void startVoiceActivity(){
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "activity_voice")
                .d()
                .u();
    }

    public static void sharePic(String picUrl,String id) {
        // sharePic and shareLink use the same "share_url" and "share_news_id" keys and differ only
        // in the selector.
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "share_pic")
                .a("share_url", picUrl)
                .a("share_news_id", id)
                .d()
                .u();
    }

    public static void shareLink(String linkUrl,String id){
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "share_link")
                .a("share_url", linkUrl)
                .a("share_news_id", id)
                .d()
                .u();

    }



    public static void startSetPassword() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_set_password")
                .d()
                .u();
    }


    public static void startAccountLogout() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_account_logout")
                .d()
                .u();
    }


    public static void deviceActive() {
        // Device activation task on "cp_fq" with no values.
        c.a("cp_fq")
                .a("a_task")
                .a("kpm", "action_device_active")
                .d()
                .u();
    }

    /**
     *  进入礼物商店
     */
    public static void startGiftShop(String uid) {
        // Same "k_u_uid" key as startGiftWall, with the selector for the gift shop.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_start_gift_shop_activity")
                .a("k_u_uid", uid)
                .d()
                .u();

    }


    /**
     * 微信实名认证
     */
    public static void startWechatCert() {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "action_start_wechat_cert_activity")
                .d()
                .u();

    }

    public static void downloadPicUrl(String url) {
        // The URL goes under "down_pic_pho".
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "down_pic_url")
                .a("down_pic_pho", url)
                .d()
                .u();

    }


    public static void showUpIntimacy() {
        // Uses "action_get_dialog" instead of "a_start_act", here on "cp_push"; showOneKeyWx and
        // showUserMore use the same action on "cp_user".
        c.a("cp_push")
                .a("action_get_dialog")
                .a("kpm", "flag_up_intimacy")
                .d()
                .u();

    }

    public static void showWxCode(UserEntity userEntity) {
        // The UserEntity is sent under "user_entity".
        c.a("cp_push")
                .a("action_get_dialog")
                .a("kpm", "flag_show_wx_code")
                .a("user_entity",userEntity)
                .d()
                .u();

    }

    public static void  showOneKeyWx(String account,String uid,String wxUrl) {
        c.a("cp_user")
                .a("action_get_dialog")
                .a("kpm", "flag_one_key_wx")
                .a("account",account)
                .a("uid",uid)
                .a("wx_url",wxUrl)
                .d()
                .u();

    }


    public static void  showUserMore(String uid, int is_follow, int isBlack) {
        // The uid, follow state and black state go under "uid", "is_follow" and "is_black" as
        // given.
        c.a("cp_user")
                .a("action_get_dialog")
                .a("kpm", "flag_user_more")
                .a("is_follow",is_follow)
                .a("uid",uid)
                .a("is_black",isBlack)
                .d()
                .u();

    }

    public static NoLeakDialogFragment getUserRechargeFragment() {
        // The selector and the result key are both "UserRechargeFragment". No arguments are set,
        // and the cast throws if the value is not a NoLeakDialogFragment.
        Fragment fragment = (Fragment) c.a("cp_user")
                .a("a_get_fg")
                .a("kpm", "UserRechargeFragment")
                .d()
                .u()
                .d("UserRechargeFragment");
        return (NoLeakDialogFragment)fragment;
    }

    public static void killRoomService() {
        // Sends the "kill_room_service" action alone to "cp_lroom".
        c.a("cp_lroom")
                .a( "kill_room_service")
                .d()
                .u();
    }

    public static void goToReport(String rid) {
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "go_to_report")
                .a("k_room_id",rid)
                .d()
                .u();
    }

    public static void goToUserDetails(String uid,int isIm) {
        // "k_curr_position" is 0 when isIm is positive and 1 otherwise. For example, isIm 1 gives
        // 0, and isIm 0 or -1 gives 1.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "go_to_user_details_activity")
                .a("kpm2",uid)
                .a("k_curr_position",isIm>0?0:1)
                .d()
                .u();
    }


    public static void goToAbnormalFeedback(){
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "go_to_abnormal_freed_back_activity")
                .d()
                .u();
    };

    public static void getWallet(){
        // Builds the call with the action alone and discards its result; nothing is returned to
        // the caller.
        c.a("cp_user")
                .a("action_get_wallet")
                .d()
                .u();
    }
    public static void goMyLabel(String uid) {
        // The uid goes in "kpm2" with the "go_my_label" selector.
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "go_my_label")
                .a("kpm2", uid)
                .d()
                .u();
    }

    public static void openFirstFillGiftDialog(Activity activity, FragmentManager manager, int account,String activityId) {
        // The Activity, FragmentManager, int account and activityId go under the
        // "open_first_fill_gift_dia_select_" keys; activityId uses the one ending in "uid".
        c.a("cp_user")
                .a("a_task")
                .a("kpm", "open_first_fill_gift_dia_select")
                .a("open_first_fill_gift_dia_select_act", activity)
                .a("open_first_fill_gift_dia_select_manager", manager)
                .a("open_first_fill_gift_dia_select_account", account)
                .a("open_first_fill_gift_dia_select_uid", activityId)
                .d()
                .u();
    }

    public static void startPublishDynamic(Activity activity, PublishDraftEntity pDraft) {
        // The Activity goes under the same key name that openFirstFillGiftDialog uses for its
        // Activity, and the draft under "start_to_publish_dynamic_data".
        c.a("cp_user")
                .a("a_start_act")
                .a("kpm", "start_to_publish_dynamic")
                .a("open_first_fill_gift_dia_select_act", activity)
                .a("start_to_publish_dynamic_data", pDraft)
                .d()
                .u();
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void doNothing(){}

    /**
     * From here on, each method forwards unchanged to an earlier one under another name, so
     * behaviour changes belong in the target. The two openUserHome overloads differ: with isIm it
     * goes through startUserDetails, without it through startOtherUserInfo.
     */
    public static void followUser(String uid, String liveBusEvent) {
        addFollow(uid, liveBusEvent);
    }

    public static void unfollowUser(String uid) {
        cancelFollow(uid);
    }

    public static void openDynamicDetail(String dynamicId, int showPoi) {
        startUserDynamicDetail(dynamicId, showPoi);
    }

    public static void openUserHome(String uid, int isIm) {
        startUserDetails(uid, isIm);
    }

    public static void openUserPage(String uid) {
        startOtherUserInfo(uid);
    }

    public static void openUserHome(String uid) {
        startOtherUserInfo(uid);
    }

    public static void openDressUpCenter() {
        startMineDress();
    }

    public static void startDressCenter() {
        startMineDress();
    }

    public static void startChat(String uid, String nickName) {
        startImChat(uid, nickName);
    }

    public static void sendGreeting(String uid, String nickName, String msg) {
        startImChatWithSelect(uid, nickName, msg);
    }

    /**
     * The event key is passed as the upload-result value of startRecordVoice.
     */
    public static void startVoiceRecord(String eventKey) {
        startRecordVoice(eventKey);
    }

    public static void startConvert(String convertUid, int type) {
        startRecharge(convertUid, type);
    }

    public static void startRealPersonCertified() {
        startCertified();
    }

    /**
     * Returns whatever getFriendFragment returns: a fragment with a new empty Bundle, or null.
     */
    public static Fragment getFriendsFragment() {
        return getFriendFragment();
    }

    /**
     * Web page action 99: opens the user's wallet.
     */
    public static void startSpecialAction() {
        startUserWallet();
    }

}
