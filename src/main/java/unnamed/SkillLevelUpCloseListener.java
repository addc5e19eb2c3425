/*
 * Click handler that finishes the level-up activity it was given, closing that screen whichever
 * view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.skill.SkillLevelUpActivity;

public class SkillLevelUpCloseListener
        implements View.OnClickListener
{
    final SkillLevelUpActivity activity;

    public SkillLevelUpCloseListener(SkillLevelUpActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.finish();
    }
}
