/*
 * Final step of closing the custom popup: it runs the fragment's menu callback, if one is set, and
 * only then dismisses the fragment.
 */
package unnamed;

import com.valnetec.common.ui.dialog.CustomPopupFragment;

public class CustomPopupDismissRunnable implements Runnable {

    final CustomPopupFragment fragment;

    public CustomPopupDismissRunnable(CustomPopupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (CustomPopupFragment.getMenuCallback(fragment) != null) {
            CustomPopupFragment.getMenuCallback(fragment).perform();
        }
        fragment.dismiss();
    }
}
