/*
 * Edits the signed-in user's profile through the screens that the mine tab's avatar opens, against
 * the test backend. Each editor is an UpdateUserInfoActivity built from its started intent; its
 * result intent is handed back to the profile screen by hand with receiveResult, and then both the
 * profile's text and the user stored in the backend are checked. A too-short nickname is tried
 * first, through the save button and through the back key's save dialog, and it must leave the
 * editor open.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.shadows.ShadowDialog;

/** Edit my profile from the mine tab's avatar: nickname and signature are saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void editNicknameAndSignature() {
        // Opens the mine tab for that account; its avatar then starts the profile screen.
        Activity main = MineTabTest.openMineTab("13800000002");
        AppTestSupport.tap(main.findViewById(R.id.iv_head));
        Activity user = Robolectric.buildActivity(UserActivity.class, AppTestSupport.waitForStart(UserActivity.class)).setup().get();
        // 小安 has no real-name authentication, so the badge by the nickname stays hidden
        assertEquals(View.GONE, user.findViewById(R.id.img_bird).getVisibility());

        AppTestSupport.tap(user.findViewById(R.id.ll_nickname));
        Activity nick = Robolectric.buildActivity(UpdateUserInfoActivity.class, AppTestSupport.waitForStart(UpdateUserInfoActivity.class)).setup().get();
        assertEquals("小安", ((EditText) nick.findViewById(R.id.et_text)).getText().toString());
        ((EditText) nick.findViewById(R.id.et_text)).setText("安安");
        AppTestSupport.tap(nick.findViewById(R.id.iv_fqbar_right_text));
        // a nickname needs at least 3 characters: refused, the screen stays
        assertEquals(false, nick.isFinishing());
        // The back key asks whether to save; choosing save there applies the same length rule, so
        // the screen still stays.
        AppTestSupport.tap(nick.findViewById(R.id.iv_fqbar_left_btn));
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_certification));   // 保存 from the back key's dialog
        assertEquals(false, nick.isFinishing());
        ((EditText) nick.findViewById(R.id.et_text)).setText("小安同学");
        AppTestSupport.tap(nick.findViewById(R.id.iv_fqbar_right_text));
        // Waiting for the finish ensures the result intent read next belongs to the accepted save.
        AppTestSupport.waitUntil("the nickname saved", 10000, nick::isFinishing);
        shadowOf(user).receiveResult(new Intent(user, UpdateUserInfoActivity.class), Activity.RESULT_OK, shadowOf(nick).getResultIntent());
        TextView nickname = user.findViewById(R.id.tv_nickname);
        AppTestSupport.waitUntil("the new nickname", 10000, () -> "小安同学".contentEquals(nickname.getText()));
        // The backend store is read by phone number to confirm that the name was stored, not only
        // shown.
        assertEquals("小安同学", BackendServer.store().userByPhoneForTest("13800000002").get("nickname"));

        AppTestSupport.tap(user.findViewById(R.id.ll_sign));
        Activity sign = Robolectric.buildActivity(UpdateUserInfoActivity.class, AppTestSupport.waitForStart(UpdateUserInfoActivity.class)).setup().get();
        ((EditText) sign.findViewById(R.id.et_text)).setText("喜欢唱歌");
        AppTestSupport.tap(sign.findViewById(R.id.iv_fqbar_right_text));
        // As with the nickname, the result goes back by hand, and the label and the store are
        // checked afterwards.
        shadowOf(user).receiveResult(new Intent(user, UpdateUserInfoActivity.class), Activity.RESULT_OK, shadowOf(sign).getResultIntent());
        TextView signature = user.findViewById(R.id.tv_signature);
        AppTestSupport.waitUntil("the new signature", 10000, () -> "喜欢唱歌".contentEquals(signature.getText()));
        assertEquals("喜欢唱歌", BackendServer.store().userByPhoneForTest("13800000002").get("signature"));
    }
}
