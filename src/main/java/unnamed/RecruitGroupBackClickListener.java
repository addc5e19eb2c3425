/*
 * Closes the activity hosting the recruit group list when tapped, instead of going through back
 * handling.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.RecruitGroupListFragment;

public class RecruitGroupBackClickListener implements View.OnClickListener {

    final RecruitGroupListFragment fragment;

    public RecruitGroupBackClickListener(RecruitGroupListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
