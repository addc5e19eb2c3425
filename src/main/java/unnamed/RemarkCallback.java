/*
 * Updates the contact fragment's menu after a remark lookup. It decides whether the dynamic item
 * and the remark item appear, sets the remark item's label, and then refreshes the menu.
 */
package unnamed;

import android.text.TextUtils;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class RemarkCallback extends ResultCallback3 {
    final ContactDetailFragment fragment;

    public RemarkCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        handleRemarkResult(resultCode, errMsg, (String) results);
    }

    public void handleRemarkResult(int resultCode, String errMsg, String remark) {
        // On failure the dynamic item is added and the remark item is cleared and removed. This
        // matches the empty-remark case except that the dynamic item stays.
        if (resultCode != 0) {
            ContactDetailFragment.addMenuEntry(this.fragment, ContactDetailFragment.getDynamicItem(this.fragment));
            ContactDetailFragment.getRoomItem(this.fragment).label = null;
            ContactDetailFragment.removeMenuEntry(this.fragment, ContactDetailFragment.getRoomItem(this.fragment));
            ContactDetailFragment.refreshMenu(this.fragment);
            return;
        }
        // On success the dynamic item is always removed, whatever the remark holds.
        ContactDetailFragment.removeMenuEntry(this.fragment, ContactDetailFragment.getDynamicItem(this.fragment));
        if (TextUtils.isEmpty(remark)) {
            // A null or empty remark clears the label and removes the item, so no old remark is
            // shown.
            ContactDetailFragment.getRoomItem(this.fragment).label = null;
            ContactDetailFragment.removeMenuEntry(this.fragment, ContactDetailFragment.getRoomItem(this.fragment));
        } else {
            // A non-empty remark becomes the item's label, and the item is added to the menu.
            ContactDetailFragment.getRoomItem(this.fragment).label = remark;
            ContactDetailFragment.addMenuEntry(this.fragment, ContactDetailFragment.getRoomItem(this.fragment));
        }
        // The refresh runs last so the menu reflects every add and remove made above.
        ContactDetailFragment.refreshMenu(this.fragment);
    }
}
