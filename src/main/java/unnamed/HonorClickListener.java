/*
 * Opens the honor list for the shown contact, passing its id, avatar URL and display name.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.me.medal.HonorListActivity;

public class HonorClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public HonorClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // If the contact is not yet loaded the click does nothing, since the avatar and name are
        // read from it.
        if (ContactDetailFragment.getContact(this.fragment) != null) {
            HonorListActivity.startHonorList(this.fragment.getActivity(), ContactDetailFragment.getContactId(this.fragment), ContactDetailFragment.getContact(this.fragment).getHeadImgUrl(), ContactDetailFragment.getContact(this.fragment).getShowName());
        }
    }
}
