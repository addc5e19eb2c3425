/*
 * Menu action that starts removing the shown contact from the blacklist; ContactMenuPopup offers
 * it only while a blacklist entry exists.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

class UnblockClickListener implements View.OnClickListener {
    final ContactMenuPopup owner;

    UnblockClickListener(ContactMenuPopup contactMenuPopup) {
        this.owner = contactMenuPopup;
    }

    @Override
    public void onClick(View view) {
        ContactDetailFragment.startRemoveFromBlacklist(this.owner.fragment);
    }
}
