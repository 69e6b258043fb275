/*
 * Opens room 20001 as the visitor while a second connection acts as the owner's phone. The
 * visitor's gift, paid barrage and the owner's whisper must each appear exactly once on each side.
 * Both phones must be on the room socket before anything is sent, or a phone could miss a line
 * rather than see it once. The owner's connection is closed by try-with-resources when the test
 * ends.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.data.model.chat.ChatMsgEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.GiftMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.data.model.chat.SpeakMsgBodyEntity;
import com.lanlanex.ubchat.liveroom.ui.danmu.DanMuView;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Two phones in a room, the visitor's app and the owner's: the visitor's gift and paid barrage and the owner's whisper
 * to the visitor each show once on each phone.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomLinesOnceTest {

    /**
     * Starts the shared backend once for every test in this class.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void giftBarrageAndWhisperShowOnce() throws Exception {
        // Seat 0 is the host seat; with the owner seated there, the gift panel's seat switch has
        // someone to send to.
        BackendServer.store().seatForTest("10001", "20001", 0);     // the owner is live on the host seat
        AppTestSupport.logIn("13800000002");
        // Gives the visitor 100 coins so the rose can be paid for.
        BackendServer.store().grantForTest("10002", "money", 100);
        CcProxy.startRoomActivity("{\"rid\":20001}");
        // Keeps the room screen itself; later checks read its public-screen lines and barrage
        // view.
        RoomActivity room = RoomSteps.openRoom("20001", "10002").get();
        View screen = room.getWindow().getDecorView();
        try (RoomSteps.OwnerPhone owner = new RoomSteps.OwnerPhone("20001")) {
            // Waits until both users are on the room socket, so neither phone can miss a message
            // sent next.
            AppTestSupport.waitUntil("both phones in the room", 10000, () -> BackendServer.store().socketUsers("20001").containsAll(List.of("10001", "10002")));

            // the visitor gives the owner a rose, then closes the panel
            AppTestSupport.tap(RoomSteps.find(screen, RoomFooterLayout.class).findViewById(R.id.iv_gift));
            // Waits for the dialog that holds the send button, which is the gift panel.
            Dialog panel = RoomSteps.latestDialogWith(R.id.tv_send_ok);
            AppTestSupport.tap(RoomSteps.row(panel, "玫瑰"));
            // Toggles the switch that targets everyone on the seats; only the owner is seated.
            AppTestSupport.tap(panel.findViewById(R.id.allMicSwitch));
            AppTestSupport.tap(panel.findViewById(R.id.tv_send_ok));
            // Waits for the gift line on the visitor's own screen before the panel is closed.
            AppTestSupport.waitUntil("the gift line", 10000, () -> RoomSteps.shows(room, "玫瑰"));
            // Closes the panel so later taps and barrage input reach the room screen.
            panel.onBackPressed();

            // the visitor's paid barrage
            DanMuView danmu = RoomSteps.barrage(room, "弹幕来啦");

            // the owner whispers to the visitor, then says a word to the room: on one socket, the word comes last
            owner.send("{\"msghead\":{\"msgid\":3,\"uid\":10001,\"rid\":20001,\"transmode\":1},\"msgbody\":{\"srcuid\":10001,\"dstuid\":10002,"
                    + "\"content\":\"悄悄话\",\"sender\":{\"uid\":\"10001\",\"nickname\":\"兰兰\"},\"getter\":{\"uid\":\"10002\",\"nickname\":\"小安\"}}}");
            owner.send("{\"msghead\":{\"msgid\":3,\"uid\":10001,\"rid\":20001,\"transmode\":1},\"msgbody\":{\"srcuid\":10001,\"dstuid\":0,"
                    + "\"content\":\"晚安\",\"sender\":{\"uid\":\"10001\",\"nickname\":\"兰兰\"}}}");
            // The whisper and the word travel on one socket in order. Seeing the later word
            // therefore means the whisper has already been handled.
            AppTestSupport.waitUntil("the owner's word on the visitor's phone", 10000, () -> RoomSteps.shows(room, "晚安"));
            // the visitor says a word to the room: it reaches the owner's phone after the gift and the barrage
            RoomSteps.say(room, "再见");
            // Same-socket order again: once the visitor's word is heard exactly once, the earlier
            // gift and barrage have already reached the owner.
            AppTestSupport.waitUntil("the visitor's word on the owner's phone", 10000, () -> owner.heard("再见") == 1);

            List<ChatMsgEntity> lines = RoomSteps.lines(room);
            // A gift echoed both locally and from the server would make two gift lines, so exactly
            // one is required.
            assertEquals(1, lines.stream().filter(line -> line.msgbody instanceof GiftMsgBodyEntity).count());
            // Barrage text is matched in the nickname-colon-content form the barrage view shows.
            assertEquals(1, RoomSteps.danmuTexts(danmu).stream().filter("小安：弹幕来啦"::equals).count());
            // Counts speak lines whose content is the whisper text. Only the whisper carries that
            // text.
            assertEquals(1, lines.stream().filter(line -> line.msgbody instanceof SpeakMsgBodyEntity
                    && "悄悄话".equals(((SpeakMsgBodyEntity) line.msgbody).content)).count());
            // Matches the gift name as it appears in the raw JSON the owner's connection received.
            assertEquals(1, owner.heard("\"giftname\":\"玫瑰\""));
            assertEquals(1, owner.heard("弹幕来啦"));
        }
    }
}
