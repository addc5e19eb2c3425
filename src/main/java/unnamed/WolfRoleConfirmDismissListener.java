/*
 * Click handler that closes the role-confirm dialog at once, without posting any task.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfRoleConfirmDialogFragment;

public class WolfRoleConfirmDismissListener implements View.OnClickListener {
    final WolfRoleConfirmDialogFragment dialog;

    public WolfRoleConfirmDismissListener(WolfRoleConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
