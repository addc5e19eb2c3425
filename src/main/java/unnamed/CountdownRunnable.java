/*
 * Counts down the pool-spill dialog once per second. Each run lowers the fragment's shared
 * spillCount and dismisses the fragment when the count reaches zero; otherwise it reposts the
 * runnable from getSpillRunnable on gifImage one second later. When the fragment has no activity,
 * nothing is reposted, so the chain stops.
 */
package unnamed;

import com.valnetec.common.room.dialog.PoolSpillFragment;

public class CountdownRunnable implements Runnable {
    final PoolSpillFragment fragment;

    public CountdownRunnable(PoolSpillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getActivity() != null) {
            fragment.spillCount--;
            // 如果倒计时结束就关闭
            if (fragment.spillCount <= 0) {
                fragment.dismiss();
            } else {
                fragment.gifImage.postDelayed(PoolSpillFragment.getSpillRunnable(fragment), 1000);
            }
        }
    }
}
