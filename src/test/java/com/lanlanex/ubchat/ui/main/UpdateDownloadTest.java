/*
 * Follows the update button into the download and the installer. The backend offers version 2.9.0
 * with a download URL and file name. Once the update dialog with btn_update shows, tapping it must
 * start DownLoadApkService with the URL and file name joined. Robolectric does not run started
 * services, so the service is built from that intent and started by hand. The app's started
 * activities are then scanned for an ACTION_VIEW intent typed as an Android package.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.user.ui.update.DownLoadApkService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A newer, not forced version: "更新" in the update dialog downloads the package in the background
 * through DownLoadApkService, which then opens the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
        BackendServer.store().mainTab.appVersion.put("app_version", "2.9.0");
        BackendServer.store().mainTab.appVersion.put("version_code", "2900");
        BackendServer.store().mainTab.appVersion.put("is_show_update", "1");
        // The URL and the file name are given apart; the service intent must carry them joined
        // with a slash, so baseUrl + "app/download" and "ubchat.apk" become baseUrl +
        // "app/download/ubchat.apk".
        BackendServer.store().mainTab.appVersion.put("app_download_url", BackendServer.baseUrl() + "app/download");
        BackendServer.store().mainTab.appVersion.put("file_name", "ubchat.apk");
    }

    @Test
    public void updateButtonDownloadsThroughTheServiceAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000000")).setup();
        // Three seconds of looper time pass before the update dialog is polled for, as the main
        // tab checks the version after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppTestSupport.waitUntil("the update dialog", 10000, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.btn_update) != null);
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_update));

        // Started services are dequeued one by one, skipping any that are not DownLoadApkService.
        Intent download = shadowOf(app).getNextStartedService();
        while (download != null && !DownLoadApkService.class.getName().equals(download.getComponent().getClassName())) {
            download = shadowOf(app).getNextStartedService();
        }
        assertEquals(BackendServer.baseUrl() + "app/download/ubchat.apk", download.getStringExtra("apk_download_url"));
        // The captured intent is run through create and onStartCommand with flags 0 and start id
        // 1, which begins the download.
        Robolectric.buildService(DownLoadApkService.class, download).create().startCommand(0, 1);
        // A one-element array lets the polling lambda hand the found intent back out.
        Intent[] install = new Intent[1];
        AppTestSupport.waitUntil("the installer", 10000, () -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Starts other than ACTION_VIEW are skipped; the view intent found must carry the
            // package-archive MIME type that opens the installer.
            while (next != null && !Intent.ACTION_VIEW.equals(next.getAction())) {
                next = shadowOf(app).getNextStartedActivity();
            }
            install[0] = next;
            return next != null;
        });
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }
}
