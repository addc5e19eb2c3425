package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnetec.common.ui.widget.RewardResultView;

/**
 * The reward result overlay takes every touch while it shows, so nothing underneath reacts; only
 * its own buttons close it.
 */
public class RewardResultTouchListener implements View.OnTouchListener {
    final RewardResultView view;

    public RewardResultTouchListener(RewardResultView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
