/*
 * Dialog click handler: records proceeded on the owner's state, calls proceed on its handler, then
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

final class SslProceedListener implements DialogInterface.OnClickListener {
    final SslErrorHolder owner;

    SslProceedListener(SslErrorHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.state.proceeded = true;
        this.owner.handler.proceed();
        dialog.dismiss();
    }
}
