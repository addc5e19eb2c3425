/*
 * Cleans up after a fade-out animation by removing the animated image from the activity's
 * container and detaching the animator's listeners.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.widget.ImageView;

import com.valnetec.common.room.VoiceRoomActivity;

public class FadeOutAnimatorListener extends AnimatorEndAdapter {

    final VoiceRoomActivity activity;
    final ImageView view;
    final ValueAnimator animator;

    public FadeOutAnimatorListener(VoiceRoomActivity activity, ImageView view, ValueAnimator animator) {
        this.activity = activity;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The view is removed first, so it leaves the screen as soon as the animation ends.
        activity.animContainer.removeView(view);
        // Clearing both kinds of listener stops the animator from keeping references to this
        // listener, the view or the activity.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
    }
}
