/*
 * Choosing the second category stores type 3 on the activity, checks its round icon and unchecks
 * the first, then hides the category logo and name.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.group.GroupCategoryActivity;

/**
 * Picks the talk category (type 3) for the group.
 */
public class SecondCategoryClickListener implements View.OnClickListener {
    final GroupCategoryActivity activity;

    public SecondCategoryClickListener(GroupCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GroupCategoryActivity.setCategoryType(activity, 3);
        GroupCategoryActivity.getFirstIconView(activity).setBackgroundResource(R.drawable.round_unchecked);
        GroupCategoryActivity.getSecondIconView(activity).setBackgroundResource(R.drawable.round_checked);
        GroupCategoryActivity.getCategoryLogoView(activity).setVisibility(View.GONE);
        // INVISIBLE keeps the name's space in the layout, while GONE on the logo removes its
        // space.
        GroupCategoryActivity.getCategoryNameView(activity).setVisibility(View.INVISIBLE);
    }
}
