package unnamed;

import com.valnetec.coco.team_topic.activity.TeamManageBanListActivity;

/**
 * A team's banned users; the tick on a row picks the user for unbanning.
 */
public class BanListAdapter extends UserRowAdapter {
    final TeamManageBanListActivity activity;

    public BanListAdapter(TeamManageBanListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected String getAction(ContactInfo user) {
        return activity.isSelected(user.getUid()) ? "✓" : "○";
    }

    @Override
    protected void onAction(ContactInfo user) {
        activity.toggleSelected(user.getUid());
        notifyDataSetChanged();
    }
}
