/*
 * Animator listener that removes a temporary image view from the activity's animation container
 * once its animation ends, so finished effect views do not stay in the container.
 */
package unnamed;

import android.animation.Animator;
import android.widget.ImageView;

import com.valnetec.common.room.VoiceRoomActivity;

public class AnimatorEndRemoveListener implements Animator.AnimatorListener {
    final VoiceRoomActivity activity;
    final ImageView virtualView;

    public AnimatorEndRemoveListener(VoiceRoomActivity activity, ImageView imageView) {
        this.activity = activity;
        this.virtualView = imageView;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        // Removal happens only here. Android's Animator also calls onAnimationEnd after
        // onAnimationCancel, so a cancelled animation removes the view too.
        this.activity.animContainer.removeView(this.virtualView);
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animation) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animation) {
    }
}
