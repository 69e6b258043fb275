/*
 * Binds to the vendor's device id service, waits a fixed two seconds for the connection callback
 * to fill the service field, reads the id through the IDeviceId proxy, then unbinds. A lazily
 * created singleton keeps the first Context and one shared connection.
 */
package com.lanlanex.ubchat.common.utils.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.lanlanex.ubchat.common.utils.OaidHelper;

/**
 * Gets the OAID from Samsung's device id service over a bound binder. Must run off the main
 * thread: it waits for the bind callback, which arrives on the main thread.
 */
public class SamsungOaidSupplier {
    private static SamsungOaidSupplier instance;
    private final Context context;
    /**
     * Set when the binder connects and cleared on disconnect; it stays null if the service has not
     * connected within the wait.
     */
    private IDeviceId service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = new IDeviceId.Proxy(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private SamsungOaidSupplier(Context context) {
        this.context = context;
    }

    public static SamsungOaidSupplier getInstance(Context context) {
        if (instance == null) {
            instance = new SamsungOaidSupplier(context);
        }
        return instance;
    }

    /**
     * The callback is told only when the service answered.
     */
    public void requestOaid(OaidHelper.OaidCallback callback) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // Blocks the calling thread for 2000 ms; if the bind completes later, the id is not
            // read on this call.
            SystemClock.sleep(2000);
            if (service != null) {
                String oaid = service.getUdid();
                if (callback != null) {
                    callback.OnIdsAvalid(!TextUtils.isEmpty(oaid), oaid);
                }
            }
            // Unbinds after every successful bind, whether or not the id was read, so the
            // connection is not left open.
            context.unbindService(connection);
        }
    }
}
