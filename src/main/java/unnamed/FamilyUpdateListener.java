/*
 * Reloads the member list of the activity whenever any event reaches it, passing the activity's
 * current family uid and selected group index so the reload keeps the family and group in view.
 */
package unnamed;

import com.valnetec.coco.family.activity.FamilyMemberListActivity;

/**
 * The family changed: its members load again.
 */
public class FamilyUpdateListener implements EventListener<Object> {
    final FamilyMemberListActivity activity;

    public FamilyUpdateListener(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        FamilyMemberListActivity.callFetchMembers(activity, FamilyMemberListActivity.getFamilyUid(activity),
                FamilyMemberListActivity.getSelectedGroupIndex(activity));
    }
}
