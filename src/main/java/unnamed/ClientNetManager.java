/*
 * Singleton front end for one TcpClient connection. Callers connect, then queue outgoing frames on
 * a single send thread. Frames arriving from the client come back through ClientNetCallback and
 * are parsed one at a time by ResponseTask on a separate single response thread. Connection state
 * comes from the client's getState, where 2 means connected. Failures are reported to the one
 * ConnectListener set through setConnectListener.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 连接层逻辑管理类
 *
 */
public class ClientNetManager {

    public static final String TAG = ClientNetManager.class.getSimpleName();

    /**
     * One core and one maximum thread with an unbounded queue, so frames are written strictly in
     * submission order and queueing never blocks the caller.
     */
    static ExecutorService sendExecutor = new ThreadPoolExecutor(1, 1,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("ASC_send_"));

    /**
     * A separate single thread, so received frames are parsed and routed in arrival order without
     * waiting behind pending sends.
     */
    static ExecutorService responseExecutor = new ThreadPoolExecutor(1, 1,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new NamedThreadFactory("ASC_response_"));

    private static ClientNetManager instance;
    /**
     * Static, and created only inside the private constructor, so it stays null until getInstance
     * has run once; isConnected checks for that.
     */
    private static TcpClient clientNet;
    ConnectListener connectListener;

    private ClientNetManager() {
        ClientNetCallback callback = new ClientNetCallback(this);
        clientNet = new TcpClient(callback);
    }

    public static ClientNetManager getInstance() {
        if (instance == null) {
            synchronized (ClientNetManager.class) {
                if (instance == null) {
                    instance = new ClientNetManager();
                }
            }
        }
        return instance;
    }

    final void dispatchResponse(byte[] buf) {
        responseExecutor.submit(new ResponseTask(this, buf));
    }

    public void connect(String ip, int port, String token){
        Logger2.verbose(TAG, "start doConnect()");

        // The start event fires even when the method then returns early because a connection
        // already exists.
        if (connectListener != null){
            connectListener.onConnectStart();
        }

        if (isConnected()) {
            Logger2.info(TAG, "doConnect() already connected.");
            return;
        }

        clientNet.connect(ip, port, 0, token);
    }

    public void close2(){
        Logger2.verbose(TAG, "start close()mClientNet.state() == "+clientNet.getState());
        // 状态 2 表示已连接
        if (clientNet.getState() == 2) {
            clientNet.close(0);
        }
    }


    public boolean send(final byte[] data){
        if (!isConnected()) {
            Logger2.warn(TAG, " send failed,lost connection to LD");
            // Reports the failure before returning false. With LdSessionManager as the listener,
            // this closes the connection and tells the service layer it is disconnected.
            if (connectListener !=null){
                connectListener.onConnectFailed();
            }
            return false;
        }

        // The true result only means the frame was queued; the actual write happens later on the
        // send thread.
        ClientNetManager.sendExecutor.submit(new SendTask(this, data));

        return true;
    }

    public void sendAsync(final byte[] data){
        if (!isConnected()) {
            Logger2.warn(TAG, " send failed,lost connection to LD");
            if (connectListener !=null){
                connectListener.onConnectFailed();
            }
            return;
        }

        ClientNetManager.sendExecutor.submit(new SendAsyncTask(this, data));
    }

    final void doSend(final byte[] buf) {
        clientNet.send(buf);
    }

    public boolean isConnected(){
        return clientNet != null && clientNet.getState() == 2;
    }

    /**
     * Stores data as the TCP client's local key; no bytes are sent.
     */
    public void sendDirect(byte[] data){
        clientNet.setLocalKey(data);
    }

    /**
     * Stores data as the TCP client's server key; LdSessionManager calls this right after
     * sendDirect.
     */
    public void sendDirectAsync(byte[] data){
        clientNet.setServerKey(data);
    }

    public void setConnectListener(ConnectListener connectListener) {
        this.connectListener = connectListener;
    }

}
