/*
 * Result callback for a settings change in WebViewActivity. Success toasts a confirmation and
 * reloads the page; failure shows the description with its code.
 */
package unnamed;

import com.valnetec.common.activity.WebViewActivity;

public class SetResultCallback extends ResultCallback3 {

	final WebViewActivity activity;

	public SetResultCallback(final WebViewActivity activity, final Object cancellable) {
		super(cancellable);
		this.activity = activity;
	}

	@Override
	public void onResult(int errorCode, String errorDesc, Object result) {
		if (errorCode == 0) {
			ToastDialogUtil.showToast("设置成功");
			activity.reload();
		} else {
			ToastDialogUtil.showToastWithCode(errorDesc, errorCode);
		}
	}

}
