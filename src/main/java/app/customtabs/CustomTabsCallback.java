/*
 * Receives callbacks from a custom tabs service over Binder. CallbackStub registers itself under
 * the "android.support.customtabs.ICustomTabsCallback" descriptor. Its onTransact then turns each
 * incoming transaction code into a call on one of the six interface methods, unpacking the
 * arguments from the data Parcel in the order the sender wrote them. Concrete subclasses supply
 * the method bodies, and the stub handles only the wire format. A nullable Parcelable argument
 * travels as an int flag, followed by the object itself only when the flag is nonzero.
 */
package app.customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for callbacks from a custom tabs service.
 */
public interface CustomTabsCallback extends IInterface {

    void onNavigationEvent(int navigationEvent, Bundle extras);

    void onExtraCallback(String callbackName, Bundle args);

    void onMessageChannelReady(Bundle extras);

    void onPostMessage(String message, Bundle extras);

    void onRelationshipValidationResult(int relation, Uri requestedOrigin, boolean result, Bundle extras);

    Bundle onExtraCallbackWithResult(String callbackName, Bundle args);

    /**
     * Abstract so that subclasses implement the callbacks. The stub itself is the IBinder handed
     * to the service, since asBinder returns this.
     */
    abstract class CallbackStub extends Binder implements CustomTabsCallback {
        public CallbackStub() {
            // Registering under the descriptor lets queryLocalInterface with the same string
            // return this object directly to a caller in the same process.
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with the interface name without reading anything from
                // data.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("android.support.customtabs.ICustomTabsCallback");
                    return true;
                }
                case 2: {
                    // enforceInterface throws a SecurityException if the Parcel was not written
                    // with this descriptor's interface token, so the callback is never reached;
                    // every handled case starts this way.
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    int navigationEvent = data.readInt();
                    Bundle bundle = null;
                    // A zero flag means the sender passed a null Bundle, so bundle stays null and
                    // no Bundle bytes are read.
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onNavigationEvent(navigationEvent, bundle);
                    // Written only after the callback returns, so the caller's readException sees
                    // success; if the callback throws, this line is skipped.
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String message = data.readString();
                    Bundle bundle = null;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onExtraCallback(message, bundle);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    Bundle bundle = null;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onMessageChannelReady(bundle);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String message = data.readString();
                    Bundle args = null;
                    if (data.readInt() != 0) {
                        args = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onPostMessage(message, args);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    int relation = data.readInt();
                    Uri originUri = null;
                    // Fields are read in write order: relation int, flag plus Uri, boolean as int,
                    // then flag plus Bundle. Reading them out of order would misparse every later
                    // field.
                    if (data.readInt() != 0) {
                        originUri = Uri.CREATOR.createFromParcel(data);
                    }
                    boolean result = false;
                    // Any nonzero int decodes as true, for example 1 gives true and 0 gives false.
                    if (data.readInt() != 0) {
                        result = true;
                    }
                    Bundle bundle = null;
                    if (data.readInt() != 0) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    this.onRelationshipValidationResult(relation, originUri, result, bundle);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String callbackName = data.readString();
                    Bundle args = null;
                    if (data.readInt() != 0) {
                        args = Bundle.CREATOR.createFromParcel(data);
                    }
                    Bundle result = this.onExtraCallbackWithResult(callbackName, args);
                    reply.writeNoException();
                    // After the no-exception header the reply carries the result as flag 1
                    // followed by the Bundle, or as a lone 0 for null, matching how incoming
                    // Bundles are encoded.
                    if (result != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the Bundle
                        // as a return value.
                        result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not listed here, including 1, fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
