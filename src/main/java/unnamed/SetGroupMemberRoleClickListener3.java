/*
 * Forwards a click in the third role dialog to that dialog's listener, passing the clicked view's
 * id, and then dismisses the dialog. When no listener is set, the click only dismisses it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.SetGroupMemberRoleDialogFragment3;

public class SetGroupMemberRoleClickListener3 implements View.OnClickListener {
    final SetGroupMemberRoleDialogFragment3 dialogFragment;

    public SetGroupMemberRoleClickListener3(SetGroupMemberRoleDialogFragment3 dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        if(SetGroupMemberRoleDialogFragment3.getListener(dialogFragment) != null) {
            SetGroupMemberRoleDialogFragment3.getListener(dialogFragment).onIdSelected(v.getId());
        }
        dialogFragment.dismiss();
    }
}
