/*
 * Menu action that shares the contact as a card: it builds user JSON from the contact id and
 * starts the forward screen with type value 4.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.coco.share.ForwardActivity;

class ForwardContactClickListener implements View.OnClickListener {
    final ContactMenuPopup owner;

    ForwardContactClickListener(ContactMenuPopup contactMenuPopup) {
        this.owner = contactMenuPopup;
    }

    @Override
    public void onClick(View view) {
        // With no loaded contact it shows a network toast and returns before building anything.
        if (ContactDetailFragment.getContact(this.owner.fragment) == null) {
            ToastDialogUtil.showToast("网络未连接");
            return;
        }
        String userJson = MessageJson.buildUserJson(ContactDetailFragment.getContactId(this.owner.fragment));
        ForwardActivity.startForwardData(this.owner.getActivity(), 4, userJson);
    }
}
