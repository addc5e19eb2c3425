package unnamed;

import com.valnetec.common.skill.SkillLevelUpActivity;

import java.util.Iterator;

public class SkillLevelUpRefreshListener
        implements EventListener
{
    final SkillLevelUpActivity activity;

    public SkillLevelUpRefreshListener(SkillLevelUpActivity paramSkillLevelUpActivity)
    {
        activity = paramSkillLevelUpActivity;
    }

    public void onEvent(String paramString, Object paramObject)
    {
        onSkillChanged(paramString, (IndexedValue) paramObject);
    }

    /**
     * Matches by id in the "room" skill list. If there is no match, the old skill object stays,
     * and the data refreshes in either case.
     */
    public void onSkillChanged(String paramString, IndexedValue paramIndexedValue)
    {
        // Swap in the updated copy of the skill being shown
        Iterator localIterator = ((SkillService) ServiceLocator2.get(SkillService.class)).getSkills("room").iterator();
        while (localIterator.hasNext())
        {
            SkillSelf localSkillSelf = (SkillSelf) localIterator.next();
            // Assumes the activity already holds a skill, since getSkill must not return null
            // here.
            if (localSkillSelf.getId() != SkillLevelUpActivity.getSkill(activity).getId()) {
                continue;
            }
            SkillLevelUpActivity.setSkill(activity, localSkillSelf);
            break;
        }
        SkillLevelUpActivity.refreshSkillData(activity);
    }
}
