/*
 * Server-side Binder skeleton for NetworkService2. The constructor registers the object under
 * DESCRIPTOR, and asInterface gives callers either a local object or a NetworkProxy. onTransact
 * unpacks each incoming Parcel and invokes the matching abstract method that a subclass
 * implements.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class NetworkStub extends Binder implements NetworkService2 {
    private static final String DESCRIPTOR = "com.valnetec.net.aidl.INetwork";

    public NetworkStub() {
        attachInterface(this, DESCRIPTOR);
    }

    public static NetworkService2 asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
        // Same-process callers get the object itself with no marshalling; anything else is wrapped
        // in a NetworkProxy over the IBinder.
        if (queryLocalInterface == null || !(queryLocalInterface instanceof NetworkService2)) {
            return new NetworkProxy(iBinder);
        }
        return (NetworkService2) queryLocalInterface;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean success;
        switch (code) {
            case 1:
                // enforceInterface rejects a Parcel whose interface token does not match
                // DESCRIPTOR before any argument is read.
                data.enforceInterface(DESCRIPTOR);
                // Arguments are read in parameter order (array, offset, length), so the sender
                // must write them in exactly that order.
                sendBytes(data.createByteArray(), data.readInt(), data.readInt());
                reply.writeNoException();
                success = true;
                return success;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                reset();
                reply.writeNoException();
                success = true;
                return success;
            case 3:
                data.enforceInterface(DESCRIPTOR);
                // Reads string, int, int, string, long, string, matching the order of report's
                // parameters.
                report(data.readString(), data.readInt(), data.readInt(), data.readString(), data.readLong(), data.readString());
                reply.writeNoException();
                success = true;
                return success;
            case 4:
                data.enforceInterface(DESCRIPTOR);
                setMode(data.readInt());
                reply.writeNoException();
                success = true;
                return success;
            case 1598968902:
                // This case only writes the descriptor, with no enforceInterface check, so a
                // caller can ask which interface the binder serves.
                reply.writeString(DESCRIPTOR);
                success = true;
                return success;
            default:
                success = super.onTransact(code, data, reply, flags);
                return success;
        }
    }
}
