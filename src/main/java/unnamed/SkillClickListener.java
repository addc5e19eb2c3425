/*
 * Click handler bound to one skill. A click asks the owning adapter to purchase that skill.
 */
package unnamed;

import android.view.View;

/**
 * 点击使用技能
 */
class SkillClickListener implements View.OnClickListener {

    final SkillAdapter2 owner;

    final SkillSelf skill;

    SkillClickListener(SkillAdapter2 owner, SkillSelf skill) {
        this.owner = owner;
        this.skill = skill;
    }

    @Override
    public void onClick(View v) {
        owner.purchaseSkill(skill);
    }
}
