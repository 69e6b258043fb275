/*
 * Opens the room as user 10002, taps the footer's play button and waits for the game panel and its
 * two rows from the backend. It then taps the row whose text is 砸金蛋. The intent that tap starts is
 * captured and used to build LiveRoomH5ContainerActivity, because Robolectric records started
 * activities without creating them. The WebView's last loaded URL must carry the room id, the game
 * type and the user id.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.game.LiveRoomH5ContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A visitor opens the footer's play panel, picks an H5 game from the server's list and the game page opens for this room. */
@RunWith(RobolectricTestRunner.class)
public class RoomH5GameTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void openH5Game() {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        ActivityController<RoomActivity> room = RoomSteps.open("20001", "10002").room;

        AppTestSupport.waitUntil("the play button", 10000, () -> room.get().findViewById(R.id.iv_game).isShown());
        AppTestSupport.tap(room.get().findViewById(R.id.iv_game));
        AppTestSupport.waitUntil("the game panel", 10000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_platform) != null);
        Dialog panel = ShadowDialog.getLatestDialog();
        // Exactly two laid-out rows must appear; any other count keeps the wait polling until it
        // times out.
        AppTestSupport.waitUntil("the server's games", 10000, () -> ((RecyclerView) panel.findViewById(R.id.rv_platform)).getChildCount() == 2);
        AppTestSupport.tap(rowWithText(panel.findViewById(R.id.rv_platform), "砸金蛋"));

        Intent intent = AppTestSupport.waitForStart(LiveRoomH5ContainerActivity.class);
        LiveRoomH5ContainerActivity game = Robolectric.buildActivity(LiveRoomH5ContainerActivity.class, intent).setup().get();
        // The page is taken as the content view's first child, so the activity must put its
        // WebView there; any other first child makes the cast throw.
        WebView page = (WebView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.contains("h5/game/egg?rid=20001&game_type=1&uid=10002"));
    }

    /**
     * Looks only at the rows currently laid out, in order. When none holds the text it throws an
     * AssertionError naming that text.
     */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * A TextView answers by exact text match and looks no deeper; a group answers true if any
     * descendant matches.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) {
            return text.contentEquals(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
