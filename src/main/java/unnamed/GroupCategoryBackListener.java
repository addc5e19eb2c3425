package unnamed;

import android.view.View;

import com.valnetec.coco.activity.group.GroupCategoryActivity;

/**
 * Title bar back of the category screen: leaves as the back key does.
 */
public class GroupCategoryBackListener implements View.OnClickListener {
    final GroupCategoryActivity activity;

    public GroupCategoryBackListener(GroupCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupCategoryActivity.confirmExit(activity);
    }
}
