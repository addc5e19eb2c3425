/*
 * Confirm handler for ConfirmDialogListener's dialog; it runs WebBridge.invokeAll and clears the
 * stored dialog so a later event can show another.
 */
package unnamed;

import android.view.View;

class DialogConfirmClickListener implements View.OnClickListener {

    DialogConfirmClickListener(ConfirmDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ServiceLocator2.get(WebBridge.class).invokeAll();
        owner.presenter.teamBarHelper = null;
    }

    final ConfirmDialogListener owner;
}
