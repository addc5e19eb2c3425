/*
 * Click handler that posts the dialog's dismiss task onto the background layout's message queue,
 * so it runs after this click handling returns rather than inside it.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfRoleConfirmDialogFragment;

public class WolfRoleConfirmPostListener implements View.OnClickListener {
    final WolfRoleConfirmDialogFragment dialog;

    public WolfRoleConfirmPostListener(WolfRoleConfirmDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        WolfRoleConfirmDialogFragment.getBgLayout(this.dialog).post(WolfRoleConfirmDialogFragment.getDismissTask(this.dialog));
    }
}
