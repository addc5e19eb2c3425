/*
 * On user-info events, compares the current account level with the level cached in the discover
 * fragment, and refreshes the welfare tips only when the two differ.
 */
package unnamed;

import com.valnetec.coco.fragment.DiscoverFragment;

/**
 * Responds to user-info updates; refreshes welfare tips if the account level changed.
 */
public class DiscoverUserChangeListener implements EventCallback {

    final DiscoverFragment fragment;

    public DiscoverUserChangeListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        onUserChanged(type, (EventData2) data);
    }

    public void onUserChanged(String type, EventData2 data) {
        if (fragment.getActivity() != null) {
            int level = ServiceLocator2.get(UserManager.class).getAccount().getLevel();
            if (level != DiscoverFragment.getAccountLevel(fragment)) {
                DiscoverFragment.refreshWelfareTipsFor(fragment);
            }
            // Cached after the comparison; for example, a cached 3 and a new 4 refresh once, and a
            // second 4 then does not.
            DiscoverFragment.setAccountLevel(fragment, level);
        }
    }
}
