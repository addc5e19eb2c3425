package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valnetec.common.room.BullFightRoomActivity;

/**
 * Flies a vow pool gift from the pool to the payer's seat along a curve through the control
 * point, growing to twice its size on the way.
 */
public class GiftFlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BullFightRoomActivity activity;
    final int[] control;
    final int[] target;
    final int[] start;
    final ImageView view;

    public GiftFlyUpdateListener(BullFightRoomActivity activity, int[] control, int[] target, int[] start, ImageView view) {
        this.activity = activity;
        this.control = control;
        this.target = target;
        this.start = start;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float p = (Float) animation.getAnimatedValue();
        view.setX(BullFightRoomActivity.quadBezier(p, control[0], start[0], target[0]));
        view.setY(BullFightRoomActivity.quadBezier(p, control[1], start[1], target[1]));
        float scale = BullFightRoomActivity.scaleForProgress(p);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
