/*
 * Handles the reply to a filtered nearby fetch by replacing the whole player list, whatever the
 * page number, and then advancing the page counter.
 */
package unnamed;

import com.valnetec.coco.fragment.find.NearbyGContactFragment;

import java.util.List;

public class NearbyFilterCallback extends ResultCallback3 {

    final NearbyGContactFragment fragment;

    public NearbyFilterCallback(NearbyGContactFragment fragment, Object object) {
        super(object);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String content, Object object) {
        handleFilterResult(resultCode, content, (List<NearbyContact>) object);
    }

    public void handleFilterResult(int resultCode, final String content, List<NearbyContact> nearbyContacts) {
        if (resultCode == 0) {
            Logger2.log("NearbyGContactFragment", "通过过滤获得附近玩家,列表大小:" + nearbyContacts.size());
            NearbyGContactFragment.getListView(fragment).setRefreshState(5);
            // The adapter is set on the list view again before the data changes, so the view binds
            // to it afresh.
            NearbyGContactFragment.getListView(fragment).setAdapter(NearbyGContactFragment.getNearbyAdapter(fragment));
            // Unlike the paging callback, filter results always replace the list. An answer with 0
            // entries leaves an empty list instead of keeping the old rows.
            NearbyGContactFragment.getPlayerList(fragment).clear();
            NearbyGContactFragment.getPlayerList(fragment).addAll(nearbyContacts);
            NearbyGContactFragment.getNearbyAdapter(fragment).setMembers(NearbyGContactFragment.getPlayerList(fragment));
            NearbyGContactFragment.getNearbyAdapter(fragment).notifyDataSetChanged();
            // Advancing the page here lets a later load-more continue the filtered results,
            // because it reads the same gender and range values.
            NearbyGContactFragment.nextPageNum(fragment);
        } else {
            // On failure the list and page number stay as they were, and only refresh state 6 is
            // set.
            Logger2.log("NearbyGContactFragment", "通过过滤获得附近玩家失败.");
            NearbyGContactFragment.getListView(fragment).setRefreshState(6);
        }
    }
}
