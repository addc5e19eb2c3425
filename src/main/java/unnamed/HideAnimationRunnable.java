package unnamed;

import com.valnetec.coco.ui.CustomPopupFragment;

/**
 * Runs after the popup's slide-out: tells the callback and dismisses the popup.
 */
public class HideAnimationRunnable implements Runnable {
    final CustomPopupFragment fragment;

    public HideAnimationRunnable(CustomPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CustomPopupFragment.getCallback(fragment) != null) {
            CustomPopupFragment.getCallback(fragment).onPopupHidden();
        }
        if (fragment.getDialog() != null) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
