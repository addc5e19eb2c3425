/*
 * Switches the gain panel to automatic mode: it sets the flag first, then redraws the icons and
 * disables the seek bar through updateGainMode(false).
 */
package unnamed;

import android.view.View;

class GainAutoClickListener implements View.OnClickListener {
    final GainControlView parent;

    GainAutoClickListener(GainControlView gainControlView) {
        this.parent = gainControlView;
    }

    @Override
    public void onClick(View v) {
        parent.autoGain = true;
        parent.updateGainMode(false);
    }
}
