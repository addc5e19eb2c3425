/*
 * Applies a pull-to-refresh reply for recruit groups. It closes the loading indicator, replaces
 * the fragment's group list, picks the UI mode and advances the page. A short page turns load-more
 * off, and an empty result switches the fragment to mode 1 instead of 0. Failures only set refresh
 * state 6 and leave the list and page as they were.
 */
package unnamed;

import com.valnetec.coco.fragment.find.RecruitGroupListFragment;

import java.util.List;

public class RecruitGroupRefreshCallback extends ResultCallback3 {

    final RecruitGroupListFragment fragment;

    public RecruitGroupRefreshCallback(RecruitGroupListFragment fragment, Object object) {
        super(object);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String content, Object object) {
        // The object is cast unchecked. On success it must be a non-null list, since its size is
        // read.
        handleRefreshResult(resultCode, content, (List<GroupInfo>) object);
    }


    public void handleRefreshResult(int resultCode, final String content, List<GroupInfo> groups) {
        Logger2.log("RecruitGroupListFragment", "通过下拉刷新返回数据.");

        // The indicator is dismissed before the code is checked, so it closes on success and
        // failure alike.
        ToastDialogUtil.dismissLoading();
        if (resultCode == 0) {
            Logger2.log("RecruitGroupListFragment", "下拉刷新时,成功获取招募群列表,size:" + groups.size());
            // Requests ask for 20 per page, so fewer than 20, e.g. 13, means there is no further
            // page. Exactly 20 keeps load-more on.
            if (groups.size() < 20) {
                RecruitGroupListFragment.getGroupListView(fragment).setCanLoadMore(false);
            } else {
                RecruitGroupListFragment.getGroupListView(fragment).setCanLoadMore(true);
            }
            RecruitGroupListFragment.getGroupListView(fragment).setRefreshState(5);
            RecruitGroupListFragment.getGroups(fragment).clear();
            RecruitGroupListFragment.getGroups(fragment).addAll(groups);
            // The mode is chosen from the list after replacement, so 0 groups gives mode 1 and any
            // groups give mode 0.
            if (RecruitGroupListFragment.getGroups(fragment).size() == 0) {
                RecruitGroupListFragment.setUiMode(fragment, 1);

            } else {
                RecruitGroupListFragment.setUiMode(fragment, 0);
            }
            RecruitGroupListFragment.nextPage(fragment);
            // refreshUiState runs after the mode and page are updated, so it sees the new values.
            RecruitGroupListFragment.refreshUiState(fragment);
        } else {
            Logger2.log("RecruitGroupListFragment", "下拉刷新时,获取招募群列表时失败");
            RecruitGroupListFragment.getGroupListView(fragment).setRefreshState(6);
        }
    }
}
