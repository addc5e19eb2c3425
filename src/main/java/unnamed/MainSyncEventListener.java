/*
 * Copies the count from an UnreadCountEvent into MainActivity's unread count, then refreshes the
 * total badge. A null event or a null count throws before the refresh.
 */
package unnamed;

import com.valnetec.coco.activity.MainActivity;

public class MainSyncEventListener implements EventListener {
	
	final MainActivity activity;

	public MainSyncEventListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onEvent(String type, Object content) {
		handleSyncEvent(type, (UnreadCountEvent) content);
	}
	
	public void handleSyncEvent(String type, UnreadCountEvent content) {
		MainActivity.setUnreadCount(activity, content.count.intValue());
		MainActivity.refreshTotalBadge(activity);
	}

}
