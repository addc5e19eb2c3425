package unnamed;

import com.valnetec.common.skill.MyBossSkillActivity;

public class BossSkillRefreshListener
        implements EventListener
{
    final MyBossSkillActivity activity;

    public BossSkillRefreshListener(MyBossSkillActivity paramMyBossSkillActivity)
    {
        activity = paramMyBossSkillActivity;
    }

    /**
     * The payload must be an IndexedValue, or the cast throws.
     */
    public void onEvent(String paramString, Object paramObject)
    {
        onBossSkillEvent(paramString, (IndexedValue) paramObject);
    }

    public void onBossSkillEvent(String paramString, IndexedValue paramIndexedValue)
    {
        // Event contents are ignored; any event triggers a full refresh.
        MyBossSkillActivity.refreshSkills(activity);
    }
}
