/*
 * Cancel handler for ConfirmDialogListener's dialog; it resets WebBridge and clears the stored
 * dialog so a later event can show another.
 */
package unnamed;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {

    DialogCancelClickListener(ConfirmDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.get(WebBridge.class).reset();
        owner.presenter.teamBarHelper = null;
    }

    final ConfirmDialogListener owner;
}
