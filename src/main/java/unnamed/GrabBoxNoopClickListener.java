/*
 * Click handler whose onClick does nothing, so a view it is set on takes taps without any effect.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.boss.BossGrabBoxFragment;

public class GrabBoxNoopClickListener implements View.OnClickListener{

    final BossGrabBoxFragment fragment;

    public GrabBoxNoopClickListener(BossGrabBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
