/*
 * On an event carrying an IntResult, it ignores the value and refreshes MainActivity's total
 * badge. Content of another type fails the cast.
 */
package unnamed;

import com.valnetec.coco.activity.MainActivity;

public class MainTabEventListener implements EventListener {
	
	final MainActivity activity;

	public MainTabEventListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String type, Object content) {
		handleTabEvent(type, (IntResult) content);
	}
	
	public void handleTabEvent(String type, IntResult content) {
		MainActivity.refreshTotalBadge(activity);
	}

}
