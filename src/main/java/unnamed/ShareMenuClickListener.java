/*
 * Click handler that starts WebViewActivity's share action with the activity of its owning
 * MoreMenuFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.activity.WebViewActivity;

class ShareMenuClickListener implements View.OnClickListener {

	ShareMenuClickListener(final MoreMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Reads owner.activity when clicked, not when constructed.
		WebViewActivity.callShare(owner.activity);
	}

	final MoreMenuFragment owner;
}
