/*
 * Sets the boss blood progress bar from integer progress events and then refreshes the HP
 * percentage.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class ProgressUpdateListener implements EventListener {

    final BossMainFragment fragment;

    public ProgressUpdateListener(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        onProgressChanged(event, (Integer) o);
    }

    public void onProgressChanged(String event, Integer info) {
        // Null progress is ignored, so the bar keeps its last value.
        if (info != null) {
            BossMainFragment.getBloodProgress(fragment).setProgress(info);
            BossMainFragment.refreshHpPercent(fragment);
        }
    }
}
