/*
 * Opens RecruitGroupMgrActivity from the recruit group list's host activity when the attached view
 * is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.RecruitGroupMgrActivity;
import com.valnetec.coco.fragment.find.RecruitGroupListFragment;

public class RecruitGroupMgrClickListener implements View.OnClickListener {

    final RecruitGroupListFragment fragment;

    public RecruitGroupMgrClickListener(RecruitGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The activity is looked up at click time, so the fragment must be attached.
        RecruitGroupMgrActivity.launch(fragment.getActivity());
    }
}
