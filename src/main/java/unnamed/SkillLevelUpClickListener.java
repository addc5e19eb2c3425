package unnamed;

import android.content.Context;
import android.view.View;

import com.valnetec.common.skill.SkillLevelUpActivity;

class SkillLevelUpClickListener implements View.OnClickListener
{
    final SkillAdapter parent;

    SkillLevelUpClickListener(SkillAdapter paramSkillAdapter)
    {
        parent = paramSkillAdapter;
    }

    public void onClick(View paramView)
    {
        SkillSelf localSkillSelf = (SkillSelf) paramView.getTag();
        // If either the next level or the next sub-level is -1, the skill is treated as maxed.
        if ((localSkillSelf.getNextLevel() == -1) || (localSkillSelf.getNextSubLevel() == -1))
        {
            ToastDialogUtil.showToast("该技能等级已达最高");
        }
        else
        {
            // The tag must be a SkillSelf, or the earlier cast throws.
            SkillLevelUpActivity.launch((Context) parent.getContext(), localSkillSelf);
        }
    }
}
