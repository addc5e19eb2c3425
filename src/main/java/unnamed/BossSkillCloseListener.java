package unnamed;

import android.view.View;

import com.valnetec.common.skill.MyBossSkillActivity;

/**
 * Closes the boss skill screen on click.
 */
public class BossSkillCloseListener
        implements View.OnClickListener
{
    final MyBossSkillActivity activity;

    public BossSkillCloseListener(MyBossSkillActivity paramMyBossSkillActivity)
    {
        activity = paramMyBossSkillActivity;
    }

    public void onClick(View paramView)
    {
        activity.finish();
    }
}
