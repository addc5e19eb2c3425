/*
 * Confirm button handler for the dialog that ItemActionListenerCopy opens; it hands the row's
 * action key to the owning adapter's loadAchievementData.
 */
package unnamed;

import android.view.View;

class ItemActionCopyConfirmListener implements View.OnClickListener{

    final ItemActionListenerCopy parent;
    ItemActionCopyConfirmListener(final ItemActionListenerCopy parent) {
        super();
        this.parent = parent;
    }

    public void onClick(View v) {
        parent.owner.loadAchievementData(parent.info.actionKey);
    }
}
