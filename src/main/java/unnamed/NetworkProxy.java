package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy of NetworkService's binder when it lives in another process. Each call writes
 * the interface token, then its arguments in the order NetworkStub reads them, under the same
 * transaction codes (1 sendBytes, 2 reset, 3 report, 4 setMode).
 */
final class NetworkProxy implements NetworkService2 {
    private static final String DESCRIPTOR = "com.valnetec.net.aidl.INetwork";
    private final IBinder remote;

    NetworkProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    private void call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // Rethrows an exception the stub wrote into the reply.
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private static Parcel begin() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Override
    public void sendBytes(byte[] bytes, int offset, int total) throws RemoteException {
        Parcel data = begin();
        data.writeByteArray(bytes);
        data.writeInt(offset);
        data.writeInt(total);
        call(1, data);
    }

    @Override
    public void reset() throws RemoteException {
        call(2, begin());
    }

    @Override
    public void report(String ip, int port, int uid, String unique, long ts, String sign) throws RemoteException {
        Parcel data = begin();
        data.writeString(ip);
        data.writeInt(port);
        data.writeInt(uid);
        data.writeString(unique);
        data.writeLong(ts);
        data.writeString(sign);
        call(3, data);
    }

    @Override
    public void setMode(int mode) throws RemoteException {
        Parcel data = begin();
        data.writeInt(mode);
        call(4, data);
    }
}
