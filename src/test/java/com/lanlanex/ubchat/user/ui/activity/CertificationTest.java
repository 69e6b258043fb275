/*
 * Runs real-name certification from settings. It waits for settings to show the uncertified word,
 * then opens the verify page. A name with a four-digit ID must produce the refusal toast while the
 * page stays open; a full eighteen-character ID must let the page finish. The backend record must
 * then hold is_realname_auth "1", and a newly built settings screen must show the certified word.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Real-name certification from the settings: a wrong ID number is refused, a right one certifies. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void realNameCertification() {
        Activity main = MineTabTest.openMineTab("13800000002");
        AppTestSupport.tap(main.findViewById(R.id.rl_setting));
        Activity settings = Robolectric.buildActivity(UserSettingActivity.class, AppTestSupport.waitForStart(UserSettingActivity.class)).setup().get();
        TextView state = settings.findViewById(R.id.tv_sm);
        // Waiting for the uncertified word first makes the later certified word a real change
        // rather than a value that was already there.
        AppTestSupport.waitUntil("the certification state", 10000, () -> "未认证".contentEquals(state.getText()));
        AppTestSupport.tap(settings.findViewById(R.id.ll_sm));
        Activity verify = Robolectric.buildActivity(VerifiedActivity.class, AppTestSupport.waitForStart(VerifiedActivity.class)).setup().get();

        ((EditText) verify.findViewById(R.id.et_name)).setText("张三");
        ((EditText) verify.findViewById(R.id.et_idnum)).setText("1234");
        AppTestSupport.tap(verify.findViewById(R.id.tv_iknow));
        // The toast's view is checked for null too, since texts reads from it.
        AppTestSupport.waitUntil("the refusal", 10000, () -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && AppTestSupport.texts(ShadowToast.getLatestToast().getView()).contains("姓名或身份证号有误"));
        assertFalse(verify.isFinishing());

        ((EditText) verify.findViewById(R.id.et_idnum)).setText("110101199003071234");
        AppTestSupport.tap(verify.findViewById(R.id.tv_iknow));
        // The verify page finishing is the sign that the backend accepted; the store is checked
        // right after.
        AppTestSupport.waitUntil("the certification", 10000, verify::isFinishing);
        assertEquals("1", BackendServer.store().userByPhoneForTest("13800000002").get("is_realname_auth"));
        // A new settings screen is built with no intent so it loads the updated state instead of
        // the one shown earlier.
        Activity again = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        TextView shown = again.findViewById(R.id.tv_sm);
        AppTestSupport.waitUntil("certified shown", 10000, () -> "已认证".contentEquals(shown.getText()));
    }
}
