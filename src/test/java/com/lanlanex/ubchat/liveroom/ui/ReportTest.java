/*
 * Walks a visitor through reporting a room. The top-right menu's report row starts ReportActivity,
 * which the test builds itself from the recorded intent. The test checks the reason list, sees a
 * submit refused for lack of a picture, answers the photo picker with a generated JPEG, and
 * submits again. The backend's stored report is the final check. The order matters: the first
 * submit must be refused while no picture exists. itemWithText finds the menu row to tap.
 */
package com.lanlanex.ubchat.liveroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.photopicker.PhotoPickerActivity;
import com.lanlanex.ubchat.common.utils.activity.CcProxy;
import com.lanlanex.ubchat.liveroom.ui.headview.report.ReportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

/** A visitor reports the room from the top-right menu: a reason, words, a contact and a picture as evidence, which the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void reportRoomWithReasonAndPicture() throws IOException {
        AppTestSupport.logIn("13800000002");
        CcProxy.startRoomActivity("{\"rid\":20001}");
        RoomActivity room = RoomSteps.open("20001", "10002").room.get();
        AppTestSupport.tap(room.findViewById(R.id.iv_right));
        // The menu is a dialog, and getLatestDialog is null until one exists, so the wait covers
        // both its creation and its showing.
        AppTestSupport.waitUntil("the top-right menu", 5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppTestSupport.tap(itemWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报房间"));

        // Robolectric records started activities rather than running them. The test takes the
        // intent that waitForStart returns and drives the new activity through create, start and
        // resume with setup.
        Activity report = Robolectric.buildActivity(ReportActivity.class, AppTestSupport.waitForStart(ReportActivity.class)).setup().get();
        // the title 举报 heads the screen, above the reasons and 提交
        List<String> texts = AppTestSupport.texts(report.getWindow().getDecorView());
        assertEquals("举报", texts.get(0));
        assertTrue(texts.containsAll(List.of("色情低俗", "政治敏感", "广告骚扰", "其他", "提交")));
        // The second reason row is the one sent; the assertions below expect it as type "1".
        AppTestSupport.tap(report.findViewById(R.id.ll_selector_2));
        AppTestSupport.type(report.findViewById(R.id.et_report_content), "房间里有人骂人");
        AppTestSupport.type(report.findViewById(R.id.et_contactway), "123456");
        AppTestSupport.tap(report.findViewById(R.id.tv_submit));
        // This first submit has a reason, words and a contact but no picture. The screen refuses
        // it with the evidence toast and stays open for the picture.
        AppTestSupport.waitUntil("the evidence asked for", 2000, () -> RoomSteps.toastSays("请提供图片作为证据！"));

        // the picture: the app's picker answers with a picture the user picked (the system picker itself is outside the app)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImageView evidence = report.findViewById(R.id.iv_add_icon);
        AppTestSupport.tap(evidence);
        // The shadow records the intent started for a result without launching anything. The same
        // intent is handed back to receiveResult below, so the result matches its request.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File picture = new File(report.getCacheDir(), "evidence.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 40 by 30 JPEG on disk gives the upload a decodable file.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The add mark's drawable is kept so the later wait can tell a new picture from the
        // original.
        Drawable adding = evidence.getDrawable();
        // The result carries the file path under img_path, the extra the screen takes as the
        // picked picture.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("img_path", picture.getPath()));
        AppTestSupport.waitUntil("the picture uploaded", 10000, () -> RoomSteps.toastSays("照片上传成功!"));
        // the screen shows the picture in place of the add mark
        AppTestSupport.waitUntil("the picture shown", 10000, () -> evidence.getDrawable() != null && evidence.getDrawable() != adding);

        AppTestSupport.tap(report.findViewById(R.id.tv_submit));
        // isFinishing turns true once the second submit is accepted and the screen closes.
        AppTestSupport.waitUntil("the report sent", 10000, report::isFinishing);
        // The backend starts once for the class, so the first stored report is this test's. The
        // room id 20001 is stored under uid, and the reporter under from_uid.
        Map<String, String> sent = BackendServer.store().reportsForTest().get(0);
        assertEquals("20001", sent.get("uid"));
        assertEquals("1", sent.get("type"));
        assertEquals("房间里有人骂人", sent.get("content"));
        assertEquals("10002", sent.get("from_uid"));
    }

    /** The list row (the RecyclerView's child) holding a text. */
    private static View itemWithText(View root, String text) {
        // Depth-first, and the first match wins. contentEquals matches styled text by its
        // characters.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            // Assumes the match lies in a RecyclerView row and returns that row, the list's direct
            // child.
            while (!(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = itemWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
