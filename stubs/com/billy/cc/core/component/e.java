// Stand-in for the CC component bus: CCResult under its obfuscated name (success/error, data items).
package com.billy.cc.core.component;

public class e extends CCResult {
    static final int CODE_NO_COMPONENT = -5, CODE_EXCEPTION = -2, CODE_TIMEOUT = -9, CODE_NO_RESULT = -10;

    /** success() */
    public static e b() {
        e r = new e();
        r.success = true;
        return r;
    }

    /** success(key, value) */
    public static e b(String key, Object value) {
        e r = b();
        r.data.put(key, value);
        return r;
    }

    /** error(message) */
    public static e a(String message) {
        return a(-1, message);
    }

    static e a(int code, String message) {
        e r = new e();
        r.code = code;
        r.errorMessage = message;
        return r;
    }

    /** isSuccess() */
    public boolean d() {
        return success;
    }

    /** getDataItem(key) */
    public Object d(String key) {
        return data.get(key);
    }
}
