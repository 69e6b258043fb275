package com.lanlanex.ubchat.user.ui.dynamic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Watch a post's video: the square's all feed shows a video post by its cover, and a tap on the cover opens
 * the player on that post's video.
 */
@RunWith(RobolectricTestRunner.class)
public class PostVideoTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void coverOpensPlayer() {
        BackendServer.store().addSquareMediaPostForTest("10001", "海边的视频", "video", "sea.mp4");
        AppCompatActivity host = SquareFeedTest.openSquare();
        RecyclerView list = SquareFeedTest.allFeed(host).getRecyclerView();
        AppTestSupport.waitUntil("the video post in the feed", 10000,
                () -> AppTestSupport.texts(list).contains("海边的视频"));

        rowShowing(list, "海边的视频").findViewById(R.id.iv_dynamic_image_main_body).performClick();
        Intent intent = AppTestSupport.waitForStart(PlayVideoActivity.class);
        assertTrue(intent.getStringExtra("url").endsWith("sea.mp4"));
        Activity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        assertFalse(player.isFinishing());
    }

    static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
