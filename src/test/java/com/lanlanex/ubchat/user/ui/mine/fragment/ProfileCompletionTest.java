/*
 * Drives a new account from the splash screen through SMS signup and profile completion on
 * Robolectric, then checks both the screens and the backend store. signUp walks the login pages
 * and returns the intent that opens the profile page. The test builds that page, and every later
 * screen, from the intents that AppTestSupport.waitForStart returns. Camera and crop are answered
 * through the page's ShadowActivity, and the backend started once for the class is read by phone
 * number at the end.
 */
package com.lanlanex.ubchat.user.ui.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.ui.splash.SplashActivity;
import com.lanlanex.ubchat.user.ui.activity.UserDetailsActivity;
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
import java.time.LocalDate;
import java.time.Period;
import java.util.Map;

/**
 * A new user completes the profile after the SMS login: a random name, female, the birthday from
 * the picker, a camera photo cropped and uploaded through the Qiniu stand-in, an invite code, then
 * the label screen is skipped and the main tab opens; no avatar upload was tried before hers, and her
 * home page shows the age of the chosen birthday.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileCompletionTest {

    /**
     * Used both to sign up and to look the user up in the backend store at the end, so both steps
     * must use this same number.
     */
    private static final String PHONE = "13912345002";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void newUserCompletesProfile() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted up front, because the camera choice below is expected to start
        // ACTION_IMAGE_CAPTURE directly after the tap.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity page = Robolectric.buildActivity(SubPageActivity.class, signUp(PHONE)).setup().get();

        AppTestSupport.tap(page.findViewById(R.id.ll_random));
        EditText name = page.findViewById(R.id.et_nike_name);
        AppTestSupport.waitUntil("a random name", 10000, () -> name.getText().length() > 0);
        AppTestSupport.tap(page.findViewById(R.id.tv_woman));
        // Choosing woman shows a dialog; getLatestDialog returns the one just shown, and its
        // tv_certification view is tapped before the birthday row.
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification));
        AppTestSupport.tap(page.findViewById(R.id.ll_birthday));
        NumberPicker year = ShadowDialog.getLatestDialog().findViewById(R.id.year);
        // Whatever year the picker opens on, three years are taken off, and the date is read back
        // from tv_birth, so the starting value is never assumed.
        year.setValue(year.getValue() - 3);   // she turns the year wheel three years back
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit));
        // Must be in yyyy-MM-dd form: LocalDate.parse below throws on other text, and the same
        // string is compared with the stored birthday.
        String birthday = ((TextView) page.findViewById(R.id.tv_birth)).getText().toString();

        // the avatar: camera, then the crop screen writes its picture, then the upload
        AppTestSupport.tap(page.findViewById(R.id.placeAvatar));
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.shop_pop_listview);
        AppTestSupport.tap(choices.getChildAt(0));
        ShadowActivity shadow = shadowOf(page);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // An empty OK result answers the camera; the page then starts the crop screen, which is
        // picked up next.
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The bytes are registered for the crop output URI before the crop result is delivered, so
        // the page finds content there when it reads that URI for the upload.
        shadowOf(app.getContentResolver()).registerInputStream(cropped, new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3}));
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitUntil("the avatar upload", 10000, () -> ShadowToast.getLatestToast() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("头像上传成功"));

        // Drains the application's record of started intents, camera and crop included, so the
        // next started intent taken from it is one started after this point.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the camera and crop screens were answered above
        }
        AppTestSupport.type(page.findViewById(R.id.ed_code), "10001");
        AppTestSupport.tap(page.findViewById(R.id.done));
        // Done leads to the label editor, which is built from its started intent; tapping
        // tv_operation there starts the main tab.
        Activity labels = Robolectric.buildActivity(MyLabelEditActivity.class, AppTestSupport.waitForStart(MyLabelEditActivity.class)).setup().get();
        AppTestSupport.tap(labels.findViewById(R.id.tv_operation));
        Activity main = Robolectric.buildActivity(MainTabActivity.class, AppTestSupport.waitForStart(MainTabActivity.class)).setup().get();
        // the new user had no avatar to upload when the page opened
        for (android.widget.Toast toast : shadowOf(app).getShownToasts()) {
            // Every toast shown during the test is checked, so a failure toast from any point
            // fails it, including one from when the page opened.
            assertFalse(AppTestSupport.texts(toast.getView()).contains("头像上传失败"));
        }

        // her home page shows the age of the chosen birthday
        AppTestSupport.tap(main.findViewById(R.id.mainBottomTab).findViewById(R.id.tv_tab_mine));
        AppTestSupport.tap(main.findViewById(R.id.tv_user_home));
        Activity home = Robolectric.buildActivity(UserDetailsActivity.class, AppTestSupport.waitForStart(UserDetailsActivity.class)).setup().get();
        // Counts whole years from the birthday to today; a birthday not yet reached this year
        // counts one year less.
        int age = Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        // The label joins the female marker and the age; for example, an age of 25 must read
        // exactly 女·25.
        AppTestSupport.waitUntil("the age", 10000, () -> ("女·" + age).equals(((TextView) home.findViewById(R.id.tvAge)).getText().toString()));

        Map<String, Object> user = BackendServer.store().userByPhoneForTest(PHONE);
        assertEquals(name.getText().toString(), user.get("nickname"));
        assertEquals("2", user.get("sex"));
        assertEquals(birthday, user.get("birthday"));
        // This resolves to assertEquals(Object, Object), so the stored value must be the Integer
        // 1; a Long or the string "1" fails.
        assertEquals(1, user.get("is_perfect"));
        assertEquals("10001", user.get("invited_by"));
        // String.valueOf turns a missing headimage into "null", so the check fails instead of
        // throwing.
        assertTrue(String.valueOf(user.get("headimage")).contains("qiniu-stub"));
    }

    /** A new number through the SMS login: the app opens the profile completion. */
    static Intent signUp(String PHONE) {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Activity start = Robolectric.buildActivity(LoginStartActivity.class, AppTestSupport.waitForStart(LoginStartActivity.class)).setup().get();
        AppTestSupport.type(start.findViewById(R.id.et_phone), PHONE);
        AppTestSupport.tap(start.findViewById(R.id.cb_agree));
        AppTestSupport.tap(start.findViewById(R.id.rl_next));
        Activity code = Robolectric.buildActivity(PhoneCodeLoginActivity.class, AppTestSupport.waitForStart(PhoneCodeLoginActivity.class)).setup().get();
        AppTestSupport.type(code.findViewById(R.id.et_phone), PHONE);
        AppTestSupport.tap(code.findViewById(R.id.cb_agree));
        AppTestSupport.tap(code.findViewById(R.id.btn_send_code));
        Activity yzm = Robolectric.buildActivity(PhoneCodeLoginYzmActivity.class, AppTestSupport.waitForStart(PhoneCodeLoginYzmActivity.class)).setup().get();
        // The code is read from the backend store for this phone, so it must be the latest one
        // sent to this number.
        AppTestSupport.enterCode(yzm, BackendServer.store().lastCode(PHONE));
        Intent page = AppTestSupport.waitForStart(SubPageActivity.class);
        assertTrue(page.getStringExtra(SubPageActivity.FRAGMENT_CLASS).endsWith("UserDataFragment"));
        return page;
    }
}
