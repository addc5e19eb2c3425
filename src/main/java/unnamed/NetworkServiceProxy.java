/*
 * Forwards session events to the service layer, choosing the route per call with
 * NetworkService.isRemoteMode. In remote mode it goes through the remote callback interface;
 * otherwise it calls the in-process service singleton directly. Every remote call first checks the
 * callback's binder. A dead or missing binder triggers NetworkService.tryStart, and the event is
 * dropped rather than queued. RemoteException is caught and logged, so no method throws it to its
 * caller.
 */
package unnamed;

import android.os.RemoteException;

import com.valnetec.net.service.CocoSDKService;
import com.valnetec.net.service.NetworkService;

import java.util.Iterator;

/**
 * NetworkService 代理类
 */

public class NetworkServiceProxy{
    /**
     * Receives an eid on success or -1 on failure from LdSessionManager and passes it through
     * unchanged.
     */
    public void onLogined(int eid){
        Logger2.debug(NetworkService.getTag(),"onLogined ");
        if(NetworkService.isRemoteMode()){
            if(isBinderAlive()){
                try {
                    NetworkService.getRemoteCallback().onLogined(eid);
                } catch (RemoteException e) {
                    Logger2.verbose(NetworkService.getTag(),"RemoteException on onLogined, ",e);
                }
            }
        }else{
            CocoSDKService.getInstance().onLogined(eid);
        }
    }

    /**
     * True only when a remote callback is registered and its binder is alive. On false it has
     * already asked the service to start, but the current event is not retried.
     */
    private boolean isBinderAlive(){
        if(NetworkService.getRemoteCallback() != null && NetworkService.getRemoteCallback().asBinder().isBinderAlive()){
            return true;
        }
        Logger2.info(NetworkService.getTag(), "binder is dead, try to start");
        NetworkService.tryStart();
        return false;
    }
    public void onDisconnected(){
        Logger2.debug(NetworkService.getTag(),"onDisconnected ");
        if(NetworkService.isRemoteMode()){
            if(isBinderAlive()){
                try {
                    NetworkService.getRemoteCallback().onDisconnected();
                } catch (RemoteException e) {
                    Logger2.verbose(NetworkService.getTag(),"RemoteException on onDisconnected, ",e);
                }
            }
        }else{
            CocoSDKService.getInstance().onDisconnected();
        }
    }
    public void onKick(int reasonCode){
        Logger2.debug(NetworkService.getTag(), "onKick reasonCode = " + reasonCode);
        if(NetworkService.isRemoteMode()){
            if(isBinderAlive()){
                try {
                    NetworkService.getRemoteCallback().onKick(reasonCode);
                } catch (RemoteException e) {
                    Logger2.verbose(NetworkService.getTag(),"RemoteException on onKick, ",e);
                }
            }
        }else {
            CocoSDKService.getInstance().onKick(reasonCode);
        }
    }
    /**
     * A null buffer is ignored in both modes, and local mode passes the whole buffer in a single
     * call.
     */
    public void onReceive(byte[] data){
        if (null != data) {
            Logger2.debug(NetworkService.getTag(), "onReceive data length = " + data.length);
        } else {
            return;
        }
        if(NetworkService.isRemoteMode()){
            if(isBinderAlive()){
                try {
                     // An empty buffer is still delivered, as one call with offset and total both
                     // 0.
                     if (data.length == 0) {
                         NetworkService.getRemoteCallback().onReceive(data, 0, 0);
                     } else {
                         // 分块发送，每块附带偏移和总长度
                         int offset = 0;
                         Iterator iterator = ChunkCodec.split(data).iterator();
                         while (iterator.hasNext()) {
                             byte[] b = (byte[]) iterator.next();
                             NetworkService.getRemoteCallback().onReceive(b, offset, data.length);
                             offset += b.length;
                         }
                     }
                } catch (RemoteException e) {
                    // A RemoteException skips the remaining pieces, so the receiver may be left
                    // holding only part of the buffer.
                    Logger2.info(NetworkService.getTag(), e.getMessage());
                }
            }
        }else{
            CocoSDKService.getInstance().onReceive(data);
        }
    }

    public void onStartGetToken(){
        Logger2.debug(NetworkService.getTag(),"onStartGetToken ");
        if(NetworkService.isRemoteMode()){
            if(isBinderAlive()){
                try {
                    NetworkService.getRemoteCallback().onStartGetToken();
                } catch (RemoteException e) {
                    Logger2.verbose(NetworkService.getTag(),"RemoteException on onStartGetToken, ",e);
                }
            }
        }else{
            CocoSDKService.getInstance().onStartGetToken();
        }
    }

    /**
     * Called from checkSendHeartbeat when the interval has passed while no connection exists.
     */
    public void tryAutoLogin(){
        Logger2.debug(NetworkService.getTag(), "tryAutoLogin ");
        if(NetworkService.isRemoteMode()){
            if(isBinderAlive()){
                try {
                    NetworkService.getRemoteCallback().tryAutoLogin();
                } catch (RemoteException e) {
                    Logger2.verbose(NetworkService.getTag(), "RemoteException on tryAutoLogin, ", e);
                }
            }
        }else{
            CocoSDKService.getInstance().tryAutoLogin();
        }
    }

    /**
     * In local mode, a service connection is answered with tryAutoLogin on the in-process service.
     */
    public void onNetworkServiceConnected(){
        Logger2.debug(NetworkService.getTag(), "onNetworkServiceConnected ");
        if(NetworkService.isRemoteMode()){
            if(isBinderAlive()){
                try {
                    NetworkService.getRemoteCallback().onNetworkServiceConnected();
                } catch (RemoteException e) {
                    Logger2.verbose(NetworkService.getTag(), "RemoteException on onNetworkServiceConnected, ", e);
                }
            }
        }else{
            CocoSDKService.getInstance().tryAutoLogin();
        }
    }

}
