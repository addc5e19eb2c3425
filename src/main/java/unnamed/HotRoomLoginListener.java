package unnamed;

import com.valnetec.coco.fragment.HotRoomFragment;

/**
 * Follows the sign-in on the hot tab: 1 signing in shows the entry's loading state, 2 signed in
 * loads the rooms, anything else shows the sign-in failure.
 */
public class HotRoomLoginListener implements EventListener<LoginStatusEvent> {
    final HotRoomFragment fragment;

    public HotRoomLoginListener(HotRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, LoginStatusEvent event) {
        if (event == null || event.status == null || fragment.getActivity() == null) {
            return;
        }
        if (event.status == 1) {
            HotRoomFragment.showEntryLoadingFor(fragment);
        } else if (event.status == 2) {
            HotRoomFragment.hideEntryAndReloadFor(fragment);
        } else {
            HotRoomFragment.showEntryErrorFor(fragment);
        }
    }
}
