/*
 * Wraps a SocketConnection, registering itself as that connection's UploadCallback and passing
 * each callback on to the listener given at construction. The constructor starts a HandlerThread
 * named Conn_Thread and creates a RefreshHandler on its looper. connect stores the target and
 * posts message 1 to that handler, so it returns without waiting. When onStart arrives, the
 * calling thread stays in receiveLoop for as long as the socket reports state 2.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.nio.channels.ClosedSelectorException;

public class TcpClient implements UploadCallback {

	private Handler handler;
	private static final String TAG = TcpClient.class.getSimpleName();
	
	SocketConnection socket = null;
	private UploadCallback listener = null;

	String host;
	int port;
	int timeout;
	String remark;

	public TcpClient(UploadCallback listener) {
		this.listener = listener; 
		socket = new SocketConnection(this);
		HandlerThread mHandlerThread = new HandlerThread("Conn_Thread");
		mHandlerThread.start();
		
		handler = new RefreshHandler(this,mHandlerThread.getLooper());
	}
	
	public void connect(String host, int port, int timeout, String remark){
		// The connection settings are stored before the message is posted, so they are already in
		// place when the handler runs.
		this.host = host;
		this.port = port;
		this.timeout = timeout;
		this.remark = remark;
		
		handler.sendEmptyMessage(1);
	}
	
	public void write(byte[] data){
		socket.write(data);
	}
	
	public void setReadTimeout(int timeout){
		// The timeout is applied only when the socket state is not 0.
		if(socket.getState() != 0)
			socket.setReadTimeout(timeout);
	}
	
	public boolean send(byte[] data){
		return socket.send(data, 0, data.length, 0);
	}
	
	public int getState(){
		return socket.getState();
	}

	@Override
	public void onStart() {
		
		if (listener != null)
			listener.onStart();

		// receiveLoop blocks here until the state leaves 2, so onStart does not return while the
		// connection is up.
		receiveLoop();
	}

	@Override
	public void onError(int code, String msg) {
		if (listener != null)
			listener.onError(code, msg);
		
	}

	@Override
	public void onSuccess(byte[] response) {
		if (listener != null)
			listener.onSuccess(response);
	}
	
	private void receiveLoop() {
		
		Logger2.debug(TAG, "loop, socket connect");
		
		// state 2: connected
		while (socket != null && socket.getState() == 2) {
			try {
				
				// Each pass waits up to 1000 ms and then lets the session manager send a heartbeat
				// if one is due. An IOException or ClosedSelectorException is only logged and the
				// loop continues, so only the state check can end it.
				socket.receive(1000L);
				
				LdSessionManager.getInstance().checkSendHeartbeat();
				
			} catch (IOException | ClosedSelectorException e) {
				Logger2.warn(TAG,"Exception when socket.receive, ",e);
			}
		}
		
		Logger2.debug(TAG, "outside loop, socket close");
		// Runs once the loop has ended, and takes effect only if the socket state is not 0.
		setReadTimeout(1000);
	}

	public void sendPacket(byte[] data) {
		socket.sendPacket(data);
		
	}

	public void setLocalKey(byte[] key) {
		socket.setLocalKey(key);
	}

	public void setServerKey(byte[] key) {
		socket.setServerKey(key);
	}

	public void close(int reason) {
		socket.close(reason);
	}
}
