/*
 * Confirm handler for the dialog that ItemActionListenerAlt opens; it asks the owning adapter to
 * load data for the row's action key.
 */
package unnamed;

import android.view.View;

class ItemActionAltConfirmListener implements View.OnClickListener{

    final ItemActionListenerAlt parent;
    ItemActionAltConfirmListener(final ItemActionListenerAlt parent) {
        super();
        this.parent = parent;
    }

    public void onClick(View v) {
        parent.owner.loadAchievementData(parent.info.actionKey);
    }
}
