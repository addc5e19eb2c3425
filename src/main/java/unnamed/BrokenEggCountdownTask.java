/*
 * One tick of the egg fragment's countdown. It decrements and shows the counter, then either
 * dismisses the fragment at zero or reposts the fragment's task on the egg image one second later.
 */
package unnamed;

import com.valnetec.common.room.dialog.BrokenEggFragment;

/**
 * 砸蛋计时器
 *
 */
public class BrokenEggCountdownTask implements Runnable {
    final BrokenEggFragment fragment;

    public BrokenEggCountdownTask(BrokenEggFragment dialog) {
        this.fragment = dialog;
    }

    @Override
    public void run() {
        if(fragment.getActivity() == null) {
            return;
        }
        fragment.countdown--;
        fragment.timeText.setText(String.valueOf(fragment.countdown));
        if(fragment.countdown <= 0) {
            fragment.dismiss();
        }else {
            // The near-end hook fires on the tick where 3 becomes 2.
            if (fragment.countdown == 2) {
                BrokenEggFragment.onCountdownNearEnd(fragment);
            }
            fragment.eggImage.postDelayed(BrokenEggFragment.getCountdownTask(fragment), 1000);
        }
    }
}
