/*
 * Popup menu for WebViewActivity that adds four entries after the base setup: share, copy link,
 * refresh and browser. Each click listener receives this fragment and reaches the activity through
 * its field.
 */
package unnamed;

import com.valnetec.common.R;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class MoreMenuFragment extends CustomPopupFragment {

	/**
	 * Package-visible because each menu listener reads the activity through owner.activity.
	 */
	final WebViewActivity activity;

	public MoreMenuFragment(final WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void initMenu() {
		// The base initMenu runs first, so these four items follow whatever it sets up.
		super.initMenu();
		this.addMenuItem("分享", R.drawable.icon3_fenxiang02,
				new ShareMenuClickListener(this));
		this.addMenuItem("复制链接", R.drawable.icon3_copy,
				new CopyLinkClickListener(this));
		this.addMenuItem("刷新", R.drawable.icon3_loading,
				new RefreshClickListener(this));
		this.addMenuItem("浏览器", R.drawable.icon3_browser,
				new BrowserMenuClickListener(this));
	}

}
