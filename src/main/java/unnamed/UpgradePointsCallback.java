package unnamed;

import com.valnetec.coco.skill.SkillLevelUpActivity;

/**
 * Answer to a skill level-up paid with diamonds; the outcome is shown as for gold.
 */
public class UpgradePointsCallback extends UpgradeCallback {
    public UpgradePointsCallback(SkillLevelUpActivity activity, Object owner, SkillSelf skill) {
        super(activity, owner, skill);
    }
}
