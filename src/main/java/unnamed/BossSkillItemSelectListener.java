/*
 * Callback receiving the skill view, the tapped row view and the chosen skill.
 */
package unnamed;

import com.valnetec.common.game.boss.BossSkillView;

public interface BossSkillItemSelectListener {
    void onItemSelected(BossSkillView view, android.view.View itemView, SimpleSkillInfo skillInfo);
}
