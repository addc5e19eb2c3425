package unnamed;

import com.valnetec.common.skill.SkillLevelUpActivity;

import java.util.List;

public class SkillLevelUpListListener
        implements EventListener
{
    final SkillLevelUpActivity activity;

    public SkillLevelUpListListener(SkillLevelUpActivity paramSkillLevelUpActivity)
    {
        activity = paramSkillLevelUpActivity;
    }

    public void onEvent(String paramString, Object paramObject)
    {
        onSkillDataEvent(paramString, (IndexedValue) paramObject);
    }

    /**
     * Re-fetches all skills. The change comes back through the refresh listener.
     */
    public void onSkillDataEvent(String paramString, IndexedValue paramIndexedValue)
    {
        ((SkillService) ServiceLocator2.get(SkillService.class)).requestSkills((List) null, (ResultCallback3) null);
    }
}
