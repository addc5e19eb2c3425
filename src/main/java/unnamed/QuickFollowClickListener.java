package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.ActivityQuickFollowTeams;

/**
 * The quick-follow screen's buttons: "关注" (title) and confirm follow every ticked team and close;
 * back and "skip" close without following.
 */
public class QuickFollowClickListener implements View.OnClickListener {
    final ActivityQuickFollowTeams activity;

    public QuickFollowClickListener(ActivityQuickFollowTeams activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.confirmFollow || id == R.id.title_bar_right_textview) {
            TeamService service = ServiceLocator2.getService(TeamService.class);
            for (TeamInfo2 team : ActivityQuickFollowTeams.getAdapter(activity).getSelectedTeams()) {
                // op 0 follows (1 would unfollow)
                service.changeTeamFollow(team.getTeamId(), 0, null);
            }
        }
        activity.finish();
    }
}
