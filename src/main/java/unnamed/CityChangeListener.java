/*
 * Reacts to a tap on a city item by centring it. It then records that city, plus the province
 * under the province wheel's current position, as the fragment's selection.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;
import com.valnetec.common.ui.wheelview.WheelView;

public class CityChangeListener implements WheelItemSelectedListener {

    final SelectZoneFragment owner;

    public CityChangeListener(SelectZoneFragment that) {
        this.owner = that;
    }

    @Override
    public void onItemSelected(final WheelView wheel, final int index, final View view) {
        // Indexes outside the current city list are ignored, for example a stale index after the
        // list was refilled with fewer cities.
        if (index < 0 || index >= SelectZoneFragment.getCityList(owner).size()) return;
        SelectZoneFragment.getCityWheel(owner).setCurrentItem(index);
        SelectZoneFragment.setCity(owner, SelectZoneFragment.getCityList(owner).get(index));
        SelectZoneFragment.setProvince(owner, SelectZoneFragment.getProvinceList(owner).get(SelectZoneFragment.getProvinceWheel(
                owner).getCurrentItem()));
    }
}
