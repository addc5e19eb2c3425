package unnamed;

import com.valnetec.coco.skill.SkillLevelUpActivity;

/**
 * My skill list changed: takes the new copy of the skill on screen and shows it again.
 */
public class SkillListUpdateListener implements EventListener {
    final SkillLevelUpActivity activity;

    public SkillListUpdateListener(SkillLevelUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, Object params) {
        for (SkillSelf skill : ServiceLocator2.get(SkillService.class).getMySkills()) {
            if (skill.getId() == SkillLevelUpActivity.getSkill(activity).getId()) {
                SkillLevelUpActivity.setSkill(activity, skill);
                break;
            }
        }
        SkillLevelUpActivity.refreshSkillInfo(activity);
    }
}
