/*
 * Forwards a click in the verify mode dialog to that dialog's listener, passing the clicked view's
 * id, and then dismisses the dialog. When no listener is set, the click only dismisses it.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.ui.dialog.SetGroupVerifyModeDialogFragment;

public class SetGroupVerifyModeClickListener implements View.OnClickListener {
    final SetGroupVerifyModeDialogFragment dialogFragment;

    public SetGroupVerifyModeClickListener(SetGroupVerifyModeDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        if(SetGroupVerifyModeDialogFragment.getListener(dialogFragment) != null) {
            SetGroupVerifyModeDialogFragment.getListener(dialogFragment).onIdSelected(v.getId());
        }
        dialogFragment.dismiss();
    }
}
