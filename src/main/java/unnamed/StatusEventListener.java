/*
 * Maps login status codes from LoginStatusEvent to the activity's connection indicator: 1 means
 * connecting, 2 connected, and 4 to 6 disconnected.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

public class StatusEventListener implements EventListener {

	final SdkMainActivity activity;

	public StatusEventListener(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String event, Object item) {
		this.handleStatusEvent(event, (LoginStatusEvent)item);
	}

	public void handleStatusEvent(final String event, final LoginStatusEvent item) {
		// Other codes, including 3, leave the indicator as it was; a null status would throw at
		// intValue.
		switch (item.status.intValue()) {
		case 1:
			SdkMainActivity.showConnectingStatic(activity);
			break;
		case 2:
			SdkMainActivity.showConnectedStatic(activity);
			break;
		case 4:
		case 5:
		case 6:
			SdkMainActivity.showDisconnectedStatic(activity);
			break;
		}
	}

}
