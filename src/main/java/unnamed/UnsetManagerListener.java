/*
 * Removes a manager from the managers screen when an event carries the uid of someone who lost the
 * role. The uid is dropped from the activity's record, and the first adapter row with that uid is
 * removed.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamManageManagersActivity;

/**
 * A manager lost the role (TYPE_UNSET_TEAM_MANGER, with the uid): the row goes.
 */
public class UnsetManagerListener implements EventListener<Integer> {
    final TeamManageManagersActivity activity;

    public UnsetManagerListener(TeamManageManagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Integer event) {
        // A null uid has nothing to match, so the event is ignored.
        if (event == null) {
            return;
        }
        activity.removeManagerUid(event);
        ManagerListAdapter adapter = TeamManageManagersActivity.getAdapter(activity);
        for (ContactInfo manager : adapter.getItems()) {
            if (manager.getUid() == event) {
                // Returning at once removes only the first row with this uid, and the loop stops
                // before it walks the changed list.
                adapter.removeItem(manager);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
