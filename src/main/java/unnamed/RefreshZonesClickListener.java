/*
 * When tapped, asks the zone picker fragment to refresh its zone lists.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;

public class RefreshZonesClickListener implements View.OnClickListener {

    final SelectZoneFragment fragment;

    public RefreshZonesClickListener(SelectZoneFragment that) {
        this.fragment = that;
    }

    @Override
    public void onClick(final View v) {
        SelectZoneFragment.refreshZones(fragment);
    }
}
