/*
 * Forwards a click in the second role dialog to that dialog's listener, passing the clicked view's
 * id, and then dismisses the dialog. When no listener is set, the click only dismisses it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.SetGroupMemberRoleDialogFragment2;

public class SetGroupMemberRoleClickListener2 implements View.OnClickListener {
    final SetGroupMemberRoleDialogFragment2 dialogFragment;

    public SetGroupMemberRoleClickListener2(SetGroupMemberRoleDialogFragment2 dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        if(SetGroupMemberRoleDialogFragment2.getListener(dialogFragment) != null) {
            SetGroupMemberRoleDialogFragment2.getListener(dialogFragment).onIdSelected(v.getId());
        }
        dialogFragment.dismiss();
    }
}
