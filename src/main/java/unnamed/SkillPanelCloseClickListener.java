package unnamed;

import android.view.View;

import com.valnetec.coco.skill.SkillLaunchPanelFragment;

/**
 * The pay buttons of the coco skill launch panel (and the third-party text): the panel closes and
 * the page of the chosen way to pay opens (recharge list, or the welfare page for coins/items).
 */
public class SkillPanelCloseClickListener implements View.OnClickListener {
    final SkillLaunchPanelFragment fragment;

    public SkillPanelCloseClickListener(SkillLaunchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SkillLaunchPanelFragment.requestOpenPayPage(fragment);
    }
}
