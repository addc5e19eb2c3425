/*
 * Event listener that refreshes the skill screen by calling MySkillActivity.refreshSkills with the
 * activity it holds, on any event.
 */
package unnamed;

import com.valnetec.common.skill.MySkillActivity;

public class SkillRefreshListener
        implements EventListener
{
    final MySkillActivity activity;

    public SkillRefreshListener(MySkillActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(String type, Object data)
    {
        onSkillRefreshEvent(type, (IndexedValue) data);
    }

    public void onSkillRefreshEvent(String type, IndexedValue value)
    {
        MySkillActivity.refreshSkills(activity);
    }
}
