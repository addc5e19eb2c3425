/*
 * Passes the count carried by an event to MainActivity.forwardDiscoverTips with an empty first
 * argument; a null count is sent as 0.
 */
package unnamed;

import com.valnetec.coco.activity.MainActivity;

public class MainCountEventListener implements EventListener {
	
	final MainActivity activity;

	public MainCountEventListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String type, Object content) {
		handleCountEvent(type, (Integer) content);
	}
	
	public void handleCountEvent(String type, Integer content) {
		int num = content == null ? 0 : content;
		MainActivity.forwardDiscoverTips(activity, "", num);
	}

}
