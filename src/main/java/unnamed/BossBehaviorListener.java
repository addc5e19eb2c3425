/*
 * Applies boss behavior change events to BossMainFragment.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class BossBehaviorListener implements EventListener {

    final BossMainFragment fragment;

    public BossBehaviorListener(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        onBehaviorChanged(event, (BehaviorInfo) o);
    }

    public void onBehaviorChanged(String event, BehaviorInfo info) {
        Logger2.log("BossMainFragment", "mBossBehaviorUpdateListener behavior ==== " + String.valueOf(info.behavior));
        // Only a new behavior value is stored as the fight index and reported to the status
        // handler as message 6 with the info's content; the GIF player is updated either way, even
        // for repeats.
        if (info.behavior != BossMainFragment.getFightIndex(fragment)) {
            BossMainFragment.setFightIndex(fragment, info.behavior);
            BossMainFragment.getStatusCallback(fragment).obtainMessage(6, info.getContent()).sendToTarget();
        }
        BossMainFragment.getGifPlayer(fragment).updateBehavior(info.behavior);
    }
}
