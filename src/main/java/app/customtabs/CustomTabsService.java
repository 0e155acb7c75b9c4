/*
 * Client side of a custom tabs service binding. ServiceStub.asInterface turns an IBinder into a
 * CustomTabsService: the local object when it lives in the same process, otherwise a ServiceProxy.
 * Each proxy method writes the interface token and its arguments into a Parcel and sends it with a
 * fixed transaction code: 2 for warmUp, 3 for newSession, 10 for newSessionWithExtras. It then
 * reads back an exception header and an int result. A callback travels as its binder, so the
 * service can call back into a CustomTabsCallback stub.
 */
package app.customtabs;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface to a custom tabs service.
 */
public interface CustomTabsService extends IInterface {

    boolean newSession(CustomTabsCallback callback) throws RemoteException;

    boolean newSessionWithExtras(CustomTabsCallback callback, Bundle extras) throws RemoteException;

    boolean warmUp(long flags) throws RemoteException;

    abstract class ServiceStub extends Binder implements CustomTabsService {

        /**
         * A null binder in gives null out, without creating a proxy.
         */
        public static CustomTabsService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns an object attached under this descriptor in the same
            // process, which lets calls skip the Parcel round trip. The instanceof test keeps an
            // object of another type registered under that name from being cast.
            IInterface iInterface = binder.queryLocalInterface("android.support.customtabs.ICustomTabsService");
            if (iInterface != null && iInterface instanceof CustomTabsService) {
                return (CustomTabsService) iInterface;
            }
            return new ServiceProxy(binder);
        }

        public static CustomTabsService getDefaultImpl() {
            // Null until defaultImpl is assigned. Proxies consult it only when the remote side
            // does not handle a transaction.
            return ServiceProxy.defaultImpl;
        }

        private static class ServiceProxy implements CustomTabsService {
            /**
             * Fallback implementation that each proxy method calls when transact returns false.
             */
            public static CustomTabsService defaultImpl;
            /**
             * The binder every transaction goes through. asBinder also returns it, so passing the
             * proxy across Binder again passes the original remote object.
             */
            private IBinder remote;

            ServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public boolean newSessionWithExtras(CustomTabsCallback callback, Bundle args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // A null callback is written as a null binder rather than being skipped, which
                    // keeps the field positions fixed.
                    data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    // Uses the same flag-then-Bundle encoding that CallbackStub reads.
                    if (args != null) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // transact returns false when the remote did not handle the code. In that case
                    // a set default implementation takes over; otherwise the reply is read anyway.
                    // readException rethrows any exception the service wrote, and a nonzero int is
                    // returned as true.
                    if (remote.transact(10, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return getDefaultImpl().newSessionWithExtras(callback, args);
                } finally {
                    // Both Parcels come from a pool through obtain, so they are returned here even
                    // when transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public boolean newSession(CustomTabsCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    data.writeStrongBinder((callback != null) ? callback.asBinder() : null);
                    if (remote.transact(3, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return getDefaultImpl().newSession(callback);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean warmUp(long flags) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsService");
                    // The flags go as a single long with no presence flag, since a primitive
                    // cannot be null.
                    data.writeLong(flags);
                    if (remote.transact(2, data, reply, 0) || getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt() != 0;
                    }
                    return getDefaultImpl().warmUp(flags);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
