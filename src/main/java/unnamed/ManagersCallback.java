/*
 * On a successful reply, replaces the activity's kept manager uids with those in the reply, then
 * hands the same list to the activity's adapter and redraws it. A nonzero code or null data shows
 * the message with its code and leaves both untouched.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamManageManagersActivity;

import java.util.List;

/**
 * A team's managers arrived: they fill the list, and their uids are kept for the add screen.
 */
public class ManagersCallback extends ResultCallback3<List<ContactInfo>> {
    final TeamManageManagersActivity activity;

    public ManagersCallback(TeamManageManagersActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<ContactInfo> data) {
        if (code != 0 || data == null) {
            ToastDialogUtil.showToastWithCode(msg, code);
            return;
        }
        // Clearing first keeps the uid list equal to the latest reply instead of growing with each
        // reload.
        TeamManageManagersActivity.getManagerUids(activity).clear();
        for (ContactInfo manager : data) {
            TeamManageManagersActivity.getManagerUids(activity).add(manager.getUid());
        }
        TeamManageManagersActivity.getAdapter(activity).setItems(data);
        TeamManageManagersActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
