/*
 * Click handler that launches FindRecruitGroupActivity from the activity hosting the given
 * GroupFragment.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.meset.FindRecruitGroupActivity;
import com.valnetec.coco.fragment.contact.GroupFragment;

/**
 * 招募群查找
 */
public class FindRecruitGroupClickListener implements View.OnClickListener {

    final GroupFragment fragment;

    public FindRecruitGroupClickListener(GroupFragment groupFragment) { this.fragment = groupFragment; }

    @Override
    public void onClick(View v) {
        // Makes the same call as FindRecruitGroupButtonListener; if only one is changed, the two
        // entry points stop matching.
        FindRecruitGroupActivity.launch(fragment.getActivity());
    }
}
