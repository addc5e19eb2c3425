/*
 * Progress callback that ignores intermediate progress. On completion it hides the fight progress
 * indicator and makes the fight control clickable again with its background flag set.
 */
package unnamed;

import com.valnetec.common.game.boss.BossSkillView;

public class BossSkillCollapseListener implements ProgressListener2 {
    final BossSkillView skillView;

    public BossSkillCollapseListener(BossSkillView view) {
        skillView = view;
    }

    @Override
    public void onProgressChanged(float progress) {
    }

    @Override
    public void onProgressComplete() {
        BossSkillView.getFightProgress(skillView).setVisibility(android.view.View.GONE);
        BossSkillView.setFightClickable(skillView, true);
        BossSkillView.setFightBackground(skillView, true);
    }
}
