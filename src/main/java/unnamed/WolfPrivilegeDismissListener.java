/*
 * Close button for the privilege detail dialog; a click just dismisses the dialog it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfPrivilegeDetailDialog;

public class WolfPrivilegeDismissListener implements View.OnClickListener {
    final WolfPrivilegeDetailDialog dialog;

    public WolfPrivilegeDismissListener(WolfPrivilegeDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
