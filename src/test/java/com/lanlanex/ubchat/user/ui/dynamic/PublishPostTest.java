/*
 * Publishes a photo post through the picker and checks the backend store and the feed. Gallery
 * answers the picker's media queries with one row built from the static photo and mime fields at
 * query time, so a test sets those and writes the file before opening the picker. EmptyPostTest
 * and PostVideoTest reuse Gallery, publishWithFirstPick and find. publishWithFirstPick needs the
 * square already open and returns the publish screen built from its started Intent.
 */
package com.lanlanex.ubchat.user.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.ypx.imagepicker.activity.MultiImagePickerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * Publish a post from the square: the publish button opens the picker over the phone's gallery, the chosen
 * photo and the typed text go to the publish screen, the photo is uploaded and the post is stored with it; back on
 * the square, the new post shows at the top of the feed without a pull.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostTest {

    /**
     * Path that Gallery reports. It is null until a test assigns it, and the file must exist
     * before the picker reads it.
     */
    static File photo;
    /**
     * Mime of Gallery's row. It stays image/jpeg unless a test changes it, as PostVideoTest does
     * with video/mp4.
     */
    static String mime = "image/jpeg";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** The phone's gallery: one photo (or video, by mime). */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(columns);
            // Every query, whatever its uri or selection, gets this one row. MatrixCursor.addRow
            // throws if its seven values don't match the number of columns requested.
            c.addRow(new Object[]{1L, photo.getPath(), mime, 64, 64, 0L, 1L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void photoAndTextPublished() throws Exception {
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beach.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity host = SquareFeedTest.openSquare();

        Activity publish = publishWithFirstPick(host);
        AppTestSupport.type(publish.findViewById(R.id.et_dynamic_content), "海边的一天");
        AppTestSupport.tap(publish.findViewById(R.id.rtv_publish));
        // Waits up to 15 seconds for a stored post from 10000. This is longer than the other waits
        // here because the photo is uploaded before the post is stored.
        AppTestSupport.waitUntil("the post stored", 15000, () -> !BackendServer.store().squarePostsForTest("10000").isEmpty());
        Map<String, Object> post = BackendServer.store().squarePostsForTest("10000").get(0);
        assertEquals("海边的一天", post.get("content"));
        // The post's photo list holds one entry, for the one picked photo.
        assertEquals(1, ((List<?>) post.get("photo")).size());
        AppTestSupport.waitMovingClock("the publish screen closed", publish::isFinishing); // the answer, late or not, is handed on after 100 ms

        AppTestSupport.waitUntil("the new post in the feed without a pull", 10000,
                () -> AppTestSupport.texts(SquareFeedTest.allFeed(host).getRecyclerView()).contains("海边的一天"));
    }

    /** From the square: the publish button, the picker's first item, next; returns the publish screen. */
    static Activity publishWithFirstPick(AppCompatActivity host) {
        AppTestSupport.tap(host.findViewById(R.id.ivDeployNew));
        Activity picker = Robolectric.buildActivity(MultiImagePickerActivity.class,
                AppTestSupport.waitForStart(MultiImagePickerActivity.class)).setup().get();
        // The first RecyclerView in the picker's tree is its grid, and its first child is
        // Gallery's only row.
        AppTestSupport.tap(find(picker.getWindow().getDecorView(), RecyclerView.class).getChildAt(0));
        // Unlike the single-video pick in VideoSignatureTest, a photo pick needs this next key to
        // finish.
        AppTestSupport.tap(picker.findViewById(R.id.tv_rightBtn));
        return Robolectric.buildActivity(PublishDynamicActivity.class,
                AppTestSupport.waitForStart(PublishDynamicActivity.class)).setup().get();
    }

    /**
     * Searches depth-first, in child index order, and returns the first view, counting v itself,
     * that is an instance of type. It returns null when there is none, so callers that chain on
     * the result need the view to exist.
     */
    static <T> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
