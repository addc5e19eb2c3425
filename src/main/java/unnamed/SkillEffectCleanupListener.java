package unnamed;

import android.animation.Animator;
import android.widget.FrameLayout;

import com.valnetec.common.skill.SkillEffectLayout;

public class SkillEffectCleanupListener
        extends AnimatorEndAdapter
{
    final FrameLayout frame;
    final SkillEffectLayout layout;

    public SkillEffectCleanupListener(SkillEffectLayout paramSkillEffectLayout, FrameLayout paramFrameLayout)
    {
        layout = paramSkillEffectLayout;
        frame = paramFrameLayout;
    }

    /**
     * Removes the finished effect's frame once its exit animation ends.
     */
    public void onAnimationEnd(Animator paramAnimator)
    {
        super.onAnimationEnd(paramAnimator);
        SkillEffectLayout.removeEffectFrame(layout, frame);
    }
}
