/*
 * Asks for the next page of recruit groups when the list wants more, keeping the selected type, id
 * and sort order.
 */
package unnamed;

import com.valnetec.coco.fragment.find.RecruitGroupListFragment;

public class RecruitGroupLoadMoreListener implements LoadMoreCallback5 {

    final RecruitGroupListFragment fragment;

    public RecruitGroupLoadMoreListener(RecruitGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The request asks for page + 1 with 20 items and the type callback. The page counter is
        // not changed here.
        RecruitGroupListFragment.loadRecruitGroupsFor(fragment, RecruitGroupListFragment.getSelectedType(fragment), RecruitGroupListFragment.getSelectedId(fragment), RecruitGroupListFragment.getPage(fragment) + 1, 20, RecruitGroupListFragment.getSortOrder(fragment), RecruitGroupListFragment.getTypeCallback(fragment));
    }
}
