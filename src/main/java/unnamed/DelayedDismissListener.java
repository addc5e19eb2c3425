/*
 * On any event, schedules DelayedDismissRunnable on the status handler to dismiss the fragment
 * 4000 ms later.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class DelayedDismissListener implements EventListener {

    final BossMainFragment fragment;

    public DelayedDismissListener(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        BossMainFragment.getStatusCallback(fragment).postDelayed(new DelayedDismissRunnable(this), 4000);
    }
}
