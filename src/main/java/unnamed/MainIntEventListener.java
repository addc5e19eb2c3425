/*
 * Sets MainActivity's red dot from the Integer carried by an event, treating a null value as a
 * count of 0.
 */
package unnamed;

import com.valnetec.coco.activity.MainActivity;

public class MainIntEventListener implements EventListener {
	
	final MainActivity activity;

	public MainIntEventListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String type, Object content) {
		handleIntEvent(type, (Integer) content);
	}
	
	public void handleIntEvent(String type, Integer content) {
		int count = content == null ? 0 : content;
		MainActivity.setRedDot(activity, count);
	}

}
