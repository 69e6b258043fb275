/*
 * Logs in by the one-key path on a device made to look as if it has a SIM. The flow runs from
 * splash to the login entry to the code screen, then the test checks the token handed to
 * ThirdLoginHandlerActivity, which routes the new account to the profile-completion fragment.
 * Every screen is built from the intent the previous one started, captured by waitForStart.
 */
package com.lanlanex.ubchat.user.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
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
 * One-key login on a device with a SIM: the code screen's pre-login succeeds, the carrier token goes
 * to ThirdLoginHandlerActivity as type mobilequick, and the new account reaches the profile completion.
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void carrierTokenLogsIn() {
        TelephonyManager phone = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        // The SIM operator is set on the shadowed TelephonyManager before the splash is built, so
        // every later screen sees a device with a SIM.
        shadowOf(phone).setSimOperator("46000");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash shows a dialog first; confirming it is what starts the login entry screen.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));

        Activity start = Robolectric.buildActivity(LoginStartActivity.class, AppTestSupport.waitForStart(LoginStartActivity.class)).setup().get();
        ((EditText) start.findViewById(R.id.et_phone)).setText("13912340000");
        AppTestSupport.tap(start.findViewById(R.id.cb_agree));
        AppTestSupport.tap(start.findViewById(R.id.rl_next));
        // The code screen is only set up, never touched: its setup alone must lead to the handler
        // being started with the token.
        Robolectric.buildActivity(PhoneCodeLoginActivity.class, AppTestSupport.waitForStart(PhoneCodeLoginActivity.class)).setup();

        Intent handler = AppTestSupport.waitForStart(ThirdLoginHandlerActivity.class);
        // The token must carry the "jv-" prefix; a null extra would fail here with a
        // NullPointerException rather than an assertion message.
        assertTrue(handler.getStringExtra("onekey_token").startsWith("jv-"));
        Robolectric.buildActivity(ThirdLoginHandlerActivity.class, handler).setup();
        Intent next = AppTestSupport.waitForStart(SubPageActivity.class);
        // The profile completion is a fragment hosted by SubPageActivity, identified by the class
        // name passed in FRAGMENT_CLASS.
        assertEquals("com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment", next.getStringExtra(SubPageActivity.FRAGMENT_CLASS));
    }
}
