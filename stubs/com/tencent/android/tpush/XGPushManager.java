// Stand-in for Tencent Push TPNS com.tencent.android.tpush.XGPushManager (the TPNS service is not reachable here):
// registerPush answers onSuccess with this install's token (XGPushConfig.getToken); account
// bindings are kept in memory; notification channels are created on the device. Callbacks run on the main looper.
package com.tencent.android.tpush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class XGPushManager {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<Integer, String> accounts = new LinkedHashMap<>();

    public enum AccountType {
        UNKNOWN(0), CUSTOM(1), IMEI(1000);

        private final int value;

        AccountType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static class AccountInfo {
        public int accountType;
        public String accountName;

        public AccountInfo(int accountType, String accountName) {
            this.accountType = accountType;
            this.accountName = accountName;
        }
    }

    /**
     * Answers with the token kept on the device without contacting the TPNS server, so onFail is
     * never called here; the library registers with the server first.
     */
    public static void registerPush(Context context, XGIOperateCallback callback) {
        final String token = XGPushConfig.getToken(context);
        if (callback != null) {
            main.post(() -> callback.onSuccess(token, 0));
        }
    }

    /**
     * Bindings live only in this process's memory and are gone after a restart; TPNS stores them
     * on its server.
     */
    public static void upsertAccounts(Context context, List<AccountInfo> accountInfos, XGIOperateCallback callback) {
        synchronized (accounts) {
            for (AccountInfo info : accountInfos) {
                accounts.put(info.accountType, info.accountName);
            }
        }
        if (callback != null) {
            main.post(() -> callback.onSuccess(null, 0));
        }
    }

    public static void delAccounts(Context context, Set<Integer> accountTypes, XGIOperateCallback callback) {
        synchronized (accounts) {
            accounts.keySet().removeAll(accountTypes);
        }
        if (callback != null) {
            main.post(() -> callback.onSuccess(null, 0));
        }
    }

    /** Account type -> name of the accounts now bound to this install. */
    public static Map<Integer, String> getAccounts() {
        synchronized (accounts) {
            return new LinkedHashMap<>(accounts);
        }
    }

    public static void createNotificationChannel(Context context, String channelId, String channelName,
                                                 boolean enableVibration, boolean enableLights, boolean enableSound, Uri soundUri) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(enableVibration);
        channel.enableLights(enableLights);
        if (!enableSound) {
            channel.setSound(null, null);
        } else if (soundUri != null) {
            channel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }
}
