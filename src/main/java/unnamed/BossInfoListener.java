/*
 * Forwards boss profile events to the fragment's work handler as message 4.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class BossInfoListener implements EventListener {

    final BossMainFragment fragment;

    public BossInfoListener(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        onBossInfo(event, (IndexedValue) o);
    }

    public void onBossInfo(String event, IndexedValue<ProfileInfo> value) {
        ProfileInfo info = value.value;
        // Events whose wrapped profile is null are dropped without sending anything.
        if (info != null) {
            BossMainFragment.getWorkHandler(fragment).obtainMessage(4, info).sendToTarget();
        }
    }
}
