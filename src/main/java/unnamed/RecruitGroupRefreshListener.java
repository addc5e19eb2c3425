/*
 * Reloads the recruit group list from the start on pull-to-refresh, keeping the selected type, id
 * and sort order.
 */
package unnamed;

import com.valnetec.coco.fragment.find.RecruitGroupListFragment;

public class RecruitGroupRefreshListener implements RefreshListener6 {

    final RecruitGroupListFragment fragment;

    public RecruitGroupRefreshListener(RecruitGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Resetting page to 0 first makes the request ask for page 1. It uses the list callback,
        // not the type callback that load-more uses.
        RecruitGroupListFragment.setPage(fragment, 0);
        RecruitGroupListFragment.loadRecruitGroupsFor(fragment, RecruitGroupListFragment.getSelectedType(fragment), RecruitGroupListFragment.getSelectedId(fragment), RecruitGroupListFragment.getPage(fragment) + 1, 20, RecruitGroupListFragment.getSortOrder(fragment), RecruitGroupListFragment.getListCallback(fragment));
    }
}
