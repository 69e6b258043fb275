/*
 * Runs four chat features in order against one opened room held in the room field: an emoji, a
 * whisper from the owner's card, a paid barrage and a paid horn. Each step opens its own input
 * through openInput or the card. What the app sent is checked by searching the backend's socket
 * log with sent, and the screen is checked with screenShows. Costs are read as differences from a
 * balance taken at the start of each paid step, so earlier steps do not affect them.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.danmu.DanMuView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Chat in a room beyond plain public messages: an emoji from the input panel, a whisper to the owner from the owner's
 * card, a paid barrage that flies over the room, and the horn that all rooms hear; the backend charges the last two.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomChatExtrasTest {

    /**
     * Set by the test method before the feature steps run; every helper reaches the room through
     * it.
     */
    private ActivityController<RoomActivity> room;

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
        // The coins are granted once for the class, enough for the barrage at 50 and the horn at
        // 100.
        BackendServer.store().grantForTest("10002", "money", 300);
    }

    /**
     * One visit to the room, one feature after another (Robolectric makes a new application for each test method
     * while the app keeps its room in static state, so the features share one test and one login).
     */
    @Test
    public void emojiWhisperBarrageAndHorn() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        room = RoomSteps.open("20001", "10002").room;

        emojiFromTheInputPanel();
        whisperToTheOwnerFromTheCard();
        paidBarrageFliesOverTheRoom();
        hornReachesTheRoomsAndIsPaid();
    }

    private void emojiFromTheInputPanel() {
        Dialog input = openInput();
        AppTestSupport.tap(input.findViewById(R.id.iv_expression));
        // The tapped tile is the one whose text is that escaped character. The app sends it as the
        // bracketed code the waits below look for.
        AppTestSupport.tap(find(input.findViewById(R.id.more_groups2), v -> v instanceof TextView && "\uD83D\uDE0A".equals(((TextView) v).getText().toString())));
        AppTestSupport.tap(input.findViewById(R.id.tv_send_msg));

        AppTestSupport.waitUntil("the emoji on the room socket", 10000, () -> sent("[微笑]") != null);
        AppTestSupport.waitUntil("the emoji on the public screen", 10000, () -> screenShows("[微笑]"));
    }

    private void whisperToTheOwnerFromTheCard() {
        // RoomSteps.pastSendInterval is called so this message is not sent too soon after the
        // emoji.
        RoomSteps.pastSendInterval();
        AppTestSupport.tap(RoomSteps.ownerCard(room.get(), "兰兰").findViewById(R.id.tv_at));
        AppTestSupport.waitUntil("the input with the @", 10000, () -> latest().findViewById(R.id.et_input_chat_msg) != null);
        EditText text = latest().findViewById(R.id.et_input_chat_msg);
        // The card's @ key fills the input with @, the owner's name and a space, ahead of the
        // typed text.
        assertEquals("@兰兰 ", text.getText().toString());
        AppTestSupport.type(text, "晚上好");
        AppTestSupport.tap(latest().findViewById(R.id.tv_send_msg));

        AppTestSupport.waitUntil("the whisper on the room socket", 10000, () -> sent("晚上好") != null);
        // A JSON number may arrive as Integer or Long, so it is read through Number; 10001 is the
        // owner's uid.
        assertEquals(10001L, ((Number) sent("晚上好").get("dstuid")).longValue());
        AppTestSupport.waitUntil("the whisper on the public screen", 10000, () -> screenShows("晚上好"));
    }

    private void paidBarrageFliesOverTheRoom() {
        long before = money();
        DanMuView danmu = RoomSteps.barrage(room.get(), "弹幕来啦");
        assertTrue(RoomSteps.danmuTexts(danmu).contains("小安：弹幕来啦"));
        // With before at 320, for example, the wait passes once the balance reads 270.
        AppTestSupport.waitUntil("the barrage paid", 10000, () -> money() == before - 50);
    }

    private void hornReachesTheRoomsAndIsPaid() {
        long before = money();
        AppTestSupport.tap(openInput().findViewById(R.id.iv_horn));
        // The horn key opens an AlertDialog, which is the latest dialog after the tap.
        AlertDialog horn = (AlertDialog) ShadowDialog.getLatestDialog();
        AppTestSupport.type((EditText) find(horn.getWindow().getDecorView(), v -> v instanceof EditText), "今晚八点开唱");
        AppTestSupport.tap(horn.getButton(AlertDialog.BUTTON_POSITIVE));

        // This works the same way as the barrage check: from a balance of 270, the wait passes at
        // 170.
        AppTestSupport.waitUntil("the horn paid", 10000, () -> money() == before - 100);
        AppTestSupport.waitUntil("the horn on the public screen", 10000, () -> screenShows("小安：今晚八点开唱"));
    }

    private Dialog openInput() {
        // the footer drops a second tap within its debounce time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.tap(room.get().findViewById(R.id.tv_speak));
        // The wait needs both a showing dialog and its chat input field, so some other dialog left
        // showing does not pass.
        AppTestSupport.waitUntil("the input panel", 5000, () -> latest() != null && latest().findViewById(R.id.et_input_chat_msg) != null);
        return latest();
    }

    private static Dialog latest() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // ShadowDialog keeps reporting a dialog after it is dismissed, so only one that is still
        // showing is returned.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private boolean screenShows(String text) {
        // This is a substring match, so a screen line with a sender prefix still matches.
        return AppTestSupport.texts(room.get().getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    private static long money() {
        // The store gives the balance as a string, so it is parsed to a long for the subtraction
        // checks.
        return Long.parseLong(BackendServer.store().balanceForTest("10002", "money"));
    }

    /** The body of the message with this content that the app sent through the room socket, or null. */
    private static Map<?, ?> sent(String content) {
        // Only messages whose msgbody is a map with exactly equal content count, and the first one
        // in the log wins.
        return BackendServer.store().socketMessages().stream().map(m -> m.get("msgbody"))
                .filter(b -> b instanceof Map && content.equals(((Map<?, ?>) b).get("content"))).map(b -> (Map<?, ?>) b).findFirst().orElse(null);
    }

    private static View find(View root, Predicate<View> match) {
        // Depth-first pre-order: the root is tested before its children, the first match wins, and
        // the result is null if nothing matches.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
