/*
 * Writes a minimal MP4 whose track header gives its size, points PublishPostTest's Gallery at it
 * as a video, publishes it, and checks that the stored post lists an .mp4 url. Then it waits for
 * the square's pull to finish and taps the cover in the all feed and the video in the detail,
 * checking that each starts PlayVideoActivity with that url. rowShowing is shared with
 * PostPhotoTest.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/**
 * Publish a video from the square and watch it: the picked video is uploaded and stored as a video, the publish
 * screen closes, the square's all feed shows the post by its cover, and a tap on the cover opens the player on it; the
 * post's detail shows its words and the video at the uploaded file's shape, which opens the player too.
 */
@RunWith(RobolectricTestRunner.class)
public class PostVideoTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void publishedVideoCoverOpensPlayer() throws Exception {
        PublishPostTest.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sea.mp4");
        // The box sizes nest to fill the 124 bytes. ftyp takes 16 (size, type, brand and a zero
        // int), moov at offset 16 runs 108 bytes to the end, trak at 24 runs 100, and tkhd at 32
        // runs 92. ByteBuffer writes big-endian. Skipping to 116 leaves zeros in between and puts
        // the width and height in tkhd's last eight bytes.
        ByteBuffer mp4 = ByteBuffer.allocate(124); // ftyp, then moov/trak/tkhd: a track of 480 x 640 (16.16 fixed point)
        mp4.putInt(16).put("ftypisom".getBytes()).putInt(0).putInt(108).put("moov".getBytes()).putInt(100).put("trak".getBytes())
                .putInt(92).put("tkhd".getBytes()).position(116);
        // 480 << 16 is 31457280, which is 480 in 16.16 fixed point; 640 is encoded the same way.
        // The track is taller than wide, as the detail asserts at the end.
        mp4.putInt(480 << 16).putInt(640 << 16);
        Files.write(PublishPostTest.photo.toPath(), mp4.array());
        // Gallery reports this mime for its one row, so the picker treats the file as a video.
        PublishPostTest.mime = "video/mp4";
        Robolectric.setupContentProvider(PublishPostTest.Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity host = SquareFeedTest.openSquare();
        Activity publish = PublishPostTest.publishWithFirstPick(host);
        AppTestSupport.type(publish.findViewById(R.id.et_dynamic_content), "海边的视频");
        AppTestSupport.tap(publish.findViewById(R.id.rtv_publish));
        AppTestSupport.waitUntil("the post stored", 15000, () -> !BackendServer.store().squarePostsForTest("10000").isEmpty());
        // The first stored post's video field is a list of maps, and its first entry's videourl
        // names the uploaded file.
        List<?> video = (List<?>) BackendServer.store().squarePostsForTest("10000").get(0).get("video");
        assertTrue(String.valueOf(video), ((Map<?, ?>) video.get(0)).get("videourl").toString().endsWith(".mp4"));
        AppTestSupport.waitMovingClock("the publish screen closed", publish::isFinishing); // the answer, late or not, is handed on after 100 ms

        SmartRefreshLayout refresh = SquareFeedTest.allFeed(host).getRefreshLayout();
        refresh.k(); // back on the square, pull to refresh
        RecyclerView list = SquareFeedTest.allFeed(host).getRecyclerView();
        // the post may show before the pull's answer (publishing reloads the feed): a late answer rebinds the rows and
        // closes the header, and would cancel a finger already down on the cover
        AppTestSupport.waitUntil("the pull done and the video post in the feed", 10000,
                () -> refresh.getState() == RefreshState.None && AppTestSupport.texts(list).contains("海边的视频"));

        View row = rowShowing(list, "海边的视频");
        assertTrue(row.findViewById(R.id.tvContent).getGlobalVisibleRect(new android.graphics.Rect())); // the cover leaves its text in view
        AppTestSupport.tap(row.findViewById(R.id.iv_dynamic_image_main_body));
        // The Intent is kept so its url can be read and the player built from it.
        Intent intent = AppTestSupport.waitForStart(PlayVideoActivity.class);
        assertTrue(intent.getStringExtra("url").endsWith(".mp4"));
        Activity player = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        // The player must still be open after setup with that Intent.
        assertFalse(player.isFinishing());
        player.onBackPressed();

        AppTestSupport.tap(rowShowing(list, "海边的视频").findViewById(R.id.tvContent));
        Activity detail = Robolectric.buildActivity(DynamicDetailsNewActivity.class,
                AppTestSupport.waitForStart(DynamicDetailsNewActivity.class)).setup().get();
        AppTestSupport.waitUntil("the video detail filled", 10000,
                () -> AppTestSupport.texts(detail.getWindow().getDecorView()).contains("海边的视频"));
        View drawn = detail.findViewById(R.id.iv_dynamic_image_main_body);
        AppTestSupport.tap(drawn); // drawn at the video's shape, tall
        assertTrue(drawn.getWidth() + "x" + drawn.getHeight(), drawn.getHeight() > drawn.getWidth());
        assertTrue(AppTestSupport.waitForStart(PlayVideoActivity.class).getStringExtra("url").endsWith(".mp4"));
    }

    /**
     * Scans only the rows currently attached to the list, in child order, and returns the first
     * whose texts contain text. A row scrolled out of view is not found, and the AssertionError
     * names the missing text.
     */
    static View rowShowing(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppTestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
