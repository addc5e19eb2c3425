package unnamed;

import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;
import com.valnetec.core.manager.model.TeamBoundGroupInfo;

import java.util.List;

/**
 * The other groups linked to a team (besides the official one); a tap opens the group.
 */
public class GroupAdapter extends TeamBoundGroupAdapter {

    public GroupAdapter(TeamGroupListActivity activity, List<TeamBoundGroupInfo> groups) {
        super(activity, groups, null, TeamGroupListActivity.getTeamId(activity), 0);
    }
}
