package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * Runnable that refreshes the wish progress on the account fragment each time it is run.
 */
public class MyAccountRefreshTask implements Runnable {
	final MyAccountDetailFragment fragment;

	public MyAccountRefreshTask(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		MyAccountDetailFragment.refreshWishProgressOf(this.fragment);
	}

}
