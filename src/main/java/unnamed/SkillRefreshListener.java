package unnamed;

import com.valnetec.common.skill.MySkillActivity;

public class SkillRefreshListener
        implements EventListener
{
    final MySkillActivity activity;

    public SkillRefreshListener(MySkillActivity paramMySkillActivity)
    {
        activity = paramMySkillActivity;
    }

    /**
     * The payload must be an IndexedValue.
     */
    public void onEvent(String paramString, Object paramObject)
    {
        onSkillRefreshEvent(paramString, (IndexedValue) paramObject);
    }

    public void onSkillRefreshEvent(String paramString, IndexedValue paramIndexedValue)
    {
        // Contents are ignored; any event causes a full refresh.
        MySkillActivity.refreshSkills(activity);
    }
}
