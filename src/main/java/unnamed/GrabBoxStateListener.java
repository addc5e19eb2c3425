/*
 * Reward result listener for the box grab fragment: on obtain and on close alike it hides the
 * bigger result view and shows the grab box view again. Both paths must stay identical for the two
 * exits to behave the same.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

public class GrabBoxStateListener implements RewardResultListener {
    final BossGrabBoxFragment fragment;

    public GrabBoxStateListener(BossGrabBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onObtain() {
        BossGrabBoxFragment.getBiggerResultView(this.fragment).setVisibility(View.GONE);
        BossGrabBoxFragment.getGrabBoxView(this.fragment).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClose() {
        BossGrabBoxFragment.getBiggerResultView(this.fragment).setVisibility(View.GONE);
        BossGrabBoxFragment.getGrabBoxView(this.fragment).setVisibility(View.VISIBLE);
    }
}
