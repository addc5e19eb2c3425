/*
 * Animator callbacks that open the skill list. At start the arrow is hidden and the detail text
 * and list are shown; at end the view is marked expandable. The animating flag is set to true at
 * start and cleared when the animation ends.
 */
package unnamed;

import android.animation.Animator;

import com.valnetec.common.game.boss.BossSkillView;

public class BossSkillCollapseAnimatorListener extends CleanupAnimatorListener {
    final BossSkillView skillView;

    public BossSkillCollapseAnimatorListener(BossSkillView view) {
        super();
        skillView = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        BossSkillView.getArrowIcon(skillView).setVisibility(android.view.View.GONE);
        BossSkillView.getArrowText(skillView).setVisibility(android.view.View.GONE);
        BossSkillView.getDetailText(skillView).setVisibility(android.view.View.VISIBLE);
        BossSkillView.getSkillListView(skillView).setVisibility(android.view.View.VISIBLE);
        BossSkillView.setAnimating(skillView, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        BossSkillView.setExpandable(skillView, true);
        BossSkillView.setAnimating(skillView, false);
    }
}
