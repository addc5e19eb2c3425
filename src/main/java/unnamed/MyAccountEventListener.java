package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * Event listener that reloads the badge on the account screen each time it fires, whatever the
 * event name and payload.
 */
public class MyAccountEventListener implements EventListener {
	final MyAccountDetailFragment fragment;

	public MyAccountEventListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String event, Object data) {
        MyAccountDetailFragment.loadBadgeOf(this.fragment);
	}

}
