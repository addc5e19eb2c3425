/*
 * Applies the filter dialog's choices by zeroing the page number, closing the dialog and resetting
 * the list view.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyFilterResetClickListener implements View.OnClickListener {

    final NearbyGContactFragment fragment;

    public NearbyFilterResetClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Page 0 is set before the reset so the next reply is handled as a refresh, replacing the
        // list instead of appending to it.
        NearbyGContactFragment.setPageNum(fragment, 0);
        NearbyGContactFragment.getFilterDialog(fragment).dismiss();
        NearbyGContactFragment.getListView(fragment).reset();
    }
}
