/*
 * Checks that the stealth switch works for a top-level noble. Noble level 8 is granted in the
 * store before login, so the privacy page shows the switch and hides the noble-king notice.
 * Turning the switch on must produce the confirmation toast and a stored stealth value of 1.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A 至尊王者 (noble 8) turns on the mystery man (stealth) in the privacy settings; the backend keeps it. */
@RunWith(RobolectricTestRunner.class)
public class NobleStealthTest {

    /**
     * Starts the backend once for the class.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void kingTurnsOnStealth() {
        // The grant comes before login, so the session loads the user already at noble 8.
        BackendServer.store().grantForTest("10002", "noble_id", 8);
        AppTestSupport.logIn("13800000002");
        CcProxy.startPrivacySetting();
        Activity privacy = Robolectric.buildActivity(SubPageActivity.class, AppTestSupport.waitForStart(SubPageActivity.class)).setup().get();
        Switch stealth = privacy.findViewById(R.id.sw_mysterious);
        // The switch is shown and the notice is hidden right after setup, so these are asserted
        // without polling.
        assertEquals(View.VISIBLE, stealth.getVisibility());
        assertEquals(View.GONE, privacy.findViewById(R.id.tv_noble_king).getVisibility());

        AppTestSupport.tap(stealth);
        // Waits for the confirming toast, which is a sign that the backend has answered.
        AppTestSupport.waitUntil("the answer", 10000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("已开启神秘人"));
        // The stored stealth field is the integer 1.
        assertEquals(1, BackendServer.store().userByPhoneForTest("13800000002").get("stealth"));
    }
}
