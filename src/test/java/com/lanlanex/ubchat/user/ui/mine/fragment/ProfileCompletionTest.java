package com.lanlanex.ubchat.user.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.ui.splash.SplashActivity;
import com.lanlanex.ubchat.user.ui.activity.user_info.MyLabelEditActivity;
import com.lanlanex.ubchat.user.ui.login.LoginStartActivity;
import com.lanlanex.ubchat.user.ui.login.PhoneCodeLoginActivity;
import com.lanlanex.ubchat.user.ui.login.PhoneCodeLoginYzmActivity;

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

import java.io.ByteArrayInputStream;
import java.util.Map;

/**
 * A new user completes the profile after the SMS login: a random name, female, the birthday from
 * the picker, a camera photo cropped and uploaded through the Qiniu stand-in, an invite code, then
 * the label screen is skipped and the main tab opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest {

    private static final String PHONE = "13912345002";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void newUserCompletesProfile() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity page = Robolectric.buildActivity(SubPageActivity.class, signUp(PHONE)).setup().get();

        page.findViewById(R.id.ll_random).performClick();
        EditText name = page.findViewById(R.id.et_nike_name);
        AppTestSupport.waitUntil("a random name", 5000, () -> name.getText().length() > 0);
        page.findViewById(R.id.tv_woman).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification).performClick();
        page.findViewById(R.id.ll_birthday).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();
        String birthday = ((TextView) page.findViewById(R.id.tv_birth)).getText().toString();

        // the avatar: camera, then the crop screen writes its picture, then the upload
        page.findViewById(R.id.placeAvatar).performClick();
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.shop_pop_listview);
        shadowOf(choices).performItemClick(0);
        ShadowActivity shadow = shadowOf(page);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(app.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitUntil("the avatar upload", 10000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("头像上传成功"));

        while (shadowOf(app).getNextStartedActivity() != null) {
            // the camera and crop screens were answered above
        }
        ((EditText) page.findViewById(R.id.ed_code)).setText("10001");
        page.findViewById(R.id.done).performClick();
        Activity labels = Robolectric.buildActivity(MyLabelEditActivity.class, AppTestSupport.waitForStart(MyLabelEditActivity.class)).setup().get();
        labels.findViewById(R.id.tv_operation).performClick();
        AppTestSupport.waitForStart(MainTabActivity.class);

        Map<String, Object> user = BackendServer.store().userByPhoneForTest(PHONE);
        assertEquals(name.getText().toString(), user.get("nickname"));
        assertEquals("2", user.get("sex"));
        assertEquals(birthday, user.get("birthday"));
        assertEquals(1, user.get("is_perfect"));
        assertEquals("10001", user.get("invited_by"));
        assertTrue(String.valueOf(user.get("headimage")).contains("qiniu-stub"));
    }

    /** A new number through the SMS login: the app opens the profile completion. */
    static Intent signUp(String PHONE) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Activity start = Robolectric.buildActivity(LoginStartActivity.class, AppTestSupport.waitForStart(LoginStartActivity.class)).setup().get();
        ((EditText) start.findViewById(R.id.et_phone)).setText(PHONE);
        ((CheckBox) start.findViewById(R.id.cb_agree)).setChecked(true);
        start.findViewById(R.id.rl_next).performClick();
        Activity code = Robolectric.buildActivity(PhoneCodeLoginActivity.class, AppTestSupport.waitForStart(PhoneCodeLoginActivity.class)).setup().get();
        ((EditText) code.findViewById(R.id.et_phone)).setText(PHONE);
        ((CheckBox) code.findViewById(R.id.cb_agree)).setChecked(true);
        code.findViewById(R.id.btn_send_code).performClick();
        Activity yzm = Robolectric.buildActivity(PhoneCodeLoginYzmActivity.class, AppTestSupport.waitForStart(PhoneCodeLoginYzmActivity.class)).setup().get();
        ((EditText) yzm.findViewById(R.id.et_code)).setText(BackendServer.store().lastCode(PHONE));
        Intent page = AppTestSupport.waitForStart(SubPageActivity.class);
        assertTrue(page.getStringExtra(SubPageActivity.FRAGMENT_CLASS).endsWith("UserDataFragment"));
        return page;
    }
}
