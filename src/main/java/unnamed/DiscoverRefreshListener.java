/*
 * Event callback that re-initialises all of the discover fragment's tips on every event, ignoring
 * the event type and the payload.
 */
package unnamed;

import com.valnetec.coco.fragment.DiscoverFragment;

/**
 * Triggers init-all-tips on event.
 */
public class DiscoverRefreshListener implements EventCallback {

    final DiscoverFragment fragment;

    public DiscoverRefreshListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        DiscoverFragment.initAllTipsFor(fragment);
    }
}
