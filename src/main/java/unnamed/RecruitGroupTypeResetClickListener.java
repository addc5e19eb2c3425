/*
 * Click handler that switches the recruit group type fragment back to panel 0 and reports 0 as the
 * selected type.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.RecruitGroupTypeFragment;

public class RecruitGroupTypeResetClickListener implements View.OnClickListener {

    final RecruitGroupTypeFragment fragment;

    public RecruitGroupTypeResetClickListener(final RecruitGroupTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The panel shown and the reported selection both use 0, so they stay in step.
        RecruitGroupTypeFragment.showPanelFor(this.fragment, 0);
        RecruitGroupTypeFragment.reportTypeSelection(this.fragment, 0, 0);
    }
}
