/*
 * Event listener that, on any event, asks the skill service to request skills; the list and
 * callback arguments are null, so nothing here handles the response.
 */
package unnamed;

import com.valnetec.common.skill.SkillLevelUpActivity;

import java.util.List;

public class SkillLevelUpListListener
        implements EventListener
{
    final SkillLevelUpActivity activity;

    public SkillLevelUpListListener(SkillLevelUpActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(String type, Object data)
    {
        onSkillDataEvent(type, (IndexedValue) data);
    }

    public void onSkillDataEvent(String type, IndexedValue value)
    {
        ServiceLocator2.get(SkillService.class).requestSkills((List) null, (ResultCallback3) null);
    }
}
