package unnamed;

import com.valnetec.coco.team_topic.activity.TeamManageBanListActivity;

import java.util.List;

/**
 * A page of a team's banned users arrived (null on failure, which is told).
 */
public class BanListCallback extends ResultCallback3<List<ContactInfo>> {
    final TeamManageBanListActivity activity;

    public BanListCallback(TeamManageBanListActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String msg, List<ContactInfo> data) {
        if (code != 0) {
            ToastDialogUtil.showToastWithCode(msg, code);
        }
        activity.onBanListLoaded(code == 0 ? data : null);
    }
}
