/*
 * On a download-complete event, toasts the item name and starts APK installation for the path
 * ExternalCacheManager derives from that name.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

public class DownloadCompleteListener2 implements EventListener {

	final SdkMainActivity activity;

	public DownloadCompleteListener2(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String event, Object item) {
		this.handleDownloadComplete(event, (String)item);
	}

	public void handleDownloadComplete(final String event, final String item) {
		ToastDialogUtil.showToast("[" + item + "] 下载完成");
		// The request code 1 identifies this install to whatever receives the activity result.
		AppUtils.installApkForResult(activity.getActivity(),
				ExternalCacheManager.getApkSavePath(item), 1);
	}

}
