/*
 * Makes the drag container invisible when a fade-out animation ends, which keeps its layout space;
 * the other callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import com.valnetec.coco.floatwindow.FloatService;

public class FloatFadeOutListener implements Animator.AnimatorListener {
    final FloatService service;

    public FloatFadeOutListener(FloatService service) {
        this.service = service;
    }


    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The container can already be null when the animation finishes, because closing the float
        // window clears it.
        if (FloatService.getDragContainer(service) != null) {
            FloatService.getDragContainer(service).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
