package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers what=1 on the given looper by calling the client's listener with its current refresh
 * fields. Those fields are read when the message is handled, not when it is posted. Other codes
 * are ignored.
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
			adapter.listener.onRefresh(adapter.refreshKey, adapter.refreshValue, adapter.refreshExtra, adapter.refreshSource);
			break;

		default:
			break;
		}
	}

}
