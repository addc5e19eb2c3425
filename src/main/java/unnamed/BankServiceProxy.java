/*
 * Client-side Binder proxy: each interface method packs its arguments into a Parcel, sends a
 * blocking transaction with its own code to the remote IBinder, and unpacks the reply. Every call
 * first writes the same interface token, and every call reads back any exception the service wrote
 * before reading the result. The binder is the only state, and the transaction codes and argument
 * order must match the service's dispatcher exactly, or a call reaches the wrong handler or
 * misreads the Parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

final class BankServiceProxy implements IPushService {
    /**
     * Binder for the remote service; every call goes through it, and asBinder returns it
     * unchanged.
     */
    private IBinder remote;

    BankServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final String getStringValue(String name) throws RemoteException {
        // Parcels come from a shared pool and go back to it in the finally block, even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token must equal the descriptor the service enforces; if it differs, the remote
            // side rejects the call.
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            data.writeString(name);
            // Flags 0 make this a two-way call that returns only after the service has filled the
            // reply.
            this.remote.transact(3, data, reply, 0);
            // Rethrows an exception that the service wrote into the reply; the String follows only
            // on success.
            reply.readException();
            String _result = reply.readString();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final Map getMapValue(String name, String s) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            data.writeString(name);
            data.writeString(s);
            // Both strings are written in parameter order, so the service must read name before s.
            this.remote.transact(6, data, reply, 0);
            reply.readException();
            // Values are unmarshalled with this class's loader, so any custom Parcelable types in
            // the map must be loadable from it.
            Map _result = reply.readHashMap(getClass().getClassLoader());
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean isEnabled() throws RemoteException {
        boolean z = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            // The boolean arrives as an int: 0 gives false, and 1 or any other nonzero value gives
            // true.
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final byte[] encodeBytes(byte[] localSeid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            // writeByteArray stores the length before the bytes and sends a null array as length
            // -1.
            data.writeByteArray(localSeid);
            this.remote.transact(1, data, reply, 0);
            reply.readException();
            // createByteArray reads that same length-prefixed form and returns null when the
            // service sent a null array.
            byte[] _result = reply.createByteArray();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final byte[] encodeBytesWithKey(byte[] localSeid, String bankCode) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            data.writeByteArray(localSeid);
            data.writeString(bankCode);
            // Sends the same byte payload as the one-argument call, followed by bankCode, under
            // its own transaction code.
            this.remote.transact(7, data, reply, 0);
            reply.readException();
            byte[] _result = reply.createByteArray();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        // Makes no transaction and hands back the stored binder itself.
        return this.remote;
    }

    @Override
    public final boolean isConnected() throws RemoteException {
        boolean z = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            this.remote.transact(5, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean hasKey(String key) throws RemoteException {
        boolean z = false;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            data.writeString(key);
            // Only the key is sent, and the int reply becomes a boolean as in isEnabled.
            this.remote.transact(8, data, reply, 0);
            reply.readException();
            if (reply.readInt() != 0) {
                z = true;
            }
            return z;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final byte[] decodeBytes(byte[] localSeid) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            data.writeByteArray(localSeid);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            byte[] _result = reply.createByteArray();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getVersion() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            // Calls with no arguments still send the interface token, so the Parcel is never
            // empty.
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            String _result = reply.readString();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final String getDeviceId() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("cn.gov.pbc.tsm.client.mobile.android.bank.service.IServiceForBank");
            this.remote.transact(10, data, reply, 0);
            reply.readException();
            String _result = reply.readString();
            return _result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
