/*
 * Holds the activity from construction and, on each click, fetches the dialog through
 * GroupCategoryActivity's static accessor at that moment, so the dialog itself is never stored
 * here.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.group.GroupCategoryActivity;

/**
 * Stays on the category screen: closes the leave dialog.
 */
public class NegativeClickListener implements View.OnClickListener {
    final GroupCategoryActivity activity;

    public NegativeClickListener(GroupCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupCategoryActivity.getActionDialog(activity).dismiss();
    }
}
