package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * Click handler that passes the click on to the fragment's runDeferredOf; what then runs is
 * decided by the fragment.
 */
public class MyAccountSettingsClickListener implements View.OnClickListener {
	final MyAccountDetailFragment fragment;

	public MyAccountSettingsClickListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MyAccountDetailFragment.runDeferredOf(this.fragment);
	}

}
