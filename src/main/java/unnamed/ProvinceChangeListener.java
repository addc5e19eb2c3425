/*
 * When a province item is tapped, centres it and refills the city list with that province's cities
 * from the profile service. It then resets the city wheel to its first item and records the
 * province and first city as the selection.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;
import com.valnetec.common.ui.wheelview.WheelView;

public class ProvinceChangeListener implements WheelItemSelectedListener {

    final SelectZoneFragment owner;

    public ProvinceChangeListener(SelectZoneFragment that) {
        this.owner = that;
    }

    @Override
    public void onItemSelected(final WheelView wheel, final int index, final View view) {

        SelectZoneFragment.getProvinceWheel(owner).setCurrentItem(index);
        // The list is cleared and refilled in place, so CityAdapter, which reads this same list,
        // sees the new cities.
        SelectZoneFragment.getCityList(owner).clear();
        SelectZoneFragment.getCityList(owner).addAll(SelectZoneFragment.getProfileService(owner)
                .getCities(SelectZoneFragment.getProvinceList(owner).get(index)));
        // Setting the adapter again makes the wheel rebuild, since CityAdapter keeps no observers
        // to notify.
        SelectZoneFragment.getCityWheel(owner).setViewAdapter(SelectZoneFragment.getCityAdapter(owner));
        SelectZoneFragment.getCityWheel(owner).setCurrentItem(0);
        SelectZoneFragment.setProvince(owner, SelectZoneFragment.getProvinceList(owner).get(index));
        // The city is taken from index 0, matching the wheel reset just above.
        SelectZoneFragment.setCity(owner, SelectZoneFragment.getCityList(owner).get(0));
    }
}
