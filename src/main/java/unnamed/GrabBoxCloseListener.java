/*
 * Click handler that dismisses the box grab fragment, the same step GrabCountdownTimer takes when
 * its time runs out.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

public class GrabBoxCloseListener implements View.OnClickListener {

    final BossGrabBoxFragment fragment;

    public GrabBoxCloseListener(BossGrabBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 关闭当前界面；
        this.fragment.dismiss();
    }
}
