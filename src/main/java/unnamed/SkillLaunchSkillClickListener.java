package unnamed;

import android.view.View;

import com.valnetec.common.skill.MySkillActivity;
import com.valnetec.common.skill.SkillLaunchPanelFragment;

public class SkillLaunchSkillClickListener
        implements View.OnClickListener
{
    final SkillLaunchPanelFragment fragment;

    public SkillLaunchSkillClickListener(SkillLaunchPanelFragment paramSkillLaunchPanelFragment)
    {
        fragment = paramSkillLaunchPanelFragment;
    }

    /**
     * Dismisses the panel before opening the skill list.
     */
    public void onClick(View paramView)
    {
        fragment.dismiss();
        MySkillActivity.launch(fragment.getActivity());
    }
}
