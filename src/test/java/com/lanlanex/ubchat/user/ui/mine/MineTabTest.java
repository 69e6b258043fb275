/*
 * Checks the mine tab's user name, id, levels, counts and function entries for a seed user.
 * openMineTab logs in by phone, builds the main tab and switches to the mine tab; other tests
 * reuse it and must wait for the data themselves.
 */
package com.lanlanex.ubchat.user.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The mine tab: the logged-in user's name, id, levels, counts and the entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** Logs in as the given seed user and opens the mine tab; returns the main tab. */
    public static Activity openMineTab(String phone) {
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn(phone)).setup().get();
        // The tab is looked up inside the bottom bar, so only a view with that id inside the bar
        // is tapped.
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        return main;
    }

    @Test
    public void mineTabShowsTheUser() {
        Activity main = openMineTab("13800000001");
        TextView name = main.findViewById(R.id.tv_nick_name);
        // Waits until the name is non-empty; the other fields are read without waiting, once the
        // name is there.
        AppTestSupport.waitUntil("the user info", 10000, () -> name.getText().length() > 0);
        assertEquals("兰兰", name.getText().toString());
        assertEquals("ID:10001", ((TextView) main.findViewById(R.id.tv_id_card)).getText().toString());
        assertEquals("5", ((TextView) main.findViewById(R.id.tv_mei)).getText().toString());
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_cai)).getText().toString());
        assertEquals("100", ((TextView) main.findViewById(R.id.tv_diamond)).getText().toString());
        assertEquals("0", ((TextView) main.findViewById(R.id.tv_follow_num)).getText().toString());
        // containsAll ignores order and extra entries, so only these three must appear in the
        // function area.
        assertTrue(AppTestSupport.texts(main.findViewById(R.id.ll_user_function)).containsAll(java.util.Arrays.asList("礼物墙", "帮助中心", "设置")));
    }
}
