package unnamed;

import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;

import java.util.ArrayList;

/**
 * My groups were loaded before a group was unlinked: the group is unlinked from the team, then the
 * team's groups load again.
 */
public class GroupUnbindCallback extends ResultCallback3<ArrayList<GroupInfo>> {
    final TeamGroupListActivity activity;
    final int groupUid;

    public GroupUnbindCallback(TeamGroupListActivity activity, Object owner, int groupUid) {
        super(owner);
        this.activity = activity;
        this.groupUid = groupUid;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<GroupInfo> data) {
        LoadingDialogHelper.dismissLoading();
        ServiceLocator2.get(TeamService.class).bindTeamGroup(TeamGroupListActivity.getTeamId(activity), groupUid,
                TeamService.GROUP_UNLINK, new UnbindGroupCallback(activity, activity));
    }
}
