/*
 * Click handler that dismisses the notice dialog, which it fetches from the category screen at
 * each tap instead of keeping its own reference.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupCategoryActivity;

/**
 * Closes the category screen's notice dialog.
 */
public class GroupCategoryInfoListener implements View.OnClickListener {
    final GroupCategoryActivity activity;

    public GroupCategoryInfoListener(GroupCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupCategoryActivity.getInfoDialog(activity).dismiss();
    }
}
