/*
 * Opens the buy-gift dialog for the shown contact after logging an analytics click event;
 * GiftSendCallback then handles a completed send.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.gift.BuyGiftDialogFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.HashMap;

public class GiftButtonClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public GiftButtonClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Until a contact is loaded nothing happens, not even the analytics event.
        if (ContactDetailFragment.getContact(fragment) != null) {
            HashMap<String, String> hashMap = new HashMap();
            hashMap.put("TYPE", "ContactDetail");
            Analytics.logEvent(CocoCoreApplication.getAppContext(), "CLICK_SEND_GIFT_BUTTON", hashMap);
            HashMap extraParams = new HashMap();
            // The extra parameters reach the dialog with conversation set to 1.
            extraParams.put("conversation", 1);
            // The arguments are head image, nickname, contact id, false, null, activity, extras
            // and callback, in that order.
            BuyGiftDialogFragment.newInstance(ContactDetailFragment.getContact(fragment).getHeadImgUrl(), ContactDetailFragment.getContact(fragment).getNickname(), ContactDetailFragment.getContactId(fragment), false, null, fragment.getActivity(), extraParams, new GiftSendCallback(this));
        }
    }
}
