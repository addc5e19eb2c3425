/*
 * Stops the LoadingDialog2 frame animation when that dialog is dismissed, so it does not keep
 * running after the dialog disappears.
 */
package unnamed;

import android.content.DialogInterface;

class LoadingDismissListener implements DialogInterface.OnDismissListener {

    final LoadingDialog2 dialog;

    LoadingDismissListener(LoadingDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.dialog.frameAnimation.stop();
    }

}
