package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamManageDeleteListActivity;

/**
 * "恢复" on a team's deleted topics: the ticked topics come back; the answer (this listener is
 * also the request's callback) removes their rows, or tells the refusal.
 */
public class RestoreClickListener extends ResultCallback3<Object> implements View.OnClickListener {
    final TeamManageDeleteListActivity activity;

    public RestoreClickListener(TeamManageDeleteListActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.restoreSelected();
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code == 0) {
            activity.onRestored();
        } else {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
    }
}
