package unnamed;

import android.animation.Animator;
import android.widget.FrameLayout;

import com.valnetec.coco.skill.SkillEffectLayout;

/**
 * A skill effect came in from the right edge: it slides on to the left at the same speed, and the
 * next queued effect (if any) starts.
 */
public class MoveAcrossListener extends AnimatorEndAdapter {
    final SkillEffectLayout layout;
    final FrameLayout view;
    final float speed;

    public MoveAcrossListener(SkillEffectLayout layout, FrameLayout view, float speed) {
        this.layout = layout;
        this.view = view;
        this.speed = speed;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        SkillEffectLayout.setReady(layout, true);
        SkillEffectLayout.slideLeft(layout, view, speed);
        if (!SkillEffectLayout.pendingPosts(layout).isEmpty()) {
            SkillEffectLayout.addEffectView(layout, SkillEffectLayout.pendingPosts(layout).remove(0));
        }
    }
}
