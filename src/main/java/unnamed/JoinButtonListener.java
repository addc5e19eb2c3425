package unnamed;

import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamDetailActivity;

/**
 * The join button of a team the user does not follow: follows (joins) it.
 */
public class JoinButtonListener implements View.OnClickListener {
    final TeamDetailActivity activity;

    public JoinButtonListener(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.get(TeamService.class).changeTeamFollow(TeamDetailActivity.getTeamId(activity), 0,
                TeamDetailActivity.getTeamRequestCallback(activity));
    }
}
