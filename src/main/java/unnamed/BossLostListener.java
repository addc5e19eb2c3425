/*
 * Shows a countdown while the boss is missing, driven by events carrying the remaining time.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossMainFragment;

public class BossLostListener implements EventListener {

    final BossMainFragment fragment;

    public BossLostListener(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        onLostCountChanged(event, (IndexedValue) o);
    }

    public void onLostCountChanged(String event, IndexedValue<Integer> value) {
        if (value != null) {
            // The remaining time is formatted with TimeUtils.formatDuration and shown in the buff
            // countdown text in place of the normal one.
            int difference = value.value;
            String formatTime = TimeUtils.formatDuration(difference);
            BossMainFragment.getTimeDownText(fragment).setVisibility(View.GONE);
            BossMainFragment.getBuffTimeDownText(fragment).setVisibility(View.VISIBLE);
            BossMainFragment.getBuffTimeDownText(fragment).setText(String.format("%s失踪了，距离出现还有: %s", BossMainFragment.getBossInfo(fragment).getBossName(), formatTime));
            // Once the remaining time reaches zero or below, e.g. 0, the buff text is hidden again
            // and the normal countdown returns, though the buff text was still set just above.
            if (difference <= 0) {
                BossMainFragment.getBuffTimeDownText(fragment).setVisibility(View.GONE);
                BossMainFragment.getTimeDownText(fragment).setVisibility(View.VISIBLE);
            }
        }
    }
}
