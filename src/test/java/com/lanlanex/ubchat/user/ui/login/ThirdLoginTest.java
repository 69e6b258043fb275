/*
 * Logs in through QQ and checks the later phone binding. ThirdLoginHandlerActivity turns the QQ
 * answer into a backend login for an account with no phone and starts the binding screen. The bind
 * screen sends an SMS code and takes it from the store, and the test ends by checking the
 * profile-completion route and which uid now owns the phone.
 */
package com.lanlanex.ubchat.user.ui.login;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.lanlanex.ubchat.AppTestSupport;
import com.lanlanex.ubchat.R;
import com.lanlanex.ubchat.backend.BackendServer;
import com.lanlanex.ubchat.common.base.SubPageActivity;
import com.lanlanex.ubchat.ui.splash.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * QQ login from the start: Umeng's stand-in answers with the QQ account, the backend signs up a
 * new user without a phone, the user binds a phone with an SMS code and reaches the profile completion.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    private static final String PHONE = "13912345001";

    @BeforeClass
    public static void backend() {
        AppTestSupport.startBackend();
    }

    @Test
    public void qqLoginThenBindPhone() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Activity start = Robolectric.buildActivity(LoginStartActivity.class, AppTestSupport.waitForStart(LoginStartActivity.class)).setup().get();
        AppTestSupport.tap(start.findViewById(R.id.cb_agree));
        // The agreement is ticked first; the QQ icon tap then starts the handler screen.
        AppTestSupport.tap(start.findViewById(R.id.iv_qq));

        // Built from its captured intent, the handler's setup leads to the binding screen being
        // started, which is awaited next.
        Robolectric.buildActivity(ThirdLoginHandlerActivity.class, AppTestSupport.waitForStart(ThirdLoginHandlerActivity.class)).setup();
        Activity bind = Robolectric.buildActivity(PhoneCodeLogin2Activity.class, AppTestSupport.waitForStart(PhoneCodeLogin2Activity.class)).setup().get();
        AppTestSupport.type(bind.findViewById(R.id.et_phone), PHONE);
        AppTestSupport.tap(bind.findViewById(R.id.rl_next));
        // Both conditions are needed: the code field must be showing and the backend must hold a
        // code for the phone before one can be typed.
        AppTestSupport.waitUntil("the code step", 10000, () -> bind.findViewById(R.id.et_code).isShown() && BackendServer.store().lastCode(PHONE) != null);
        // Typing the code is the last action; no confirm tap follows before the next screen is
        // awaited.
        AppTestSupport.type(bind.findViewById(R.id.et_code), BackendServer.store().lastCode(PHONE));

        Intent next = AppTestSupport.waitForStart(SubPageActivity.class);
        assertEquals("com.lanlanex.ubchat.user.ui.mine.fragment.UserDataFragment", next.getStringExtra(SubPageActivity.FRAGMENT_CLASS));
        // the QQ account (a new user after the seed users) now holds the phone
        assertEquals("10003", BackendServer.store().userByPhoneForTest(PHONE).get("uid"));
    }
}
