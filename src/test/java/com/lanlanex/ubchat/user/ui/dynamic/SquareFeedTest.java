/*
 * Drives the square tab end to end against the backend started once for the class. openSquare logs
 * a seed user into the main tab and switches to the square tab. allFeed then digs the all-feed
 * fragment out of the nested fragment managers. The test alternates UI actions with polled waits,
 * on either the backend store or the rendered texts, for the like, the detail's comment and the
 * detail's like list. Each activity the app starts is built only after waitForStart has returned
 * its intent, so the steps must run in this order.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.user.ui.dynamic.fragmeent.DynamicLikeFragment;
import com.lanlanex.ubchat.ui.main.MainTabActivity;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Browse the square from the start: the all feed shows the seed post, a like is stored and counted,
 * the post's detail opens from the row and a comment sent there is stored and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareFeedTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** From the start to the main tab's square tab. */
    static AppCompatActivity openSquare() {
        AppCompatActivity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.logIn("13800000000")).setup().get();
        AppTestSupport.tap(main.findViewById(R.id.tv_tab_square));
        // Draining the main looper runs the work the tab tap posted, so the square fragment and
        // its children exist before allFeed searches for them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Looks through the activity's fragments for the square tab, then through that tab's child
     * fragments for the all feed, returning the first match; it throws AssertionError rather than
     * returning null, so a missing feed fails here with a readable message.
     */
    static AllDynamicFragment allFeed(AppCompatActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof SquareFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (f instanceof AllDynamicFragment) {
                        return (AllDynamicFragment) f;
                    }
                }
            }
        }
        throw new AssertionError("no all feed");
    }

    @Test
    public void likeOpenDetailAndComment() {
        AppCompatActivity host = openSquare();
        RecyclerView list = allFeed(host).getRecyclerView();
        // The feed loads asynchronously, so the test polls for up to 10000 ms for the seed post's
        // text before it touches any row.
        AppTestSupport.waitUntil("the seed post in the feed", 10000,
                () -> AppTestSupport.texts(list).contains("今天天气真好"));
        assertFalse(AppTestSupport.texts(list.getChildAt(0)).contains("直播中")); // the feed never marks a post live

        // The like count view is the like button; the store is checked before the row because the
        // row only redraws after a delay.
        AppTestSupport.tap(list.getChildAt(0).findViewById(R.id.tvLikeNum));
        // The store lookup takes the post id and the user id, and upnum reads "1" once this single
        // like is recorded.
        AppTestSupport.waitUntil("the like stored", 10000,
                () -> "1".equals(BackendServer.store().squarePostForTest("30001", "10000").get("upnum")));
        // Unlike the store check above, this condition depends on a delayed redraw, so it is
        // polled with waitMovingClock instead of waitUntil.
        AppTestSupport.waitMovingClock("the row counts the like", // the list redraws 800 ms after the like's answer
                () -> "1".equals(((TextView) list.getChildAt(0).findViewById(R.id.tvLikeNum)).getText().toString()));

        // Tapping the row itself, not its like count, starts the detail screen; Robolectric does
        // not launch started activities by itself, so the captured intent is used to build it.
        AppTestSupport.tap(list.getChildAt(0));
        Activity detail = Robolectric.buildActivity(DynamicDetailsNewActivity.class,
                AppTestSupport.waitForStart(DynamicDetailsNewActivity.class)).setup().get();
        AppTestSupport.waitUntil("the detail shows the post", 10000,
                () -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("今天天气真好"));
        AppTestSupport.type(detail.findViewById(R.id.et_common_input), "写得真好");
        AppTestSupport.tap(detail.findViewById(R.id.tv_send_common));
        AppTestSupport.waitUntil("the comment stored", 10000,
                () -> !BackendServer.store().squareCommentsForTest("30001").isEmpty());
        // The first stored comment for the post is expected to carry the text typed above.
        assertEquals("写得真好", BackendServer.store().squareCommentsForTest("30001").get(0).get("content"));
        AppTestSupport.waitMovingClock("the comment shown", // the comment list reloads 800 ms after the answer
                () -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("写得真好"));

        // the like tab lists the like with when it was made
        AppTestSupport.tap(detail.findViewById(R.id.ll_give_like));
        // The like list is a fragment of the detail activity; findFirst().get() throws if none is
        // attached, which fails the test at this step.
        View likes = ((AppCompatActivity) detail).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DynamicLikeFragment).findFirst().get().getView();
        // The like made earlier in this test should be listed with a relative time; the list loads
        // asynchronously, hence the poll.
        AppTestSupport.waitUntil("the like's time", 10000, () -> AppTestSupport.texts(likes).contains("刚刚"));
    }
}
