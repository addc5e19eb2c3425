/*
 * Shows the contact's family membership. On a successful, non-null reply it writes the family name
 * and makes the family entry row open that family; if the contact has no family, it writes a
 * not-in-family message instead.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class FamilyInfoCallback2 extends ResultCallback3 {
    final ContactDetailFragment fragment;

    public FamilyInfoCallback2(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        showFamilyInfo(resultCode, errMsg, (FamilyInfo) results);
    }

    public void showFamilyInfo(int resultCode, String errMsg, FamilyInfo info) {
        // A failed call or null info leaves both the text and any click listener as they were.
        if (resultCode == 0 && info != null) {
            if (info.isInFamily()) {
                ContactDetailFragment.getInfoView(this.fragment).setText(info.getFamilyName());
                // The listener is attached only for members. A later not-in-family reply replaces
                // the text but does not detach a listener set earlier.
                ContactDetailFragment.getRootView(this.fragment).findViewById(R.id.user_detail_family_entry).setOnClickListener(new FamilyEntryClickListener(this, info));
                return;
            }
            ContactDetailFragment.getInfoView(this.fragment).setText("还未加入家族");
        }
    }
}
