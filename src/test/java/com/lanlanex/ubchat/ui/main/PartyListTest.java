/*
 * Drives the main screen's party tab against the test backend: it signs in, switches to the party
 * tab, waits until both child pages exist, then checks which list shows the known room and that a
 * row tap and a lock answer each start the room screen. The helper page finds a child page's view
 * by fragment class, row finds a list row by its shown text, and assertLockAnswerOpensHerRoom
 * posts an unlocked answer straight onto a page's view-model key. The backend store is shared
 * state: class setup empties the beckoning set, and the test later adds the room to it before the
 * beckoning page reloads.
 */
package com.lanlanex.ubchat.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.arch.mvvm.base.AbsLifecycleFragment;
import com.lanlanex.ubchat.arch.mvvm.event.LiveBus;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.data.model.LockStatusEntity;
import com.lanlanex.ubchat.liveroom.data.model.RoomInfoEntity;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;
import com.lanlanex.ubchat.liveroom.ui.RoomListFragment2;
import com.lanlanex.ubchat.liveroom.ui.RoomListFragment3;
import com.lanlanex.ubchat.liveroom.vm.RoomViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The party tab: the "all" list holds every room and the beckoning list only the rooms the backend
 * marks as beckoning, each page with its banner; a room's row opens the room, and so does the page's
 * lock answer for the room tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class PartyListTest {

    @BeforeClass
    public static void backend() {
        // Clearing after the backend starts makes the later assertFalse on the beckoning list
        // depend on this known state rather than on whatever the store was seeded with.
        AppTestSupport.startBackend();
        // no room is beckoning now
        BackendServer.store().mainTab.beckoningRooms.clear();
    }

    @Test
    public void partyTabListsAllAndBeckoningRoomsWithBanners() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_party));
        Fragment party = main.getSupportFragmentManager().findFragmentByTag("RoomListFragment");
        // The party fragment attaches its child pages itself, so page returns null until each is
        // there; polling up to 10000 ms avoids reading views that do not exist yet.
        AppTestSupport.waitUntil("both party pages", 10000, () -> page(party, RoomListFragment2.class) != null && page(party, RoomListFragment3.class) != null);
        View all = page(party, RoomListFragment2.class);
        View beckoning = page(party, RoomListFragment3.class);
        // One wait covers the list text and both banners because all three arrive asynchronously;
        // the asserts that follow then read settled views.
        AppTestSupport.waitUntil("the rooms and banners", 10000, () -> AppTestSupport.texts(all).contains("兰兰的语音房")
                && all.findViewById(R.id.banner).getVisibility() == View.VISIBLE && beckoning.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        // With the beckoning set empty, the room must be in the all page's top list and absent
        // from the beckoning list.
        assertTrue(AppTestSupport.texts(all.findViewById(R.id.recy_room_list_top)).contains("兰兰的语音房"));
        assertFalse(AppTestSupport.texts(beckoning.findViewById(R.id.recy_room_list)).contains("兰兰的语音房"));

        // her room's row opens the room
        AppTestSupport.tap(row(all.findViewById(R.id.recy_room_list_top), "兰兰的语音房").findViewById(R.id.cl));
        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        assertEquals(20001, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());
        // The row tap has already started the room; this separately checks the lock-answer path on
        // the same page.
        assertLockAnswerOpensHerRoom(party, RoomListFragment2.class);

        // her room beckoning now: the beckoning page, refreshed, opens it too
        BackendServer.store().mainTab.beckoningRooms.add("20001");
        // The tab is selected and frames drawn so the beckoning page is laid out before k() is
        // called on its refresh layout; the wait then holds until its list shows the room.
        AppTestSupport.tap(AppTestSupport.tab((ViewGroup) party.getView().findViewById(R.id.tablayout2), "心动"));
        AppTestSupport.drawFrames(main.getWindow().getDecorView());
        ((SmartRefreshLayout) beckoning.findViewById(R.id.srl)).k();
        AppTestSupport.waitUntil("her beckoning room", 10000, () -> AppTestSupport.texts(beckoning.findViewById(R.id.recy_room_list)).contains("兰兰的语音房"));
        AppTestSupport.tap(row(beckoning.findViewById(R.id.recy_room_list), "兰兰的语音房").findViewById(R.id.cl));
        AppTestSupport.waitForStart(RoomActivity.class);
        assertLockAnswerOpensHerRoom(party, RoomListFragment3.class);
    }

    /** The page's lock answer (unlocked) for the room just tapped opens her room. */
    private static void assertLockAnswerOpensHerRoom(Fragment party, Class<? extends AbsLifecycleFragment<RoomViewModel>> type) {
        // The loop posts to every child page of the given class; each post goes through the page's
        // own view-model key instead of the backend's lock check, and RoomActivity must then start
        // with rid 20001.
        LockStatusEntity unlocked = new LockStatusEntity();
        unlocked.setIs_lock("0");
        for (Fragment f : party.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                LiveBus.getInstance().postValue(type.cast(f).mViewModel.lockStatusKey, unlocked);
            }
        }
        Intent room = AppTestSupport.waitForStart(RoomActivity.class);
        assertEquals(20001, ((RoomInfoEntity) room.getSerializableExtra(RoomActivity.KEY_ANCHOR)).getRid());
    }

    /** The list's row that shows the text. */
    static View row(ViewGroup list, String text) {
        // Only children the list currently holds are scanned, so a row not laid out is not found;
        // the first matching row is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // An AssertionError makes a missing row fail with the text in its message instead of a
        // NullPointerException at the caller.
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Returns the view of the first attached child fragment of that class, or null if none is
     * attached yet, which the waits above poll for.
     */
    private static View page(Fragment party, Class<?> type) {
        for (Fragment f : party.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }
}
