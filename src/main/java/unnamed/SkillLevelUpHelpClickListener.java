/*
 * Click handler that opens the recharge page through the NavigatorModule handler, using the
 * level-up activity's context and a fixed source label.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.skill.SkillLevelUpActivity;

public class SkillLevelUpHelpClickListener
        implements View.OnClickListener
{
    final SkillLevelUpActivity activity;

    public SkillLevelUpHelpClickListener(SkillLevelUpActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(activity.getActivityContext(), "SkillLevelUp");
    }
}
