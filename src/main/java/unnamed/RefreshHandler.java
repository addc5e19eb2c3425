package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs what=1 on the connection looper: connects the client's socket with its current host,
 * port, timeout and remark. Those fields are read when the message is handled, not when it is
 * posted. Other codes are ignored.
 */
class RefreshHandler extends Handler {

	final TcpClient adapter;

	RefreshHandler(TcpClient adaptor, Looper looper) {
		super(looper);
		this.adapter = adaptor;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1:
			adapter.socket.connect(adapter.host, adapter.port, adapter.timeout, adapter.remark);
			break;

		default:
			break;
		}
	}

}
