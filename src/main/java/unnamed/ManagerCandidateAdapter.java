/*
 * Lists users whose row action marks each one: existing managers show "已是管理员", ticked candidates a
 * check mark, others nothing. A tap goes through onAction to toggleSelected, which edits the
 * selection and redraws; getSelectedUsers returns the live selection list.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamManagerAddActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * My contacts as candidate managers of a team: a tap ticks or unticks one; current managers are
 * marked and can't be ticked.
 */
public class ManagerCandidateAdapter extends UserRowAdapter {
    final TeamManagerAddActivity activity;
    final List<Integer> adminUids;
    private final List<ContactInfo> selected = new ArrayList<ContactInfo>();

    public ManagerCandidateAdapter(TeamManagerAddActivity activity, List<Integer> adminUids) {
        super(activity);
        this.activity = activity;
        // A null uid list becomes empty, so the contains checks below need no null test.
        this.adminUids = adminUids == null ? new ArrayList<Integer>() : adminUids;
    }

    public void setUsers(List<ContactInfo> users) {
        setItems(users);
    }

    public void toggleSelected(ContactInfo user) {
        // remove returning true means the user was ticked and is now unticked. Only otherwise, and
        // only for a non-manager, is the user added, so managers never enter the selection.
        if (!selected.remove(user) && !adminUids.contains(user.getUid())) {
            selected.add(user);
        }
        notifyDataSetChanged();
    }

    public List<ContactInfo> getSelectedUsers() {
        return selected;
    }

    @Override
    protected String getAction(ContactInfo user) {
        return adminUids.contains(user.getUid()) ? "已是管理员" : selected.contains(user) ? "✓" : null;
    }

    @Override
    protected void onAction(ContactInfo user) {
        toggleSelected(user);
    }
}
