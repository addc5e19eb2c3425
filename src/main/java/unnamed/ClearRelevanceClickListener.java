package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.TeamGroupOpFragment;

import java.util.List;

/**
 * The owner's "clear links": every listed group is unlinked from the team (op 1000, as an unlink
 * picked on the page).
 */
public class ClearRelevanceClickListener implements View.OnClickListener {
    final TeamGroupOpFragment fragment;
    final List groups;

    public ClearRelevanceClickListener(TeamGroupOpFragment fragment, List groups) {
        this.fragment = fragment;
        this.groups = groups;
    }

    @Override
    public void onClick(View v) {
        if (groups == null || groups.isEmpty()) {
            ToastUtil.showToast("没有已关联的群");
            return;
        }
        int teamId = TeamGroupOpFragment.getTeamId(fragment);
        for (Object group : groups) {
            ServiceLocator.get(TeamService.class).updateRelevance(teamId, ((GroupInfo) group).getGroup_uid(), 1000,
                    TeamGroupOpFragment.getGroupCallback(fragment));
        }
    }
}
