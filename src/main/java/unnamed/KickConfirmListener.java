package unnamed;

import android.view.View;

/**
 * Forwards the confirm button click to the dialog's confirmKick.
 */
class KickConfirmListener implements View.OnClickListener {
    final KickDialog dialog;

    KickConfirmListener(KickDialog paramKickDialog) {
        this.dialog = paramKickDialog;
    }

    public void onClick(View paramView) {
    dialog. confirmKick();
    }

}
