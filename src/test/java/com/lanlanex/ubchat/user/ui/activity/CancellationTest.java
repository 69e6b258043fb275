/*
 * Walks the four cancellation pages from settings, each built from the intent the previous tap
 * started. The last page makes the backend send an SMS code, which the test reads from the backend
 * store. It first types a code that cannot match, to see the error toast while the page stays
 * open, then clears the field and types the real code. Success means the about page starts and the
 * stored user's status becomes 2.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Delete the account from the settings: the notice, the conditions, the agreement, then the SMS
 * code the last page asks for; the backend puts the account into cancellation.
 */
@RunWith(RobolectricTestRunner.class)
public class CancellationTest {

    private static final String PHONE = "13800000002";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void cancelAccountWithSmsCode() {
        Activity settings = AccountSecurityTest.openSettings(PHONE);
        AppTestSupport.tap(settings.findViewById(R.id.ll_logout));
        Activity notice = Robolectric.buildActivity(CancellationActivity.class, AppTestSupport.waitForStart(CancellationActivity.class)).setup().get();
        AppTestSupport.tap(notice.findViewById(R.id.rl_start));
        Activity conditions = Robolectric.buildActivity(CancellationActivity1.class, AppTestSupport.waitForStart(CancellationActivity1.class)).setup().get();
        AppTestSupport.tap(conditions.findViewById(R.id.rl_start));
        Activity agreement = Robolectric.buildActivity(CancellationActivity2.class, AppTestSupport.waitForStart(CancellationActivity2.class)).setup().get();
        AppTestSupport.tap(agreement.findViewById(R.id.cb_agree));
        // The agreement box is ticked before the start tap, and the next page is only waited for
        // after both taps.
        AppTestSupport.tap(agreement.findViewById(R.id.rl_start));

        Activity confirm = Robolectric.buildActivity(CancellationActivity3.class, AppTestSupport.waitForStart(CancellationActivity3.class)).setup().get();
        // The code page triggers the send itself, so the test waits until the store holds a code
        // for the phone.
        AppTestSupport.waitUntil("the code", 10000, () -> BackendServer.store().lastCode(PHONE) != null);
        // a wrong code is refused and the page stays
        String sms = BackendServer.store().lastCode(PHONE);
        // Picks a code that is sure to differ: if the sent code is 111111 it types 222222,
        // otherwise 111111, so the first try is always wrong.
        AppTestSupport.type(confirm.findViewById(R.id.et_code), sms.equals("111111") ? "222222" : "111111");
        AppTestSupport.tap(confirm.findViewById(R.id.rl_start));
        AppTestSupport.waitUntil("the refusal", 10000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("验证码错误"));
        assertFalse(confirm.isFinishing());
        ((EditText) confirm.findViewById(R.id.et_code)).setText("");
        // The field was emptied first so that only the sent code is in it for the second try.
        AppTestSupport.type(confirm.findViewById(R.id.et_code), BackendServer.store().lastCode(PHONE));
        AppTestSupport.tap(confirm.findViewById(R.id.rl_start));
        AppTestSupport.waitForStart(AboutUsActivity.class);
        // The status is read straight from the backend's user record; 2 is the value the
        // cancellation must leave there.
        assertEquals(2, BackendServer.store().userByPhoneForTest(PHONE).get("user_status"));
    }
}
