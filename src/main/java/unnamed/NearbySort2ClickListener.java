/*
 * Selects the online range option in the filter dialog by clearing the all-players text, marking
 * the online text and storing type filter 1.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbySort2ClickListener implements View.OnClickListener {

    final NearbyGContactFragment fragment;

    public NearbySort2ClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NearbyGContactFragment.getRangeAllText(fragment).setSelected(false);
        NearbyGContactFragment.getRangeOnlineText(fragment).setSelected(true);
        // The value is only stored. Nothing is fetched here, and later refreshes and load-mores
        // read it through getTypeFilter.
        NearbyGContactFragment.setTypeFilter(fragment, 1);
    }
}
