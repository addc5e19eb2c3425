/*
 * Animator callbacks that close the skill list, the reverse of BossSkillCollapseAnimatorListener.
 * The shrink layout is hidden as the animation starts. When it ends, the list and detail text are
 * hidden, the arrow shows again and the view is marked not expandable. The animating flag covers
 * the run from start to end.
 */
package unnamed;

import android.animation.Animator;

import com.valnetec.common.game.boss.BossSkillView;

public class BossSkillExpandAnimatorListener extends CleanupAnimatorListener {
    final BossSkillView skillView;

    public BossSkillExpandAnimatorListener(BossSkillView view) {
        super();
        skillView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        BossSkillView.setAnimating(skillView, true);
        BossSkillView.getShrinkLayout(skillView).setVisibility(android.view.View.GONE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        BossSkillView.getSkillListView(skillView).setVisibility(android.view.View.GONE);
        BossSkillView.getArrowIcon(skillView).setVisibility(android.view.View.VISIBLE);
        BossSkillView.getArrowText(skillView).setVisibility(android.view.View.VISIBLE);
        BossSkillView.getDetailText(skillView).setVisibility(android.view.View.GONE);
        BossSkillView.setExpandable(skillView, false);
        BossSkillView.setAnimating(skillView, false);
    }
}
