/*
 * Restarts the nearby list on pull-to-refresh by resetting the page number and requesting the
 * first page with the current filters.
 */
package unnamed;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyRefreshListener implements RefreshListener6 {

    final NearbyGContactFragment fragment;

    public NearbyRefreshListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Setting pageNum to 0 makes the request ask for page 1 and tells the reply handler to
        // replace the player list, not append to it.
        NearbyGContactFragment.setPageNum(fragment, 0);
        NearbyGContactFragment.fetchNearbyPlayers(fragment, NearbyGContactFragment.getPageNum(fragment) + 1, 500,
                NearbyGContactFragment.getGenderType(fragment) , NearbyGContactFragment.getTypeFilter(fragment),
                NearbyGContactFragment.getNearbyCallback(fragment));

    }
}
