package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	RefreshClickListener(final MoreMenuFragment this$0) {
		owner = this$0;
	}

	@Override
	public void onClick(View v) {
		owner.activity.reload();
	}

	final MoreMenuFragment owner;
}
