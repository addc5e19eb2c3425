package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * Event listener that reloads the room list on the account screen when an event arrives.
 */
public class MyAccountUpdateListener implements EventListener {
	final MyAccountDetailFragment fragment;

	public MyAccountUpdateListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String event, Object data) {
        // The payload is only cast to IndexedValue, so a payload of another type throws
        // ClassCastException before the reload.
        onRoomListChanged(event, (IndexedValue)data);
	}

    public void onRoomListChanged(String event, IndexedValue e) {
        MyAccountDetailFragment.loadRoomListOf(this.fragment);
    }
}
