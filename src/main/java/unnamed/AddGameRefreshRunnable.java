package unnamed;

import com.valnetec.coco.fragment.meset.AddGameForFFragment;

/**
 * Tells the dialog's refresh listener that the followed games may have changed.
 */
public class AddGameRefreshRunnable implements Runnable {
    final AddGameForFFragment fragment;

    public AddGameRefreshRunnable(AddGameForFFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AddGameForFFragment.notifyRefreshListener(fragment);
    }
}
