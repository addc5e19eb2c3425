/*
 * Touch listener that returns true for every event, consuming all touches on the view it is set
 * on.
 */
package unnamed;

import com.valnetec.common.game.boss.BossSkillView;

public class BossSkillTouchConsumer implements android.view.View.OnTouchListener {
    final BossSkillView view;

    public BossSkillTouchConsumer(BossSkillView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
        return true;
    }
}
