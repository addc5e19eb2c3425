/*
 * Selects the all-players range option in the filter dialog by marking its text selected, clearing
 * the online text and storing type filter 0.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbySort1ClickListener implements View.OnClickListener {

    final NearbyGContactFragment fragment;

    public NearbySort1ClickListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NearbyGContactFragment.getRangeAllText(fragment).setSelected(true);
        NearbyGContactFragment.getRangeOnlineText(fragment).setSelected(false);
        // The value is only stored. Nothing is fetched here, and later refreshes and load-mores
        // read it through getTypeFilter.
        NearbyGContactFragment.setTypeFilter(fragment, 0);
    }
}
