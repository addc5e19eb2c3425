/*
 * Runnable that hides the game list fragment's tip view; it does nothing once the fragment has
 * lost its activity, or when there is no tip view.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.GameListActionFragment;

/**
 * Hides the tip view while the fragment is still attached.
 */
public class HideSoftViewRunnable implements Runnable {

    final GameListActionFragment fragment;

    public HideSoftViewRunnable(GameListActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null && GameListActionFragment.getTipView(fragment) != null) {
            GameListActionFragment.getTipView(fragment).setVisibility(View.GONE);
        }
    }
}
