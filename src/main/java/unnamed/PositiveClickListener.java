/*
 * Closes the category screen's confirm dialog and then the screen itself.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.group.GroupCategoryActivity;

/**
 * Confirms leaving the category screen without a saved category.
 */
public class PositiveClickListener implements View.OnClickListener {
    final GroupCategoryActivity activity;

    public PositiveClickListener(GroupCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it does not stay attached to the finishing activity's
        // window.
        GroupCategoryActivity.getActionDialog(activity).dismiss();
        activity.finish();
    }
}
