/*
 * Finishes the member list activity when the back view is clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.family.activity.FamilyMemberListActivity;

public class MemberListBackClickListener implements View.OnClickListener {
    final FamilyMemberListActivity activity;

    public MemberListBackClickListener(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
