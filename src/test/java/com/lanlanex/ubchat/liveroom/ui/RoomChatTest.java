package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.widget.ChatRoomInput;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Map;

/**
 * Chat in a room: a public screen message goes out through the room socket and shows on the screen; once the owner
 * bans the user from speaking, the user's words are refused and nothing goes out, and after the ban is lifted they go
 * out again. The room's system lines (a runway notice, a fans-group line) show, and so do the lines after words with a
 * sticker the phone doesn't hold and after an expression with no words; the input sheet with no prefix sends a plain
 * message as not private, a tap on its words moves the cursor there, and the face key with send at once closes it. Text is
 * drawn with native graphics, so a tap lands on the character it aims at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomChatTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void publicMessageReachesTheRoomAndShows() throws Exception {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        RoomSteps.say(room.get(), "大家好呀");
        AppTestSupport.waitUntil("the message on the room socket", 10000, () -> sent("大家好呀"));
        AppTestSupport.waitUntil("the message on the public screen", 10000, () -> RoomSteps.shows(room.get(), "大家好呀"));

        // the owner bans the user from speaking (from the owner's phone): the words are refused and nothing goes out
        assertTrue(RoomSteps.asOwner("room/roomRight/banSpeak?rid=20001&dstuid=10002&type=1").contains("\"code\":200"));
        AppTestSupport.waitUntil("the ban heard", 10000, () -> MicStatusManager.getInstance().getHostStatus().isForbidden());
        Dialog input = RoomSteps.say(room.get(), "我被禁言了吗");
        AppTestSupport.waitUntil("the refusal", 5000, () -> RoomSteps.toastSays("您已经被禁言"));
        long refused = System.currentTimeMillis();
        AppTestSupport.waitUntil("a moment", 5000, () -> System.currentTimeMillis() - refused > 1000);
        assertFalse(sent("我被禁言了吗"));
        assertFalse(RoomSteps.shows(room.get(), "我被禁言了吗"));

        // the ban lifted: the same words, sent again from the panel, go out
        assertTrue(RoomSteps.asOwner("room/roomRight/banSpeak?rid=20001&dstuid=10002&type=2").contains("\"code\":200"));
        AppTestSupport.waitUntil("the ban lifted", 10000, () -> !MicStatusManager.getInstance().getHostStatus().isForbidden());
        RoomSteps.pastSendInterval();
        RoomSteps.pastTapGuards();
        AppTestSupport.tap(input.findViewById(R.id.tv_send_msg));
        AppTestSupport.waitUntil("the message on the room socket", 10000, () -> sent("我被禁言了吗"));
        AppTestSupport.waitUntil("the message on the public screen", 10000, () -> RoomSteps.shows(room.get(), "我被禁言了吗"));

        // system lines (34): a runway notice shorter than the notice's text, a fans-group line and a line with no fans flag
        try (RoomSteps.OwnerPhone server = new RoomSteps.OwnerPhone("20001")) {
            server.send(system("\"is_fans\":\"0\",\"content\":\"今晚八点房间有活动哦\",\"runwayNew\":{\"content\":\"跑道开跑\"}"));
            server.send(system("\"is_fans\":\"1\",\"content\":\"粉丝\",\"from_name\":\"兰兰\",\"to_name\":\"小安\""));
            server.send(system("\"content\":\"房间已开播\""));
            AppTestSupport.waitUntil("the system lines", 10000, () -> RoomSteps.shows(room.get(), "跑道开跑")
                    && RoomSteps.shows(room.get(), "兰兰小安") && RoomSteps.shows(room.get(), "房间已开播"));

            // words with a sticker this phone doesn't hold, then an expression with no words: the list goes on past each
            server.send(speak("\"content\":\"看我\",\"extendContent\":\"no_such_sticker.png\""));
            server.send(speak("\"content\":\"贴纸之后\""));
            AppTestSupport.waitUntil("the line after the sticker", 10000, () -> RoomSteps.shows(room.get(), "贴纸之后"));
            server.send(speak("\"content\":\"\",\"emoj\":{\"id\":1,\"type\":0,\"source_url\":\"\"}"));
            server.send(speak("\"content\":\"表情之后\""));
            AppTestSupport.waitUntil("the line after the expression", 10000, () -> RoomSteps.shows(room.get(), "表情之后"));
        }

        // the input sheet with a text callback and no prefix: a plain message is not private
        Boolean[] isPrivate = {null};
        ChatRoomInput.ChatRoomInputDialog sheet = new ChatRoomInput.ChatRoomInputDialog().setTextMsgCallback((whisper, msg) -> {
            isPrivate[0] = whisper;
            return true;
        });
        sheet.show3(room.get().getSupportFragmentManager());
        AppTestSupport.waitUntil("the input sheet", 5000, () -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        EditText box = sheet.getDialog().findViewById(R.id.et_common_input);
        AppTestSupport.type(box, "晚上好");
        // a tap on the words' first character moves the cursor there
        AppTestSupport.tapText(box, 0);
        assertTrue(box.getSelectionEnd() <= 1);
        // the face key, then send at once: the sheet closes before the face panel's turn comes
        AppTestSupport.tap(sheet.getDialog().findViewById(R.id.face_btn));
        AppTestSupport.tap(sheet.getDialog().findViewById(R.id.ll_send_common));
        assertEquals(Boolean.FALSE, isPrivate[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static String speak(String body) {
        return "{\"msghead\":{\"msgid\":3,\"uid\":10001,\"rid\":20001,\"transmode\":1},\"msgbody\":{\"srcuid\":10001,\"dstuid\":0,"
                + "\"sender\":{\"uid\":\"10001\",\"nickname\":\"兰兰\"}," + body + "}}";
    }

    private static String system(String body) {
        return "{\"msghead\":{\"msgid\":34,\"uid\":10001,\"rid\":20001,\"transmode\":1},\"msgbody\":{" + body + "}}";
    }

    private static boolean sent(String content) {
        return BackendServer.store().socketMessages().stream()
                .anyMatch(m -> m.get("msgbody") instanceof Map && content.equals(((Map<?, ?>) m.get("msgbody")).get("content")));
    }
}
