/*
 * Group click handler for an expandable list that takes every group click as handled, whatever the
 * group or position.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.common.skill.MyBossSkillActivity;

public class BossSkillGroupClickListener
        implements ExpandableListView.OnGroupClickListener
{
    final MyBossSkillActivity activity;

    public BossSkillGroupClickListener(MyBossSkillActivity activity)
    {
        this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        // Returning true consumes the click, so the list's own expand or collapse on tap does not
        // run.
        return true;
    }
}
