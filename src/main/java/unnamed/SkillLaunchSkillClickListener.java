/*
 * Click handler that closes the launch panel and then starts the skill screen through
 * MySkillActivity.launch, using the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.skill.MySkillActivity;
import com.valnetec.common.skill.SkillLaunchPanelFragment;

public class SkillLaunchSkillClickListener
        implements View.OnClickListener
{
    final SkillLaunchPanelFragment fragment;

    public SkillLaunchSkillClickListener(SkillLaunchPanelFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        fragment.dismiss();
        MySkillActivity.launch(fragment.getActivity());
    }
}
