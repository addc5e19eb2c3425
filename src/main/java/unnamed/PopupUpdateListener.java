/*
 * Moves a popup window up and fades it as a ValueAnimator runs, anchored to the activity's fruit
 * machine button.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.widget.PopupWindow;

import com.valnetec.common.room.VoiceRoomActivity;

public class PopupUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final VoiceRoomActivity activity;
    final PopupWindow window;
    final int originY;
    final int startValue;
    final int originX;

    public PopupUpdateListener(VoiceRoomActivity activity, PopupWindow window, int startValue, int originX, int originY) {
        this.activity = activity;
        this.window = window;
        this.startValue = startValue;
        this.originX = originX;
        this.originY = originY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Once the activity is destroyed, the animation is cancelled instead of updating the
        // window.
        if (activity.isDestroyed()) {
            animation.cancel();
        } else {
            int value = (int) animation.getAnimatedValue();
            // Alpha falls as the value grows: startValue 100 and value 25 give 0.75, and 100 gives
            // 0.
            window.getContentView().setAlpha((startValue - value) * 1.0f / startValue);
            // The window rises by the animated value from originY, so value 25 places it 25 pixels
            // above its start, with its size unchanged.
            window.update(activity.fruitMachineBtn, originX, originY - value, window.getWidth(), window.getHeight());
        }
    }

}
