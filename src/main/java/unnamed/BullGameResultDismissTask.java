/*
 * Runnable that closes the guessing-game result fragment when run, unless it has already detached
 * from its activity.
 */
package unnamed;

import com.valnetec.common.room.dialog.BullGameResultFragment;

/**
 * 竞猜完成任务
 *
 */
public class BullGameResultDismissTask implements Runnable {
    final BullGameResultFragment fragment;

    public BullGameResultDismissTask(BullGameResultFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.dismiss();
        }
    }
}
