/*
 * Handles a tap on a skill row. The tapped skill becomes the current skill when the adapter has
 * one at that position, and the list collapses in every case, even when no item was found.
 */
package unnamed;

import android.widget.AdapterView;

import com.valnetec.common.game.boss.BossSkillView;

public class BossSkillItemClickListener implements AdapterView.OnItemClickListener {
    final BossSkillView skillView;

    public BossSkillItemClickListener(BossSkillView view) {
        skillView = view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        SimpleSkillInfo skillInfo = BossSkillView.getSkillAdapter(skillView).getItem(position);
        if (skillInfo != null) {
            BossSkillView.setCurrSkill(skillView, skillInfo);
        }
        BossSkillView.triggerCollapse(skillView);
    }
}
