/*
 * Buys an avatar frame and holds helpers that the other dress tests share. The test raises the
 * balance to 500, opens the store's frames tab, and confirms the purchase dialog. It then waits
 * for the store to record ownership and for the success toast; 500 minus the 300 price leaves 200,
 * and the store's red point must be shown. openTab taps a tab and draws frames so the pager
 * settles, dialogWith polls the shown dialogs for one containing given words, and tabNamed
 * searches the tab strip.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Mine -> my dress-ups -> the dress store: the avatar frames tab, buy one; the balance pays for it and it is the user's. */
@RunWith(RobolectricTestRunner.class)
public class DressStoreTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void buysAFrame() {
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000002")).setup().get();
        // 480 is added to the 20 already held, giving 500; after the 300 frame the balance must
        // read 200.
        BackendServer.store().grantForTest("10002", "money", 480);   // 500 in all
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.rl_my_dress_up));
        Activity store = Robolectric.buildActivity(ToolsStoreActivity.class, AppTestSupport.waitForStart(ToolsStoreActivity.class)).setup().get();
        ViewPager pager = store.findViewById(R.id.viewPager);
        openTab(store, "头像框");
        RecyclerView frames = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2).requireView().findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil("the frames", 10000, () -> frames.getChildCount() == 2);
        // The row's text is the name, two spaces, then the price, exactly as the list shows it.
        assertTrue(AppTestSupport.texts(frames).contains("星光头像框  300"));

        AppTestSupport.tap(frames.getChildAt(0));
        Dialog confirm = dialogWith("是否购买“星光头像框”头像框");
        AppTestSupport.tap(confirm.findViewById(R.id.tv_message_confirm));
        AppTestSupport.waitUntil("the purchase", 10000, () -> BackendServer.store().ownsDressForTest("10002", "101"));
        AppTestSupport.waitUntil("the answer", 10000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("购买成功"));
        assertEquals("200", BackendServer.store().balanceForTest("10002", "money"));
        assertEquals(android.view.View.VISIBLE, store.findViewById(R.id.redPoint).getVisibility());
    }

    /** Taps the tab of the title; the pager slides to its page over the frames that a phone draws. */
    public static void openTab(Activity screen, String title) {
        AppTestSupport.tap(tabNamed(screen.findViewById(R.id.slidingTabLayout), title));
        // Drawing frames on the decor view gives the pager's slide time to run; without this the
        // page may still be off screen when its rows are read.
        AppTestSupport.drawFrames(screen.getWindow().getDecorView());
    }

    /** The showing dialog whose texts include the words (another screen's popup may have come up since). */
    static Dialog dialogWith(String words) {
        // A one-slot array carries the match out of the lambda, which can only capture effectively
        // final locals.
        Dialog[] found = new Dialog[1];
        AppTestSupport.waitUntil("a dialog that says " + words, 10000, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                // The shown-dialogs list can still hold dismissed dialogs, so isShowing filters
                // them out; the words are matched against every text in the dialog's window.
                if (dialog.isShowing() && AppTestSupport.texts(dialog.getWindow().getDecorView()).contains(words)) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The tab of the tab strip that shows the title. */
    static android.view.View tabNamed(android.view.ViewGroup strip, String title) {
        // Searches depth-first: a TextView with exactly the title returns its parent, the tab
        // container that takes taps; nested groups are searched in turn, and null means no tab
        // shows the title.
        for (int i = 0; i < strip.getChildCount(); i++) {
            android.view.View child = strip.getChildAt(i);
            // contentEquals compares the title with the CharSequence text without converting
            // styled text to a String first.
            if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) {
                return (android.view.View) child.getParent();
            }
            if (child instanceof android.view.ViewGroup) {
                android.view.View found = tabNamed((android.view.ViewGroup) child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
