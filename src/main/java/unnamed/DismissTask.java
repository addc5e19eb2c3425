package unnamed;

import com.valnetec.common.game.wolf.WolfDeathInfoDialogFragment;

/**
 * Closes the death notice when its time is up, unless it has already lost its activity.
 */
public class DismissTask implements Runnable {
    final WolfDeathInfoDialogFragment fragment;

    public DismissTask(WolfDeathInfoDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
