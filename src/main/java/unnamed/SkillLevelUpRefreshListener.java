/*
 * When skills change, replaces the level-up activity's skill with the copy that has the same id in
 * the service's room skill list, and then refreshes the screen.
 */
package unnamed;

import com.valnetec.common.skill.SkillLevelUpActivity;

import java.util.Iterator;

public class SkillLevelUpRefreshListener
        implements EventListener
{
    final SkillLevelUpActivity activity;

    public SkillLevelUpRefreshListener(SkillLevelUpActivity activity)
    {
        this.activity = activity;
    }

    public void onEvent(String type, Object data)
    {
        onSkillChanged(type, (IndexedValue) data);
    }

    public void onSkillChanged(String type, IndexedValue value)
    {
        // Swap in the updated copy of the skill being shown
        Iterator it = ServiceLocator2.get(SkillService.class).getSkills("room").iterator();
        while (it.hasNext())
        {
            SkillSelf skillSelf = (SkillSelf) it.next();
            // Matching is by id; the first match is taken and ends the loop.
            if (skillSelf.getId() != SkillLevelUpActivity.getSkill(activity).getId()) {
                continue;
            }
            SkillLevelUpActivity.setSkill(activity, skillSelf);
            break;
        }
        // The refresh runs even when no match is found, and in that case the old skill is kept.
        SkillLevelUpActivity.refreshSkillData(activity);
    }
}
