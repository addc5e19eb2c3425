/*
 * Closes the group-creation screen when tapped, by finishing the activity with no result set.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.CreateGroupActivity;

public class CreateGroupCloseClickListener implements View.OnClickListener {
    final CreateGroupActivity activity;

    public CreateGroupCloseClickListener(CreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
