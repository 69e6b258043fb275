/*
 * Replays a tap on a locked room's push notification for a logged-in user and follows it into the
 * room. The main tab is built first. The tap's extras go through NotificationClickReceiver, and
 * the started main-tab intent is handed back to the app the way the manifest's launch mode
 * implies. Every showing dialog with the password field is then collected. Exactly one must
 * appear; a password is typed and confirmed, and the room's start is checked for rid 20002.
 * Finally the queue of started activities is drained, and it must hold no second RoomActivity
 * start.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;
import com.lanlanex.ubchat.msg.third.upush.receiver.NotificationClickReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A tap on a locked room's notification while logged in: the receiver brings up the main tab with the
 * notification, and the main tab asks once for the room's password and opens the room once.
 */
@RunWith(RobolectricTestRunner.class)
public class PushEntryTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void lockedRoomNotificationAsksOnceAndOpensTheRoomOnce() throws PackageManager.NameNotFoundException {
        // The tab runs before the tap so that a single-task launch has a live instance to receive
        // the intent through newIntent instead of building a new activity.
        ActivityController<MainTabActivity> tab = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();

        // The receiver is fed msgtype 2 with a rid; the main-tab intent it starts must carry
        // offlineType 3, which is what the main tab reacts to with the password prompt.
        Intent tap = new Intent().putExtra("msgtype", 2).putExtra("rid", "20002").putExtra("title", "开播提醒").putExtra("text", "小助手开播了");
        new NotificationClickReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
        Intent mainTab = AppTestSupport.waitForStart(MainTabActivity.class);
        assertEquals(3, mainTab.getIntExtra("offlineType", -1));
        // the system, as the manifest declares the main tab: a single-task main tab that runs gets the tap as a new intent
        if (RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(mainTab.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            tab.newIntent(mainTab);
        } else {
            Robolectric.buildActivity(MainTabActivity.class, mainTab).setup();
        }

        // Dialogs are kept across polls, and contains stops one being added twice. If two password
        // dialogs are already showing when the first is found, both are counted and the size check
        // of one fails.
        List<Dialog> asked = new ArrayList<>();
        AppTestSupport.waitUntil("the password dialog", 10000, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && dialog.findViewById(R.id.et) != null && !asked.contains(dialog)) {
                    asked.add(dialog);
                }
            }
            return !asked.isEmpty();
        });
        assertEquals(1, asked.size());
        AppTestSupport.type(asked.get(0).findViewById(R.id.et), "1234");
        AppTestSupport.tap(asked.get(0).findViewById(R.id.tv_certification));
        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        assertEquals(20002, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());
        // The room intent was already taken from the queue, so any RoomActivity left among later
        // starts means the room was opened more than once.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(RoomActivity.class.getName(), next.getComponent().getClassName());
        }
    }
}
