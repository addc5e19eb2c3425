/*
 * Click handler that closes the role-grab dialog directly, with no request and no animation
 * involved.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.game.wolf.WolfRobRoleDialogFragment;

public class WolfRobRoleDismissListener implements View.OnClickListener {
    final WolfRobRoleDialogFragment dialog;

    public WolfRobRoleDismissListener(WolfRobRoleDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
