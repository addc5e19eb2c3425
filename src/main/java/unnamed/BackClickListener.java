package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupMemberListActivity;

/**
 * This listener closes the member list activity.
 */
public class BackClickListener implements View.OnClickListener {
    final GroupMemberListActivity activity;

    public BackClickListener(final GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
