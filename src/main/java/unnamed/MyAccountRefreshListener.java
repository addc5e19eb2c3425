package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * Event listener that reloads the banners on the account screen each time it fires, whatever the
 * event name and payload.
 */
public class MyAccountRefreshListener implements EventListener {
	final MyAccountDetailFragment fragment;

	public MyAccountRefreshListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String event, Object data) {
        MyAccountDetailFragment.loadBannersOf(this.fragment);
	}

}
