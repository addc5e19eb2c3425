package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The app's callback binder (CocoService) as NetworkService sees it: connection events and
 * incoming packets, sent in chunks with their offset and the packet's total length.
 */
public interface RemoteService extends IInterface {
    String DESCRIPTOR = "com.valnetec.net.aidl.IRemoteService";

    void onLogined(int eid) throws RemoteException;

    void onDisconnected() throws RemoteException;

    void onKick(int reasonCode) throws RemoteException;

    void onReceive(byte[] data, int offset, int total) throws RemoteException;

    void onStartGetToken() throws RemoteException;

    void tryAutoLogin() throws RemoteException;

    void onNetworkServiceConnected() throws RemoteException;

    /**
     * The device-security check (RemoteServiceManager fetches this interface from its HTTP proxy
     * factory); the callback binder does not answer it.
     */
    default String check(String data) {
        return null;
    }
}
