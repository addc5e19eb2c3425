/*
 * Menu action in ContactMenuPopup that asks the owning contact fragment to confirm adding the
 * contact to the blacklist.
 */
package unnamed;

import android.view.View;

class BlockClickListener implements View.OnClickListener {
    final ContactMenuPopup owner;

    BlockClickListener(ContactMenuPopup contactMenuPopup) {
        this.owner = contactMenuPopup;
    }

    @Override
    public void onClick(View view) {
        this.owner.fragment.confirmAddToBlacklist();
    }
}
