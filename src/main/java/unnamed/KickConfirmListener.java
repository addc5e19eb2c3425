/*
 * Forwards a click on the kick dialog's confirm button to confirmKick, which closes the dialog and
 * handles the exit.
 */
package unnamed;

import android.view.View;

class KickConfirmListener implements View.OnClickListener {
    final KickDialog dialog;

    KickConfirmListener(KickDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
    dialog. confirmKick();
    }

}
