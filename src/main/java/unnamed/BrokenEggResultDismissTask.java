/*
 * Runnable that closes the winners fragment when run, skipping dismissal if getActivity already
 * returns null.
 */
package unnamed;

import com.valnetec.common.room.dialog.BrokenEggResultFragment;

/**
 * 砸蛋计时结束消失
 *
 */
public class BrokenEggResultDismissTask implements Runnable {

    final BrokenEggResultFragment fragment;

    public BrokenEggResultDismissTask(BrokenEggResultFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.dismiss();
        }
    }
}
