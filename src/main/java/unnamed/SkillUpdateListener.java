package unnamed;

import com.valnetec.coco.skill.MySkillActivity;

/** The user's skills changed (TYPE_ON_SKILL_SELF_LIST_UPDATE): the coco skill list redraws them. */
public class SkillUpdateListener implements EventListener {
    final MySkillActivity activity;

    public SkillUpdateListener(MySkillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String type, Object data) {
        MySkillActivity.loadCachedSkills(activity);
    }
}
