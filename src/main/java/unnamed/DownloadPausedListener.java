/*
 * Event listener that shows a download-paused toast, with the item name in square brackets, each
 * time the event fires.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

public class DownloadPausedListener implements EventListener {

	final SdkMainActivity activity;

	public DownloadPausedListener(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String event, Object item) {
		// A non-String payload throws here, while a null one still toasts as "[null]".
		this.handleDownloadPaused(event, (String)item);
	}

	public void handleDownloadPaused(final String event, final String item) {
		ToastDialogUtil.showToast("[" + item + "] 下载已暂停");
	}

}
