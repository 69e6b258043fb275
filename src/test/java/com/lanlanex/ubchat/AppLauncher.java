/*
 * Prints its findings instead of asserting, and runs with native graphics so the bitmap savePng
 * writes holds real pixels.
 */
package com.lanlanex.ubchat;

import android.app.Activity;
import android.view.View;

import com.lanlanex.ubchat.ui.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app as a new user would: the backend stand-in, UBanApplication, then SplashActivity.
 * Prints what the screen shows and saves it as target/screen.png. Not a test (its name keeps it
 * out of the test set); run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    /**
     * Runs once before the test, so the backend is already listening when the app first starts.
     */
    @BeforeClass
    public static void backend() {
        System.out.println("backend stand-in at " + AppTestSupport.startBackend());
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The condition is always true, so this idles the main looper once and returns; the 2000
        // ms timeout never applies.
        AppTestSupport.waitUntil("the first screen", 2000, () -> true);
        // If the splash has a showing dialog, that dialog's window is what gets printed and saved
        // instead of the activity.
        View screen = AppTestSupport.topWindow(splash);
        System.out.println("screen: " + splash.getClass().getSimpleName());
        System.out.println("texts: " + AppTestSupport.texts(screen));
        System.out.println("clickable: " + AppTestSupport.clickables(screen));
        File png = AppTestSupport.savePng(screen, new File("target/screen.png"));
        System.out.println("saved " + png.getAbsolutePath());
    }
}
