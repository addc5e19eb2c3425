package unnamed;

import android.view.View;

import com.valnetec.common.skill.MySkillActivity;

/**
 * Closes the skill screen on click.
 */
public class SkillCloseListener
        implements View.OnClickListener
{
    final MySkillActivity activity;

    public SkillCloseListener(MySkillActivity paramMySkillActivity)
    {
        activity = paramMySkillActivity;
    }

    public void onClick(View paramView)
    {
        activity.finish();
    }
}
