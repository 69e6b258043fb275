/*
 * Changes the bound phone and then sets a password for a logged-in user. openSettings logs in and
 * reaches the settings page through the mine tab. openNewNumberPage goes through the account page,
 * the bind page and its confirm dialog to the new-number page. The SMS code is read from the
 * backend's store, and after binding both pages must close. The password page then logs the user
 * out: the splash is built and must lead to the login entry, the backend keeps the new password
 * and the user's token is cleared.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.ui.splash.SplashActivity;
import com.lanlanex.ubchat.user.ui.login.LoginStartActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Account security from the mine tab's settings: change the bound phone by SMS code, then set a
 * password (the app then asks to log in again at the login entry).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * The number must not belong to any account yet, because the wait below treats its arrival in
     * the store as the change being done.
     */
    private static final String NEW_PHONE = "13912345003";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void changePhoneThenSetPassword() {
        // openSettings must run first: it logs in and returns the settings page used later for the
        // password.
        Activity settings = openSettings("13800000001");

        Activity update = openNewNumberPage();
        ((EditText) update.findViewById(R.id.et_phone)).setText(NEW_PHONE);
        // Sending the code starts the code page, built from the recorded SubPageActivity intent.
        AppTestSupport.tap(update.findViewById(R.id.btn_send_code));
        Activity code = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        ((EditText) code.findViewById(R.id.et_code)).setText(BackendServer.store().lastCode(NEW_PHONE));
        AppTestSupport.tap(code.findViewById(R.id.tv_bind_ok));
        // The bind is done when the store knows the new number, and it must belong to the same uid
        // 10001.
        AppTestSupport.waitUntil("the new phone", 10000, () -> BackendServer.store().userByPhoneForTest(NEW_PHONE) != null);
        assertEquals("10001", BackendServer.store().userByPhoneForTest(NEW_PHONE).get("uid"));
        // the code page closes a second later and the new-number page closes with it
        AppTestSupport.waitUntil("the pages to close", 10000, () -> {
            // The pages close on a delay, so each poll advances the looper 500 ms until both are
            // finishing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return code.isFinishing() && update.isFinishing();
        });

        // set a password from the settings: the app logs out and starts again at the login entry
        AppTestSupport.tap(settings.findViewById(R.id.ll_pwd));
        Activity password = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        ((EditText) password.findViewById(R.id.ed_new_pwd)).setText("abc12345");
        ((EditText) password.findViewById(R.id.ed_new_ok_pwd)).setText("abc12345");
        // Setting the password logs out; the app restarts at SplashActivity, which is built so it
        // can go on to the login entry.
        AppTestSupport.tap(password.findViewById(R.id.btn_set_password));
        Robolectric.buildActivity(SplashActivity.class, AppTestSupport.waitForStart(SplashActivity.class)).setup();
        AppTestSupport.waitForStart(LoginStartActivity.class);
        // The backend must accept the new password for 10001 and hold no token for the user,
        // showing the logout reached the server.
        assertTrue(BackendServer.store().checkPasswordForTest("10001", "abc12345"));
        assertNull(BackendServer.store().userByPhoneForTest(NEW_PHONE).get("token"));
    }

    /** Logs in, opens the mine tab and its settings entry. */
    static Activity openSettings(String phone) {
        // The mine tab's content is added only after its tab is tapped, so the wait polls until
        // rl_setting exists.
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn(phone)).setup().get();
        AppTestSupport.tap(main.findViewById(R.id.tv_tab_mine));
        AppTestSupport.waitUntil("the mine tab", 5000, () -> main.findViewById(R.id.rl_setting) != null);
        AppTestSupport.tap(main.findViewById(R.id.rl_setting));
        return Robolectric.buildActivity(UserSettingActivity.class, AppTestSupport.waitForStart(UserSettingActivity.class)).setup().get();
    }

    /** The account page (cp_user action_set_password, as the H5 pages open it): change the phone, up to the new-number page. */
    static Activity openNewNumberPage() {
        // CcProxy.startSetPassword opens the account page directly, the same way the H5 pages do.
        CcProxy.startSetPassword();
        Activity account = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        AppTestSupport.tap(account.findViewById(R.id.rl_phone));
        Activity bind = Robolectric.buildActivity(BindPhoneActivity.class, AppTestSupport.waitForStart(BindPhoneActivity.class)).setup().get();
        AppTestSupport.tap(bind.findViewById(R.id.tv_update_phone));
        // Changing the number asks for confirmation first; only its confirm starts
        // UpdateBindPhoneActivity.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        return Robolectric.buildActivity(UpdateBindPhoneActivity.class, AppTestSupport.waitForStart(UpdateBindPhoneActivity.class)).setup().get();
    }
}
