/*
 * Static helpers drive screens the way a user would and wait for the app between steps. Everything
 * funnels through waitUntil, which idles the main looper, tests a condition and sleeps briefly
 * until a wall-clock deadline; waitMovingClock and waitForStart build on it. Taps go through
 * onScreen, which scrolls to and checks the view, and then touch, which dispatches down and up at
 * the window root. logIn chains these across the login screens and consumes started-activity
 * intents as it goes, so later waits only see newer starts.
 */
package com.lanlanex.ubchat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlanex.ubchat.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared steps of the job tests and the launcher: the backend stand-in, waiting for the app's
 * asynchronous work (network answers arrive on other threads, then post to the main looper), and
 * reading what a screen shows.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Starts the backend stand-in before the application reads its API host. */
    public static String startBackend() {
        return BackendServer.start();
    }

    /**
     * From the start as a returning user: the splash's privacy dialog agreed, the login entry,
     * the phone code screen and the code the backend stand-in sent. Returns the MainTabActivity
     * intent the app starts (build it to see the main tab).
     */
    public static Intent logIn(String phone) {
        // Setting up the splash shows its privacy dialog; tapping tv_sure on the latest dialog
        // agrees to it.
        org.robolectric.Robolectric.buildActivity(com.lanlanex.ubchat.ui.splash.SplashActivity.class).setup();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // waitForStart consumes every started intent up to LoginStartActivity's, and that intent
        // builds the screen so it gets the same extras.
        Activity start = org.robolectric.Robolectric.buildActivity(com.lanlanex.ubchat.user.ui.login.LoginStartActivity.class,
                waitForStart(com.lanlanex.ubchat.user.ui.login.LoginStartActivity.class)).setup().get();
        ((android.widget.EditText) start.findViewById(R.id.et_phone)).setText(phone);
        tap(start.findViewById(R.id.cb_agree));
        tap(start.findViewById(R.id.rl_next));
        Activity code = org.robolectric.Robolectric.buildActivity(com.lanlanex.ubchat.user.ui.login.PhoneCodeLoginActivity.class,
                waitForStart(com.lanlanex.ubchat.user.ui.login.PhoneCodeLoginActivity.class)).setup().get();
        // Here the phone goes in through type, one inserted character at a time, unlike the
        // setText on the start screen.
        type(code.findViewById(R.id.et_phone), phone);
        tap(code.findViewById(R.id.cb_agree));
        tap(code.findViewById(R.id.btn_send_code));
        Intent yzmIntent = waitForStart(com.lanlanex.ubchat.user.ui.login.PhoneCodeLoginYzmActivity.class);
        Activity yzm = org.robolectric.Robolectric.buildActivity(com.lanlanex.ubchat.user.ui.login.PhoneCodeLoginYzmActivity.class, yzmIntent).setup().get();
        // The code is read from BackendServer's store only after the send tap has been answered
        // and the code screen started.
        enterCode(yzm, BackendServer.store().lastCode(phone));
        return waitForStart(com.lanlanex.ubchat.ui.main.MainTabActivity.class);
    }

    /** Enters the code on the code screen and waits until it closes (it hands the log-in's answer on 500 ms later). */
    public static void enterCode(Activity yzm, String code) {
        ((android.widget.EditText) yzm.findViewById(R.id.et_code)).setText(code);
        // At 100 ms per round, the 500 ms hand-on needs about five rounds before isFinishing turns
        // true.
        waitMovingClock("the login's answer", yzm::isFinishing);
    }

    /** waitUntil (10 s) with the clock moving 100 ms a round, as a phone's does, for what the app hands on after a delay. */
    public static void waitMovingClock(String what, BooleanSupplier condition) {
        // Each round moves the looper clock before checking; with at least 20 ms of real sleep per
        // round, the 10 s deadline allows at most about 500 rounds, some 50 s of looper time.
        waitUntil(what, 10000, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** Runs the main looper until the condition holds; fails after the timeout. */
    public static void waitUntil(String what, long timeoutMillis, BooleanSupplier condition) {
        // The deadline is wall-clock time because answers come from other threads, whose pace the
        // looper clock does not set.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // idle runs only tasks already due; it does not move the clock.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is tested before the deadline, so it is checked at least once even
            // when the timeout is tiny or zero.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app starts the given screen and returns its intent (earlier starts are passed over). */
    public static Intent waitForStart(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitUntil(screen.getSimpleName(), 10000, () -> {
            Intent next;
            // getNextStartedActivity removes each intent it returns, so starts of other screens
            // are dropped for good, while starts after the match stay queued.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents without a component are skipped; the match is on the full class name.
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        // Not null here: waitUntil throws if no match came before its deadline.
        return found[0];
    }

    /** The window the user sees on top: the latest showing dialog, else the activity. */
    public static View topWindow(Activity activity) {
        // The latest dialog may belong to an earlier screen; only one that is still showing is
        // picked.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    /**
     * Taps the view as a finger does: scrolls its list or scroll view until it is on screen, fails when
     * it isn't shown or is drawn with no size, then touches down and up at the centre of what is drawn,
     * through the root of its window (whatever is drawn on top there takes the touch).
     */
    public static void tap(View view) {
        Rect drawn = onScreen(view);
        // Touching at the root with the rect's coordinates lets normal hit-testing decide which
        // view gets the events.
        touch(view.getRootView(), drawn.exactCenterX(), drawn.exactCenterY());
        if (view.getParent() instanceof android.widget.AbsListView) {
            // a list clicks its row once the row's press has shown
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getPressedStateDuration()));
        }
    }

    /** Types the text into the field as a keyboard does, one character at a time. */
    public static void type(android.widget.EditText field, String text) {
        for (char c : text.toCharArray()) {
            // Each character is inserted at the current selection end rather than appended to the
            // text.
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the character at the offset of the text (a link or clickable span in it), as a finger does. */
    public static void tapText(TextView view, int offset) {
        // Called for its scrolling and checks; the rect it returns is unused, since the point
        // comes from the text layout.
        onScreen(view);
        android.text.Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Window location plus padding minus scroll, plus the midpoint of this character's and the
        // next one's left edges; e.g. at[0]=40, padding 10, scroll 0 and edges 100 and 120 give
        // 160.
        float x = at[0] + view.getTotalPaddingLeft() - view.getScrollX() + (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2;
        // The same for y with the line's top and bottom; a line spanning 20 to 60 adds 40.
        float y = at[1] + view.getTotalPaddingTop() - view.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        touch(view.getRootView(), x, y);
    }

    /** Scrolls the view on screen and returns what of it is drawn there; fails when a finger can't reach it. */
    private static Rect onScreen(View view) {
        if (view == null) {
            throw new AssertionError("no view to tap");
        }
        // Passing immediate as true asks scrolling parents to bring the whole view into sight at
        // once.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect drawn = new Rect();
        // getGlobalVisibleRect is false when the view is clipped out entirely, which also fails
        // the tap.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(drawn)) {
            throw new AssertionError("a finger can't tap " + idName(view) + ": " + (view.isShown() ? view.getWidth() + "x" + view.getHeight() + " px on screen" : "not shown"));
        }
        return drawn;
    }

    private static void touch(View root, float x, float y) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
            // Idling after each event runs the work it posts, such as the click a view posts on
            // release.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The window redraws for a second, the clock moving between frames as on a phone: a pager's
     * slide or a drag's settling moves on with each drawn frame (the tests' windows draw none of their own).
     */
    public static void drawFrames(View root) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    /** The tab whose title is the given word. */
    public static View tab(ViewGroup group, String title) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && title.contentEquals(((TextView) child).getText())) {
                // Returns the group whose direct child holds the title, not the TextView; the
                // search is depth first, so the first matching path in child order wins.
                return group; // the tab holding the title
            }
            if (child instanceof ViewGroup) {
                View found = tab((ViewGroup) child, title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every visible text under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, false);
        return out;
    }

    /** Visible clickable views under the view, each as its id name and its text. */
    public static List<String> clickables(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, true);
        return out;
    }

    private static void collect(View view, List<String> out, boolean clickable) {
        // A view that isn't VISIBLE is skipped with its whole subtree; only each view's own
        // visibility is checked, so VISIBLE views scrolled off screen still count.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (clickable) {
            if (view.isClickable() && view.getId() != View.NO_ID) {
                // An id named ok with text Go gives ok "Go"; views that aren't TextViews give just
                // the id name.
                String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
                out.add(idName(view) + text);
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        // Children are visited in index order, which is where the layout order of the output comes
        // from.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out, clickable);
            }
        }
    }

    /** The view's id as the layouts name it (its type where the code made the id or gave none). */
    private static String idName(View view) {
        // Ids whose top byte is 0, such as those from View.generateViewId, have no resource entry;
        // e.g. 0x7f0a0012 gives its entry name, 0x00000005 gives the class name.
        return view.getId() == View.NO_ID || (view.getId() >>> 24) == 0 ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(view.getId());
    }

    /** Draws the view (native graphics) into a PNG file. */
    public static File savePng(View view, File file) throws Exception {
        // A view not yet laid out is drawn into a 1080x1920 bitmap instead.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
