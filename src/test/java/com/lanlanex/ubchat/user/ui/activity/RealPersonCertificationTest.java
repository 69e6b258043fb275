package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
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

/** Real-person certification: the task centre page asks for it, the user takes a face photo, the check passes. */
@RunWith(RobolectricTestRunner.class)
public class RealPersonCertificationTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void facePhotoCertifies() throws Exception {
        Activity main = MineTabTest.openMineTab("13800000002");
        main.findViewById(R.id.rl_activity).performClick();
        Activity page = Robolectric.buildActivity(ShowWebActivity.class, AppTestSupport.waitForStart(ShowWebActivity.class)).setup().get();
        Object bridge = shadowOf(find(page.getWindow().getDecorView())).getJavascriptInterface("AndroidWebView");
        Method realnameAuth = bridge.getClass().getMethod("realnameAuth");
        realnameAuth.invoke(bridge);

        Activity cert = Robolectric.buildActivity(CertificationActivity.class, AppTestSupport.waitForStart(CertificationActivity.class)).setup().get();
        cert.findViewById(R.id.ll_cert_man_btn).performClick();
        Activity tips = Robolectric.buildActivity(CertificationTipsActivity.class, AppTestSupport.waitForStart(CertificationTipsActivity.class)).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tips.findViewById(R.id.ll_btn).performClick();
        ShadowActivity shadow = shadowOf(tips);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Activity result = Robolectric.buildActivity(FaceDeatilTypeActivity.class, AppTestSupport.waitForStart(FaceDeatilTypeActivity.class)).setup().get();
        TextView button = result.findViewById(R.id.tv_name);
        AppTestSupport.waitUntil("the check passed", 10000, () -> "我知道了".contentEquals(button.getText()));
        assertEquals("认证成功", ((TextView) result.findViewById(R.id.tv_errar)).getText().toString());
        assertEquals("1", BackendServer.store().userByPhoneForTest("13800000002").get("is_realperson_auth"));
        result.findViewById(R.id.ll_btn).performClick();
        assertEquals(true, result.isFinishing());

        Activity again = Robolectric.buildActivity(CertificationActivity.class).setup().get();
        TextView state = again.findViewById(R.id.tv_peopel);
        AppTestSupport.waitUntil("certified shown", 10000, () -> "认证成功".contentEquals(state.getText()));
    }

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
