package unnamed;

import com.valnetec.common.skill.MySkillActivity;

import java.util.List;

public class SkillListListener
        implements EventListener
{
    final MySkillActivity activity;

    public SkillListListener(MySkillActivity paramMySkillActivity)
    {
        activity = paramMySkillActivity;
    }

    public void onEvent(String paramString, Object paramObject)
    {
        onSkillListEvent(paramString, (IndexedValue) paramObject);
    }

    /**
     * Re-fetches every skill with no callback, so results come back only by event.
     */
    public void onSkillListEvent(String paramString, IndexedValue paramIndexedValue)
    {
        ((SkillService) ServiceLocator2.get(SkillService.class)).requestSkills((List) null, (ResultCallback3) null);
    }
}
