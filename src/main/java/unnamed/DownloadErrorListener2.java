/*
 * On a download-error event, checks the application's network state. It toasts the bracketed item
 * name with either a network-problem message or a generic download-error message.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;
import com.valnetec.core.CocoCoreApplication;

public class DownloadErrorListener2 implements EventListener {

	final SdkMainActivity activity;

	public DownloadErrorListener2(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String event, Object item) {
		this.handleDownloadError(event, (String)item);
	}

	public void handleDownloadError(final String event, final String item) {
		// Only NetworkState.UNAVAILABLE selects the network message; every other state falls to
		// the generic error text.
		if (NetworkConfig.getNetworkState(CocoCoreApplication.getInstance()
				.getApplicationContext()) == NetworkState.UNAVAILABLE) {
			ToastDialogUtil.showToast("[" + item + "] 网络异常");
		} else {
			ToastDialogUtil.showToast("[" + item + "] 下载出错了");
		}
	}

}
