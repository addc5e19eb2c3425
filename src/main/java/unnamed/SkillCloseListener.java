/*
 * Click handler that finishes the skill activity it holds, closing that screen whatever view was
 * clicked.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.skill.MySkillActivity;

public class SkillCloseListener
        implements View.OnClickListener
{
    final MySkillActivity activity;

    public SkillCloseListener(MySkillActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        activity.finish();
    }
}
