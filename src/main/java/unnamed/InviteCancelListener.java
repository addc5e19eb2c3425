/*
 * Cancel-button handler: it dismisses the invite dialog, then forwards the same click to the
 * dialog's cancel listener when one is set.
 */
package unnamed;

import android.view.View;

class InviteCancelListener implements View.OnClickListener {
    final InviteCodeDialog dialog;

    InviteCancelListener(InviteCodeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.cancelListener != null) dialog.cancelListener.onClick(v);
    }
}
