/*
 * Walks real-person certification from the task centre web page to a stored certified flag. The
 * page's JavaScript bridge is found by searching the view tree for the WebView and is invoked
 * through reflection. The certification, tips and result screens are then built from the Intents
 * the app fires. Camera results are fed in with ShadowActivity.receiveResult. The first result
 * points at an empty file and must be refused. The retake returns a content URI that the Gallery
 * provider resolves to a non-empty file, and it must pass. The static photo field links the test
 * to the provider, so it must be set before the provider is queried.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.ShowWebActivity;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

/** Real-person certification: the task centre page asks for it; a shot with no picture is refused, the retake passes. */
@RunWith(RobolectricTestRunner.class)
public class RealPersonCertificationTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    /**
     * Read by Gallery.query, and assigned only just before the retake.
     */
    private static File photo;

    /** The phone's gallery: the camera's photo. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Every query, whatever its URI or selection, answers one row whose DATA column is photo's
         * path. While photo is still null, a query throws NullPointerException, so the provider is
         * only registered after photo is set.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{photo.getPath()});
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
    public void facePhotoCertifies() throws Exception {
        Activity main = MineTabTest.openMineTab("13800000002");
        AppTestSupport.tap(main.findViewById(R.id.rl_activity));
        Activity page = Robolectric.buildActivity(ShowWebActivity.class, AppTestSupport.waitForStart(ShowWebActivity.class)).setup().get();
        // The bridge object is fetched by the name the page registered, "AndroidWebView". Its
        // realnameAuth method is then called the way the page's script would call it.
        Object bridge = shadowOf(find(page.getWindow().getDecorView())).getJavascriptInterface("AndroidWebView");
        Method realnameAuth = bridge.getClass().getMethod("realnameAuth");
        realnameAuth.invoke(bridge);

        Activity cert = Robolectric.buildActivity(CertificationActivity.class, AppTestSupport.waitForStart(CertificationActivity.class)).setup().get();
        AppTestSupport.tap(cert.findViewById(R.id.ll_cert_man_btn));
        Activity tips = Robolectric.buildActivity(CertificationTipsActivity.class, AppTestSupport.waitForStart(CertificationTipsActivity.class)).setup().get();
        // The permissions are granted only now, just before the tips button, so that the tap goes
        // straight to the camera Intent and does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.tap(tips.findViewById(R.id.ll_btn));
        ShadowActivity shadow = shadowOf(tips);
        // Takes the camera request the tips screen started, so that its result can be delivered
        // back to the same activity.
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // the first shot holds no picture: refused, the result screen offers a retake
        File empty = File.createTempFile("face", ".jpg");
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(empty)));
        Activity result = Robolectric.buildActivity(FaceDeatilTypeActivity.class, AppTestSupport.waitForStart(FaceDeatilTypeActivity.class)).setup().get();
        TextView message = result.findViewById(R.id.tv_errar);
        AppTestSupport.waitUntil("the refusal", 10000, () -> "未检测到人脸，请重新拍摄".contentEquals(message.getText()));
        // ll_btn_t is the retake button. It must be visible after a refusal, and the next step
        // taps it.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_btn_t).getVisibility());

        // the retake: the camera's photo (in the phone's gallery) passes the check
        photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Robolectric.setupContentProvider(Gallery.class, "media");
        AppTestSupport.tap(result.findViewById(R.id.ll_btn_t));
        ShadowActivity.IntentForResult retake = shadowOf(result).getNextStartedActivityForResult();
        // The result goes to the result screen's own request, because the retake is started from
        // that screen and not from the tips screen.
        shadowOf(result).receiveResult(retake.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        TextView button = result.findViewById(R.id.tv_name);
        AppTestSupport.waitUntil("the check passed", 10000, () -> "我知道了".contentEquals(button.getText()));
        assertEquals("认证成功", ((TextView) result.findViewById(R.id.tv_errar)).getText().toString());
        // The backend must now store "1" for the user's is_realperson_auth, not just the screen
        // showing success.
        assertEquals("1", BackendServer.store().userByPhoneForTest("13800000002").get("is_realperson_auth"));
        AppTestSupport.tap(result.findViewById(R.id.ll_btn));
        // Tapping ll_btn finishes the result screen.
        assertEquals(true, result.isFinishing());

        // Built without an Intent: a fresh certification screen has to read the certified state
        // back from the backend.
        Activity again = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        TextView state = again.findViewById(R.id.tv_peopel);
        AppTestSupport.waitUntil("certified shown", 10000, () -> "认证成功".contentEquals(state.getText()));
    }

    /**
     * Depth-first search that returns the first WebView found, checking the view itself before its
     * children in order. It returns null if the tree has none.
     */
    private static WebView find(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
