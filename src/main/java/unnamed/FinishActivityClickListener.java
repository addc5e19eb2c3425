/*
 * Click listener that finishes the given InvitedFriendListActivity, closing that screen when the
 * attached view is tapped.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.task.activity.InvitedFriendListActivity;

public class FinishActivityClickListener implements View.OnClickListener {
    final InvitedFriendListActivity activity;

    public FinishActivityClickListener(InvitedFriendListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
