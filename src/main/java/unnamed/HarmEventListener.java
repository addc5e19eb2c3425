/*
 * Event listener that queues each incoming BossAttackedInfo on a harm layout for display.
 */
package unnamed;

import com.valnetec.common.game.boss.BossHarmRelativeLayout;

/**
 * 战斗伤害
 * */
public class HarmEventListener implements EventListener {

    final BossHarmRelativeLayout layout;

    public HarmEventListener(BossHarmRelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onEvent(String s, Object o) {
        showHarm(s, (BossAttackedInfo) o);
    }

    public void showHarm(String s, BossAttackedInfo bossAttackedInfo) {
        // A null info fails this check and is dropped; an object of another type already throws at
        // the cast in onEvent.
        if (bossAttackedInfo instanceof BossAttackedInfo) {
            this.layout.addHarmValues(bossAttackedInfo);
        }
    }
}
