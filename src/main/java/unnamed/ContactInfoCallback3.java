/*
 * Receives the contact lookup result. On success it stores the first contact on the fragment, then
 * redraws the contact details and reloads the banner. Otherwise it shows an error toast with the
 * server message.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

import java.util.List;

public class ContactInfoCallback3 extends ResultCallback3 {
    final ContactDetailFragment fragment;

    public ContactInfoCallback3(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        handleContactInfo(resultCode, errMsg, (List) results);
    }

    public void handleContactInfo(int resultCode, String errMsg, List<ContactInfo> contacts) {
        // Only the first entry is used. An empty or null list counts as a failure even when the
        // code is 0.
        if (resultCode == 0 && contacts != null && contacts.size() > 0) {
            // The contact is stored first, so the refresh and banner reload that follow run after
            // the new contact is in place.
            ContactDetailFragment.setContact(this.fragment, contacts.get(0));
            ContactDetailFragment.refreshContactInfo(this.fragment);
            ContactDetailFragment.reloadBanner(this.fragment);
            return;
        }
        ToastDialogUtil.showToast("获取联系人信息失败:" + errMsg);
    }
}
