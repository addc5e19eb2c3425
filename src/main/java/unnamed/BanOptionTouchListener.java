package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.coco.activity.BanUserActivity;

/**
 * An option of the coco ban screen, picked when the finger lifts on it: a ban duration in days
 * (reason null) or a ban reason.
 */
public class BanOptionTouchListener implements View.OnTouchListener {
    final BanUserActivity activity;
    final int days;
    final String reason;

    public BanOptionTouchListener(BanUserActivity activity, int days, String reason) {
        this.activity = activity;
        this.days = days;
        this.reason = reason;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (reason == null) {
                BanUserActivity.onDurationSelected(activity, days);
            } else {
                BanUserActivity.onReasonSelected(activity, reason);
            }
        }
        return true;
    }
}
