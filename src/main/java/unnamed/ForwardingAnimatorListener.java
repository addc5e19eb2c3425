/*
 * Relays animator lifecycle callbacks to an optional listener, each one first passing through the
 * superclass. On end it strips all update and lifecycle listeners from its animator before
 * relaying, so the animator holds none of them afterwards.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

final class ForwardingAnimatorListener extends AnimatorEndAdapter{
	final Animator.AnimatorListener listener;
	final ValueAnimator animator;

	ForwardingAnimatorListener(Animator.AnimatorListener animatorListener, ValueAnimator valueAnimator) {
		listener = animatorListener;
		animator = valueAnimator;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		if(listener!=null)
		{
			listener.onAnimationStart(animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		super.onAnimationRepeat(animation);
		if(listener!=null)
		{
			listener.onAnimationRepeat(animation);
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// Removal happens before the relay, so a listener re-added in the caller's onAnimationEnd
		// is kept. The stored animator, not the callback argument, is passed on.
		animator.removeAllUpdateListeners();
		animator.removeAllListeners();
		if(listener!=null)
		{
			listener.onAnimationEnd(animator);
		}
		
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		super.onAnimationCancel(animation);
		if(listener!=null)
		{
			listener.onAnimationCancel(animation);
		}
	}
	
}
