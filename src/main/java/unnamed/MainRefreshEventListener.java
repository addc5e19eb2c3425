/*
 * On an event carrying an IndexedValue, it ignores the value and calls
 * MainActivity.checkApkUpdate. Content of another type fails the cast.
 */
package unnamed;

import com.valnetec.coco.activity.MainActivity;

public class MainRefreshEventListener implements EventListener {
	
	final MainActivity activity;

	public MainRefreshEventListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String type, Object content) {
		handleRefreshEvent(type, (IndexedValue) content);
	}
	
	public void handleRefreshEvent(String type, IndexedValue content) {
		MainActivity.checkApkUpdate(activity);
	}

}
