/*
 * Opens the member list again in "remove" mode for the same family.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.activity.FamilyMemberListActivity;

public class MemberRemoveClickListener implements View.OnClickListener {
    final FamilyMemberListActivity activity;

    public MemberRemoveClickListener(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FamilyMemberListActivity.start(activity.getActivity(), "remove", FamilyMemberListActivity.getFamilyUid(activity));
    }
}
