package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Teen mode from the settings: set a password (for this user only), the locked screen's pictures, close it with the password. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, AppTestSupport.waitForStart(screen)).setup().get();
    }

    private static void type(Activity screen, int codeView, String digits) {
        ((EditText) screen.findViewById(codeView).findViewById(R.id.et)).setText(digits);
    }

    /** Whether the user holding the phone number is in teen mode (keeps a teen-mode password). */
    private static boolean teenMode(String phone) {
        return BackendServer.store().userByPhoneForTest(phone).containsKey("youngsters_pwd");
    }

    @Test
    public void setPasswordThenCloseWithIt() {
        Activity main = MineTabTest.openMineTab("13800000001");
        main.findViewById(R.id.rl_setting).performClick();
        open(UserSettingActivity.class).findViewById(R.id.ll_teenagers).performClick();
        open(SettingYongBoyActivity.class).findViewById(R.id.btn_young_boy).performClick();
        SettingYongBoyYzmActivity pwd = open(SettingYongBoyYzmActivity.class);
        type(pwd, R.id.et_code, "1234");
        type(pwd, R.id.et_code_yz, "1234");
        YongBoyPicActivity locked = open(YongBoyPicActivity.class);
        AppTestSupport.waitUntil("the pictures", 10000, () -> AppTestSupport.texts(locked.findViewById(R.id.recy)).contains("古诗词"));
        assertEquals(true, teenMode("13800000001"));
        assertEquals(false, teenMode("13800000002"));

        locked.findViewById(R.id.tv_back).performClick();
        open(CloseYongBoyActivity.class).findViewById(R.id.btn_young_boy).performClick();
        CloseYongBoyYzmActivity close = open(CloseYongBoyYzmActivity.class);
        type(close, R.id.et_code_yz, "0000");
        // refused: the digits turn red and the mode stays on; the user deletes them and retypes
        TextView first = close.findViewById(R.id.et_code_yz).findViewById(R.id.item_iv1);
        int red = close.getResources().getColor(R.color.color_FE3666);
        AppTestSupport.waitUntil("the wrong password refused", 10000, () -> first.getCurrentTextColor() == red);
        assertEquals(true, teenMode("13800000001"));
        EditText input = close.findViewById(R.id.et_code_yz).findViewById(R.id.et);
        for (int i = 0; i < 4; i++) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        type(close, R.id.et_code_yz, "1234");
        AppTestSupport.waitForStart(MainTabActivity.class);
        assertEquals(false, teenMode("13800000001"));
    }
}
