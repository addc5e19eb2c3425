/*
 * Click handler for the refresh menu entry that reloads the owning fragment's WebViewActivity.
 */
package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	RefreshClickListener(final MoreMenuFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.reload();
	}

	final MoreMenuFragment owner;
}
