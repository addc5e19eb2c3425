/*
 * Built for one team shown on the topic detail screen. A click opens TeamManageActivity with the
 * team's id and the user's own role as extras, so that screen knows which team it manages and what
 * the user may do there.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.team_topic.activity.TeamManageActivity;
import com.valnetec.coco.team_topic.activity.TopicDetailActivity;

/**
 * The role mark of a team owner or manager opens the team's management screen.
 */
public class GroupRoleClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;
    final TeamInfo2 team;

    public GroupRoleClickListener(TopicDetailActivity activity, TeamInfo2 team) {
        this.activity = activity;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, TeamManageActivity.class);
        intent.putExtra("team_id", team.getTeamId());
        // The role is read from the team object when the click happens, so a role changed on that
        // object after construction is the one sent.
        intent.putExtra("role", team.getMyRole());
        activity.startActivity(intent);
    }
}
