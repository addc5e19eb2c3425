/*
 * Builds the nearby screen's popup menu with a filter entry and a clear-location entry. Each
 * entry's listener keeps this popup so it can reach the nearby fragment held in the fragment
 * field.
 */
package unnamed;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class NearbyFilterPopupFragment extends CustomPopupFragment {

    final NearbyGContactFragment fragment;

    public NearbyFilterPopupFragment(NearbyGContactFragment nearbyGContactFragment) {
        super();
        fragment = nearbyGContactFragment;
    }

    @Override
    public void initMenu() {
        super.initMenu();
        addMenuItem("筛选", 2130838698, new NearbyFilterClickListener(this));
        addMenuItem("清除位置信息", 2130838631, new ClearLocationClickListener(this));
    }

}
