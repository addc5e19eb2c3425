package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamManagerAddActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * "添加" on the manager picker: the ticked contacts are made managers of the team one after the
 * other; once the last answer is in, the picker closes (a refusal is told).
 */
public class ManagerAddConfirmListener extends ResultCallback3<Object> implements View.OnClickListener {
    final TeamManagerAddActivity activity;
    private List<ContactInfo> pending = new ArrayList<ContactInfo>();

    public ManagerAddConfirmListener(TeamManagerAddActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!pending.isEmpty() || TeamManagerAddActivity.getAdapter(activity).getSelectedUsers().isEmpty()) {
            return;
        }
        pending.addAll(TeamManagerAddActivity.getAdapter(activity).getSelectedUsers());
        sendNext();
    }

    private void sendNext() {
        ServiceLocator2.get(TeamService.class).setTeamManager(TeamManagerAddActivity.getTeamId(activity),
                pending.get(0).getUid(), 1, this);
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        pending.remove(0);
        if (pending.isEmpty()) {
            activity.finish();
        } else {
            sendNext();
        }
    }
}
