/*
 * Checks that the teen-mode time limit asks for the password. teenModeOn from TeenModeTest turns
 * teen mode on and returns the locked screen, which schedules an alarm. The test fires the next
 * scheduled alarm through the shadow AlarmManager, waits for a dialog holding the code input, and
 * types 1234 into it. The dialog must then close.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

/** Teen mode's time limit: when the locked screen's alarm goes off, a dialog asks for the teen-mode password and closes on it. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTimeLimitTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void timeLimitAsksForThePassword() {
        // The password set here is 1234, which the dialog below must accept.
        YongBoyPicActivity locked = TeenModeTest.teenModeOn("13800000001");
        // the time limit's alarm goes off: its broadcast brings the password dialog over the locked screen
        ShadowAlarmManager alarms = shadowOf((AlarmManager) locked.getSystemService(Context.ALARM_SERVICE));
        // Fires whichever alarm is scheduled next, assuming it is the time limit's. With no alarm
        // scheduled, the peek would give nothing to fire.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        AppTestSupport.waitUntil("the password dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.et_code) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppTestSupport.type(dialog.findViewById(R.id.et_code).findViewById(R.id.et), "1234");
        // Closing on the right password is the only outcome checked, and the backend's teen-mode
        // state is not read.
        AppTestSupport.waitUntil("the dialog closed", 10000, () -> !dialog.isShowing());
    }
}
