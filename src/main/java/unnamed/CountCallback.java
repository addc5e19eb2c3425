/*
 * Stores the count fetched for the contact on the fragment and shows it in the fragment's text
 * view when the request succeeds. Failures change nothing.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class CountCallback extends ResultCallback3 {
    final ContactDetailFragment fragment;

    public CountCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        // A successful reply must carry a non-null Integer, because count.intValue() unboxes it.
        handleCountResult(resultCode, errMsg, (Integer) results);
    }

    public void handleCountResult(int resultCode, String errMsg, Integer count) {
        if (resultCode == 0) {
            // The count is replaced outright, whereas CoinsEventListener adds to it.
            ContactDetailFragment.setRequestCount(this.fragment, count.intValue());
            ContactDetailFragment.getMoreText(this.fragment).setText(String.valueOf(ContactDetailFragment.getRequestCount(this.fragment)));
        }
    }
}
