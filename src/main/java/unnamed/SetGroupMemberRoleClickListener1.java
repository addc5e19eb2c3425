/*
 * Forwards a click in the first role dialog to that dialog's listener, passing the clicked view's
 * id, and then dismisses the dialog. When no listener is set, the click only dismisses it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.SetGroupMemberRoleDialogFragment1;

public class SetGroupMemberRoleClickListener1 implements View.OnClickListener {
    final SetGroupMemberRoleDialogFragment1 dialogFragment;

    public SetGroupMemberRoleClickListener1(SetGroupMemberRoleDialogFragment1 dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        if(SetGroupMemberRoleDialogFragment1.getListener(dialogFragment) != null) {
            SetGroupMemberRoleDialogFragment1.getListener(dialogFragment).onIdSelected(v.getId());
        }
        dialogFragment.dismiss();
    }
}
