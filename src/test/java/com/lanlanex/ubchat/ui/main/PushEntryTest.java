package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;
import com.lanlanex.ubchat.msg.third.upush.receiver.NotificationClickReceiver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A tap on a room notification while logged in: the receiver brings up the main tab with the
 * notification, and the main tab opens the room it names.
 */
@RunWith(RobolectricTestRunner.class)
public class PushEntryTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void roomNotificationOpensTheMainTabThenTheRoom() {
        Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup();

        Intent tap = new Intent().putExtra("msgtype", 2).putExtra("rid", "20001").putExtra("title", "开播提醒").putExtra("text", "兰兰开播了");
        new NotificationClickReceiver().onReceive(RuntimeEnvironment.getApplication(), tap);
        Intent mainTab = AppTestSupport.waitForStart(MainTabActivity.class);
        assertEquals(3, mainTab.getIntExtra("offlineType", -1));

        Robolectric.buildActivity(MainTabActivity.class, mainTab).setup();
        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        assertEquals(20001, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());
    }
}
