/*
 * Shows a team's managers with the same action "撤销" on every row. Tapping it opens
 * UnsetTeamManagerFragment, with the user's display name, uid and the team id as its arguments.
 */
package unnamed;

import android.os.Bundle;

import com.valnetec.coco.team_topic.activity.TeamManageManagersActivity;
import com.valnetec.coco.team_topic.fragment.UnsetTeamManagerFragment;

/**
 * A team's managers; "撤销" on a row asks whether to take the role back.
 */
public class ManagerListAdapter extends UserRowAdapter {
    final TeamManageManagersActivity activity;
    final int teamId;

    public ManagerListAdapter(TeamManageManagersActivity activity, int teamId) {
        super(activity);
        this.activity = activity;
        this.teamId = teamId;
    }

    @Override
    protected String getAction(ContactInfo user) {
        return "撤销";
    }

    @Override
    protected void onAction(ContactInfo user) {
        UnsetTeamManagerFragment fragment = new UnsetTeamManagerFragment();
        // These keys are how the fragment receives its inputs, so they must stay in step with the
        // names it reads.
        Bundle args = new Bundle();
        args.putString("USERNAME", user.getShowName());
        args.putInt("uid", user.getUid());
        args.putInt("teamid", teamId);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), UnsetTeamManagerFragment.getLogTag());
    }
}
