/*
 * Checks the charge settings and the general settings against the backend. The voice answer switch
 * and the message price are checked by reading the user's stored fields back from the store. The
 * personalized recommendation switch is checked by building a second general settings screen and
 * comparing. All of these screens open from one settings activity, which stays alive throughout.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings: answering voice calls and the chat price in the charge settings; the general switches. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void chargeAndGeneralSettings() {
        Activity main = MineTabTest.openMineTab("13800000001");
        // Waits for a non-empty nickname, so the mine tab has loaded the user before settings is
        // opened.
        AppTestSupport.waitUntil("the user info", 10000, () -> ((TextView) main.findViewById(R.id.tv_nick_name)).getText().length() > 0);
        AppTestSupport.tap(main.findViewById(R.id.rl_setting));
        Activity settings = Robolectric.buildActivity(UserSettingActivity.class, AppTestSupport.waitForStart(UserSettingActivity.class)).setup().get();

        AppTestSupport.tap(settings.findViewById(R.id.ll_toll));
        Activity charge = Robolectric.buildActivity(ChargingSettingActivity.class, AppTestSupport.waitForStart(ChargingSettingActivity.class)).setup().get();
        // "免费" is the price shown before any change.
        assertEquals("免费", ((TextView) charge.findViewById(R.id.tv_message_price)).getText().toString());
        AppTestSupport.tap(charge.findViewById(R.id.voice_vibrator));
        // The stored answer_voice is converted with String.valueOf, so the check holds whether the
        // store keeps it as a number or a string.
        AppTestSupport.waitUntil("the voice answer saved", 10000,
                () -> "1".equals(String.valueOf(BackendServer.store().userByPhoneForTest("13800000001").get("answer_voice"))));
        assertEquals(true, AppTestSupport.texts(AppTestSupport.topWindow(charge)).contains("语音接通开启"));
        // The confirmation dialog is closed before the price step, which looks for the latest
        // dialog and needs it to be the price list.
        ShadowDialog.getLatestDialog().onBackPressed();   // the back key closes it

        // the chat price: the list the server allows, the first (free) one submitted
        AppTestSupport.waitUntil("the price list", 10000, () -> {
            // The tap is repeated until the latest dialog is showing and contains tv_submit. This
            // tells the price list apart from the dialog closed above, and it retries while the
            // list is still loading.
            AppTestSupport.tap(charge.findViewById(R.id.tv_message_price));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit) != null;
        });
        // Submitting without scrolling keeps the first entry, which is stored as message_price
        // "0".
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        AppTestSupport.waitUntil("the message price saved", 10000,
                () -> "0".equals(String.valueOf(BackendServer.store().userByPhoneForTest("13800000001").get("message_price"))));

        AppTestSupport.tap(settings.findViewById(R.id.ll_common));
        Activity general = Robolectric.buildActivity(GeneralSettingActivity.class, AppTestSupport.waitForStart(GeneralSettingActivity.class)).setup().get();
        CompoundButton recommend = general.findViewById(R.id.personalized_recommendation);
        // The state is read first, so the test holds whichever way the switch starts.
        boolean before = recommend.isChecked();
        AppTestSupport.tap(recommend);
        // kept across screens: a new general settings screen shows the changed switch
        Activity again = Robolectric.buildActivity(GeneralSettingActivity.class).setup().get();
        // The new screen must show the opposite of the starting state, which proves the change
        // outlived the first screen.
        assertEquals(!before, ((CompoundButton) again.findViewById(R.id.personalized_recommendation)).isChecked());
    }
}
