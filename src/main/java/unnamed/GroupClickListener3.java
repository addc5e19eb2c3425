package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.coco.family.activity.FamilyMemberListActivity;

/**
 * The group headers of the family member list stay open: a tap on one is taken and does nothing.
 */
public class GroupClickListener3 implements ExpandableListView.OnGroupClickListener {
    final FamilyMemberListActivity activity;

    public GroupClickListener3(FamilyMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
