/*
 * Logs in as the anchor account, starts "my rooms" through CcProxy, and builds the activity from
 * the intent that start recorded. It then waits for the list to fill from the backend; exactly one
 * row, named after the seeded room, must show.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An anchor opens "my rooms" (the mine tab's anchor entry) and sees the room they own. */
@RunWith(RobolectricTestRunner.class)
public class MyRoomListTest {

    @BeforeClass
    public static void backend() {
        // Started once for the class; the room list is served by this backend.
        AppTestSupport.startBackend();
    }

    @Test
    public void anchorSeesOwnRoom() {
        AppTestSupport.logIn("13800000001");
        CcProxy.startMyRoomList();
        // Starting only records an intent under Robolectric; building from the intent that
        // waitForStart returns creates and shows the activity.
        Activity rooms = Robolectric.buildActivity(MyRoomListActivity.class, AppTestSupport.waitForStart(MyRoomListActivity.class)).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recy);
        // Exactly one row is required, so an extra room fails the test as surely as a missing one.
        AppTestSupport.waitUntil("my rooms", 10000, () -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("兰兰的语音房", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
