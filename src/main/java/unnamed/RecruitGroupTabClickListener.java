/*
 * Click handler for the three recruit group type tabs. It resets paging, marks the clicked tab as
 * selected and clears the other two, stores that tab's type with no specific id, and reloads from
 * the first page through the refresh callback. The game tab also opens a game list dialog.
 */
package unnamed;

import com.valnetec.coco.R;
import android.view.View;

import com.valnetec.coco.fragment.GameListActionFragment;
import com.valnetec.coco.fragment.find.RecruitGroupListFragment;

public class RecruitGroupTabClickListener implements View.OnClickListener {

    final RecruitGroupListFragment fragment;

    public RecruitGroupTabClickListener(final RecruitGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The reset happens before the switch, so each tab's request asks for page 0 + 1 = 1, and
        // an unmatched view id also leaves the page at 0.
        RecruitGroupListFragment.setPage(this.fragment, 0);
        switch (view.getId()) {
            // The all tab stores type 0. Only one of the three icons stays selected after each
            // branch.
            case R.id.recruit_group_type_all_btn: {
                RecruitGroupListFragment.getTabAllIcon(this.fragment).setSelected(true);
                RecruitGroupListFragment.getTabTypeIcon(this.fragment).setSelected(false);
                RecruitGroupListFragment.getTabOtherIcon(this.fragment).setSelected(false);
                RecruitGroupListFragment.setSelectedType(this.fragment, 0);
                // An id of -1 is stored in every branch, so switching tabs drops any earlier
                // specific selection.
                RecruitGroupListFragment.setSelectedId(this.fragment, -1);
                // The request reads back the values just stored, so for this tab it sends type 0,
                // id -1, page 1 and size 20 with the current sort order.
                RecruitGroupListFragment.loadRecruitGroupsFor(this.fragment, RecruitGroupListFragment.getSelectedType(this.fragment), RecruitGroupListFragment.getSelectedId(this.fragment), RecruitGroupListFragment.getPage(this.fragment) + 1, 20, RecruitGroupListFragment.getSortOrder(this.fragment), RecruitGroupListFragment.getRefreshCallback(this.fragment));
                break;
            }
            case R.id.recruit_group_type_game_btn: {
                RecruitGroupListFragment.getTabAllIcon(this.fragment).setSelected(false);
                RecruitGroupListFragment.getTabTypeIcon(this.fragment).setSelected(true);
                RecruitGroupListFragment.getTabOtherIcon(this.fragment).setSelected(false);
                // The game tab stores type 2.
                RecruitGroupListFragment.setSelectedType(this.fragment, 2);
                RecruitGroupListFragment.setSelectedId(this.fragment, -1);
                RecruitGroupListFragment.loadRecruitGroupsFor(this.fragment, RecruitGroupListFragment.getSelectedType(this.fragment), RecruitGroupListFragment.getSelectedId(this.fragment), RecruitGroupListFragment.getPage(this.fragment) + 1, 20, RecruitGroupListFragment.getSortOrder(this.fragment), RecruitGroupListFragment.getRefreshCallback(this.fragment));
                // The dialog is shown after the load has been started. It gets 2 as its argument
                // and the class's simple name as its fragment tag.
                GameListActionFragment.newInstance(2).show(this.fragment.getFragmentManager(), GameListActionFragment.class.getSimpleName());
                break;
            }
            case R.id.recruit_group_type_others_btn: {
                RecruitGroupListFragment.getTabAllIcon(this.fragment).setSelected(false);
                RecruitGroupListFragment.getTabTypeIcon(this.fragment).setSelected(false);
                RecruitGroupListFragment.getTabOtherIcon(this.fragment).setSelected(true);
                // The others tab stores type 3 and otherwise follows the same steps as the all
                // tab.
                RecruitGroupListFragment.setSelectedType(this.fragment, 3);
                RecruitGroupListFragment.setSelectedId(this.fragment, -1);
                RecruitGroupListFragment.loadRecruitGroupsFor(this.fragment, RecruitGroupListFragment.getSelectedType(this.fragment), RecruitGroupListFragment.getSelectedId(this.fragment), RecruitGroupListFragment.getPage(this.fragment) + 1, 20, RecruitGroupListFragment.getSortOrder(this.fragment), RecruitGroupListFragment.getRefreshCallback(this.fragment));
                break;
            }
            // Any other view id changes no tab and starts no load, although the page has already
            // been reset to 0.
            default: {
                break;
            }
        }
    }
}
