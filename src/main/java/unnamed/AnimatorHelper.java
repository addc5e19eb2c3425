/*
 * Builds an unstarted float ValueAnimator over the given values. The caller's lifecycle listener
 * is wrapped in ForwardingAnimatorListener, which removes every listener from this animator when
 * it ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;

public class AnimatorHelper {
	public static ValueAnimator createAnimator(long duration, final TimeInterpolator interpolator,
											   ValueAnimator.AnimatorUpdateListener updateListener,
											   Animator.AnimatorListener animatorListener, float... values) {
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(values);
		valueAnimator.setDuration(duration);
		// A null interpolator keeps the animator's default one.
		if(interpolator!=null)
		{
			valueAnimator.setInterpolator(interpolator);
		}
		valueAnimator.addUpdateListener(updateListener);
		valueAnimator.addListener(new ForwardingAnimatorListener(animatorListener, valueAnimator));
		return valueAnimator;
	}
}
