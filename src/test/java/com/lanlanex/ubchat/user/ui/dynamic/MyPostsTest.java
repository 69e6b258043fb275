/*
 * Runs one Robolectric test against the backend that AppTestSupport starts once for the class.
 * Posts are written straight into BackendServer's store, and each screen the app launches is built
 * from the intent that AppTestSupport.waitForStart captured. Checks poll with waitUntil rather
 * than asserting at once, since the list and the delete are only awaited. The delete is checked
 * twice: first in the store by post id, then in the rendered list. The tap and withText helpers
 * find views by their exact text in a depth-first walk that skips hidden subtrees.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.ui.activity.UserDetailsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * My posts: the mine tab's "my home page" lists the user's own posts (one of five lines folded to four
 * with 全文), and one deleted there is gone from the backend and the list; the page's publish key opens the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPostsTest {

    @BeforeClass
    public static void backend() {
        // Started in @BeforeClass so the store that BackendServer.store() returns already exists
        // when the test seeds posts into it.
        AppTestSupport.startBackend();
    }

    @Test
    public void ownPostListedAndDeleted() {
        // Five lines joined by newlines. withText later matches this whole string exactly, so the
        // folded TextView must still hold the full text and not a cut copy.
        String longPost = "第一天\n第二天\n第三天\n第四天\n第五天";
        // Both posts are seeded before any screen opens, so the page's first load already contains
        // them.
        BackendServer.store().addSquarePostForTest("10000", longPost);
        // Only this post's id is kept, because it is the one deleted and then looked up again in
        // the store.
        String id = BackendServer.store().addSquarePostForTest("10000", "周末去爬山");
        // setup() takes the activity through create, start and resume, using the logged-in intent
        // that AppTestSupport.logIn builds.
        AppCompatActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000000")).setup().get();
        AppTestSupport.tap(main.findViewById(R.id.tv_tab_mine));
        // Tapping only records the start request, so the home page is built by hand on the next
        // line from the intent that waitForStart returns.
        AppTestSupport.tap(main.findViewById(R.id.tv_user_home));
        Activity home = Robolectric.buildActivity(UserDetailsActivity.class,
                AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();
        // The 动态 tab is found by its label, because the helper below climbs to the nearest
        // clickable parent of the matching text.
        tap(home.getWindow().getDecorView(), "动态");
        // The long timeout covers the round trip to the backend; the short post showing means the
        // list has loaded before the fold check reads the long one.
        AppTestSupport.waitUntil("my post listed", 10000,
                () -> AppTestSupport.texts(home.getWindow().getDecorView()).contains("周末去爬山"));
        // the longer post is folded, with 全文 under it
        AppTestSupport.waitUntil("the long post folded", 3000, () -> AppTestSupport.texts(
                (View) withText(home.getWindow().getDecorView(), longPost).getParent()).contains("全文"));

        // The fragment manager is scanned for the posts fragment; if more than one matched, the
        // last one would be kept.
        UserDynamicFragment posts = null;
        for (Fragment f : ((UserDetailsActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof UserDynamicFragment) {
                posts = (UserDynamicFragment) f;
            }
        }
        // Taps delete in the first row on screen. The test relies on that row being the post whose
        // id is awaited below.
        AppTestSupport.tap(posts.getRecyclerView().getChildAt(0).findViewById(R.id.tv_dynamic_del));
        // The delete asks for confirmation in a dialog; tv_certification is the confirming button
        // in the most recently shown dialog.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification));
        // A null from squarePostForTest means the store no longer holds the post under that id for
        // user 10000.
        AppTestSupport.waitUntil("the post deleted", 10000,
                () -> BackendServer.store().squarePostForTest(id, "10000") == null);
        // The list is checked separately because removing the post from the store does not by
        // itself prove the adapter refreshed.
        AppTestSupport.waitUntil("the post gone from the list", 10000,
                () -> !AppTestSupport.texts(home.getWindow().getDecorView()).contains("周末去爬山"));

        // the home page's publish key opens the picker
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The storage permissions are granted on the shadow application just above, before this
        // tap. The picker is then expected as the next started activity.
        AppTestSupport.tap(home.findViewById(R.id.ivSend));
        AppTestSupport.waitForStart(com.ypx.imagepicker.activity.MultiImagePickerActivity.class);
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    static void tap(View root, String text) {
        // Climbs from the matched view to its nearest clickable ancestor. For example, a plain
        // TextView inside a clickable tab layout makes the layout the view that gets tapped. If no
        // ancestor is clickable, the walk stops at the topmost View and that view is tapped.
        View v = withText(root, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        // v is null only when withText found no visible view with this text. The error then lists
        // every visible text under root to show what was on screen.
        if (v == null) {
            throw new AssertionError("nothing shows " + text + ": " + AppTestSupport.texts(root));
        }
        AppTestSupport.tap(v);
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose whole text equals text;
     * a substring does not match. contentEquals compares characters, so styled (spanned) text
     * still matches.
     */
    private static View withText(View v, String text) {
        // Both INVISIBLE and GONE end the search here, so nothing under a hidden parent can match
        // even if it is itself marked visible.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
