/*
 * Finishes the lyric fade-out: when the animation ends, it clears the view's animator listener and
 * then hides the view. Clearing the listener stops the later fade-in from hiding the view again.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

class ViewFadeAnimatorListener extends AnimatorEndAdapter {

    final VoiceRoomClickHandler owner;

    ViewFadeAnimatorListener(VoiceRoomClickHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.activity.deskLyricView.animate().setListener(null);
        this.owner.activity.deskLyricView.setVisibility(View.GONE);
    }
}
