/*
 * Walks through three settings paths from the mine tab. The help entry must open the web page with
 * the help-centre URL. The about page must show the version, and after the installed package is
 * given a signing certificate, four logo taps open the app info page. Finally, the store's
 * app-version fields are raised so that the update check offers the newer version in a dialog.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Looper;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.common.dialog.UpdateAppDialog;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSigningInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Help centre from the mine tab; about, app info and the version check from the settings. */
@RunWith(RobolectricTestRunner.class)
public class HelpAboutTest {

    /**
     * Starts the backend once, before the mine tab is opened.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void helpAboutAppInfoAndNewVersion() {
        // openMineTab is shared with MineTabTest and returns the main activity with its mine tab
        // showing.
        Activity main = MineTabTest.openMineTab("13800000001");
        // Waits for the nickname, so the tabs below act on a loaded user.
        AppTestSupport.waitUntil("the user info", 10000, () -> ((TextView) main.findViewById(R.id.tv_nick_name)).getText().length() > 0);
        AppTestSupport.tap(main.findViewById(R.id.rl_help));
        // Only the web activity's web_url extra is checked; the page is never built.
        assertTrue(AppTestSupport.waitForStart(ShowWebActivity.class).getStringExtra("web_url").contains("/mobile/#/helpCenter"));

        AppTestSupport.tap(main.findViewById(R.id.rl_setting));
        Activity settings = Robolectric.buildActivity(UserSettingActivity.class, AppTestSupport.waitForStart(UserSettingActivity.class)).setup().get();
        AppTestSupport.tap(settings.findViewById(R.id.ll_about));
        Activity about = Robolectric.buildActivity(AboutUsActivity.class, AppTestSupport.waitForStart(AboutUsActivity.class)).setup().get();
        // The about page must show the app's version name with a V prefix.
        assertEquals("V2.8.7.1", ((TextView) about.findViewById(R.id.tv_version_code)).getText().toString());
        // the device: the installed app carries its signing certificate (app info shows its MD5)
        PackageInfo installed = shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName());
        // Gives the installed package a SigningInfo built by reflection, then sets one signature
        // made from a hex string, so the app info page has a certificate to hash.
        installed.signingInfo = ReflectionHelpers.callConstructor(SigningInfo.class);
        ((ShadowSigningInfo) Shadow.extract(installed.signingInfo)).setSignatures(new Signature[]{new Signature("0102")});
        // Taps the logo four times, which is what starts AppInfoActivity in this test.
        for (int i = 0; i < 4; i++) {
            AppTestSupport.tap(about.findViewById(R.id.iv_logo));
        }
        Activity info = Robolectric.buildActivity(AppInfoActivity.class, AppTestSupport.waitForStart(AppInfoActivity.class)).setup().get();
        // The info page lists the version name without the V prefix.
        assertTrue(AppTestSupport.texts(info.getWindow().getDecorView()).contains("VersionName: 2.8.7.1"));

        // a newer version is published: the check offers it
        BackendServer.store().mainTab.appVersion.put("app_version", "2.9.0");
        // The version code is raised together with the name, and the update flag is set, so the
        // check treats this version as newer and shows it.
        BackendServer.store().mainTab.appVersion.put("version_code", "2900");
        BackendServer.store().mainTab.appVersion.put("is_show_update", "1");
        AppTestSupport.tap(about.findViewById(R.id.tv_about_update));
        // Lets 600 ms of posted main-thread work run after the tap, before the dialog is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppTestSupport.waitUntil("the update offer", 10000, () -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        // The dialog must name the newly published version.
        assertEquals("2.9.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_version_name)).getText().toString());
    }
}
