package unnamed;

import com.valnetec.coco.family.activity.FamilyMemberListActivity;

/**
 * The unread messages changed: the badge of the family member list is updated.
 */
public class UnreadMessageListener implements EventListener<Object> {
    final FamilyMemberListActivity activity;

    public UnreadMessageListener(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object event) {
        FamilyMemberListActivity.callUpdateBadge(activity);
    }
}
