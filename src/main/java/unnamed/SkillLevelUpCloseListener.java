package unnamed;

import android.view.View;

import com.valnetec.common.skill.SkillLevelUpActivity;

public class SkillLevelUpCloseListener
        implements View.OnClickListener
{
    final SkillLevelUpActivity activity;

    public SkillLevelUpCloseListener(SkillLevelUpActivity paramSkillLevelUpActivity)
    {
        activity = paramSkillLevelUpActivity;
    }

    public void onClick(View paramView)
    {
        activity.finish();
    }
}
