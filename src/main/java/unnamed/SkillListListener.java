/*
 * Event listener for the skill screen that, on any event, asks the skill service to request
 * skills, passing null for both the list and the callback.
 */
package unnamed;

import com.valnetec.common.skill.MySkillActivity;

import java.util.List;

public class SkillListListener
        implements EventListener
{
    final MySkillActivity activity;

    public SkillListListener(MySkillActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(String type, Object data)
    {
        onSkillListEvent(type, (IndexedValue) data);
    }

    public void onSkillListEvent(String type, IndexedValue value)
    {
        ServiceLocator2.get(SkillService.class).requestSkills((List) null, (ResultCallback3) null);
    }
}
