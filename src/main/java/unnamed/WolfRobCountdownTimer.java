/*
 * Countdown for the role-grab dialog: each tick writes the remaining seconds into the given
 * TextView, and when time runs out the dialog is dismissed.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.valnetec.common.game.wolf.WolfRobRoleDialogFragment;

public class WolfRobCountdownTimer extends CountDownTimer {
    final WolfRobRoleDialogFragment dialog;
    final TextView time;

    public WolfRobCountdownTimer(WolfRobRoleDialogFragment dialog, long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.time = textView;
    }

    @Override
    public void onTick(long time) {
        // Skipped once the fragment has no activity.
        if (this.dialog.getActivity() != null) {
            // Shows whole seconds minus one, so 5999 ms left gives 5 - 1 = 4.
            this.time.setText(String.format("倒计时：%d", new Object[]{Long.valueOf((time / 1000) - 1)}));
        }
    }

    @Override
    public void onFinish() {
        // Dismisses only while the fragment still has a fragment manager.
        if (this.dialog.getFragmentManager() != null) {
            this.dialog.dismiss();
        }
    }
}
