package unnamed;

import android.view.View;

class SkillUnlockClickListener implements View.OnClickListener
{
    final SkillAdapter parent;

    SkillUnlockClickListener(SkillAdapter paramSkillAdapter)
    {
        parent = paramSkillAdapter;
    }

    public void onClick(View paramView)
    {
        // The view's tag must hold a SkillSelf.
        parent.upgradeSkill((SkillSelf) paramView.getTag(), "开启成功");
    }
}
