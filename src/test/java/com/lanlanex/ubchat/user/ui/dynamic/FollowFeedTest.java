/*
 * Seeds a follow in the backend store and opens the square. Then it switches the square's tab
 * layout to the following tab, waits for the followed user's post in the FollowDynamicFragment,
 * taps the row's greeting and waits for the chat screen.
 */
package com.lanlanex.ubchat.user.ui.dynamic;


import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The square's following tab shows the posts of the users one follows (10000 follows 10001, who wrote the seed post);
 * a greeting from a post opens the chat with its author. */
@RunWith(RobolectricTestRunner.class)
public class FollowFeedTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void followingTabShowsFollowedUsersPosts() {
        // The follow is set before the square opens, so the following tab's first load already
        // includes 10001's post.
        BackendServer.store().followForTest("10000", "10001");
        AppCompatActivity main = SquareFeedTest.openSquare();
        // Among the host's fragments, only the SquareFragment holds the tab layout, and the tab is
        // chosen by its shown text.
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof SquareFragment) {
                AppTestSupport.tap(AppTestSupport.tab((ViewGroup) page.getView().findViewById(R.id.tablayout2), "关注"));
            }
        }
        AppTestSupport.drawFrames(main.getWindow().getDecorView()); // the pager scrolls to the tab on the frames it draws
        AppTestSupport.waitUntil("the followed user's post", 10000, () -> followFeed(main) != null
                && AppTestSupport.texts(followFeed(main).getView()).contains("今天天气真好"));

        // a greeting from the row opens the chat with the post's author
        AppTestSupport.tap(followFeed(main).getView().findViewById(R.id.ll_dt_dzh));
        AppTestSupport.waitForStart(SubPageActivity.class);
    }

    /**
     * Looks one level down, among each top fragment's child fragments, and returns the first
     * FollowDynamicFragment whose view exists. It returns null until then, which is why the wait
     * checks for null before reading the view.
     */
    private static FollowDynamicFragment followFeed(AppCompatActivity main) {
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof FollowDynamicFragment && f.getView() != null) {
                    return (FollowDynamicFragment) f;
                }
            }
        }
        return null;
    }
}
