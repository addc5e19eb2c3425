package unnamed;

import com.valnetec.common.skill.MyBossSkillActivity;

import java.util.List;

public class BossSkillListListener
        implements EventListener
{
    final MyBossSkillActivity activity;

    public BossSkillListListener(MyBossSkillActivity paramMyBossSkillActivity)
    {
        activity = paramMyBossSkillActivity;
    }

    public void onEvent(String paramString, Object paramObject)
    {
        onBossSkillListEvent(paramString, (IndexedValue) paramObject);
    }

    /**
     * Requests the full skill list again. The null callback means the result arrives only through
     * other listeners.
     */
    public void onBossSkillListEvent(String paramString, IndexedValue paramIndexedValue)
    {
        ((SkillService) ServiceLocator2.get(SkillService.class)).requestSkills((List) null, (ResultCallback3) null);
    }
}
