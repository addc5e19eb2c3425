/*
 * Switches the gain panel to manual mode: it clears the flag first, then redraws the icons and
 * enables the seek bar through updateGainMode(true).
 */
package unnamed;

import android.view.View;

class GainManualClickListener implements View.OnClickListener {
    final GainControlView parent;

    GainManualClickListener(GainControlView gainControlView) {
        this.parent = gainControlView;
    }

    @Override
    public void onClick(View v) {
        parent.autoGain = false;
        parent.updateGainMode(true);
    }
}
