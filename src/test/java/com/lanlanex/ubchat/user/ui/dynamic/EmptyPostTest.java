/*
 * Checks that the publish screen refuses a post left with no media and no text. It reuses
 * PublishPostTest's Gallery, which reads the static PublishPostTest.photo at query time, so that
 * field is set and the file is written before the picker opens. The long press is sent as raw
 * touch events, with the main looper idled between them. The backend store is read at the end to
 * prove nothing was sent.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * An empty post is refused: the user picks a photo, removes it again on the publish screen (a long press shows its
 * delete mark) and taps publish without text; the screen asks for a photo or video and nothing reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class EmptyPostTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void postWithoutPhotoRefused() throws Exception {
        PublishPostTest.photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(PublishPostTest.photo)) {
            // Writes a real JPEG at the path Gallery reports, so the picker finds an image file
            // there.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(PublishPostTest.Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity host = SquareFeedTest.openSquare();

        Activity publish = PublishPostTest.publishWithFirstPick(host);

        RecyclerView media = publish.findViewById(R.id.rv_dynamic_media);
        // a long press on the photo shows its delete mark
        View photo = media.getChildAt(0).findViewById(R.id.iv_media);
        // The events go to the root view, so the point is taken in window coordinates: the photo's
        // top-left corner from getLocationInWindow, plus half its size, gives its centre.
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t. Idling one second after the down holds the finger
        // long enough for the long press to fire before the up arrives.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            photo.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action,
                    at[0] + photo.getWidth() / 2f, at[1] + photo.getHeight() / 2f, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        AppTestSupport.drawFrames(publish.getWindow().getDecorView()); // the grid settles its drag on the frames it draws
        AppTestSupport.tap(media.getChildAt(0).findViewById(R.id.iv_delete_icon));
        AppTestSupport.tap(publish.findViewById(R.id.rtv_publish));
        AppTestSupport.waitUntil("the refusal", 5000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("请添加照片或视频"));
        // No post is stored for 10000, so the refusal came before any request.
        assertTrue(BackendServer.store().squarePostsForTest("10000").isEmpty());
    }
}
