/*
 * Handles the upgrade button: it reads the SkillSelf from the button tag, shows a max-level toast
 * when next level or next sub-level is -1, and otherwise opens SkillLevelUpActivity with the
 * adapter's context.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.skill.SkillLevelUpActivity;

class SkillLevelUpClickListener2 implements View.OnClickListener {
    final SkillGroupAdapter adapter;

    SkillLevelUpClickListener2(SkillGroupAdapter adapterVar) {
        adapter = adapterVar;
    }

    @Override
    public void onClick(View view) {
        SkillSelf skill = (SkillSelf) view.getTag();
        if (skill.getNextLevel() == -1 || skill.getNextSubLevel() == -1) {
            ToastDialogUtil.showToast("该技能等级已达最高");
        } else {
            SkillLevelUpActivity.launch(adapter.context, skill);
        }
    }
}
