/*
 * Result callback for an unlock request; it passes code, message, data and its stored skill to the
 * activity's static dispatchResult.
 */
package unnamed;

import com.valnetec.common.skill.SkillLevelUpActivity;

public class SkillLevelUpUnlockCallback
        extends ResultCallback3
{
    final SkillLevelUpActivity activity;
    final SkillSelf skill;

    public SkillLevelUpUnlockCallback(SkillLevelUpActivity activity, Object owner, SkillSelf skill)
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
