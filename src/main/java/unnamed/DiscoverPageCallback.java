/*
 * On a successful request, stores the returned count as the fragment's Romantic tip count and
 * redraws that item; failed results change nothing.
 */
package unnamed;

import com.valnetec.coco.fragment.DiscoverFragment;

/**
 * Updates the Romantic tip count and refreshes its list item.
 */
public class DiscoverPageCallback extends ResultCallback3 {

    final DiscoverFragment fragment;

    public DiscoverPageCallback(DiscoverFragment fragment, Object delegate) {
        super(delegate);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String message, Object result) {
        // The result is unboxed later, so on success it must be a non-null Integer.
        handlePage(resultCode, message, (Integer) result);
    }

    public void handlePage(int resultCode, String message, Integer romanticCount) {
        if (resultCode == 0) {
            DiscoverFragment.setRomanticCount(fragment, romanticCount.intValue());
            DiscoverFragment.refreshRomanticItemFor(fragment);
        }
    }
}
