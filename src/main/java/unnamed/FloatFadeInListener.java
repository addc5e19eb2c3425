/*
 * When a fade-in animation ends, shows the expanded panel and posts a task that reattaches the
 * slot views. This happens only if the root layout still exists.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatFadeInListener implements Animator.AnimatorListener {
    final FloatService service;

    public FloatFadeInListener(FloatService service) {
        this.service = service;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (FloatService.getRootLayout(service) != null) {
            FloatService.getExpandedPanel(service).setVisibility(View.VISIBLE);
            // Posting defers the slot work to a later handler pass, after the visibility change.
            FloatService.getHandler(service).post(new FloatFadeInTask(this));
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
