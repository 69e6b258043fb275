/*
 * Seeds three photo posts in the backend store, opens the square's all feed, and checks each path
 * to the photo viewer, which shows as a dialog. The paths are a tap on the second photo in a
 * detail's grid, a tap on a photo in the feed, a tap on the photo in a one-photo detail, and a
 * fourth post added later and fetched by a pull. Every viewer is awaited as ShadowDialog's latest
 * dialog and compared with the one before it, so a closed viewer isn't picked up again. Its
 * ViewPager's page count tells how many photos it holds.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.qiniu.android.storage.UploadManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * View a post's photos: a post with two shows them in its detail's grid, where a tap on the second opens the
 * full-screen viewer on it; a tap on the photo of a post in the square's all feed opens the viewer on it; a post with
 * one shows its author, its words and the photo at the photo's shape in its detail, where a tap opens the viewer; a
 * photo of unknown size (0 x 0) still shows in its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPhotoTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void photoOpensViewer() throws Exception {
        UploadManager.storageDir().mkdirs();
        // Only the file name goes into the post, so the file must sit in
        // UploadManager.storageDir(), which the line above creates.
        File peak = File.createTempFile("peak", ".jpg", UploadManager.storageDir()); // the photo as its upload stored it
        peak.deleteOnExit();
        // The photo is 300 by 200, wider than tall; the one-photo detail is later asserted to draw
        // it wider than tall.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", peak);
        BackendServer.store().addSquareMediaPostForTest("10001", "山顶的照片", "photo", peak.getName());
        BackendServer.store().addSquareMediaPostForTest("10001", "两张海边的照片", "photo", "sea1.jpg", "sea2.jpg");
        AppCompatActivity host = SquareFeedTest.openSquare();
        // rowShowing only scans attached rows, so the posts must be in view; the wait checks the
        // list's texts for both.
        RecyclerView list = SquareFeedTest.allFeed(host).getRecyclerView();
        AppTestSupport.waitUntil("the photo posts in the feed", 10000,
                () -> AppTestSupport.texts(list).contains("两张海边的照片") && AppTestSupport.texts(list).contains("山顶的照片"));

        // The row is opened by its text, not its photo, because a tap on the photo opens the
        // viewer instead, as done further down.
        AppTestSupport.tap(PostVideoTest.rowShowing(list, "两张海边的照片").findViewById(R.id.tvContent));
        Activity detail = Robolectric.buildActivity(DynamicDetailsNewActivity.class,
                AppTestSupport.waitForStart(DynamicDetailsNewActivity.class)).setup().get();
        RecyclerView grid = detail.findViewById(R.id.rv_dynamic_images);
        // The grid fills after the detail's answer arrives, with exactly two children, one per
        // photo.
        AppTestSupport.waitUntil("the detail's two photos", 10000, () -> grid.getChildCount() == 2);
        AppTestSupport.tap(grid.getChildAt(1));
        AppTestSupport.waitUntil("the viewer on the second photo", 5000,
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog gridViewer = ShadowDialog.getLatestDialog();
        ViewPager pages = PublishPostTest.find(gridViewer.getWindow().getDecorView(), ViewPager.class);
        assertEquals(2, pages.getAdapter().getCount());
        // Items count from zero, so item 1 is the second photo, the one tapped.
        assertEquals(1, pages.getCurrentItem());
        gridViewer.onBackPressed(); // the back key closes the viewer, then the detail
        detail.onBackPressed();

        AppTestSupport.tap(PostVideoTest.rowShowing(list, "山顶的照片").findViewById(R.id.iv_dynamic_image_main_body));
        AppTestSupport.waitUntil("the viewer", 5000,
                () -> ShadowDialog.getLatestDialog() != gridViewer && ShadowDialog.getLatestDialog().isShowing());
        Dialog viewer = ShadowDialog.getLatestDialog();
        pages = PublishPostTest.find(viewer.getWindow().getDecorView(), ViewPager.class);
        // A tap from the feed opens the viewer on that post's single photo.
        assertEquals(1, pages.getAdapter().getCount());
        viewer.onBackPressed();

        AppTestSupport.tap(PostVideoTest.rowShowing(list, "山顶的照片").findViewById(R.id.tvContent));
        Activity single = Robolectric.buildActivity(DynamicDetailsNewActivity.class,
                AppTestSupport.waitForStart(DynamicDetailsNewActivity.class)).setup().get();
        AppTestSupport.waitUntil("the one-photo detail filled", 10000,
                () -> AppTestSupport.texts(single.getWindow().getDecorView()).contains("山顶的照片"));
        assertTrue(AppTestSupport.texts(single.getWindow().getDecorView()).contains("兰兰"));
        View photo = single.findViewById(R.id.iv_dynamic_image_main_body);
        assertTrue(photo.getWidth() + "x" + photo.getHeight(), photo.getWidth() > photo.getHeight()); // a wide photo, drawn wide
        AppTestSupport.tap(photo);
        AppTestSupport.waitUntil("the viewer on the detail's photo", 5000,
                () -> ShadowDialog.getLatestDialog() != viewer && ShadowDialog.getLatestDialog().isShowing());
        // The detail's viewer also holds just the one photo.
        assertEquals(1, PublishPostTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ViewPager.class)
                .getAdapter().getCount());
        ShadowDialog.getLatestDialog().onBackPressed();
        single.onBackPressed();

        // Added after the feed loaded, so only the pull below fetches it.
        BackendServer.store().addSquareMediaPostForTest("10001", "傍晚的照片", "photo", "dusk.jpg"); // not stored: 0 x 0
        SquareFeedTest.allFeed(host).getRefreshLayout().k(); // pull to refresh
        AppTestSupport.waitUntil("the photo of unknown size in the feed", 10000, () -> AppTestSupport.texts(list).contains("傍晚的照片"));
        AppTestSupport.tap(PostVideoTest.rowShowing(list, "傍晚的照片").findViewById(R.id.tvContent));
        Activity dusk = Robolectric.buildActivity(DynamicDetailsNewActivity.class,
                AppTestSupport.waitForStart(DynamicDetailsNewActivity.class)).setup().get();
        AppTestSupport.waitUntil("its detail filled", 10000,
                () -> AppTestSupport.texts(dusk.getWindow().getDecorView()).contains("傍晚的照片"));
        View duskPhoto = dusk.findViewById(R.id.iv_dynamic_image_main_body);
        // Only a non-zero size is required here, not a shape.
        assertTrue(duskPhoto.getWidth() + "x" + duskPhoto.getHeight(), duskPhoto.getWidth() > 0 && duskPhoto.getHeight() > 0);
    }
}
