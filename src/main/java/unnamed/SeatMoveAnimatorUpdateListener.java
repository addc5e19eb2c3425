/*
 * Moves an image view between seat positions on each animation frame. Each coordinate comes from
 * the activity's quadBezierValue, and the view's absolute x and y are set, not its translation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valnetec.common.room.VoiceRoomActivity;

public class SeatMoveAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final VoiceRoomActivity activity;
    final int[] dEnd;
    final int[] dStart;
    final int[] dControl;
    final ImageView view;

    public SeatMoveAnimatorUpdateListener(VoiceRoomActivity activity, int[] start, int[] end, int[] control, ImageView view) {
        this.activity = activity;
        this.dStart = start;
        this.dEnd = end;
        this.dControl = control;
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator animator) {
        // percent is the animated fraction. Each array holds x at index 0 and y at index 1, and
        // the two axes are computed independently.
        float percent = ((Float) animator.getAnimatedValue()).floatValue();
        int x0 = this.dStart[0];
        int x1 = this.dEnd[0];
        int x2 = this.dControl[0];
        // Arguments go in the order percent, start, end, control, matching the constructor's
        // start, end, control order.
        int x = VoiceRoomActivity.quadBezierValue(percent, x0, x1, x2);
        int y0 = this.dStart[1];
        int y1 = this.dEnd[1];
        int y2 = this.dControl[1];
        int y = VoiceRoomActivity.quadBezierValue(percent, y0, y1, y2);
        // setX and setY place the view absolutely within its parent, whatever translation it had.
        this.view.setX((float) x);
        this.view.setY((float) y);
    }
}
