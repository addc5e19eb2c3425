/*
 * Forwards a click in the group detail dialog to that dialog's listener, passing the clicked
 * view's id, and then dismisses the dialog. When no listener is set, the click only dismisses it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.GroupDetailDialogFragment;

public class GroupDetailDialogClickListener implements View.OnClickListener {

    final GroupDetailDialogFragment dialogFragment;

    public GroupDetailDialogClickListener(GroupDetailDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        if(GroupDetailDialogFragment.getListener(dialogFragment) != null) {
            GroupDetailDialogFragment.getListener(dialogFragment).onIdSelected(v.getId());
        }
        dialogFragment.dismiss();
    }
}
