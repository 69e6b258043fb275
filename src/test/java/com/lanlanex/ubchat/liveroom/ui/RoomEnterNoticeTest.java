/*
 * Checks room enter lines by walking the live view tree. line finds the first shown text view
 * containing a text, and greetings counts the clickable spans on that text's last character. The
 * user's own line is checked first, with no span expected. Then RoomSteps.enterFromPhone opens a
 * socket as user 10001, and that user's line must end in exactly one span. Try-with-resources
 * closes the socket when the check ends.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.Socket;

/** Entering a room shows on its public screen: the user's own enter line, then another user's, with a greeting to tap. */
@RunWith(RobolectricTestRunner.class)
public class RoomEnterNoticeTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void enteringUsersShowOnThePublicScreen() throws Exception {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;
        AppTestSupport.waitUntil("the user's own enter line", 10000, () -> line(room.get().getWindow().getDecorView(), "小安 进入了直播间") != null);
        // line is searched again because the wait only reported non-null. The cast to Spanned
        // needs the view to hold styled text; a plain String would throw here.
        assertEquals(0, greetings((Spanned) line(room.get().getWindow().getDecorView(), "小安 进入了直播间").getText()));

        // another user's app enters the room and logs its socket in: the room hears it and shows that user's line
        try (Socket socket = RoomSteps.enterFromPhone("10001", "20001")) {
            AppTestSupport.waitUntil("the other user's enter line", 10000, () -> line(room.get().getWindow().getDecorView(), "兰兰 进入了直播间") != null);
            // another user's line ends with a greeting to tap (the own line has none)
            assertEquals(1, greetings((Spanned) line(room.get().getWindow().getDecorView(), "兰兰 进入了直播间").getText()));
        }
    }

    /** The tappable marks on the line's last character (the greeting). */
    private static int greetings(Spanned text) {
        // The range from length minus one to length picks the spans that cover the final
        // character. For a 10-character line that is index 9.
        return text.getSpans(text.length() - 1, text.length(), ClickableSpan.class).length;
    }

    /** The first shown text view whose text contains the given text. */
    private static TextView line(View root, String text) {
        // isShown rejects hidden views and views under a hidden ancestor. The search is
        // depth-first in child order and stops at the first hit.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = line(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
