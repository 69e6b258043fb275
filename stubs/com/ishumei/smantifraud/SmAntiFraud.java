// Stand-in for ShuMei anti-fraud SDK com.ishumei.smantifraud.SmAntiFraud (ShuMei's servers are not reachable here):
// the device id is generated once for this install and kept in SharedPreferences; registerServerIdCallback answers
// onSuccess with it on the main looper once create() has run.
package com.ishumei.smantifraud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SmAntiFraud {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static SmOption option;
    private static final List<IServerSmidCallback> pending = new ArrayList<>();

    public static class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String ainfoKey;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setAinfoKey(String ainfoKey) {
            this.ainfoKey = ainfoKey;
        }
    }

    public interface IServerSmidCallback {
        void onSuccess(String deviceId);

        void onError(int code);
    }

    public static synchronized void create(Context context, SmOption smOption) {
        appContext = context.getApplicationContext();
        option = smOption;
        for (IServerSmidCallback callback : pending) {
            answer(callback);
        }
        pending.clear();
    }

    public static synchronized void registerServerIdCallback(IServerSmidCallback callback) {
        if (appContext == null) {
            pending.add(callback);
        } else {
            answer(callback);
        }
    }

    private static void answer(IServerSmidCallback callback) {
        final String id = getDeviceId();
        main.post(() -> callback.onSuccess(id));
    }

    /** This install's device id, "" before create(). */
    public static synchronized String getDeviceId() {
        if (appContext == null) {
            return "";
        }
        SharedPreferences sp = appContext.getSharedPreferences("shumei_stub", Context.MODE_PRIVATE);
        String id = sp.getString("device_id", null);
        if (id == null) {
            id = "SM" + UUID.randomUUID().toString().replace("-", "") + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
