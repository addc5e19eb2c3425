package unnamed;

import com.valnetec.coco.skill.MySkillActivity;

/** A skill levelled up (TYPE_ON_SKILL_LEVEL_UP): the skills are asked for again (the answer comes as TYPE_ON_SKILL_SELF_LIST_UPDATE). */
public class SkillLevelUpListener implements EventListener {
    final MySkillActivity activity;

    public SkillLevelUpListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        ServiceLocator.get(SkillLevelConfig.class).requestSkills(null, null);
    }
}
