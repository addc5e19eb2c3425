/*
 * Forwards a click in the group member dialog to that dialog's listener, passing the clicked
 * view's id, and then dismisses the dialog. When no listener is set, the click only dismisses it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.GroupMemberDialogFragment;

public class GroupMemberDialogClickListener implements View.OnClickListener {
    final GroupMemberDialogFragment dialogFragment;

    public GroupMemberDialogClickListener(GroupMemberDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        if(GroupMemberDialogFragment.getListener(dialogFragment) != null) {
            GroupMemberDialogFragment.getListener(dialogFragment).onIdSelected(v.getId());
        }
        dialogFragment.dismiss();
    }
}
