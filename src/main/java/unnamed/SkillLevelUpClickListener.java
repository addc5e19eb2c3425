/*
 * Click handler for a skill row button: it reads the SkillSelf from the view's tag and opens the
 * level-up screen, unless the skill is already at its top.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.common.skill.SkillLevelUpActivity;

class SkillLevelUpClickListener implements View.OnClickListener
{
    final SkillAdapter parent;

    SkillLevelUpClickListener(SkillAdapter parent)
    {
        this.parent = parent;
    }

    public void onClick(View v)
    {
        SkillSelf skillSelf = (SkillSelf) v.getTag();
        // A next level or next sub-level of -1 marks the top, and in that case only a toast is
        // shown.
        if ((skillSelf.getNextLevel() == -1) || (skillSelf.getNextSubLevel() == -1))
        {
            ToastDialogUtil.showToast("该技能等级已达最高");
        }
        else
        {
            SkillLevelUpActivity.launch(parent.getContext(), skillSelf);
        }
    }
}
