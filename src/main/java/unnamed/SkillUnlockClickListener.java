/*
 * Click handler that upgrades the SkillSelf stored in the view's tag, passing the success text to
 * show.
 */
package unnamed;

import android.view.View;

class SkillUnlockClickListener implements View.OnClickListener
{
    final SkillAdapter parent;

    SkillUnlockClickListener(SkillAdapter parent)
    {
        this.parent = parent;
    }

    public void onClick(View v)
    {
        parent.upgradeSkill((SkillSelf) v.getTag(), "开启成功");
    }
}
