/*
 * Runs when the dialog from ItemActionListener is confirmed and passes that row's action key to
 * the adapter's loadAchievementData.
 */
package unnamed;

import android.view.View;

class ItemActionConfirmListener implements View.OnClickListener {

    final ItemActionListener parent;
    ItemActionConfirmListener(final ItemActionListener parent) {
        super();
        this.parent = parent;
    }

    public void onClick(View v) {
        parent.owner.loadAchievementData(parent.info.actionKey);
    }
}
