/*
 * Row-level click handler for a settings toggle row: it flips the switch, reports the new state,
 * then passes the click on.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.ui.widget.CoCoToggleSwitch;

class ToggleRowClickListener implements View.OnClickListener {
    final SettingsPanel owner;
    final CoCoToggleSwitch toggle;
    final SwitchListener changeListener;
    final View.OnClickListener clickListener;
    final View row;

    ToggleRowClickListener(SettingsPanel settingsPanel, CoCoToggleSwitch coCoToggleSwitch, SwitchListener switchListener, View.OnClickListener onClickListener, View view) {
        this.owner = settingsPanel;
        this.toggle = coCoToggleSwitch;
        this.changeListener = switchListener;
        this.clickListener = onClickListener;
        this.row = view;
    }

    @Override
    public void onClick(View view) {
        // The state is read back after setOpen, so the listener gets the value now shown; for
        // example, off becomes on and true is reported.
        boolean isChecked = toggle.isChecked();
        toggle.setOpen(!isChecked, false);
        changeListener.onSwitchChanged(toggle.isChecked());
        // clickListener is optional for toggle rows; when it is null the forward is skipped.
        if (clickListener != null) {
            clickListener.onClick(row);
        }
    }
}
