/*
 * Follows how a room owner's hall card and search row change with whether she is in her room. The
 * logged-in main tab's hall lists anchors, and her card is the first child. Not in a room, the
 * card opens her profile with no room strip, her search row's ll_open_select is INVISIBLE and no
 * live mark shows. The backend store then puts her in room 20001 on seat 0, and the hall is
 * refreshed. The card must show the live mark over her avatar and open the room, and the search
 * row shows ll_open_select. That row leads to her profile, whose strip must show the room picture
 * at most 100 dp square with name and heat inside the screen. Tapping the strip opens the room
 * too. profile(), roomStarted() and searchRow() build the activities Robolectric only records.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;
import com.lanlanex.ubchat.liveroom.ui.RoomListSearchActivity;
import com.lanlanex.ubchat.user.ui.activity.UserDetailsActivity;
import com.lanlanex.ubchat.user.ui.fragment.detail_data.DetailsDataFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Whether a room owner is in her room: in none, her hall card opens her profile (no 所在房间 strip) and her search row
 * bears no 直播中; live in her room, her card bears the live mark over her avatar and opens the room, and her search
 * row bears 直播中 and leads through her profile's room strip into the room; her data page's strip draws the room's
 * picture at a row's size, with its name and heat beside it on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRoomStatusTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void hallCardAndSearchRowFollowWhetherTheOwnerIsInHerRoom() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        View hall = main.getSupportFragmentManager().findFragmentByTag("ShowRoomListFragment").getView();
        ViewGroup anchors = hall.findViewById(R.id.recy_room_list);
        // The list must show 兰兰 before anything is tapped; every later check reads her card as the
        // list's first child.
        AppTestSupport.waitUntil("the anchors", 10000, () -> AppTestSupport.texts(anchors).contains("兰兰"));

        // in no room
        AppTestSupport.tap(anchors.getChildAt(0).findViewById(R.id.cl));
        // Opening her card starts UserDetailsActivity; it is built from that intent and must show
        // her profile line.
        Activity profile = profile();
        AppTestSupport.waitUntil("her profile", 10000, () -> AppTestSupport.texts(profile.getWindow().getDecorView()).contains("女·22·上海"));
        // Not in a room, the profile's room strip clRoom is GONE.
        assertEquals(View.GONE, profile.findViewById(R.id.clRoom).getVisibility());
        // searchRow runs a new search each time; in no room her row's ll_open_select is INVISIBLE,
        // so it keeps its space but shows nothing.
        assertEquals(View.INVISIBLE, searchRow(main).findViewById(R.id.ll_open_select).getVisibility());
        assertFalse(anchors.getChildAt(0).findViewById(R.id.svg_partying).isShown());

        // live in her room, on the host seat
        BackendServer.store().enterRoomForTest("10001", "20001");
        BackendServer.store().seatForTest("10001", "20001", 0);
        ((SmartRefreshLayout) hall.findViewById(R.id.srl)).k(); // pull to refresh
        // The card rebinds only after the refresh returns, so the mark's visibility is polled
        // rather than read at once.
        AppTestSupport.waitUntil("her card partying", 10000, () -> anchors.getChildAt(0).findViewById(R.id.svg_partying).getVisibility() == View.VISIBLE);
        // getGlobalVisibleRect returns false when no part is on screen; the mark must be drawn,
        // non-empty and lie wholly inside the avatar's rect.
        Rect mark = new Rect(), avatar = new Rect(); // the live mark is drawn, over her avatar
        assertTrue(anchors.getChildAt(0).findViewById(R.id.svg_partying).getGlobalVisibleRect(mark) && !mark.isEmpty());
        anchors.getChildAt(0).findViewById(R.id.img_head).getGlobalVisibleRect(avatar);
        assertTrue(mark + " over " + avatar, avatar.contains(mark));
        // Now she is live, the same tap on her card opens her room, rid 20001, instead of her
        // profile.
        AppTestSupport.tap(anchors.getChildAt(0).findViewById(R.id.cl));
        assertEquals(20001, roomStarted());

        // A fresh search shows ll_open_select as VISIBLE on her row.
        View row = searchRow(main);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_open_select).getVisibility());
        AppTestSupport.tap(row.findViewById(R.id.cl));
        // The search row leads to her profile, whose room strip turns VISIBLE once her room data
        // is loaded.
        Activity inRoom = profile();
        AppTestSupport.waitUntil("her room strip", 10000, () -> inRoom.findViewById(R.id.clRoom).getVisibility() == View.VISIBLE);
        // Her data page is the DetailsDataFragment among the profile's fragments; get() throws if
        // that page is not attached.
        View data = ((FragmentActivity) inRoom).getSupportFragmentManager().getFragments().stream()
                .filter(page -> page instanceof DetailsDataFragment).findFirst().get().getView();
        ImageView cover = data.findViewById(R.id.ivRoomHead); // her data page's strip: the room's picture at a row's size, its name and heat beside it on screen
        // The wait lasts until a real bitmap is set, not the placeholder drawable, and layout is
        // done, so the width and height read next are the measured ones.
        AppTestSupport.waitUntil("her room's picture", 10000, () -> cover.getDrawable() instanceof BitmapDrawable
                && shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.bg_default_planceholder && !cover.isLayoutRequested());
        // The limit is 100 dp in pixels; at density 2.0 a cover may be at most 200 by 200 px.
        float dp = cover.getResources().getDisplayMetrics().density;
        assertTrue(cover.getWidth() + "x" + cover.getHeight(), cover.getWidth() <= 100 * dp && cover.getHeight() <= 100 * dp);
        // Name and heat must each have text, a width above zero, and a right edge at or inside the
        // screen width. For example, x 600 with width 500 fails on a 1080 px screen.
        for (int id : new int[] {R.id.tvLiveName, R.id.tvHot}) {
            TextView words = data.findViewById(id);
            int[] at = new int[2];
            words.getLocationOnScreen(at);
            assertTrue(words.getText() + " at " + at[0] + " wide " + words.getWidth(), words.length() > 0 && words.getWidth() > 0
                    && at[0] + words.getWidth() <= data.getResources().getDisplayMetrics().widthPixels);
        }
        // The strip itself opens the room, and it must be the same rid 20001.
        AppTestSupport.tap(inRoom.findViewById(R.id.clRoom));
        assertEquals(20001, roomStarted());
    }

    /**
     * Waits for the profile's start and builds it through setup, since the start is only recorded.
     */
    private static Activity profile() {
        return Robolectric.buildActivity(UserDetailsActivity.class, AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();
    }

    /**
     * Reads the rid from the RoomInfoEntity in the started room intent's KEY_ANCHOR extra.
     */
    private static int roomStarted() {
        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        return ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid();
    }

    /** Her row among the users that the hall's search finds for 兰兰. */
    private static View searchRow(MainTabActivity main) {
        AppTestSupport.tap(main.getSupportFragmentManager().findFragmentByTag("ShowRoomListFragment").getView().findViewById(R.id.ll_search));
        RoomListSearchActivity search = Robolectric.buildActivity(RoomListSearchActivity.class,
                AppTestSupport.waitForStart(RoomListSearchActivity.class)).setup().get();
        EditText word = search.findViewById(R.id.et_search);
        AppTestSupport.type(word, "兰兰");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results are ready once the recommended block is GONE; only then is the user tab selected
        // and its list polled.
        AppTestSupport.waitUntil("the results", 10000, () -> search.findViewById(R.id.fl_look_lear).getVisibility() == View.GONE);
        AppTestSupport.tap(search.findViewById(R.id.tv_tab_user));
        ViewGroup users = search.findViewById(R.id.rv_user);
        AppTestSupport.waitUntil("the users found", 10000, () -> AppTestSupport.texts(users).contains("兰兰"));
        return PartyListTest.row(users, "兰兰");
    }
}
