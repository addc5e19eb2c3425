package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.CustomPopupFragment;

/**
 * Fades the popup's mask in once its window is laid out.
 */
public class ShowAnimationRunnable implements Runnable {
    final CustomPopupFragment fragment;

    public ShowAnimationRunnable(CustomPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CustomPopupFragment.getPopupContext(fragment) == null || CustomPopupFragment.getMaskView(fragment) == null) {
            return;
        }
        Animation fadeIn = AnimationUtils.loadAnimation(CustomPopupFragment.getPopupContext(fragment), android.R.anim.fade_in);
        CustomPopupFragment.getMaskView(fragment).startAnimation(fadeIn);
    }
}
