/*
 * Routes calls to the user module's component. a(c) logs each call, switches on the action and,
 * for screens, fragments and tasks, hands the "kpm" value to startActivity, getFragment or
 * runTask. A screen that must answer later registers a one-shot LiveBus observer through
 * replyOnEvent and returns true; every other path returns false, and getFragment sends its answer
 * through c.a before it returns. The thread override asks for the main thread only for
 * a_start_act, because replyOnEvent calls LiveData's observeForever, which must run on the main
 * thread.
 */
package com.lanlanex.ubchat.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.billy.cc.core.component.c;
import com.billy.cc.core.component.e;
import com.billy.cc.core.component.l;
import com.billy.cc.core.component.p;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.data.model.UserEntity;
import com.lanlanex.ubchat.common.utils.AppLogger;
import com.lanlanex.ubchat.common.utils.CommUtils;
import com.lanlanex.ubchat.liveroom.ui.headview.report.ReportActivity;
import com.lanlanex.ubchat.user.data.repository.UserRepository2;
import com.lanlanex.ubchat.user.ui.activity.BindPhoneActivity;
import com.lanlanex.ubchat.user.ui.activity.CancellationActivity;
import com.lanlanex.ubchat.user.ui.fragment.AccountFragment;
import com.lanlanex.ubchat.user.ui.login.LoginStartActivity;
import com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment;
import com.lanlanex.ubchat.user.utils.OnekeyLoginHelper;
import com.umeng.socialize.UMShareAPI;
import com.lanlanex.ubchat.user.data.repository.UserRemoteRepository;
import com.lanlanex.ubchat.user.ui.activity.FriendsActivity;
import com.lanlanex.ubchat.user.ui.activity.UserDetailsActivity;

import java.util.HashMap;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import com.lanlanex.ubchat.user.ui.activity.UserRechargeActivity;
import com.lanlanex.ubchat.user.ui.fragment.UserRechargeFragment;
import com.lanlanex.ubchat.user.ui.pay.MyWalletActivity;
import com.lanlanex.ubchat.user.ui.activity.GiftShopActivity;
import com.lanlanex.ubchat.user.ui.activity.gift_wall.GiftWallNewActivity;
import com.lanlanex.ubchat.friend.ui.RecordVoiceActivity;
import com.lanlanex.ubchat.user.ui.activity.AbnormalFeedbackActivity;
import com.lanlanex.ubchat.user.ui.activity.ChargingSettingActivity;
import com.lanlanex.ubchat.user.ui.activity.CloseYongBoyActivity;
import com.lanlanex.ubchat.user.ui.activity.GeneralSettingActivity;
import com.lanlanex.ubchat.user.ui.activity.SettingYongBoyActivity;
import com.lanlanex.ubchat.user.ui.activity.YongBoyPicActivity;
import com.lanlanex.ubchat.user.ui.activity.user_info.MyLabelEditActivity;
import com.lanlanex.ubchat.user.ui.fragment.PrivacyFragment;
import com.lanlanex.ubchat.user.ui.activity.NobleSpecialPowerActivity;
import com.lanlanex.ubchat.user.ui.mine.MineFragment2;
import com.lanlanex.ubchat.user.ui.dynamic.SquareFragment;
import com.lanlanex.ubchat.common.data.model.PublishDraftEntity;
import com.lanlanex.ubchat.user.ui.dynamic.DynamicDetailsNewActivity;
import com.lanlanex.ubchat.user.ui.dynamic.MyDynamicActivity;
import com.lanlanex.ubchat.user.ui.dynamic.PublishDynamicActivity;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.FriendsFragment;
import com.lanlanex.ubchat.user.ui.activity.InformationDetailsOtherActivity;
import com.lanlanex.ubchat.user.ui.activity.CertificationActivity;
import com.lanlanex.ubchat.user.utils.ShareDialog;
import com.blankj.utilcode.util.ActivityUtils;
import com.lanlanex.ubchat.user.ui.activity.DressStoreActivity;
import com.lanlanex.ubchat.user.ui.activity.MyStoreNewActivity;
import com.lanlanex.ubchat.user.ui.activity.ToolsStoreActivity;

/**
 * Component "cp_user": the user module's entry for CcProxy calls. The action is cc.c() and the
 * "kpm" parameter picks the screen or task within it.
 */
public class UserComponent implements l, p {

    @Override
    public String a() {
        return "cp_user";
    }

    @Override
    public boolean a(c cc) {
        AppLogger.logError("call id = " + cc.i() + " - act name = " + cc.c() + "cp name = " + cc.r());
        // kpm is read once here and passed down. It can be null: startActivity and getFragment
        // guard against that, and runTask simply matches no branch.
        String kpm = (String) cc.c("kpm");
        switch (cc.c()) {
            case "a_init":
                // Umeng share backs the QQ/WeChat login of this module.
                UMShareAPI.get(cc.b());
                break;
            case "action_pre_onekeyloginkey":
                // SDK init; its callback sets AppMemContext.isNotified, which the splash waits for.
                OnekeyLoginHelper.init(cc.b());
                break;
            case "a_start_act":
                // startActivity's value is returned as it is, so a true from replyOnEvent reaches
                // the caller. All other actions fall through to the false at the end.
                return startActivity(cc, kpm);
            case "a_get_fg":
                // getFragment always returns false, because it has already sent its answer.
                return getFragment(cc, kpm);
            case "a_task":
                // runTask gives no answer of its own, so this action ends in the false below.
                runTask(cc, kpm);
                break;
            case "action_get_wallet":     // the room gift panel's balance: the wallet's money comes back on BALANCE_CHANGED
                new UserRepository2().loadWallet(null);
                break;
            default:
                break;
        }
        // a_init, the wallet load, a_task and unknown actions all end here. Only a_start_act can
        // return true.
        return false;
    }

    /** Returns true where the result is sent later by call id. */
    private boolean startActivity(c cc, String kpm) {
        // A switch on a null String throws NullPointerException, so a call without kpm returns
        // false and starts nothing.
        if (kpm == null) {
            return false;
        }
        switch (kpm) {
            case "with_login": {
                Intent intent = new Intent(cc.b(), LoginStartActivity.class);
                // The callId extra carries cc.i() into the login screen. The call is answered only
                // once "login_start" is posted, so the caller waits through the whole login.
                intent.putExtra("callId", cc.i());
                CommUtils.startActivity(cc.b(), intent);
                // The main tab posts "login_start" when it opens after a login.
                return replyOnEvent(cc, "login_start");
            }
            case "go_yzm":
            // go_yzm and with_user_data open the same sub page. When no user is in memory, the
            // bundle holds only callId, and the page gets no name or avatar.
            case "with_user_data": {
                UserEntity user = AppMemContext.getUserEntity();
                Bundle bundle = new Bundle();
                bundle.putString("callId", cc.i());
                if (user != null) {
                    bundle.putString("key_name", user.getNickname());
                    bundle.putString("key_avatar", user.getHeadimage());
                }
                SubPageActivity.startSubPageActivity(cc.b(), UserDataFragment.class, bundle);
                // This waits on the same "login_start" event as with_login, so the call is
                // answered the same way.
                return replyOnEvent(cc, "login_start");
            }
            case "with_bind": {
                Intent intent = new Intent(cc.b(), BindPhoneActivity.class);
                intent.putExtra("callId", cc.i());
                CommUtils.startActivity(cc.b(), intent);
                // This call is answered when AccountFragment.BIND_RESULT_EVENT is first posted,
                // not on login_start.
                return replyOnEvent(cc, AccountFragment.BIND_RESULT_EVENT);
            }
            case "action_set_password":
                // Opens with an empty bundle and no callId. Like every case that breaks, the call
                // returns false at once.
                SubPageActivity.startSubPageActivity(cc.b(), AccountFragment.class, new Bundle());
                break;
            case "action_account_logout":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), CancellationActivity.class));
                break;
            // square screens
            case "go_user_dynamic": {
                Intent intent = new Intent(cc.b(), MyDynamicActivity.class);
                // The uid is passed as read, so a missing key puts a null extra into the intent.
                intent.putExtra(MyDynamicActivity.UID, (String) cc.c("key_dynamic_uid"));
                CommUtils.startActivity(cc.b(), intent);
                break;
            }
            case "go_user_dynamic_detail": {
                Intent intent = new Intent(cc.b(), DynamicDetailsNewActivity.class);
                // key_dynamic_id must hold a decimal string. "125" becomes the int 125, while null
                // or text such as "12a" makes Integer.parseInt throw NumberFormatException.
                intent.putExtra(DynamicDetailsNewActivity.DYNAMIC_ID, Integer.parseInt((String) cc.c("key_dynamic_id")));
                intent.putExtra(DynamicDetailsNewActivity.IS_SHOW_LIKE, (int) cc.a("key_dynamic_show_poi", 0));
                CommUtils.startActivity(cc.b(), intent);
                break;
            }
            case "start_to_publish_dynamic":
                // The draft value must be a PublishDraftEntity or null; any other type throws
                // ClassCastException at this cast.
                PublishDynamicActivity.start(cc.b(), (PublishDraftEntity) cc.c("start_to_publish_dynamic_data"));
                break;

            // mine screens
            case "go_my_label":
                // kpm2 is a second selector, and each case reads it with its own type: a String
                // here and for user details, an int for the tool store tab.
                CommUtils.startActivity(cc.b(), MyLabelEditActivity.start(cc.b(), (String) cc.c("kpm2")));
                break;
            case "start_2_setting_yong_boy":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), SettingYongBoyActivity.class));
                break;
            case "start_2_close_yong_boy":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), CloseYongBoyActivity.class));
                break;
            case "start_2_yong_boy_pic":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), YongBoyPicActivity.class));
                break;
            case "key_jump_general_settings":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), GeneralSettingActivity.class));
                break;
            case "action_start_privacy_setting":
                SubPageActivity.startSubPageActivity(cc.b(), PrivacyFragment.class, new Bundle());
                break;
            case "activity_voice":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), RecordVoiceActivity.class));
                break;
            case "go_to_abnormal_freed_back_activity":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), AbnormalFeedbackActivity.class));
                break;
            case "go_to_report": // the room menu's report: the room's id goes in as the reported id
                CommUtils.startActivity(cc.b(), ReportActivity.newInstance(cc.b(), (String) cc.c("k_room_id")));
                break;
            case "action_start_charge_setting":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), ChargingSettingActivity.class));
                break;
            case "activity_cerified":
            // Both cerified keys open the same screen with no extras.
            case "activity_cerified_t":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), CertificationActivity.class));
                break;

            // money screens
            case "activity_recharge": {
                Intent intent = new Intent(cc.b(), UserRechargeActivity.class);
                intent.putExtra(UserRechargeActivity.CONVERT_UID, (String) cc.c("key_userrechange_convertUid"));
                // The trigger type is cast to int, with 0 passed alongside its key. The convert
                // uid goes in as read.
                intent.putExtra(UserRechargeActivity.TIGGER_TYPE, (int) cc.a("key_userrechange_type", 0));
                CommUtils.startActivity(cc.b(), intent);
                break;
            }
            case "action_start_userwallet":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), MyWalletActivity.class));
                break;
            case "gift_wall": {
                Intent intent = new Intent(cc.b(), GiftWallNewActivity.class);
                // The gift wall and the gift shop both take the uid from k_u_uid. The wall puts it
                // under the literal "uid" extra, while the shop uses GiftShopActivity.KEY_UID.
                intent.putExtra("uid", (String) cc.c("k_u_uid"));
                CommUtils.startActivity(cc.b(), intent);
                break;
            }
            case "key_jump_noble_store_fragment":
            case "key_jump_noble_store_fragment_uid": {
                Intent intent = new Intent(cc.b(), NobleSpecialPowerActivity.class);
                // The suffix picks how kpm2 is read. key_jump_noble_store_fragment_uid sends it as
                // a String uid under KEY_UID. key_jump_noble_store_fragment sends it as an int
                // under KEY_POSITION, with 0 passed alongside the key.
                if (kpm.endsWith("_uid")) {
                    intent.putExtra(NobleSpecialPowerActivity.KEY_UID, (String) cc.c("kpm2"));
                } else {
                    intent.putExtra(NobleSpecialPowerActivity.KEY_POSITION, (int) cc.a("kpm2", 0));
                }
                CommUtils.startActivity(cc.b(), intent);
                break;
            }
            case "key_jump_my_tools_fragment": {
                Intent intent = new Intent(cc.b(), ToolsStoreActivity.class);
                // Here kpm2 is an int tab index, sent under EVENT_JUMP_TAB.
                intent.putExtra(ToolsStoreActivity.EVENT_JUMP_TAB, (int) cc.a("kpm2", 0));
                CommUtils.startActivity(cc.b(), intent);
                break;
            }
            case "key_to_mine_dress":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), MyStoreNewActivity.class));
                break;
            case "key_jump_dress_store_activity":
                // The store builds its own intent, so any extras it needs are set inside
                // getStartIntent.
                CommUtils.startActivity(cc.b(), DressStoreActivity.getStartIntent(cc.b()));
                break;
            case "action_start_gift_shop_activity": {
                Intent intent = new Intent(cc.b(), GiftShopActivity.class);
                intent.putExtra(GiftShopActivity.KEY_UID, (String) cc.c("k_u_uid"));
                CommUtils.startActivity(cc.b(), intent);
                break;
            }

            // social screens
            case "action_start_friends_activity":
                CommUtils.startActivity(cc.b(), new Intent(cc.b(), FriendsActivity.class));
                break;
            case "go_to_user_details_activity": {
                Intent intent = new Intent(cc.b(), UserDetailsActivity.class);
                // kpm2 carries the uid to show, and k_curr_position is an int position with 0
                // passed alongside its key.
                intent.putExtra(UserDetailsActivity.USER_DETAILS_UID, (String) cc.c("kpm2"));
                intent.putExtra(UserDetailsActivity.CURR_POSITION, (int) cc.a("k_curr_position", 0));
                CommUtils.startActivity(cc.b(), intent);
                break;
            }
            case "action_start_other_userinfo":
                // Unlike the other cases, the whole call object is handed over, together with the
                // uid from k_u_uid.
                InformationDetailsOtherActivity.doJumpInformationDetailsOtherActivity(cc, (String) cc.c("k_u_uid"));
                break;

            default:
                break;
        }
        // Every case that breaks, and every unknown kpm, ends here. The screen may open, but the
        // call is not held open.
        return false;
    }

    /** Answers at once with the fragment under the "dt_<kpm>_fg" key that CcProxy reads. */
    private boolean getFragment(c cc, String kpm) {
        // This stays null for an unknown kpm, so the answer then carries a null fragment under the
        // derived key.
        Fragment fragment = null;
        if (kpm == null) {
            // A null kpm becomes "" so the switch cannot throw; the key then becomes "dt__fg".
            kpm = "";
        }
        switch (kpm) {
            // square fragments
            case "square":
                fragment = new SquareFragment();
                break;

            // mine fragments
            case "mine":
                fragment = new MineFragment2();
                break;

            // social fragments
            case "friend":
                fragment = new FriendsFragment();
                break;

            // the recharge panel the room's gift panel opens, answered under the key its caller reads
            case "UserRechargeFragment":
                // Answered under the plain key "UserRechargeFragment" and returned at once, so the
                // dt_ answer below is not sent a second time.
                c.a(cc.i(), e.b(kpm, new UserRechargeFragment()));
                return false;

            default:
                break;
        }
        // For kpm "mine" the key is "dt_mine_fg" and holds a new MineFragment2; for "square" it is
        // "dt_square_fg". Every call builds a fresh fragment.
        c.a(cc.i(), e.b("dt_" + kpm + "_fg", fragment));
        return false;
    }

    private void runTask(c cc, String kpm) {
        // TextUtils.equals accepts a null kpm, so a call without kpm matches no branch and does
        // nothing.
        if (TextUtils.equals(kpm, "update_user_info")) {
            UserEntity user = AppMemContext.getUserEntity();
            if (user != null) {
                // Skipped when no user is in memory, since the uid to reload comes from that user.
                new UserRepository2().loadUser(user.getUid(), "update_user_info");
            }
        } else if (TextUtils.equals(kpm, "updateUserInfoNew")) {
            // The runtime cast checks only that the value is a HashMap; the String and Object type
            // arguments are unchecked. Any other type throws ClassCastException.
            new UserRepository2().updateUserInfoMap("updateUserInfoNew", (HashMap<String, Object>) cc.c("map"));
        } else if (TextUtils.equals(kpm, "add_follow")) {
            // social tasks: the answer (is_follow) goes out on the caller's event key
            String event = (String) cc.c("follow_live_bus");
            // A missing follow_live_bus becomes "", so addFollow never gets a null event key.
            new UserRemoteRepository().addFollow((String) cc.c("kpm2"), event == null ? "" : event);
        } else if (TextUtils.equals(kpm, "cancel_follow")) {
            // Unfollowing always uses the fixed key "cancel_follow", never a key supplied by the
            // caller.
            new UserRemoteRepository().unfollowUser((String) cc.c("kpm2"), "cancel_follow");
        } else if (TextUtils.equals(kpm, "set_black")) {
            // The black type is cast to int with 1 passed alongside its key. The event key is
            // passed as read and can be null.
            new UserRepository2().setBlackStatus((String) cc.c("kpm2"), (int) cc.a("key_set_black_type", 1), (String) cc.c("event_set_black_type"));
        } else if (TextUtils.equals(kpm, "share_link") || TextUtils.equals(kpm, "share_pic")) {
            // mine tasks: the H5 page shares its link (share_news_id), with its picture (share_url) as the thumbnail
            new ShareDialog(ActivityUtils.getTopActivity(), (String) cc.c("share_news_id"),
                    TextUtils.equals(kpm, "share_pic") ? (String) cc.c("share_url") : "").show();
        } else if (TextUtils.equals(kpm, "checkJg")) {
            // Init runs only while the verification SDK reports no successful init, so repeated
            // checkJg calls after a success do nothing.
            if (!JVerificationInterface.isInitSuccess()) {
                OnekeyLoginHelper.init(cc.b());
            }
        }
    }

    /** Sends success for this call the first time the event is posted. */
    private boolean replyOnEvent(c cc, String event) {
        // The id is read before registering, so the observer keeps it after this method has
        // returned.
        final String callId = cc.i();
        // observeForever is used because the component has no lifecycle owner. LiveData requires
        // this call on the main thread, which is why a_start_act asks for that thread.
        LiveBus.getInstance().getEvent(event).observeForever(new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The observer removes itself first, which makes the answer one-shot: a later post
                // of the same event finds no observer for this call.
                LiveBus.getInstance().getEvent(event).removeObserver(this);
                c.a(callId, e.b());
            }
        });
        return true;
    }

    @Override
    public Boolean a(String actionName, c cc) {
        // Screens are started and events observed on the main thread.
        return TextUtils.equals(actionName, "a_start_act") ? Boolean.TRUE : null;
    }
}
