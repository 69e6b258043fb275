/*
 * Binder client plumbing for a remote device-id service. Stub registers itself under the service
 * descriptor and turns a raw IBinder into an IDeviceId. Proxy makes the single cross-process call
 * that reads back a UDID string.
 */
package com.lanlanex.ubchat.common.utils.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IDeviceId extends IInterface {

    /**
     * Returns the identifier string; the Proxy implementation returns null when the transaction or
     * the reply read fails.
     */
    public String getUdid();

    public abstract class Stub extends Binder implements IDeviceId {

        private static final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";

        public Stub() {
            // Attaching under DESCRIPTOR lets asInterface, given this object's own binder, hand
            // back this instance instead of building a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A local interface under DESCRIPTOR is returned
         * directly; otherwise a Proxy is built.
         */
        public IDeviceId asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder lives in this process and
            // was attached under the same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IDeviceId) {
                return (IDeviceId) iin;
            }
            return new Proxy(obj);
        }

    }
    class Proxy implements IDeviceId {
        private final IBinder binder;

        public Proxy(IBinder binder) {
            this.binder = binder;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        @Override
        public String getUdid() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result = null;
            try {
                final String DESCRIPTOR = "com.samsung.android.deviceidservice.IDeviceIdService";
                // The interface token goes first so the receiving side can match the descriptor;
                // INTERFACE_TRANSACTION selects the call.
                data.writeInterfaceToken((DESCRIPTOR));
                binder.transact(INTERFACE_TRANSACTION, data, reply, 0);
                // readException rethrows any exception the remote side wrote into the reply, which
                // sends control to the catch and yields null.
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                // Both parcels are recycled here and on the normal path below, so each obtained
                // parcel goes back to the pool exactly once.
                reply.recycle();
                data.recycle();

                e.printStackTrace();
                return result;
            }
            reply.recycle();
            data.recycle();
            return result;
        }

        private static final int INTERFACE_TRANSACTION = 1;
    }
}
