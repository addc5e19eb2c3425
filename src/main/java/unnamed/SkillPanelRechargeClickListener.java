package unnamed;

import android.view.View;

import com.valnetec.coco.skill.SkillLaunchPanelFragment;

/** "充值" on the coco skill launch panel's diamond pane: closes the panel, opens the recharge page. */
public class SkillPanelRechargeClickListener implements View.OnClickListener {
    final SkillLaunchPanelFragment fragment;

    public SkillPanelRechargeClickListener(SkillLaunchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) return;
        DifferenceHandler.getHandler(NavigatorModule.class).openRechargePage(fragment.getActivity(), "skill Launch Panel");
        fragment.dismissAllowingStateLoss();
    }
}
