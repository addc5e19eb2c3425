/*
 * Click handler that asks the recruit group type fragment to pop its back stack or finish, through
 * popBackOrFinish.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.RecruitGroupTypeFragment;

public class RecruitGroupTypeRefreshClickListener implements View.OnClickListener {

    final RecruitGroupTypeFragment fragment;

    public RecruitGroupTypeRefreshClickListener(final RecruitGroupTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The view is not read, and the choice between popping and finishing is left to
        // popBackOrFinish.
        this.fragment.popBackOrFinish();
    }
}
