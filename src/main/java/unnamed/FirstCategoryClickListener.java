/*
 * On click, stores category type 2 on the group category activity and shows the choice: the first
 * icon gets the checked round background, the second the unchecked one, and the category logo and
 * name views become visible.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.group.GroupCategoryActivity;

/**
 * Picks the game category (type 2) for the group.
 */
public class FirstCategoryClickListener implements View.OnClickListener {
    final GroupCategoryActivity activity;

    public FirstCategoryClickListener(GroupCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupCategoryActivity.setCategoryType(activity, 2);
        GroupCategoryActivity.getFirstIconView(activity).setBackgroundResource(R.drawable.round_checked);
        GroupCategoryActivity.getSecondIconView(activity).setBackgroundResource(R.drawable.round_unchecked);
        GroupCategoryActivity.getCategoryLogoView(activity).setVisibility(View.VISIBLE);
        GroupCategoryActivity.getCategoryNameView(activity).setVisibility(View.VISIBLE);
    }
}
