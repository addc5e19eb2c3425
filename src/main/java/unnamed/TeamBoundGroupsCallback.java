/*
 * Fills the team's bound-group list from a fetch result. The loading dialog is closed first in
 * every case. Then, if the fragment is still attached, a success replaces the adapter's rows with
 * the returned list and a failure shows the server message.
 */
package unnamed;

import com.valnetec.core.manager.model.TeamBoundGroupInfo;
import com.valnetec.coco.fragment.group.TeamBoundGroupFragment;

import java.util.List;

/**
 * The groups bound to a team, for the team's bound-group list.
 */
public class TeamBoundGroupsCallback extends ResultCallback3 {
    final TeamBoundGroupFragment fragment;

    public TeamBoundGroupsCallback(TeamBoundGroupFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        LoadingDialogHelper.dismissLoading();
        // Stops here once the fragment is detached, so the adapter of a screen that is gone is
        // never touched.
        if (!fragment.isAdded()) {
            return;
        }
        if (code == 0) {
            TeamBoundGroupFragment.getAdapter(fragment).setGroups((List<TeamBoundGroupInfo>) data);
        } else {
            ToastDialogUtil.showToast(String.format("加载失败，原因%s", message));
        }
    }
}
