/*
 * Pairs with IOpenId to adapt an open-ID binder. Stub.asInterface looks for an in-process
 * implementation under the service descriptor and otherwise wraps the binder in IOpenId.Proxy.
 * StubProxy repeats the same query marshalling as that Proxy. The two proxy classes send identical
 * transactions and differ only in which interface they implement.
 */
package com.lanlanex.ubchat.common.utils.oaid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface IOpenIdService extends IInterface {

    abstract class Stub extends Binder implements IOpenId {

        /**
         * Returns null for a null binder. The descriptor string is the queryLocalInterface key, so
         * only a local object attached under that exact string is returned directly.
         */
        public static IOpenIdService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            final String TRANSACTION ="com.heytap.openid.IOpenID";
            IInterface iInterface = binder.queryLocalInterface(TRANSACTION);
            if (iInterface != null && iInterface instanceof IOpenIdService) {
                return (IOpenIdService) iInterface;
            }
            return new IOpenId.Proxy(binder);
        }


        public static class StubProxy implements IOpenId {

            public IBinder binder;

            public StubProxy(IBinder binder) {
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

                    // A failed transaction, or an exception written by the remote side and
                    // rethrown by readException, ends in the catch, and the method returns null.
                    binder.transact(1, params, replys, 0);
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

            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
