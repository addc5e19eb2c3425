package unnamed;

import com.valnetec.coco.team_topic.activity.TeamManageDeleteListActivity;

import java.util.List;

/**
 * A page of a team's deleted topics arrived (null on failure, which is told).
 */
public class DeletedListCallback extends ResultCallback3<List<TopicInfo>> {
    final TeamManageDeleteListActivity activity;

    public DeletedListCallback(TeamManageDeleteListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<TopicInfo> data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        activity.onDeletedListLoaded(code == 0 ? data : null);
    }
}
