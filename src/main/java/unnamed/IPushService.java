/*
 * Binder interface of a push service. Every method declares RemoteException because calls may go
 * through a binder to another process. The methods read string and map values, report enabled and
 * connected state, check for a key, and encode or decode byte arrays, with an optional key.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface IPushService extends IInterface {
    String getStringValue(String key) throws RemoteException;

    Map getMapValue(String key, String param) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    byte[] encodeBytes(byte[] data) throws RemoteException;

    byte[] encodeBytesWithKey(byte[] data, String key) throws RemoteException;

    boolean isConnected() throws RemoteException;

    boolean hasKey(String key) throws RemoteException;

    byte[] decodeBytes(byte[] data) throws RemoteException;

    String getVersion() throws RemoteException;

    String getDeviceId() throws RemoteException;
}
