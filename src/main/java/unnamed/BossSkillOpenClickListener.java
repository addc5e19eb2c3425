/*
 * Opens MyBossSkillActivity from the skill view's context when the attached view is clicked,
 * without touching the skill view's own state.
 */
package unnamed;

import com.valnetec.common.game.boss.BossSkillView;
import com.valnetec.common.skill.MyBossSkillActivity;

public class BossSkillOpenClickListener implements android.view.View.OnClickListener {
    final BossSkillView skillView;

    public BossSkillOpenClickListener(BossSkillView view) {
        skillView = view;
    }

    @Override
    public void onClick(android.view.View v) {
        MyBossSkillActivity.launch(skillView.getContext());
    }
}
