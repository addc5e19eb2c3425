/*
 * Opens member search with the current list's family uid and member type.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.activity.FamilyMemberListActivity;
import com.valnetec.coco.family.activity.FamilyMemberSearchActivity;

public class MemberSearchClickListener implements View.OnClickListener {
    final FamilyMemberListActivity activity;

    public MemberSearchClickListener(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        FamilyMemberSearchActivity.start(activity, FamilyMemberListActivity.getFamilyUid(activity), FamilyMemberListActivity.getMemberType(activity));
    }
}
