/*
 * Result callback for a filtered recruit group query that replaces the fragment's group list with
 * the returned page. It closes the loading dialog, sets whether more pages can load, picks the
 * empty or filled UI mode, and moves the page counter on success. On failure it only logs, so the
 * list shown stays as it was.
 */
package unnamed;

import com.valnetec.coco.fragment.find.RecruitGroupListFragment;

import java.util.List;

public class RecruitGroupFilterCallback extends ResultCallback3 {

    final RecruitGroupListFragment fragment;

    /**
     * @see ResultCallback3#ResultCallback3(Object)
     */
    public RecruitGroupFilterCallback(final RecruitGroupListFragment fragment, final Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(final int code, final String message, final Object result) {
        onFilteredPageLoaded(code, message, (List<GroupInfo>)result);
    }

    public void onFilteredPageLoaded(final int code, final String message, final List<GroupInfo> list) {
        // The loading dialog is closed before the code is checked, so it disappears on both
        // success and failure.
        ToastDialogUtil.dismissLoading();
        if (code == 0) {
            Logger2.log("RecruitGroupListFragment", "通过过滤成功获取招募群列表,size:" + list.size());
            // Pages are requested 20 at a time, so a short page means the end. For example, 13
            // items turn load-more off, while exactly 20 keep it on.
            if (list.size() < 20) {
                RecruitGroupListFragment.getGroupListView(this.fragment).setCanLoadMore(false);
            }
            else {
                RecruitGroupListFragment.getGroupListView(this.fragment).setCanLoadMore(true);
            }
            // Clearing before addAll makes a filter result replace the old list rather than extend
            // it.
            RecruitGroupListFragment.getGroups(this.fragment).clear();
            RecruitGroupListFragment.getGroups(this.fragment).addAll(list);
            // Mode 1 is used when the replaced list is empty and mode 0 otherwise.
            if (RecruitGroupListFragment.getGroups(this.fragment).size() == 0) {
                RecruitGroupListFragment.setUiMode(this.fragment, 1);
            }
            else {
                RecruitGroupListFragment.setUiMode(this.fragment, 0);
            }
            // The page counter moves only on success, so a failed filter leaves it unchanged.
            RecruitGroupListFragment.nextPage(this.fragment);
            RecruitGroupListFragment.refreshUiState(this.fragment);
        }
        else {
            Logger2.log("RecruitGroupListFragment", "通过过滤获取招募群列表时失败");
        }
    }
}
