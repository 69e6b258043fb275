/*
 * Checks the phone rebind flow when the user leaves the code page right after binding. It opens
 * settings and the new-number page through AccountSecurityTest's helpers and sends a code. It then
 * types the code the backend store last sent to the new number and waits until the in-memory user
 * shows the new phone. The code page is then backed out of and destroyed before it can close
 * itself, and the test steps the main looper until the new-number page is finishing.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.common.base.SubPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * Changing the bound phone, the user goes back from the code page at once after the bind: the
 * code page's delayed close runs with no activity, and the new-number page still closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BindBackTest {

    private static final String NEW_PHONE = "13912345004";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void leaveCodePageRightAfterBind() {
        AccountSecurityTest.openSettings("13800000002");
        Activity update = AccountSecurityTest.openNewNumberPage();
        ((EditText) update.findViewById(R.id.et_phone)).setText(NEW_PHONE);
        AppTestSupport.tap(update.findViewById(R.id.btn_send_code));
        // The controller is kept, not just its activity, so the page can be driven through pause,
        // stop and destroy below.
        ActivityController<SubPageActivity> code = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup();
        ((EditText) code.get().findViewById(R.id.et_code)).setText(BackendServer.store().lastCode(NEW_PHONE));
        AppTestSupport.tap(code.get().findViewById(R.id.tv_bind_ok));
        AppTestSupport.waitUntil("the bind", 10000, () -> NEW_PHONE.equals(AppMemContext.getUserEntity().getPhone()));
        // back at once, before the code page would close itself a second later
        code.get().onBackPressed();
        // Destroying the page now means any close it posted runs after the activity is gone, which
        // is the case under test.
        code.pause().stop().destroy();
        AppTestSupport.waitUntil("the new-number page to close", 10000, () -> {
            // Each poll moves the main looper clock forward 500 ms so posted delayed work runs;
            // without this the delayed close would never fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return update.isFinishing();
        });
    }
}
