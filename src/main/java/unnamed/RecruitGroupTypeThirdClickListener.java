/*
 * Click handler that switches the recruit group type fragment to panel 3 and reports 3 as the
 * selected type.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.RecruitGroupTypeFragment;

public class RecruitGroupTypeThirdClickListener implements View.OnClickListener {

    final RecruitGroupTypeFragment fragment;

    public RecruitGroupTypeThirdClickListener(final RecruitGroupTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The panel and the reported selection both use 3, so they stay in step.
        RecruitGroupTypeFragment.showPanelFor(this.fragment, 3);
        RecruitGroupTypeFragment.reportTypeSelection(this.fragment, 0, 3);
    }
}
