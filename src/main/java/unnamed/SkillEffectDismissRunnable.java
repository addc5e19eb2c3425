/*
 * Runnable that dismisses the skill effect fragment, and skips the call when the fragment's
 * isDestroyed check reports it gone.
 */
package unnamed;

import com.valnetec.common.skill.SkillEffectFragment;

public class SkillEffectDismissRunnable
        implements Runnable
{
    final SkillEffectFragment fragment;

    public SkillEffectDismissRunnable(SkillEffectFragment fragment)
    {
        this.fragment = fragment;
    }

    public void run()
    {
        if (!SkillEffectFragment.isDestroyed(fragment)) {
            fragment.dismiss();
        }
    }
}
