/*
 * Opens the invited-members list from the member list screen.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.FamilyInvitedListFragment;
import com.valnetec.coco.family.activity.FamilyMemberListActivity;

public class InvitedListClickListener implements View.OnClickListener {
    final FamilyMemberListActivity activity;

    public InvitedListClickListener(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FamilyInvitedListFragment.start(activity.getActivity());
    }
}
