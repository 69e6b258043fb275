/*
 * Drives the video signature through its states against the backend. A Gallery provider serves one
 * video file to the picker, the profile editor uploads it and shows it under review, the backend
 * store marks it passed, and the passed video is deleted. The static video field is the only state
 * shared between the test and Gallery, so it is set before the provider is registered and queried.
 * Screens are built one after another from the Intents that AppTestSupport.waitForStart captures,
 * so each tap must have started the next activity before that activity is awaited.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.AppMemContext;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;
import com.ypx.imagepicker.activity.MultiImagePickerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** The video signature from the profile editor: pick a video and save it, play it, and once it passed review delete it. */
@RunWith(RobolectricTestRunner.class)
public class VideoSignatureTest {

    /**
     * Path of the video that the Gallery row reports; it is null until the test sets it, so
     * Gallery must not be queried before then.
     */
    private static File video;

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /** The phone's gallery: one video. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // Ignores the uri, selection and order, so every query yields this one row.
            // MatrixCursor.addRow throws if the array's length differs from the columns requested,
            // so the picker's query must name exactly seven columns.
            MatrixCursor c = new MatrixCursor(columns);
            c.addRow(new Object[]{1L, video.getPath(), "video/mp4", 64, 64, 5000L, 1L});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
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
    public void uploadPlayAndDelete() throws Exception {
        video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // Registers Gallery under the media authority, so the picker's queries on that authority
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity main = MineTabTest.openMineTab("13800000002");
        // The editor's video state is drawn from the cached user, so the test waits for the user
        // info to load before opening the editor.
        AppTestSupport.waitUntil("the user info", 10000, () -> AppMemContext.getUserEntity().getUser_video_status() != null);
        AppTestSupport.tap(main.findViewById(R.id.iv_head));
        Activity user = Robolectric.buildActivity(UserActivity.class, AppTestSupport.waitForStart(UserActivity.class)).setup().get();
        assertEquals("去上传", ((TextView) user.findViewById(R.id.tv_video_state)).getText().toString());

        // pick the video and save it: it waits for review
        AppTestSupport.tap(user.findViewById(R.id.rv_video_sign));
        Activity upload = Robolectric.buildActivity(SignVideoUploadActivity.class, AppTestSupport.waitForStart(SignVideoUploadActivity.class)).setup().get();
        AppTestSupport.tap(upload.findViewById(R.id.ll_upload));
        Activity picker = Robolectric.buildActivity(MultiImagePickerActivity.class, AppTestSupport.waitForStart(MultiImagePickerActivity.class)).setup().get();
        RecyclerView grid = find(picker.getWindow().getDecorView());
        AppTestSupport.waitUntil("the gallery", 5000, () -> grid.getChildCount() > 0);
        AppTestSupport.tap(grid.getChildAt(0));   // one video: the pick completes
        Activity manage = Robolectric.buildActivity(SignVideoManageActivity.class, AppTestSupport.waitForStart(SignVideoManageActivity.class)).setup().get();
        // Saving sends the picked video to the backend, and the state text changes only when the
        // answer arrives, hence the wait below.
        AppTestSupport.tap(manage.findViewById(R.id.bt_right));
        TextView state = manage.findViewById(R.id.video_state);
        AppTestSupport.waitUntil("the saved video under review", 10000, () -> "视频签名审核中".contentEquals(state.getText()));

        // a tap plays it
        AppTestSupport.tap(manage.findViewById(R.id.v_click));
        assertEquals(View.GONE, manage.findViewById(R.id.iv_play).getVisibility());

        // the reviewer passes it; back on the profile it shows as passed and can be deleted
        BackendServer.store().reviewSignVideoForTest("10002", "1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the profile refreshes the user
        AppTestSupport.waitUntil("the refreshed user", 10000, () -> "1".equals(AppMemContext.getUserEntity().getUser_video_status()));
        // This is a new editor, built without an Intent, so its state text is drawn after the
        // refresh.
        Activity again = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("视频签名已通过", ((TextView) again.findViewById(R.id.tv_video_state)).getText().toString());
        AppTestSupport.tap(again.findViewById(R.id.rv_video_sign));
        Activity passed = Robolectric.buildActivity(SignVideoManageActivity.class, AppTestSupport.waitForStart(SignVideoManageActivity.class)).setup().get();
        TextView passedState = passed.findViewById(R.id.video_state);
        AppTestSupport.waitUntil("the passed video", 10000, () -> "视频签名已通过".contentEquals(passedState.getText()));
        AppTestSupport.tap(passed.findViewById(R.id.tv_delete));
        // Deleting asks for confirmation in a dialog, and its confirm key sends the delete.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_confirm));
        AppTestSupport.waitForStart(SignVideoUploadActivity.class); // deleted: back to uploading one
    }

    /**
     * Searches the view tree depth-first for the first RecyclerView, counting the view itself, and
     * tries children in index order. It returns null if there is none, which would make the wait
     * in the test throw.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }
}
