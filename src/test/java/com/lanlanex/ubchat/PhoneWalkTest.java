/*
 * Walks the app by touch from the splash screen through the phone-code sign-in, the main tabs and
 * a voice room, checking every screen on the way. tap() stops the walk at once if its control
 * cannot take a finger, while look() only gathers the faults of every other control into the
 * shared list that the test checks at the end. open() takes the intent the app last started for a
 * screen, so the tap that starts a screen must come before the open() for that screen. Each look
 * leaves a view dump and a picture under target/walk/.
 */
package com.lanlanex.ubchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.liveroom.service.NotificationService;
import com.lanlanex.ubchat.liveroom.ui.RoomActivity;
import com.lanlanex.ubchat.liveroom.ui.RoomListSearchActivity;
import com.lanlanex.ubchat.liveroom.ui.roomfooter.RoomFooterLayout;
import com.lanlanex.ubchat.ui.main.MainTabActivity;
import com.lanlanex.ubchat.ui.splash.SplashActivity;
import com.lanlanex.ubchat.user.ui.activity.FriendsActivity;
import com.lanlanex.ubchat.user.ui.activity.UserActivity;
import com.lanlanex.ubchat.user.ui.activity.UserDetailsActivity;
import com.lanlanex.ubchat.user.ui.activity.UserRechargeActivity;
import com.lanlanex.ubchat.user.ui.activity.UserSettingActivity;
import com.lanlanex.ubchat.user.ui.dynamic.DynamicDetailsNewActivity;
import com.lanlanex.ubchat.user.ui.login.LoginStartActivity;
import com.lanlanex.ubchat.user.ui.login.PhoneCodeLoginActivity;
import com.lanlanex.ubchat.user.ui.login.PhoneCodeLoginYzmActivity;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/**
 * The first screens on a phone of 360 by 740 dp, walked by touch from the start: sign-in, the main tabs and
 * what each opens. On each screen every control the code gave an id is drawn with a size, on the screen (once
 * its list or scroll view brings it there) and takes a touch at its centre; each screen's views (place and size
 * in dp) and picture are kept in target/walk/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-port-xxhdpi")
public class PhoneWalkTest {

    /**
     * Filled by every look() over the whole walk and asserted empty only at the end, so one bad
     * screen still lets the later screens be walked and reported.
     */
    private final List<String> faults = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        // Runs once before the test; the sign-in below later reads the sent code from this
        // backend's store.
        AppTestSupport.startBackend();
    }

    @Test
    public void everyControlOfTheFirstScreensTakesATouch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        look("privacy", splash);
        // Each tap reads the latest dialog anew, because a tap may close it and show another;
        // tv_sure is tapped on two latest dialogs in turn.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_deny));
        look("privacy-deny", splash);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Activity start = open(LoginStartActivity.class);
        AppTestSupport.type(start.findViewById(R.id.et_phone), "13800000000");
        tap(start.findViewById(R.id.cb_agree));
        tap(start.findViewById(R.id.rl_next));
        Activity code = open(PhoneCodeLoginActivity.class);
        AppTestSupport.type(code.findViewById(R.id.et_phone), "13800000000");
        tap(code.findViewById(R.id.cb_agree));
        tap(code.findViewById(R.id.btn_send_code));
        Activity yzm = open(PhoneCodeLoginYzmActivity.class);
        // The code is looked up by the same number typed on the two screens before, so the three
        // numbers must stay equal.
        AppTestSupport.enterCode(yzm, BackendServer.store().lastCode("13800000000"));
        Activity main = open(MainTabActivity.class);
        // what shows over the hall after log-in: the recommended room, closed with 不去了
        AppTestSupport.waitMovingClock("the recommended room", () -> AppTestSupport.texts(AppTestSupport.topWindow(main)).contains("为你推荐"));
        // look() returns the window it looked at, here the recommendation dialog's decor when it
        // shows over main, so ll_pd_no is searched for in that dialog.
        tap(look("recommend", main).findViewById(R.id.ll_pd_no));
        AppTestSupport.waitUntil("the hall's rooms", 10000, () -> AppTestSupport.texts(main.findViewById(R.id.recy_room_list_hot)).contains("兰兰的语音房"));
        look("hall", main);
        tap(main.findViewById(R.id.ll_sx));
        look("hall-filter", main);
        // The filter dialog is closed with back so that the hall's own controls are on top again
        // for the next tap.
        ShadowDialog.getLatestDialog().onBackPressed();
        tap(main.findViewById(R.id.ll_search));
        // The screens that are opened are only built and looked at; the walk goes on tapping
        // main's views after each one.
        open(RoomListSearchActivity.class);
        ViewGroup anchors = main.findViewById(R.id.recy_room_list);
        AppTestSupport.waitUntil("the hall's users", 10000, () -> AppTestSupport.texts(anchors).contains("兰兰"));
        tap(anchors.getChildAt(0).findViewById(R.id.ll_hello));
        open(SubPageActivity.class);
        tap(main.findViewById(R.id.tv_tab_party));
        look("party", main);
        tap(main.findViewById(R.id.tv_tab_square));
        AppTestSupport.waitUntil("the feed", 10000, () -> AppTestSupport.texts(main.getWindow().getDecorView()).contains("今天天气真好"));
        look("square", main);
        // text() skips hidden copies of the words, such as those on tab pages that are not shown.
        tap(text(main.getWindow().getDecorView(), "今天天气真好"));
        open(DynamicDetailsNewActivity.class);
        tap(main.findViewById(R.id.tv_tab_msg));
        look("messages", main);
        tap(text(main.getWindow().getDecorView(), "联系人"));
        AppTestSupport.drawFrames(main.getWindow().getDecorView());
        look("contacts", main);
        tap(main.findViewById(R.id.tv_tab_mine));
        look("mine", main);
        tap(main.findViewById(R.id.rl_setting));
        open(UserSettingActivity.class);
        tap(main.findViewById(R.id.iv_head));
        open(UserActivity.class);
        tap(main.findViewById(R.id.tv_user_home));
        open(UserDetailsActivity.class);
        tap(main.findViewById(R.id.img_user_recharge));
        open(UserRechargeActivity.class);
        tap(main.findViewById(R.id.ll_follow_num));
        open(FriendsActivity.class);
        // a room from the hall, as a visitor, and its gift panel
        tap(main.findViewById(R.id.tv_tab_hall));
        tap(text(main.findViewById(R.id.recy_room_list_hot), "兰兰的语音房"));
        // The room is built in steps: after create, the NotificationService that the room started
        // is built and given a start command with flags 0 and start id 1, and only then is the
        // rest of the room's lifecycle run.
        ActivityController<RoomActivity> room = Robolectric.buildActivity(RoomActivity.class, AppTestSupport.waitForStart(RoomActivity.class)).create();
        Robolectric.buildService(NotificationService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        room.start().postCreate(null).resume().visible();
        AppTestSupport.waitUntil("the room", 30000, () -> AppTestSupport.texts(room.get().getWindow().getDecorView()).contains("兰兰的语音房"));
        look("room", room.get());
        Thread.sleep(600); // the room takes a tap once 500 ms have passed since the last
        // the room's bottom bar's gift key (the seats hold a gift key of their own)
        tap(find(room.get().getWindow().getDecorView(), v -> v instanceof RoomFooterLayout).findViewById(R.id.iv_gift));
        AppTestSupport.waitUntil("the gift panel", 10000, () -> AppTestSupport.topWindow(room.get()).findViewById(R.id.tv_send_ok) != null);
        look("room-gift", room.get());
        // The message gives the count and then each fault on its own line, each one prefixed by
        // its screen's name.
        Assert.assertTrue(faults.size() + " faults:\n" + String.join("\n", faults), faults.isEmpty());
    }

    /** The shown text view with the words. */
    private static View text(View root, String words) {
        // contentEquals compares the characters of any CharSequence, so styled text also matches;
        // isShown needs the view and all its ancestors to be visible.
        return find(root, v -> v instanceof TextView && words.contentEquals(((TextView) v).getText()) && v.isShown());
    }

    /** The first view under root, root included, that matches. */
    private static View find(View view, Predicate<View> match) {
        // Depth first and in child order; the result is null when nothing matches, which tap()
        // then reports as "no view".
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Builds the screen the app started last, lets it load and looks at it. */
    private Activity open(Class<? extends Activity> screen) throws Exception {
        // Waits for the intent that the last tap made the app start, so the screen gets the extras
        // the app put in it.
        Intent intent = AppTestSupport.waitForStart(screen);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The condition is always true, so the step adds only what waitMovingClock does with the
        // clock before its first check, labelled with the screen's name.
        AppTestSupport.waitMovingClock(screen.getSimpleName() + "'s loading", () -> true);
        look(screen.getSimpleName(), activity);
        return activity;
    }

    /** Looks at the screen, or at the dialog it shows on top. */
    private View look(String name, Activity activity) throws Exception {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog counts only while it shows and when its context, unwrapped through base
        // contexts, reaches this activity; a dialog left over from an earlier screen falls back to
        // the activity's own window.
        android.content.Context owner = dialog != null && dialog.isShowing() ? dialog.getContext() : null;
        while (owner instanceof android.content.ContextWrapper && owner != activity) {
            owner = ((android.content.ContextWrapper) owner).getBaseContext();
        }
        return look(name, owner == activity ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView(), faults);
    }

    /** Keeps the window's views and picture in target/walk/ and adds what keeps a finger from each of its controls. */
    static View look(String name, View root, List<String> faults) throws Exception {
        AppTestSupport.drawFrames(root);
        // Files are named by the look's name, so a second look under the same name overwrites the
        // first.
        String file = "target/walk/" + name;
        new File("target/walk").mkdirs();
        try (PrintWriter out = new PrintWriter(file + ".txt")) {
            dump(root, "", out);
        }
        AppTestSupport.savePng(root, new File(file + ".png"));
        List<View> controls = new ArrayList<>();
        controls(root, controls);
        // Only the gathered faults are kept here; nothing is tapped, and the walk goes on.
        for (View control : controls) {
            String fault = fault(control);
            if (fault != null) {
                faults.add(name + ": " + fault);
            }
        }
        return root;
    }

    /** Taps as a finger does, once the control is seen to take the touch. */
    private void tap(View control) {
        // A null control becomes the fault "no view"; assertNull with the fault as its message
        // ends the test right there.
        String fault = control == null ? "no view" : fault(control);
        Assert.assertNull(fault, fault);
        AppTestSupport.tap(control);
    }

    /** What keeps a finger from the control: no size, off the screen, or another view on top of its centre. */
    static String fault(View control) {
        String id = name(control);
        // Scrolling comes first and is immediate, so the size and place checked below are those
        // the list or scroll parent gives after bringing the control into view.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        if (control.getWidth() == 0 || control.getHeight() == 0) {
            return id + " is " + control.getWidth() + "x" + control.getHeight() + " px";
        }
        Rect drawn = new Rect();
        View root = control.getRootView();
        // && binds before ||: the control fails if no part of it is drawn, if the drawn part is
        // under half in both width and height, or if it runs past the root's right or bottom edge.
        // For a 200x100 px control, drawn 90x40 fails, and drawn 90x100 passes.
        if (!control.getGlobalVisibleRect(drawn) || drawn.width() < control.getWidth() / 2 && drawn.height() < control.getHeight() / 2
                || drawn.right > root.getWidth() || drawn.bottom > root.getHeight()) {
            return id + " is off the screen at " + drawn.toShortString();
        }
        // The probe is the centre of the drawn part, not of the whole control, so a control that
        // is partly clipped is tested where it can be seen.
        View hit = hit(root, drawn.centerX(), drawn.centerY());
        // The touch counts when it lands on a child of the control or on a row holding the
        // control.
        if (hit != null && (within(control, hit) || within(hit, control))) {
            return null; // the control, the row that holds it, or a part of it that it is made of
        }
        return id + " is under " + (hit == null ? "nothing that takes the touch" : name(hit));
    }

    private static boolean within(View inner, View outer) {
        // Climbs parents until the parent is no longer a View, which is the top of the window.
        for (View v = inner; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == outer) {
                return true;
            }
        }
        return false;
    }

    /** The view that takes a touch at the point: the top child under it that handles it, as a ViewGroup dispatches. */
    private static View hit(View view, int x, int y) {
        Rect at = new Rect();
        // The global visible rect is already clipped by the parents, so a point in a scrolled-away
        // or clipped part of a view misses it.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(at) || !at.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            // List.sort is stable, so children with the same Z keep their child order; walking
            // from the end tries the highest Z, and then the last child, first.
            children.sort((a, b) -> Float.compare(a.getZ(), b.getZ()));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = hit(children.get(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // When no child takes the touch, the group takes it itself only if it is clickable; null
        // lets the parent decide.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    /** Shown clickable views with the layouts' ids, pages of a pager that aren't in view left out. */
    private static void controls(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Ids from View.generateViewId stay below 0x01000000, so a zero top byte marks an id not
        // taken from a layout, and such views are left out.
        if (view.isClickable() && view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean pager = group instanceof androidx.viewpager.widget.ViewPager;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only the pager child whose left edge equals the pager's scroll offset is walked;
                // for a 1080 px pager scrolled to 1080, that is the child at left 1080.
                if (!pager || child.getLeft() == group.getScrollX()) {
                    controls(child, out);
                }
            }
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        // At xxhdpi the density is 3, so a width of 1080 px is written as 360 dp.
        float dp = view.getResources().getDisplayMetrics().density;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each line holds the name, then [x, y, width, height] in dp from the view's place in its
        // window, then the hidden and clickable marks, then the quoted text.
        out.println(indent + name(view) + Arrays.toString(new long[] {Math.round(at[0] / dp), Math.round(at[1] / dp),
                Math.round(view.getWidth() / dp), Math.round(view.getHeight() / dp)}) + (view.isShown() ? "" : " hidden")
                + (view.isClickable() ? " clickable" : "") + text);
        // A group that is not visible is written as one line, without its children.
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    private static String name(View view) {
        // Views with no id, or with a generated id, go by their class's simple name; views with a
        // layout id go by the id's entry name alone.
        return view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
    }
}
