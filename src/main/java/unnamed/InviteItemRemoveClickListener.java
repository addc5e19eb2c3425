/*
 * Removes a contact from the selection when its remove control is clicked, then refreshes the
 * avatars with false.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VTInviteContactsFragment;

public class InviteItemRemoveClickListener implements View.OnClickListener {
    final VTInviteContactsFragment fragment;
    
    public InviteItemRemoveClickListener(VTInviteContactsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        // The clicked view's tag must hold the ContactInfo to remove.
        ContactInfo contact = (ContactInfo) view.getTag();
        VTInviteContactsFragment.getContactAdapter(fragment).deselectContact(contact);
        VTInviteContactsFragment.updateAvatars(fragment, false);
    }
}
