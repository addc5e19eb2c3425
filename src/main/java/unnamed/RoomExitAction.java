/*
 * Refresh handler that asks MainApi to clear all items without a callback, then has the fragment
 * reload everything.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;

public class RoomExitAction implements RefreshListener6 {
    final RoomMainFragment fragment;

    public RoomExitAction(RoomMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // With a null callback no reply is handled, and the reload starts without waiting for the
        // clear.
        ServiceLocator2.get(MainApi.class).clearAllItems((ResultCallback3) null);
        RoomMainFragment.callReloadAll(fragment);
    }
}
