/*
 * Toggles the dialog's pending auto-exchange state on each click and keeps the switch selection
 * and title text in step. Nothing is sent until confirm.
 */
package unnamed;

import android.view.View;

class AutoExchangeSwitchClickListener implements View.OnClickListener {
    final AutoExchangeDialog dialog;

    AutoExchangeSwitchClickListener(AutoExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.switchButton.setSelected(!dialog.autoExchangeOn);
        dialog.autoExchangeOn = !dialog.autoExchangeOn;
        dialog.titleView.setText(dialog.buildStatusText(dialog.autoExchangeOn));
    }
}
