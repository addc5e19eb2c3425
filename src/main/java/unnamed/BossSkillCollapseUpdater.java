/*
 * Drives the skill view's height from a running animator, writing each frame's value into its
 * layout params.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.valnetec.common.game.boss.BossSkillView;

public class BossSkillCollapseUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BossSkillView skillView;

    public BossSkillCollapseUpdater(BossSkillView view) {
        skillView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        android.view.ViewGroup.LayoutParams layoutParams = skillView.getLayoutParams();
        // The cast needs an integer-valued animator, such as one from ValueAnimator.ofInt; float
        // values would throw.
        layoutParams.height = (Integer) animation.getAnimatedValue();
        skillView.setLayoutParams(layoutParams);
    }
}
