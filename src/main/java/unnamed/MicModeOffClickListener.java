/*
 * Selects the both option: it clears the panel's selected flag, checks the both icon and unchecks
 * the speak icon, so isChanged and isSelectedOn see the new choice.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

class MicModeOffClickListener implements View.OnClickListener {
    final MicModeSwitchView parent;

    MicModeOffClickListener(MicModeSwitchView micModeSwitchView) {
        this.parent = micModeSwitchView;
    }

    @Override
    public void onClick(View v) {
        parent.selected = false;
        parent.micOnIcon.setImageDrawable(parent.context.getResources().getDrawable(R.drawable.icon_radio_checked));
        parent.speakOnIcon.setImageDrawable(parent.context.getResources().getDrawable(R.drawable.icon_radio_unchecked));
    }
}
