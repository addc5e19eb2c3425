/*
 * When the city wheel stops scrolling, records the city at its resting position and the province
 * currently under the province wheel as the fragment's selection.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;
import com.valnetec.common.ui.wheelview.WheelView;

public class CityScrollListener implements WheelScrollListener {

    final SelectZoneFragment owner;

    public CityScrollListener(SelectZoneFragment that) {
        this.owner = that;
    }

    @Override
    public void onScrollingStarted(final WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(final WheelView wheel) {
        // The position is read from the fragment's city wheel, not from the wheel argument. An
        // out-of-range position, such as 0 on an empty list, leaves the selection unchanged.
        int item = SelectZoneFragment.getCityWheel(owner).getCurrentItem();
        if (item < 0 || item >= SelectZoneFragment.getCityList(owner).size()) return;
        SelectZoneFragment.setCity(owner, SelectZoneFragment.getCityList(owner).get(item));
        SelectZoneFragment.setProvince(owner, SelectZoneFragment.getProvinceList(owner).get(SelectZoneFragment.getProvinceWheel(
                owner).getCurrentItem()));
    }
}
