/*
 * Takes a next-page reply of the full family list: on success it advances the page counter,
 * appends the families after those shown and decides if paging goes on; a failure or null list
 * only sets load-more state 9.
 */
package unnamed;

import com.valnetec.coco.family.FamilyListMoreFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;

/**
 * A next page of families arrived: it is added; a page under 10 ends the paging.
 */
public class FamilyListMoreNextPageCallback extends ResultCallback3<ArrayList<FamilyInfo>> {
    final FamilyListMoreFragment fragment;

    public FamilyListMoreNextPageCallback(FamilyListMoreFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<FamilyInfo> data) {
        PullToRefreshListView listView = FamilyListMoreFragment.getListView(fragment);
        if (code != 0 || data == null) {
            listView.setLoadMoreState(9);
            return;
        }
        FamilyListMoreFragment.getAndIncrementPage(fragment);
        FamilyListMoreFragment.getAdapter(fragment).addItems(data);
        FamilyListMoreFragment.getAdapter(fragment).notifyDataSetChanged();
        // The bar here is 10, not 20: 10 or more items keep load-more on with state 7, and 9 or
        // fewer stop it with state 8.
        listView.setCanLoadMore(data.size() >= 10);
        listView.setLoadMoreState(data.size() >= 10 ? 7 : 8);
    }
}
