// Stand-in for JVerification (Jiguang one-click login) cn.jiguang.verifysdk.api.JVerificationInterface: the real
// SDK reads the SIM's number through the mobile operator, which cannot happen here. Played as a device whose
// operator answers: init -> 8000, preLogin -> 7000 once init has run and a SIM operator is present (7001 otherwise:
// without a SIM the app falls back to SMS login), loginAuth -> 6000 with a login
// token ("jv-" + random hex) and operator "CM", without showing an authorization page. Callbacks run on the main
// looper. Test hook: setNextLoginResultForTest makes the next loginAuth answer another code (e.g. 6002 cancelled).
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class JVerificationInterface {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static volatile boolean debugMode;
    private static volatile boolean initSuccess;
    private static volatile boolean preLoginCached;
    private static volatile JVerifyUIConfig portraitConfig;
    private static volatile JVerifyUIConfig landscapeConfig;
    private static Integer nextLoginCode;
    private static String nextLoginContent;

    /**
     * Only stores the flag; in the real SDK this call switches debug logging.
     */
    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /**
     * Succeeds at once and ignores the context and timeout, whereas the real init contacts its
     * server and can fail.
     */
    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        initSuccess = true;
        if (callback != null) {
            main.post(() -> callback.onResult(8000, "init success"));
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        android.telephony.TelephonyManager phone = context.getSystemService(android.telephony.TelephonyManager.class);
        final boolean sim = phone != null && !android.text.TextUtils.isEmpty(phone.getSimOperator());
        final boolean ok = initSuccess && sim;
        preLoginCached = ok;
        if (listener != null) {
            main.post(() -> listener.onResult(ok ? 7000 : 7001, ok ? "preLogin success" : sim ? "preLogin failed: not init" : "preLogin failed: no sim"));
        }
    }

    public static void clearPreLoginCache() {
        preLoginCached = false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        portraitConfig = config;
        landscapeConfig = null;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig portrait, JVerifyUIConfig landscape) {
        portraitConfig = portrait;
        landscapeConfig = landscape;
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return portraitConfig;
    }

    /** Test hook: the next loginAuth answers this code and content instead of 6000 and a token. */
    public static synchronized void setNextLoginResultForTest(int code, String content) {
        nextLoginCode = code;
        nextLoginContent = content;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener) {
        loginAuth(context, autoFinish, listener, null);
    }

    /**
     * pageListener and autoFinish are ignored, since no page is shown; the real SDK reports page
     * events to pageListener.
     */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener pageListener) {
        final int code;
        final String content;
        synchronized (JVerificationInterface.class) {
            if (nextLoginCode != null) {
                code = nextLoginCode;
                content = nextLoginContent;
                nextLoginCode = null;
                nextLoginContent = null;
            } else if (!initSuccess) {
                code = 6001;
                content = "fetch loginToken failed: not init";
            } else {
                code = 6000;
                content = "jv-" + UUID.randomUUID().toString().replace("-", "");
            }
        }
        preLoginCached = false;
        if (listener != null) {
            main.post(() -> listener.onResult(code, content, code == 6000 ? "CM" : null));
        }
    }

    /**
     * Does nothing here, since no authorization page is opened; the real call closes that page.
     */
    public static void dismissLoginAuthActivity() {
    }
}
