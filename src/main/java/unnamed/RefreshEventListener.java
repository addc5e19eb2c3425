/*
 * Starts a fetch through MainApi when a refresh event arrives, then lets RefreshCallback4 reload
 * the fragment's members.
 */
package unnamed;

import com.valnetec.common.room.VRIdentityListFragment;

public class RefreshEventListener implements EventListener {

    final VRIdentityListFragment fragment;

    public RefreshEventListener(VRIdentityListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onEvent(String eventName, Object data) {
        onRefreshRequested(eventName, (IndexedValue) data);
    }

    public void onRefreshRequested(String event, IndexedValue indexedValue) {
        MainApi mainApi = ServiceLocator2.getService(MainApi.class);

        // The fragment is passed as the callback's id; the event's payload is not used.
        mainApi.fetchItemsAll(new RefreshCallback4(this, fragment));
    }

}
