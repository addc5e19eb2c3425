package unnamed;

import android.content.Intent;
import android.view.View;

import com.valnetec.coco.group.activity.SelectGroupActivity;
import com.valnetec.coco.team_topic.activity.TeamGroupListActivity;

/**
 * "Set the official group" on an empty group list: picks one of my groups as the official one.
 */
public class CreateButtonListener implements View.OnClickListener {
    final TeamGroupListActivity activity;

    public CreateButtonListener(TeamGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectGroupActivity.class);
        intent.putExtra("EXTRA_TYPE", 2);
        activity.startActivityForResult(intent, 101);
    }
}
