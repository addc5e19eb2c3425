/*
 * Click handler for a settings row without a toggle; it forwards the click to the caller's
 * listener, passing the row as the clicked view.
 */
package unnamed;

import android.view.View;

class RowClickListener implements View.OnClickListener {
    final SettingsPanel owner;
    final View.OnClickListener clickListener;
    final View row;

    RowClickListener(SettingsPanel settingsPanel, View.OnClickListener onClickListener, View view) {
        this.owner = settingsPanel;
        this.clickListener = onClickListener;
        this.row = view;
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(row);
    }
}
