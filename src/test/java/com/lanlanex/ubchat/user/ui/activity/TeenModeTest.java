/*
 * Covers teen mode for one user from settings through to closing it with the password. teenModeOn
 * is shared with TeenModeTimeLimitTest: it sets password 1234 twice on the code screen and returns
 * the locked picture screen once it is populated. The test then checks that only that user's
 * stored record has gained a teen-mode password. It opens a picture large, and tries a wrong
 * password before the right one. A backend record keeping youngsters_pwd is the test's sign that
 * teen mode is on.
 */
package com.lanlanex.ubchat.user.ui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.user.ui.mine.MineTabTest;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.stream.IntStream;

/** Teen mode from the settings: set a password (for this user only), the locked screen's pictures (one opened large), close it with the password. */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Builds the screen from the Intent the app last started for it, so the screen gets that
        // launch's extras. It waits if the start has not happened yet.
        return Robolectric.buildActivity(screen, AppTestSupport.waitForStart(screen)).setup().get();
    }

    private static void type(Activity screen, int codeView, String digits) {
        // Each code view wraps an EditText with id et, and typing into it fills the digit boxes.
        AppTestSupport.type(screen.findViewById(codeView).findViewById(R.id.et), digits);
    }

    /** Whether the user holding the phone number is in teen mode (keeps a teen-mode password). */
    private static boolean teenMode(String phone) {
        // Only the presence of the key counts, not its value.
        return BackendServer.store().userByPhoneForTest(phone).containsKey("youngsters_pwd");
    }

    /** From the mine tab's settings the user sets the teen-mode password 1234; the locked screen shows its pictures. */
    static YongBoyPicActivity teenModeOn(String phone) {
        Activity main = MineTabTest.openMineTab(phone);
        AppTestSupport.waitUntil("the user info", 10000, () -> ((TextView) main.findViewById(R.id.tv_nick_name)).getText().length() > 0);
        AppTestSupport.tap(main.findViewById(R.id.rl_setting));
        AppTestSupport.tap(open(UserSettingActivity.class).findViewById(R.id.ll_teenagers));
        AppTestSupport.tap(open(SettingYongBoyActivity.class).findViewById(R.id.btn_young_boy));
        SettingYongBoyYzmActivity pwd = open(SettingYongBoyYzmActivity.class);
        // Typing the same four digits into the confirm box is what moves on to the locked screen.
        type(pwd, R.id.et_code, "1234");
        type(pwd, R.id.et_code_yz, "1234");
        YongBoyPicActivity locked = open(YongBoyPicActivity.class);
        // Waits for the "古诗词" entry, so the list has come from the backend before the screen is
        // returned.
        AppTestSupport.waitUntil("the pictures", 10000, () -> AppTestSupport.texts(locked.findViewById(R.id.recy)).contains("古诗词"));
        return locked;
    }

    @Test
    public void setPasswordThenCloseWithIt() {
        YongBoyPicActivity locked = teenModeOn("13800000001");
        assertEquals(true, teenMode("13800000001"));
        // The other account must be unaffected, because the password is kept per user.
        assertEquals(false, teenMode("13800000002"));

        // the pictures the stand-in serves show; a tap on one opens it large
        RecyclerView pictures = locked.findViewById(R.id.recy);
        // Exactly four pictures must be bound, and each must have a drawable. Counting children
        // alone would pass before the images load.
        AppTestSupport.waitUntil("the pictures drawn", 10000, () -> pictures.getChildCount() == 4 && IntStream.range(0, 4)
                .allMatch(i -> ((ImageView) pictures.getChildAt(i).findViewById(R.id.img_pic)).getDrawable() != null));
        AppTestSupport.tap(pictures.getChildAt(0).findViewById(R.id.ll));
        YongBoyPicBigActivity big = open(YongBoyPicBigActivity.class);
        AppTestSupport.waitUntil("the picture large", 10000, () -> ((ImageView) big.findViewById(R.id.img)).getDrawable() != null);
        // Returns from the large view to the locked screen before closing.
        AppTestSupport.tap(big.findViewById(R.id.btn_back));

        AppTestSupport.tap(locked.findViewById(R.id.tv_back));
        AppTestSupport.tap(open(CloseYongBoyActivity.class).findViewById(R.id.btn_young_boy));
        CloseYongBoyYzmActivity close = open(CloseYongBoyYzmActivity.class);
        // "0000" differs from the 1234 set earlier, so it must be refused.
        type(close, R.id.et_code_yz, "0000");
        // refused: the digits turn red and the mode stays on; the user deletes them and retypes
        TextView first = close.findViewById(R.id.et_code_yz).findViewById(R.id.item_iv1);
        // The refusal colour is read from resources, so the comparison follows the app's colour
        // value.
        int red = close.getResources().getColor(R.color.color_FE3666);
        AppTestSupport.waitUntil("the wrong password refused", 10000, () -> first.getCurrentTextColor() == red);
        assertEquals(true, teenMode("13800000001"));
        EditText input = close.findViewById(R.id.et_code_yz).findViewById(R.id.et);
        // Four delete key presses clear the four digits typed, so the retype starts from empty.
        for (int i = 0; i < 4; i++) {
            input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        type(close, R.id.et_code_yz, "1234");
        // A correct password leads back to the main tab, and the stored password must be gone.
        AppTestSupport.waitForStart(MainTabActivity.class);
        assertEquals(false, teenMode("13800000001"));
    }
}
