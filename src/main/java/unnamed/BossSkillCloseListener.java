/*
 * Click handler that closes the boss skill screen it was built with by finishing that activity,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.skill.MyBossSkillActivity;

public class BossSkillCloseListener
        implements View.OnClickListener
{
    final MyBossSkillActivity activity;

    public BossSkillCloseListener(MyBossSkillActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.finish();
    }
}
