/*
 * Click handler for the copy-link menu entry. It copies the owning WebViewActivity's current URL
 * to the clipboard and toasts success or failure.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

class CopyLinkClickListener implements View.OnClickListener {

	CopyLinkClickListener(final MoreMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String url = owner.activity.getUrl();
		// An empty or null URL skips the copy and gets the failure toast, as does a false return
		// from copyToClipboard.
		if (!TextUtils.isEmpty(url)
				&& ClipboardHelper.copyToClipboard(owner.activity.getActivity(), url)) {
			ToastDialogUtil.showToast("已复制");
		} else {
			ToastDialogUtil.showToast("复制失败");
		}
	}

	final MoreMenuFragment owner;
}
