/*
 * Redraws the discover fragment's welfare item each time its event is delivered; the type and the
 * payload are not read.
 */
package unnamed;

import com.valnetec.coco.fragment.DiscoverFragment;

/**
 * Triggers welfare refresh on event.
 */
public class DiscoverUpdateListener implements EventCallback {

    final DiscoverFragment fragment;

    public DiscoverUpdateListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        DiscoverFragment.refreshWelfareItemFor(fragment);
    }
}
