/*
 * Click handler that closes the launch panel and then opens the recharge page through the
 * NavigatorModule handler, passing a fixed source label.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.skill.SkillLaunchPanelFragment;

public class SkillLaunchReportClickListener
        implements View.OnClickListener
{
    final SkillLaunchPanelFragment fragment;

    public SkillLaunchReportClickListener(SkillLaunchPanelFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onClick(View v)
    {
        fragment.dismiss();
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(fragment.getActivity(), "skill Launch Panel");
    }
}
