package unnamed;

import com.valnetec.coco.skill.SkillLevelUpActivity;

/**
 * A skill went up a level: asks for my skills again; the new list arrives through
 * SkillListUpdateListener.
 */
public class LevelUpListener implements EventListener {
    final SkillLevelUpActivity activity;

    public LevelUpListener(SkillLevelUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String eventName, Object params) {
        ServiceLocator2.get(SkillService.class).requestMySkills(null, null);
    }
}
