/*
 * Event listener that toasts a download-started notice with the item name in square brackets.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

public class DownloadStartListener2 implements EventListener {

	final SdkMainActivity activity;

	public DownloadStartListener2(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String event, Object item) {
		// Same cast rule as the other download listeners: a non-String payload throws, and null
		// prints as "[null]".
		this.handleDownloadStart(event, (String)item);
	}

	public void handleDownloadStart(final String event, final String item) {
		ToastDialogUtil.showToast("[" + item + "] 开始下载");
	}

}
