/*
 * Fetches an open ID from a system service by binding to it, waiting on a worker thread for the
 * connection, then sending a query signed with a SHA-1 of the app's first signing certificate.
 * getIds drives the flow: bindService triggers the connection callback, which sets the shared
 * service field. After a fixed two-second sleep, getSignedId hashes the signature, caches it and
 * hands it to queryId for the binder transaction. The result goes both to the optional callback
 * and to the caller.
 */
package com.lanlanex.ubchat.common.utils.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanlanex.ubchat.common.utils.OaidHelper;

import java.security.MessageDigest;

public class OnePlusOaidSupplier {
    private final Context context;
    public String ouidKey = "OUID";
    /**
     * Lazily created on the first getInstance call; the Context passed then is the one kept for
     * every later call.
     */
    private static OnePlusOaidSupplier instance;
    private String cachedSignature;
    /**
     * Written by the connection callbacks and read by getIds on its worker thread; null until
     * connected and again after a disconnect.
     */
    IOpenId service;
    ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IOpenId.Proxy.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    public OnePlusOaidSupplier(Context context) {
        this.context = context;
    }

    public static OnePlusOaidSupplier getInstance(Context context) {
        if (instance == null) {
            instance = new OnePlusOaidSupplier(context);
        }
        return instance;
    }

    public String getIds(OaidHelper.OaidCallback oaidCallback) {
        if (context == null) {
            return "";
        }
        // The two-second sleep below waits for onServiceConnected, which Android delivers on the
        // main thread, so blocking the main thread here would keep the connection from ever
        // arriving in time.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot run on MainThread");
        }

        String oaid = null;
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
        intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            try {
                // A fixed wait rather than a signal: if the connection has not arrived within two
                // seconds, service is still null, and the method returns null without invoking the
                // callback.
                SystemClock.sleep(2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (service != null) {
                String ouid = getSignedId("OUID");
                oaid = ouid;
                if (oaidCallback != null) {
                    boolean notEmpty = !TextUtils.isEmpty(ouid);
                    // Fires whenever the service connected, reporting false when the ID is null or
                    // empty.
                    oaidCallback.OnIdsAvalid(notEmpty, ouid);
                }
            }
        }
        return oaid;
    }


    private String getSignedId(String mid) {
        String packageName = context.getPackageName();
        // The hash is computed once per instance and reused; if it could not be computed, null
        // stays cached, and the next call tries again.
        if (cachedSignature == null) {
            Signature[] infos = null;
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(
                        packageName, PackageManager.GET_SIGNATURES);
                infos = pi.signatures;
            } catch (Exception e) {
                e.printStackTrace();
            }
            String signature = null;
            if ((infos != null) && (infos.length > 0)) {
                byte[] signatureB = infos[0].toByteArray();
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    if (md != null) {
                        byte[] digestSignatureB = md.digest(signatureB);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digestSignatureB) {
                            // OR-ing 0x100 forces three hex digits, so substring(1, 3) keeps a
                            // zero-padded pair: byte 0x0A gives 10a, then 0a; byte -1 gives 1ff,
                            // then ff.
                            String hex = Integer.toHexString(b & 0xff | 0x100);
                            sb.append(hex.substring(1, 3));
                        }
                        signature = sb.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cachedSignature = signature;
        }

        try {
            return queryId(packageName, cachedSignature, mid);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String queryId(String packageName, String signature, String ouidKey) {
        Parcel params = Parcel.obtain();
        Parcel replys = Parcel.obtain();
        try {
            params.writeInterfaceToken("com.heytap.openid.IOpenID");
            params.writeString(packageName);
            params.writeString(signature);
            params.writeString(ouidKey);

            // Uses the connected service's binder; if a disconnect has cleared service, the
            // resulting exception is caught, and null is returned.
            service.asBinder().transact(1, params, replys, 0);
            replys.readException();
            return replys.readString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            params.recycle();
            replys.recycle();
        }

        return null;
    }

    private boolean isServiceAvailable() {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo("com.heytap.openid", 0);
            if (packageInfo == null) {
                return false;
            }
            long versionCode;
            // getLongVersionCode exists only from API 28, so older releases read the int
            // versionCode field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
            if (versionCode < 1) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
