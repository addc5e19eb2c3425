/*
 * Click handler that closes the activity hosting the recruit group management fragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.find.RecruitGroupMgrFragment;

public class RecruitGroupMgrBackListener implements View.OnClickListener {

    final RecruitGroupMgrFragment fragment;

    public RecruitGroupMgrBackListener(final RecruitGroupMgrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // finish() closes the activity outright and bypasses its back handling and any fragment
        // back stack.
        this.fragment.getActivity().finish();
    }
}
