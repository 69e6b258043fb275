/*
 * Drives the follow flow end to end against the test backend: one logged-in user follows user
 * 10001 from her profile, the store is made to follow back, and then the mine tab, the following
 * list and the friends page must all reflect it. The store is checked after the follow and after
 * the unfollow, and the screens are polled because their data arrives from the backend
 * asynchronously. The profile activity built first stays alive for the whole test, because its
 * follow button is tapped again at the end to unfollow.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.ui.main.MainTabActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.nio.file.Paths;

/**
 * Follow another user from their profile, see the mine tab's following count and list (her row shows her voice
 * signature's length, no follow-back key); once she follows back, the friend count and the friends page show her, and
 * her row there opens her page; then unfollow.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    /**
     * Runs once before any test in the class, so the backend is already up when the test logs in
     * and seeds data.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void followShowsInListsAndUnfollowUndoes() throws Exception {
        // Seeds a voice upload for 10001 so that her following-list row has a voice signature to
        // show.
        BackendServer.store().uploadedForTest("10001", "voice", "hello.mp3");
        // Registers a 5000 ms duration for the file path the upload lands on, so the retriever can
        // report it; the list shows it as 5'' (5000 ms is 5 s), which is asserted further down.
        // The path must match the upload's location exactly, or no duration is found.
        ShadowMediaMetadataRetriever.addMetadata(Paths.get(System.getProperty("java.io.tmpdir"), "qiniu-stub", "voice", "10001", "hello.mp3").toString(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "5000");
        // Keeps the main-tab intent from logging in, so MainTabActivity can be built later with
        // that same intent.
        Intent mainTab = AppTestSupport.logIn("13800000002");
        // a chat's or a list's avatar opens the other user's profile
        CcProxy.startUserDetails("10001", 0);
        // waitForStart returns the intent the app fired, and building the activity from it runs
        // the real profile screen.
        Activity profile = Robolectric.buildActivity(UserDetailsActivity.class, AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();
        TextView follow = profile.findViewById(R.id.tvFollow);
        // Waits until the not-yet-followed label shows, because tapping before the profile loads
        // would act on stale state.
        AppTestSupport.waitUntil("the profile", 10000, () -> "关注".contentEquals(follow.getText()));

        AppTestSupport.tap(follow);
        AppTestSupport.waitUntil("followed", 10000, () -> "已关注".contentEquals(follow.getText()));
        // Checks in the store that the logged-in user (10002) now follows 10001.
        assertTrue(BackendServer.store().followsForTest("10002", "10001"));
        // Makes the follow mutual, which the friend count of 1 and the friends page below depend
        // on.
        BackendServer.store().followForTest("10001", "10002"); // she follows back

        // Mine tab -> the following count
        Activity main = Robolectric.buildActivity(MainTabActivity.class, mainTab).setup().get();
        // The mine tab button sits inside the bottom tab bar, so it is found through that
        // container.
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        TextView count = main.findViewById(R.id.tv_follow_num);
        AppTestSupport.waitUntil("the following count", 10000, () -> "1".contentEquals(count.getText()));
        AppTestSupport.tap(main.findViewById(R.id.ll_follow_num));
        Activity friends = Robolectric.buildActivity(FriendsActivity.class, AppTestSupport.waitForStart(FriendsActivity.class)).setup().get();
        AppTestSupport.waitUntil("the following list", 10000, () -> AppTestSupport.texts(friends.getWindow().getDecorView()).contains("兰兰"));
        assertTrue(AppTestSupport.texts(friends.getWindow().getDecorView()).contains("5''"));
        // Because she already follows back, her row must not offer the follow-back key.
        assertFalse(AppTestSupport.texts(friends.getWindow().getDecorView()).contains("回关"));

        TextView friendCount = main.findViewById(R.id.tv_friend_num);
        AppTestSupport.waitUntil("the friend count", 10000, () -> "1".contentEquals(friendCount.getText()));
        AppTestSupport.tap(main.findViewById(R.id.ll_friend_num));
        Activity friendsPage = Robolectric.buildActivity(FriendsActivity.class, AppTestSupport.waitForStart(FriendsActivity.class)).setup().get();
        // The friend rows are found through the parent of the letter index, which narrows the text
        // search to that page's list.
        View friendRows = (View) friendsPage.findViewById(R.id.vLetterIndex).getParent();
        AppTestSupport.waitUntil("the friends page", 10000, () -> AppTestSupport.texts(friendRows).contains("兰兰"));
        assertFalse(AppTestSupport.texts(friendRows).contains("回关"));
        // Taps her row's container; the next line only waits for her page to be started.
        AppTestSupport.tap(friendRows.findViewById(R.id.cl)); // her row opens her page
        AppTestSupport.waitForStart(InformationDetailsOtherActivity.class);

        // Reuses the profile's follow button from the start, since that activity was never
        // finished; a second tap toggles the follow off.
        AppTestSupport.tap(follow);
        AppTestSupport.waitUntil("unfollowed", 10000, () -> "关注".contentEquals(follow.getText()));
        // The store must no longer record the follow once the label is back.
        assertFalse(BackendServer.store().followsForTest("10002", "10001"));
    }
}
