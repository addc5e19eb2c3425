/*
 * Event callback that redraws the fragment's welfare item whenever its event fires.
 */
package unnamed;

import com.valnetec.coco.fragment.DiscoverFragment;

/**
 * Refreshes welfare on an event that has an Integer payload.
 */
public class DiscoverRefreshEventListener implements EventCallback {

    final DiscoverFragment fragment;

    public DiscoverRefreshEventListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        // The Integer payload is cast but not used; a payload of any other type still throws
        // ClassCastException here.
        refreshOnEvent(type, (Integer) data);
    }

    public void refreshOnEvent(String type, Integer count) {
        DiscoverFragment.refreshWelfareItemFor(fragment);
    }
}
