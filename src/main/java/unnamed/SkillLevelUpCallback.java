/*
 * Result callback for a level-up request that hands code, message, data and the skill it was built
 * with to the activity's static dispatchResult.
 */
package unnamed;

import com.valnetec.common.skill.SkillLevelUpActivity;

public class SkillLevelUpCallback
        extends ResultCallback3
{
    final SkillLevelUpActivity activity;
    final SkillSelf skill;

    public SkillLevelUpCallback(SkillLevelUpActivity activity, Object owner, SkillSelf skill)
    {
        super(owner);
        this.activity = activity;
        this.skill = skill;
    }

    public void onResult(int code, String message, Object data)
    {
        SkillLevelUpActivity.dispatchResult(activity, code, message, data, skill);
    }
}
