package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.valnetec.common.skill.MyBossSkillActivity;

public class BossSkillGroupClickListener
        implements ExpandableListView.OnGroupClickListener
{
    final MyBossSkillActivity activity;

    public BossSkillGroupClickListener(MyBossSkillActivity paramMyBossSkillActivity)
    {
        activity = paramMyBossSkillActivity;
    }

    /**
     * Returning true consumes the click, so groups never collapse or expand on tap.
     */
    public boolean onGroupClick(ExpandableListView paramExpandableListView, View paramView, int paramInt, long paramLong)
    {
        return true;
    }
}
