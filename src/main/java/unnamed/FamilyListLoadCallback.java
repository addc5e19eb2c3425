package unnamed;

import com.valnetec.coco.family.FamilyListFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;

/**
 * The families arrived: they fill the list and the refresh ends; someone in no family gets the
 * join guide once. A failure is told.
 */
public class FamilyListLoadCallback extends ResultCallback3<ArrayList<FamilyInfo>> {
    final FamilyListFragment fragment;

    public FamilyListLoadCallback(FamilyListFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<FamilyInfo> data) {
        PullToRefreshListView listView = FamilyListFragment.getListView(fragment);
        listView.setRefreshState(code == 0 ? 5 : 6);
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        FamilyListFragment.getAdapter(fragment).setItems(data);
        FamilyListFragment.getAdapter(fragment).notifyDataSetChanged();
        if (!ServiceLocator2.get(ItemApi.class).isItemLoaded()) {
            FamilyListFragment.showJoinGuide(fragment);
        }
    }
}
