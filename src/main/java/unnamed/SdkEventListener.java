/*
 * Event listener that triggers the activity's apply-anchor toast on every event it receives.
 */
package unnamed;

import com.valnetec.common.activity.SdkMainActivity;

public class SdkEventListener implements EventListener {

	final SdkMainActivity activity;

	public SdkEventListener(final SdkMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String event, Object item) {
		// The cast still runs, so a payload that is not an IndexedValue throws before any toast.
		this.handleEvent(event, (IndexedValue)item);
	}

	public void handleEvent(final String event, final IndexedValue item) {
		SdkMainActivity.showApplyAnchorToastStatic(activity);
	}

}
