/*
 * Declares an interface for an open-ID binder service. Its nested Proxy marshals an ID query into
 * one binder transaction and reads back a string; the query carries a package name, a signature
 * hash and a key.
 */
package com.lanlanex.ubchat.common.utils.oaid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenId extends IInterface {

    class Proxy implements IOpenIdService {
        public IBinder binder;

        public Proxy(IBinder binder) {
            this.binder = binder;
        }

        public String queryId(String packageName, String signature, String ouidKey) {
            Parcel params = Parcel.obtain();
            Parcel replys = Parcel.obtain();
            try {
                params.writeInterfaceToken("com.heytap.openid.IOpenID");
                params.writeString(packageName);
                params.writeString(signature);
                params.writeString(ouidKey);

                // Parcel data is read back in the order it was written, so the token and the three
                // strings must keep this sequence.
                binder.transact(1, params, replys, 0);
                replys.readException();
                return replys.readString();
            } catch (Exception e) {
                // Any failure, including a remote exception rethrown by readException, is logged
                // and falls through to return null; the finally block still recycles both parcels.
                e.printStackTrace();
            } finally {
                params.recycle();
                replys.recycle();
            }

            return null;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        /**
         * Wraps any non-null binder in a StubProxy without first checking for an in-process
         * implementation.
         */
        public static IOpenId asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new IOpenIdService.Stub.StubProxy(binder);
        }
    }

}
