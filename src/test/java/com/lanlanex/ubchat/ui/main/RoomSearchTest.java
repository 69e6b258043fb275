/*
 * Runs the hall's search end to end as a logged-in user. The search bar in the hall fragment
 * starts RoomListSearchActivity, which is built from the captured intent and waits for the
 * recommended rooms. An empty search must raise the hint toast and leave the recommended block
 * visible. A real word hides that block and fills both the room and user tabs. Tapping a room
 * found must start RoomActivity for rid 20001.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;
import com.lanlanex.ubchat.liveroom.ui.RoomListSearchActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Search from the hall's search bar: the recommended rooms show first, an empty word is refused
 * with a hint, a word finds the matching rooms and users, and a room found opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSearchTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void searchFindsRoomsAndUsersAndRefusesAnEmptyWord() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        // The hall is found through its fragment tag "ShowRoomListFragment". Robolectric only
        // records the started intent, so the search activity is built from it on the next line.
        AppTestSupport.tap(main.getSupportFragmentManager().findFragmentByTag("ShowRoomListFragment").getView().findViewById(R.id.ll_search));
        RoomListSearchActivity search = Robolectric.buildActivity(RoomListSearchActivity.class,
                AppTestSupport.waitForStart(RoomListSearchActivity.class)).setup().get();
        AppTestSupport.waitUntil("the recommended rooms", 10000, () -> AppTestSupport.texts(search.findViewById(R.id.rv_look_lear)).contains("兰兰的语音房"));

        EditText word = search.findViewById(R.id.et_search);
        // The editor action is fired with the field still empty; no search should run, which the
        // still-visible recommended block confirms below.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitUntil("the hint", 2000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("请输入搜索关键字"));
        // fl_look_lear holds the recommended rooms; it staying VISIBLE shows the empty word was
        // refused rather than searched.
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_look_lear).getVisibility());

        AppTestSupport.type(word, "兰兰");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The recommended block turning GONE is the sign that results have replaced it; the tabs
        // are only switched after that.
        AppTestSupport.waitUntil("the results", 10000, () -> search.findViewById(R.id.fl_look_lear).getVisibility() == View.GONE);
        // Each tab's list is waited for after its own tap, since only the selected tab's list is
        // checked for its rows.
        AppTestSupport.tap(search.findViewById(R.id.tv_tab_room));
        AppTestSupport.waitUntil("the rooms found", 10000, () -> hasText(search.findViewById(R.id.rv_room), "兰兰"));
        AppTestSupport.tap(search.findViewById(R.id.tv_tab_user));
        AppTestSupport.waitUntil("the users found", 10000, () -> hasText(search.findViewById(R.id.rv_user), "兰兰"));
        assertTrue(AppTestSupport.texts(search.findViewById(R.id.label_view)).contains("兰兰"));

        // the room found opens
        AppTestSupport.tap(search.findViewById(R.id.tv_tab_room));
        // PartyListTest.row picks the row holding that room name; the tap goes to its cl
        // container, and the room opened must be rid 20001.
        AppTestSupport.tap(PartyListTest.row(search.findViewById(R.id.rv_room), "兰兰的语音房").findViewById(R.id.cl));
        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        assertEquals(20001, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());
    }

    /**
     * Matches parts of texts, unlike texts(...).contains, which needs a whole string. A row
     * reading 兰兰的语音房 passes hasText for 兰兰 but not contains("兰兰").
     */
    private static boolean hasText(View list, String part) {
        return AppTestSupport.texts(list).stream().anyMatch(t -> t.contains(part));
    }
}
