/*
 * Click handler that switches the recruit group type fragment to panel 2, reports that choice, and
 * pushes a game list fragment preset with the currently selected group.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.RecruitGroupGListFragment;
import com.valnetec.coco.fragment.find.RecruitGroupTypeFragment;

public class RecruitGroupTypeOpenListClickListener implements View.OnClickListener {

    final RecruitGroupTypeFragment fragment;

    public RecruitGroupTypeOpenListClickListener(final RecruitGroupTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // showPanelFor and reportTypeSelection receive the same value here, 2, so the panel and
        // the reported selection match.
        RecruitGroupTypeFragment.showPanelFor(this.fragment, 2);
        RecruitGroupTypeFragment.reportTypeSelection(this.fragment, 0, 2);
        final RecruitGroupGListFragment recruitGroupGListFragment = RecruitGroupGListFragment.newInstance();
        // The selection is read from the type fragment just before the new fragment is added.
        recruitGroupGListFragment.setSelectedGame(RecruitGroupTypeFragment.getSelectedGroup(this.fragment));
        this.fragment.addFragment(recruitGroupGListFragment);
    }
}
