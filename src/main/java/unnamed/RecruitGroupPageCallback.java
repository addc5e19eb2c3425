/*
 * Result callback for the next page of recruit groups that appends new entries to the fragment's
 * list. On success it moves the page counter on, sets the load-more state from whether the page
 * was empty, skips groups already in the list, then picks the UI mode and refreshes. On failure it
 * marks load-more as failed without touching the list or the page counter.
 */
package unnamed;

import com.valnetec.coco.fragment.find.RecruitGroupListFragment;

import java.util.List;

public class RecruitGroupPageCallback extends ResultCallback3 {

    final RecruitGroupListFragment fragment;

    /**
     * @see ResultCallback3#ResultCallback3(Object)
     */
    public RecruitGroupPageCallback(final RecruitGroupListFragment fragment, final Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String message, final Object result) {
        onPageLoaded(code, message, (List<GroupInfo>)result);
    }

    public void onPageLoaded(final int code, final String message, final List<GroupInfo> list) {
        // The loading dialog is closed whatever the result code is.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            // The page counter moves only on success, so after a failure the next request asks for
            // the same page again.
            RecruitGroupListFragment.nextPage(this.fragment);
            Logger2.log("RecruitGroupListFragment", "翻页时成功获取招募群列表,size:" + list.size());
            // Load-more state 8 is set for an empty page and 7 for any page with items.
            if (list.size() == 0) {
                RecruitGroupListFragment.getGroupListView(this.fragment).setLoadMoreState(8);
            }
            else {
                RecruitGroupListFragment.getGroupListView(this.fragment).setLoadMoreState(7);
            }
            // contains relies on GroupInfo equality and scans the whole list for each item. For
            // example, 20 held groups plus a page of 20 with 3 repeats gives 37.
            for (final GroupInfo groupInfo : list) {
                if (!RecruitGroupListFragment.getGroups(this.fragment).contains(groupInfo)) {
                    RecruitGroupListFragment.getGroups(this.fragment).add(groupInfo);
                }
            }
            // The mode is chosen from the merged list, so an empty page added to a filled list
            // keeps mode 0.
            if (RecruitGroupListFragment.getGroups(this.fragment).size() == 0) {
                RecruitGroupListFragment.setUiMode(this.fragment, 1);
            }
            else {
                RecruitGroupListFragment.setUiMode(this.fragment, 0);
            }
            RecruitGroupListFragment.refreshUiState(this.fragment);
        }
        else {
            Logger2.log("RecruitGroupListFragment", "翻页时获取招募群列表失败");
            // State 9 marks the failed load on the list view, and the held groups stay in place.
            RecruitGroupListFragment.getGroupListView(this.fragment).setLoadMoreState(9);
        }
    }
}
