/*
 * On any event, schedules DelayedDismissRunnable2 on the status handler to dismiss the fragment
 * 4000 ms later.
 */
package unnamed;

import com.valnetec.common.game.boss.BossMainFragment;

public class DelayedDismissListener2 implements EventListener {

    final BossMainFragment fragment;

    public DelayedDismissListener2(BossMainFragment owner) {
        fragment = owner;
    }

    @Override
    public void onEvent(String event, Object o) {
        BossMainFragment.getStatusCallback(fragment).postDelayed(new DelayedDismissRunnable2(this), 4000);
    }
}
