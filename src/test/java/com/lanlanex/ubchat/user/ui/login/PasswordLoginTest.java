/*
 * Walks the password login from the splash and checks every refusal through the latest toast's
 * texts. It sets a new password through "forgot password", logs in with it on the same login
 * screen, then changes it in the settings. Codes and passwords are compared against the backend
 * store, which also supplies the SMS code sent. The login activity stays alive throughout, so its
 * typed phone and password are reused for the second login.
 */
package com.lanlanex.ubchat.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.ui.splash.SplashActivity;
import com.lanlanex.ubchat.user.ui.activity.UserSettingActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in with phone and password, from the start: a password the account does not have is refused,
 * "forgot password" refuses a wrong SMS code and resets it with the right one, the new password logs in
 * to the main tab, and the settings refuse a wrong old password and change it.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    /**
     * The seed account's phone; the first login attempt expects a refusal, so the account does not
     * start with PASSWORD.
     */
    private static final String PHONE = "13800000002";
    private static final String PASSWORD = "abc12345";
    /**
     * Entered first as a wrong old password, since the account holds PASSWORD by then, and then as
     * the new password.
     */
    private static final String NEW_PASSWORD = "def12345";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void forgotPasswordLoginThenChangeIt() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Activity start = Robolectric.buildActivity(LoginStartActivity.class, AppTestSupport.waitForStart(LoginStartActivity.class)).setup().get();
        AppTestSupport.tap(start.findViewById(R.id.cb_agree));
        // This toggle leaves the code login for the password login screen.
        AppTestSupport.tap(start.findViewById(R.id.iv_password_or_code));

        Activity login = Robolectric.buildActivity(PhonePasswordLoginActivity.class, AppTestSupport.waitForStart(PhonePasswordLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText(PASSWORD);
        AppTestSupport.tap(login.findViewById(R.id.btn_login));
        // Polls the latest toast's texts for up to 10000 ms until the refusal text appears.
        AppTestSupport.waitUntil("the refusal", 10000, () -> toast().contains("手机号或密码错误"));

        AppTestSupport.tap(login.findViewById(R.id.tv_forget_password));
        Intent forget = AppTestSupport.waitForStart(SubPageActivity.class);
        assertEquals(ForgetPasswordFragment.class.getName(), forget.getStringExtra(SubPageActivity.FRAGMENT_CLASS));
        Activity page = Robolectric.buildActivity(SubPageActivity.class, forget).setup().get();
        // A non-null last code shows the reset page has asked the backend to send an SMS; the test
        // never taps a send button.
        AppTestSupport.waitUntil("the reset code", 10000, () -> BackendServer.store().lastCode(PHONE) != null);
        ((EditText) page.findViewById(R.id.et_code)).setText("000000".equals(BackendServer.store().lastCode(PHONE)) ? "111111" : "000000");
        ((EditText) page.findViewById(R.id.ed_new_pwd)).setText(PASSWORD);
        ((EditText) page.findViewById(R.id.ed_new_ok_pwd)).setText(PASSWORD);
        // The code typed above always differs from the one sent: "111111" if the sent code is
        // "000000", otherwise "000000", so this tap must be refused.
        AppTestSupport.tap(page.findViewById(R.id.btn_set_password));
        AppTestSupport.waitUntil("the wrong code's refusal", 10000, () -> toast().contains("验证码错误"));
        ((EditText) page.findViewById(R.id.et_code)).setText(BackendServer.store().lastCode(PHONE));
        // The second attempt carries the real code just copied from the store.
        AppTestSupport.tap(page.findViewById(R.id.btn_set_password));
        // isFinishing turns true once the page closes itself after a successful reset.
        AppTestSupport.waitUntil("the reset page to close", 10000, page::isFinishing);

        // The login screen still holds the phone and PASSWORD typed earlier, which after the reset
        // is the account's password.
        AppTestSupport.tap(login.findViewById(R.id.btn_login));
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.waitForStart(MainTabActivity.class)).setup().get();

        // change it in the mine tab's settings with the old password
        AppTestSupport.tap(main.findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_setting));
        Activity settings = Robolectric.buildActivity(UserSettingActivity.class, AppTestSupport.waitForStart(UserSettingActivity.class)).setup().get();
        AppTestSupport.tap(settings.findViewById(R.id.ll_pwd));
        // The change page is again a SubPageActivity; here its fragment class is not checked.
        Activity change = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        ((EditText) change.findViewById(R.id.ed_old_pwd)).setText(NEW_PASSWORD);
        ((EditText) change.findViewById(R.id.ed_new_pwd)).setText(NEW_PASSWORD);
        ((EditText) change.findViewById(R.id.ed_new_ok_pwd)).setText(NEW_PASSWORD);
        // The old password entered is NEW_PASSWORD, which the account does not hold yet, so this
        // must be refused.
        AppTestSupport.tap(change.findViewById(R.id.btn_set_password));
        AppTestSupport.waitUntil("the wrong old password's refusal", 10000, () -> toast().contains("旧密码错误"));
        ((EditText) change.findViewById(R.id.ed_old_pwd)).setText(PASSWORD);
        AppTestSupport.tap(change.findViewById(R.id.btn_set_password));
        AppTestSupport.waitUntil("the change", 10000, change::isFinishing);
        // The store is checked by uid "10002", the account behind PHONE, rather than through
        // another login.
        assertTrue(BackendServer.store().checkPasswordForTest("10002", NEW_PASSWORD));
    }

    /** The texts of the latest toast (the app's toasts carry their own view). */
    private static java.util.List<String> toast() {
        // Returns an empty list while no toast has been shown, so a polled condition stays false
        // instead of throwing; otherwise it collects the texts of the toast's own view.
        return ShadowToast.getLatestToast() == null ? java.util.Collections.emptyList() : AppTestSupport.texts(ShadowToast.getLatestToast().getView());
    }
}
