/*
 * Key listener for the download dialog: returning true consumes the back key, so back cannot close
 * the dialog, while every other key returns false and keeps its default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valnetec.coco.ui.dialog.ApkDownloadDialog;

public class ApkDownloadBackKeyListener implements DialogInterface.OnKeyListener {
    final ApkDownloadDialog dialog;

    public ApkDownloadBackKeyListener(ApkDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }
}
