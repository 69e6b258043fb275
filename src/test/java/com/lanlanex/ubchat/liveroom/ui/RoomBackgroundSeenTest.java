/*
 * Checks that a visitor's room redraws when the owner saves a background through a backend request
 * made as the owner, with no owner screen involved. Native graphics mode makes view.draw paint
 * real pixels, which RoomBackgroundTest.shows samples.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** A visitor in the room sees the background the owner saves from their own phone (msgid 120). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomBackgroundSeenTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void visitorSeesTheBackgroundTheOwnerSaves() throws Exception {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;
        // The first ImageView under the fragment container is the background view that the pixel
        // sample reads.
        ImageView background = RoomSteps.find(room.get().findViewById(R.id.fragmentContainer), ImageView.class);

        // Saves background id 3 as the owner; a response without code 200 fails here, before any
        // wait.
        assertTrue(RoomSteps.asOwner("room/roomBackImg/setRoomBackImg?id=3&rid=20001").contains("\"code\":200"));
        // Id 3 is the blue picture, so the visitor's view must turn blue within ten seconds.
        AppTestSupport.waitUntil("the blue room", 10000, () -> RoomBackgroundTest.shows(background, RoomBackgroundTest.BLUE));
    }
}
