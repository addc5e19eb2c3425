/*
 * Passes each boss damage event to the fragment's status handler as message 3, so it is handled on
 * that handler's thread.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class BossStateListener implements EventListener {

    final BossMainFragment fragment;

    public BossStateListener(BossMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String s, Object o) {
        onBossMessage(s, (BossDamageInfo) o);
    }

    public void onBossMessage(String event, BossDamageInfo info) {
        BossMainFragment.getStatusCallback(fragment).obtainMessage(3, info).sendToTarget();
    }
}
