package unnamed;

import android.view.View;

import com.valnetec.common.activity.WebViewActivity;

class ShareMenuClickListener implements View.OnClickListener {

	ShareMenuClickListener(final MoreMenuFragment this$0) {
		owner = this$0;
	}

	@Override
	public void onClick(View v) {
		WebViewActivity.callShare(owner.activity);
	}

	final MoreMenuFragment owner;
}
