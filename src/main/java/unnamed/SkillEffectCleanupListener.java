/*
 * When its animation ends, removes the effect frame it was given from the skill effect layout,
 * after the adapter's own end handling.
 */
package unnamed;

import android.animation.Animator;
import android.widget.FrameLayout;

import com.valnetec.common.skill.SkillEffectLayout;

public class SkillEffectCleanupListener
        extends AnimatorEndAdapter
{
    final FrameLayout frame;
    final SkillEffectLayout layout;

    public SkillEffectCleanupListener(SkillEffectLayout layout, FrameLayout frame)
    {
        this.layout = layout;
        this.frame = frame;
    }

    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        SkillEffectLayout.removeEffectFrame(layout, frame);
    }
}
