/*
 * Key listener for the forced-update dialog: returning true consumes the back key, so back cannot
 * close the dialog, while other keys return false and keep their default handling.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.valnetec.coco.ui.dialog.ApkForceUpdateDialog;

public class ApkForceUpdateBackKeyListener implements DialogInterface.OnKeyListener {
    final ApkForceUpdateDialog dialog;

    public ApkForceUpdateBackKeyListener(ApkForceUpdateDialog dialog) {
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
