package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.activity.group.CreateGroupActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;

/**
 * The bottom button of a team's group management: creates a new group.
 */
public class BottomClickListener implements View.OnClickListener {
    final TeamGroupManagerActivity activity;

    public BottomClickListener(TeamGroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, CreateGroupActivity.class), 102);
    }
}
