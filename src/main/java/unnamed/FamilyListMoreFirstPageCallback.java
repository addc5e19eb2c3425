/*
 * Takes the first-page reply of the full family list: it sets the refresh state by code, and on
 * success resets the page to 1, replaces the items and decides if paging goes on.
 */
package unnamed;

import com.valnetec.coco.family.FamilyListMoreFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;

/**
 * The first page of families arrived: it replaces the list; a page under 20 ends the paging.
 */
public class FamilyListMoreFirstPageCallback extends ResultCallback3<ArrayList<FamilyInfo>> {
    final FamilyListMoreFragment fragment;

    public FamilyListMoreFirstPageCallback(FamilyListMoreFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<FamilyInfo> data) {
        PullToRefreshListView listView = FamilyListMoreFragment.getListView(fragment);
        listView.setRefreshState(code == 0 ? 5 : 6);
        // A null list with code 0 also toasts and leaves the old items.
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        FamilyListMoreFragment.setPage(fragment, 1);
        FamilyListMoreFragment.getAdapter(fragment).setItems(data);
        FamilyListMoreFragment.getAdapter(fragment).notifyDataSetChanged();
        // 20 or more items keep load-more on with state 7; 19 or fewer stop it with state 8.
        listView.setCanLoadMore(data.size() >= 20);
        listView.setLoadMoreState(data.size() >= 20 ? 7 : 8);
    }
}
