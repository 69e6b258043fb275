/*
 * Checks the room head's 公告 popup for room 20001. First the owner saves an announcement through
 * the backend route, then user 13800000002 enters the room and taps tv_topic, and the test waits
 * until the popup holds both the title and that announcement.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The head's 公告 shows the room's title and the announcement the owner saved. */
@RunWith(RobolectricTestRunner.class)
public class RoomTopicTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void topicShowsTitleAndAnnouncement() throws Exception {
        // the owner's 公告编辑 saves the announcement alone: the room keeps its title
        RoomSteps.asOwner("room/roomTopic/updateRoomTopic?rid=20001&content=" + URLEncoder.encode("欢迎来唱歌", StandardCharsets.UTF_8.name()));
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        RoomActivity room = RoomSteps.openRoom("20001", "10002").get();

        AppTestSupport.tap(room.findViewById(R.id.tv_topic));
        // Robolectric keeps the last popup shown in the app; the test reads it right after the
        // tap, before any other popup can open.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // containsAll ignores order and any other texts in the popup. The wait covers the title
        // and announcement arriving from the backend after the popup opens.
        AppTestSupport.waitUntil("the title and announcement", 10000, () -> AppTestSupport.texts(popup.getContentView())
                .containsAll(java.util.List.of("兰兰的语音房", "欢迎来唱歌")));
    }
}
