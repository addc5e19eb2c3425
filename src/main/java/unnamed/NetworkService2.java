/*
 * Declares the four remote calls served by NetworkStub's onTransact; each may throw
 * RemoteException because the call can cross a process boundary through Binder.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface NetworkService2 extends IInterface {

    void reset() throws RemoteException;

    void setMode(int mode) throws RemoteException;

    void sendBytes(byte[] data, int offset, int length) throws RemoteException;

    void report(String name, int code, int type, String message, long time, String extra) throws RemoteException;

}
