package unnamed;

import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;

import java.util.ArrayList;

/**
 * A group's info arrived: the loading closes and the team's groups are shown again.
 */
public class LoadGroupCallback extends ResultCallback3<ArrayList<GroupInfo>> {
    final TeamGroupManagerActivity activity;
    final int groupId;

    public LoadGroupCallback(TeamGroupManagerActivity activity, Object owner, int groupId) {
        super(owner);
        this.activity = activity;
        this.groupId = groupId;
    }

    @Override
    public void onResult(int code, String msg, ArrayList<GroupInfo> data) {
        LoadingDialogHelper.dismissLoading();
        activity.reload();
    }
}
