/*
 * Handles the unlock button: it takes the SkillSelf from the button tag and passes it to
 * purchaseSkill with the unlock success text.
 */
package unnamed;

import android.view.View;

class SkillUnlockClickListener2 implements View.OnClickListener {
    final SkillGroupAdapter adapter;

    SkillUnlockClickListener2(SkillGroupAdapter adapterVar) {
        adapter = adapterVar;
    }

    @Override
    public void onClick(View view) {
        SkillSelf skill = (SkillSelf) view.getTag();
        adapter.purchaseSkill(skill, "开启成功");
    }
}
