/*
 * Selects the speak option: it sets the panel's selected flag and swaps the radio icons the other
 * way, so isChanged compares this choice with the mode read at construction.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

class MicModeOnClickListener implements View.OnClickListener {
    final MicModeSwitchView parent;

    MicModeOnClickListener(MicModeSwitchView micModeSwitchView) {
        this.parent = micModeSwitchView;
    }

    @Override
    public void onClick(View v) {
        parent.selected = true;
        parent.speakOnIcon.setImageDrawable(parent.context.getResources().getDrawable(R.drawable.icon_radio_checked));
        parent.micOnIcon.setImageDrawable(parent.context.getResources().getDrawable(R.drawable.icon_radio_unchecked));
    }
}
