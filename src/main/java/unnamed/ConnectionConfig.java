package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valnetec.net.service.NetworkService;

/**
 * NetworkService's connection to CocoService: once bound it keeps CocoService's callback binder
 * (same process) and tells the connection layer; on loss it drops it.
 */
public class ConnectionConfig implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        RemoteService callback = (RemoteService) binder.queryLocalInterface(RemoteService.DESCRIPTOR);
        Logger2.info(NetworkService.getTag(), "CocoService connected, callback = " + callback);
        NetworkService.setRemoteService(callback);
        NetworkService.getServiceProxy().onNetworkServiceConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger2.warn(NetworkService.getTag(), "CocoService disconnected");
        NetworkService.setRemoteService(null);
    }
}
