/*
 * Event listener that answers any event by asking the skill service, found through
 * ServiceLocator2, to request skills.
 */
package unnamed;

import com.valnetec.common.skill.MyBossSkillActivity;

import java.util.List;

public class BossSkillListListener
        implements EventListener
{
    final MyBossSkillActivity activity;

    public BossSkillListListener(MyBossSkillActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(String type, Object data)
    {
        onBossSkillListEvent(type, (IndexedValue) data);
    }

    public void onBossSkillListEvent(String type, IndexedValue value)
    {
        // Both arguments are null, and neither the event's data nor the stored activity is read
        // here.
        ServiceLocator2.get(SkillService.class).requestSkills((List) null, (ResultCallback3) null);
    }
}
