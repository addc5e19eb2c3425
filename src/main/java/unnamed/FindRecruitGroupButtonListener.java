/*
 * Click handler that opens FindRecruitGroupActivity from the GroupFragment's activity, the same
 * action as FindRecruitGroupClickListener.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.FindRecruitGroupActivity;
import com.valnetec.coco.fragment.contact.GroupFragment;

public class FindRecruitGroupButtonListener implements View.OnClickListener {

    final GroupFragment fragment;

    public FindRecruitGroupButtonListener(GroupFragment groupFragment) { this.fragment = groupFragment; }

    @Override
    public void onClick(View v) {
        // Relies on the fragment still being attached when clicked.
        FindRecruitGroupActivity.launch(fragment.getActivity());
    }
}
