/*
 * Opens the main tab for a logged-in user and waits on the hall fragment, found by its tag, until
 * the hot room list, the anchor list and the banner are filled from the backend. It then taps the
 * greeting on the first anchor and checks the started intent, then taps the first hot room and
 * checks the room id. Both started intents are read from Robolectric's started-activity queue
 * rather than launched.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The hall (home tab): hot rooms, popular anchors and the banner from the backend; a tap on a hot
 * room opens the room, a greeting to an anchor opens the chat with that anchor.
 */
@RunWith(RobolectricTestRunner.class)
public class HallTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void hallShowsRoomsAnchorsBannerAndOpensRoomAndChat() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        // The hall is looked up by its fragment tag; getView() is null until the fragment has
        // created its view.
        View hall = main.getSupportFragmentManager().findFragmentByTag("ShowRoomListFragment").getView();
        ViewGroup hot = hall.findViewById(R.id.recy_room_list_hot);
        ViewGroup anchors = hall.findViewById(R.id.recy_room_list);
        AppTestSupport.waitUntil("hot rooms", 10000, () -> AppTestSupport.texts(hot).contains("兰兰的语音房"));
        AppTestSupport.waitUntil("anchors", 10000, () -> AppTestSupport.texts(anchors).contains("兰兰"));
        AppTestSupport.waitUntil("the banner", 10000, () -> hall.findViewById(R.id.banner).getVisibility() == View.VISIBLE);

        // greeting the anchor opens the chat with her
        AppTestSupport.tap(anchors.getChildAt(0).findViewById(R.id.ll_hello));
        Intent chat = AppTestSupport.waitForStart(SubPageActivity.class);
        // The chat opens as a SubPageActivity that hosts the fragment named in its FRAGMENT_CLASS
        // extra, so the test compares that class name.
        assertEquals("com.lanlanex.ubchat.msg.ui.ImChatFragment", chat.getStringExtra(SubPageActivity.FRAGMENT_CLASS));

        // a hot room opens after its lock check
        AppTestSupport.tap(hot.getChildAt(0).findViewById(R.id.cl));
        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        // 20001 is the room id the backend gives 兰兰's voice room, which is the first hot row.
        assertEquals(20001, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());
    }
}
