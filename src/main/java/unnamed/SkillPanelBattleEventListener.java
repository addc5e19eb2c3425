package unnamed;

import com.valnetec.coco.skill.SkillLaunchPanelFragment;

/** The user's skills changed (TYPE_ON_SKILL_SELF_LIST_UPDATE): the coco launch panel redraws them. */
public class SkillPanelBattleEventListener implements EventListener {
    final SkillLaunchPanelFragment fragment;

    public SkillPanelBattleEventListener(SkillLaunchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object data) {
        SkillLaunchPanelFragment.requestRefreshSkills(fragment);
    }
}
