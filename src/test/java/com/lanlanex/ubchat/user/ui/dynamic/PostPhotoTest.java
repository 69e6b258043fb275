package com.lanlanex.ubchat.user.ui.dynamic;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * View a post's photo: a tap on the photo of a post in the square's all feed opens the full-screen viewer on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostPhotoTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void photoOpensViewer() {
        BackendServer.store().addSquareMediaPostForTest("10001", "山顶的照片", "photo", "peak.jpg");
        AppCompatActivity host = SquareFeedTest.openSquare();
        RecyclerView list = SquareFeedTest.allFeed(host).getRecyclerView();
        AppTestSupport.waitUntil("the photo post in the feed", 10000,
                () -> AppTestSupport.texts(list).contains("山顶的照片"));

        AppTestSupport.tap(PostVideoTest.rowShowing(list, "山顶的照片").findViewById(R.id.iv_dynamic_image_main_body));
        AppTestSupport.waitUntil("the viewer", 5000,
                () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog viewer = ShadowDialog.getLatestDialog();
        ViewPager pages = PublishPostTest.find(viewer.getWindow().getDecorView(), ViewPager.class);
        assertEquals(1, pages.getAdapter().getCount());
    }
}
