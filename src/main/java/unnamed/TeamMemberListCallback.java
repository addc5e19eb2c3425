/*
 * Turns a member-list result into the cached team's ownerNames. Nothing happens on a failure, on a
 * null list, or when the team service holds no team for the screen's team id. The list is rebuilt
 * on each call, so earlier names are replaced.
 */
package unnamed;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the names of the team's owner and managers with the team's info.
 */
public class TeamMemberListCallback extends ResultCallback3<List<ContactInfo>> {
    final TeamDetailActivity activity;

    public TeamMemberListCallback(TeamDetailActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<ContactInfo> data) {
        if (code != 0 || data == null) {
            return;
        }
        TeamInfo2 team = ServiceLocator2.get(TeamService.class).getCachedTeamInfo(TeamDetailActivity.getTeamId(activity));
        if (team != null) {
            // the owner first, then the managers
            List<String> names = new ArrayList<String>();
            for (ContactInfo member : data) {
                // Inserting at index 0 puts the owner ahead of everyone: members A, owner O, B
                // give O, A, B. If a second member matched the owner uid, it would go ahead of the
                // first.
                if (member.getUid() == team.getOwnerUid()) {
                    names.add(0, member.getShowName());
                } else {
                    names.add(member.getShowName());
                }
            }
            team.setOwnerNames(names);
        }
    }
}
