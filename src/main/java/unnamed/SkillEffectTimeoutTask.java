package unnamed;

import com.valnetec.coco.skill.SkillEffectFragment;

/** Closes the coco skill effect dialog 8 s after it shows, unless it is gone already. */
public class SkillEffectTimeoutTask implements Runnable {
    final SkillEffectFragment fragment;

    public SkillEffectTimeoutTask(SkillEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!SkillEffectFragment.destroyed(fragment) && fragment.getFragmentManager() != null) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
