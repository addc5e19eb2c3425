/*
 * Fetches the next page of nearby players when the list asks for more, using the current gender
 * and range filters.
 */
package unnamed;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

public class NearbyLoadMoreListener implements LoadMoreCallback5 {

    final NearbyGContactFragment fragment;

    public NearbyLoadMoreListener(NearbyGContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The request asks for pageNum + 1 with size 500. pageNum only changes when a reply
        // arrives, so two triggers before any reply ask for the same page.
        NearbyGContactFragment.fetchNearbyPlayers(fragment, NearbyGContactFragment.getPageNum(fragment) + 1, 500,
                NearbyGContactFragment.getGenderType(fragment), NearbyGContactFragment.getTypeFilter(fragment), NearbyGContactFragment.getNearbyCallback(fragment));
    }


}
