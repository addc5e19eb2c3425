package unnamed;

import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;

/**
 * The official group was linked or unlinked: the team's groups load again (a refusal is told).
 */
public class LinkGroupCallback extends ResultCallback3<Object> {
    final TeamGroupManagerActivity activity;

    public LinkGroupCallback(TeamGroupManagerActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        activity.reload();
    }
}
