/*
 * Hides the boss screen's buff notice when a countdown ends; BossMainHandler starts this timer for
 * five seconds each time it shows a buff notice.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.valnetec.common.game.boss.BossMainFragment;

class BossMainCountDownTimer extends CountDownTimer {
    final BossMainHandler handler;
    final BossMainFragment fragment;

    BossMainCountDownTimer(BossMainHandler handler, long millisInFuture, long countDownInterval, BossMainFragment fragment) {
        super(millisInFuture, countDownInterval);
        this.handler = handler;
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Cancels and clears the fragment's stored timer, so the next notice finds no running
        // timer and starts a fresh one.
        BossMainFragment.getCountDownTimer(fragment).cancel();
        BossMainFragment.setCountDownTimer(fragment, null);
        BossMainFragment.getBuffNoticeText(fragment).setText("");
        BossMainFragment.getBuffNoticeText(fragment).setVisibility(View.GONE);
    }
}
