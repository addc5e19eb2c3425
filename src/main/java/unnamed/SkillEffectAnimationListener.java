/*
 * End-of-animation hook for a skill effect. It marks the layout ready, starts the frame's exit
 * animation at the given offset, and then plays the next queued effect if there is one.
 */
package unnamed;

import android.animation.Animator;
import android.widget.FrameLayout;

import com.valnetec.common.skill.SkillEffectLayout;

public class SkillEffectAnimationListener
        extends AnimatorEndAdapter
{
    final float offset;
    final FrameLayout frame;
    final SkillEffectLayout layout;

    public SkillEffectAnimationListener(SkillEffectLayout layout, FrameLayout frame, float offset)
    {
        this.layout = layout;
        this.frame = frame;
        this.offset = offset;
    }

    public void onAnimationEnd(Animator animation)
    {
        super.onAnimationEnd(animation);
        SkillEffectLayout.setReady(layout, true);
        SkillEffectLayout.animateOut(layout, frame, offset);
        if ((SkillEffectLayout.getPendingEffects(layout) != null) && (SkillEffectLayout.getPendingEffects(layout).size() > 0)) {
            // Taking index 0 plays queued effects in arrival order, one for each finished
            // animation.
            SkillEffectLayout.playEffect(layout, SkillEffectLayout.getPendingEffects(layout).remove(0));
        }
    }
}
