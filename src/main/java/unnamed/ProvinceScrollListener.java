/*
 * When the province wheel stops scrolling, does the same work as a tap on the resting item: it
 * reloads that province's cities, resets the city wheel to its first entry and records province
 * and city.
 */
package unnamed;

import com.valnetec.coco.fragment.meset.SelectZoneFragment;
import com.valnetec.common.ui.wheelview.WheelView;

public class ProvinceScrollListener implements WheelScrollListener {

    final SelectZoneFragment owner;

    public ProvinceScrollListener(SelectZoneFragment that) {
        this.owner = that;
    }

    @Override
    public void onScrollingStarted(final WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(final WheelView wheel) {
        // The position is read from the wheel that stopped and written to the debug log.
        int item = wheel.getCurrentItem();
        Logger2.debug("onScrollingFinished", "onScrollingFinished，item:" + item);
        // The bound comes from ProvinceAdapter, which counts the province list. An index such as
        // -1, or one past the end, returns before the city list is touched.
        int count = SelectZoneFragment.getProvinceAdapter(owner).getItemsCount();
        if (item < 0 || item >= count) {
            return;
        }
        // The list is refilled in place, so the city adapter's next read sees the new province's
        // cities.
        SelectZoneFragment.getCityList(owner).clear();
        SelectZoneFragment.getCityList(owner).addAll(SelectZoneFragment.getProfileService(owner)
                .getCities(SelectZoneFragment.getProvinceList(owner).get(item)));
        // Setting the adapter again is what makes the city wheel redraw with the new list.
        SelectZoneFragment.getCityWheel(owner).setViewAdapter(SelectZoneFragment.getCityAdapter(owner));
        SelectZoneFragment.getCityWheel(owner).setCurrentItem(0);
        SelectZoneFragment.setProvince(owner, SelectZoneFragment.getProvinceList(owner).get(item));
        // The first city is taken as the default selection, in line with setCurrentItem(0).
        SelectZoneFragment.setCity(owner, SelectZoneFragment.getCityList(owner).get(0));
    }
}
