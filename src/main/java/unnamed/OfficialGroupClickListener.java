package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.group.activity.SelectGroupActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupManagerActivity;

/**
 * "Set the official group" on a team's group management: picks one of my groups as the official one.
 */
public class OfficialGroupClickListener implements View.OnClickListener {
    final TeamGroupManagerActivity activity;

    public OfficialGroupClickListener(TeamGroupManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectGroupActivity.class);
        intent.putExtra("EXTRA_TYPE", 2);
        activity.startActivityForResult(intent, 101);
    }
}
