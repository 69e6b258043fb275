/*
 * Edits the logged-in user's profile from the mine tab's avatar and checks each change both in the
 * store and on screen. A camera photo is fed back as the activity result and uploaded as the
 * avatar. The birthday wheel's year is saved, and the avatar upload is taken in as the head image
 * on that save. A job is picked from a trade, and two labels are chosen and saved. Finally, a
 * fresh profile activity must list both labels.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.user.ui.activity.user_info.MyLabelEditActivity;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Edit my profile from the mine tab's avatar: a camera avatar, the birthday, the job and the labels. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFieldsTest {

    /**
     * Starts the backend once, before the mine tab is opened.
     */
    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Reads the user's stored row again on each call, so polling lambdas see the latest saved
     * values.
     */
    private static Map<String, Object> stored() {
        return BackendServer.store().userByPhoneForTest("13800000002");
    }

    @Test
    public void avatarBirthdayJobAndLabels() throws Exception {
        Activity main = MineTabTest.openMineTab("13800000002");
        // The avatar on the mine tab opens the profile editor.
        AppTestSupport.tap(main.findViewById(R.id.iv_head));
        Activity user = Robolectric.buildActivity(UserActivity.class, AppTestSupport.waitForStart(UserActivity.class)).setup().get();

        // avatar: the camera's photo is uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // External storage is set to mounted alongside the permissions granted above, for the
        // camera step to proceed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppTestSupport.tap(user.findViewById(R.id.ll_head));
        // Taps the first entry of the photo source list, the one that leads to the camera intent
        // checked next.
        AppTestSupport.tap(((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.shop_pop_listview)).getChildAt(0));
        ShadowActivity shadow = shadowOf(user);
        // The editor started the camera for a result; capturing it lets the test answer as the
        // camera would.
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = File.createTempFile("head", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Returns RESULT_OK with the temp file's Uri, which the editor uploads.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppTestSupport.waitUntil("the avatar upload", 10000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("头像上传成功"));

        // birthday: the year wheel turned to 1995
        AppTestSupport.tap(user.findViewById(R.id.ll_birthday));
        ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.year)).setValue(1995);
        // Submitting the picker with the year wheel set to 1995 saves the birthday.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        TextView birthday = user.findViewById(R.id.tv_birthday);
        // Both the stored value and the label must carry the new year; the stored date is checked
        // by its 1995- prefix only.
        AppTestSupport.waitUntil("the new birthday", 10000, () -> String.valueOf(stored().get("birthday")).startsWith("1995-")
                && birthday.getText().toString().contains("1995"));
        // the stand-in takes the uploaded avatar as the head image with the next profile save
        assertTrue(String.valueOf(stored().get("headimage")).contains("qiniu-stub"));

        // job: a trade, then a job in it
        AppTestSupport.tap(user.findViewById(R.id.ll_job));
        // The job picker is a separate activity showing trades on the left and jobs on the right.
        Activity jobs = Robolectric.buildActivity(JobSelectActivity.class, AppTestSupport.waitForStart(JobSelectActivity.class)).setup().get();
        RecyclerView trades = jobs.findViewById(R.id.rv_job_left);
        AppTestSupport.waitUntil("the trades", 10000, () -> AppTestSupport.texts(trades).contains("教育/医疗"));
        // Index 1 is the second trade, which loads its jobs into the right list.
        AppTestSupport.tap(trades.getChildAt(1));
        RecyclerView jobList = jobs.findViewById(R.id.rv_job_right);
        AppTestSupport.waitUntil("the jobs", 10000, () -> AppTestSupport.texts(jobList).contains("医生"));
        // Index 1 of the job list is tapped after it shows 医生.
        AppTestSupport.tap(jobList.getChildAt(1));
        // Picking a job finishes the picker at once.
        assertTrue(jobs.isFinishing());
        AppTestSupport.waitUntil("the job saved", 10000, () -> "医生".equals(stored().get("occupation")));
        // The editor shows the job only once the store has it saved.
        assertEquals("医生", ((TextView) user.findViewById(R.id.tv_job)).getText().toString());

        // labels: two picked and saved, then shown on the profile
        AppTestSupport.tap(user.findViewById(R.id.ll_tag));
        Activity labels = Robolectric.buildActivity(MyLabelEditActivity.class, AppTestSupport.waitForStart(MyLabelEditActivity.class)).setup().get();
        RecyclerView groups = labels.findViewById(R.id.rv_my_labels);
        AppTestSupport.waitUntil("the labels", 10000, () -> AppTestSupport.texts(groups).contains("开朗"));
        ViewGroup first = groups.getChildAt(0).findViewById(R.id.labels);
        // Picks the second and fourth labels of the first group.
        AppTestSupport.tap(first.getChildAt(1));
        AppTestSupport.tap(first.getChildAt(3));
        assertTrue(first.getChildAt(1).isSelected());
        AppTestSupport.tap(labels.findViewById(R.id.tv_operation));
        // The save key finishes the label editor once saving is done.
        AppTestSupport.waitUntil("the labels saved", 10000, labels::isFinishing);
        // A new UserActivity is built without an intent, so the saved labels are read on a fresh
        // load.
        Activity again = Robolectric.buildActivity(UserActivity.class).setup().get();
        AppTestSupport.waitUntil("the labels on the profile", 10000,
                () -> AppTestSupport.texts(again.findViewById(R.id.label_view)).containsAll(java.util.Arrays.asList("开朗", "幽默")));
    }
}
