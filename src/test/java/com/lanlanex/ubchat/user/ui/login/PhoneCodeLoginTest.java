/*
 * Walks the phone login from a cold start under Robolectric, with the backend started once for the
 * class. Each screen is built from the intent that the previous screen started, captured by
 * AppTestSupport.waitForStart. The SMS code is not typed by hand but read from the backend's store
 * for the same number, after the code screen has started. The test ends on the intent for the next
 * screen, checking which fragment SubPageActivity is asked to host.
 */
package com.lanlanex.ubchat.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.ui.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log in with phone and SMS code, from the start: the login entry, the code screen, the code the
 * backend sent, and a new user lands on the profile completion.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneCodeLoginTest {

    /**
     * The same number is typed on both screens and used to look up the sent code, so all three
     * must agree.
     */
    private static final String PHONE = "13912345678";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void newUserLogsInWithSmsCode() {
        // Building the splash shows a dialog; accepting it with tv_sure leads on to the login
        // entry.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Intent entry = AppTestSupport.waitForStart(LoginStartActivity.class);

        Activity start = Robolectric.buildActivity(LoginStartActivity.class, entry).setup().get();
        ((EditText) start.findViewById(R.id.et_phone)).setText(PHONE);
        // The first next tap happens while the agreement box is still unticked.
        AppTestSupport.tap(start.findViewById(R.id.rl_next));
        // the agreement is not ticked yet: refused, nothing opens
        AppTestSupport.waitUntil("the refusal", 1000, () -> true);
        // peekNextStartedActivity returns null here, which means the refused tap queued no
        // activity start.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        AppTestSupport.tap(start.findViewById(R.id.cb_agree));
        AppTestSupport.tap(start.findViewById(R.id.rl_next));

        Intent codeLogin = AppTestSupport.waitForStart(PhoneCodeLoginActivity.class);
        assertEquals(PHONE, codeLogin.getStringExtra(PhoneCodeLoginActivity.LOGIN_PHONE)); // the typed number goes along
        Activity phone = Robolectric.buildActivity(PhoneCodeLoginActivity.class, codeLogin).setup().get();
        // The code screen has its own phone field and agreement box, so both are filled again
        // before asking for a code.
        AppTestSupport.type(phone.findViewById(R.id.et_phone), PHONE);
        AppTestSupport.tap(phone.findViewById(R.id.cb_agree));
        AppTestSupport.tap(phone.findViewById(R.id.btn_send_code));

        Intent codeScreen = AppTestSupport.waitForStart(PhoneCodeLoginYzmActivity.class);
        // Read after the code screen started. assertNotNull fails if the send request stored no
        // code for this number.
        String sms = BackendServer.store().lastCode(PHONE);
        assertNotNull(sms);
        Activity yzm = Robolectric.buildActivity(PhoneCodeLoginYzmActivity.class, codeScreen).setup().get();
        // enterCode puts the backend's code into the code screen, which should complete the login.
        AppTestSupport.enterCode(yzm, sms);

        Intent next = AppTestSupport.waitForStart(SubPageActivity.class);
        // The fragment is named by a full class-name string, so renaming or moving
        // UserDataFragment breaks this check without any compile error.
        assertEquals("com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment", next.getStringExtra(SubPageActivity.FRAGMENT_CLASS));
    }
}
