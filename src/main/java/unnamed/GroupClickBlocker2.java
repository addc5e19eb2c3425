/*
 * Group-click listener that returns true for every click. ExpandableListView then treats the click
 * as consumed and never toggles a group open or closed, so groups stay as expandAllGroups left
 * them.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.rank.activity.RankAchievementActivity;

/**
 * 消费组点击事件，组不会被展开或收起
 */
public class GroupClickBlocker2 implements ExpandableListView.OnGroupClickListener {
    final RankAchievementActivity activity;

    public GroupClickBlocker2(RankAchievementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
