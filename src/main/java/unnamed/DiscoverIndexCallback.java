/*
 * On a successful request, stores the returned count as the fragment's Mid-Autumn tip count and
 * redraws that item; failures leave both unchanged.
 */
package unnamed;

import com.valnetec.coco.fragment.DiscoverFragment;

/**
 * Updates the Mid-Autumn tip count and refreshes its list item.
 */
public class DiscoverIndexCallback extends ResultCallback3 {

    final DiscoverFragment fragment;

    public DiscoverIndexCallback(DiscoverFragment fragment, Object delegate) {
        super(delegate);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object result) {
        handleIndex(resultCode, message, (Integer) result);
    }

    public void handleIndex(int resultCode, String message, Integer midAutumnCount) {
        // Unlike the announcement count, there is no lower bound here, so any count on success is
        // stored, including a negative one.
        if (resultCode == 0) {
            DiscoverFragment.setMidAutumnCount(fragment, midAutumnCount.intValue());
            DiscoverFragment.refreshMidAutumnItemFor(fragment);
        }
    }
}
