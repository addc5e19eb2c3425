/*
 * Stores the announcement count from a successful request in the fragment and redraws the
 * announcement item.
 */
package unnamed;

import com.valnetec.coco.fragment.DiscoverFragment;

/**
 * Receives the announcement count and refreshes the announcement item.
 */
public class DiscoverCountCallback extends ResultCallback3 {

    final DiscoverFragment fragment;

    public DiscoverCountCallback(DiscoverFragment fragment, Object delegate) {
        super(delegate);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object result) {
        handleCount(resultCode, message, (Integer) result);
    }

    public void handleCount(int resultCode, String message, Integer count) {
        // Negative counts are skipped along with failed results, so the item keeps its previous
        // count; for example, -1 changes nothing and 0 is applied.
        if (resultCode == 0 && count >= 0) {
            DiscoverFragment.setAnnouncementCount(fragment, count.intValue());
            DiscoverFragment.refreshAnnouncementItemFor(fragment);
        }
    }
}
