/*
 * Turns any refresh event into empty message 1 on the fragment's work handler, ignoring the event
 * name and payload.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class BossRefreshListener implements EventListener {

    final BossMainFragment fragment;

    public BossRefreshListener(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        BossMainFragment.getWorkHandler(fragment).sendEmptyMessage(1);
    }
}
