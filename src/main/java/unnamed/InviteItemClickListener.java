/*
 * Toggles the selection of a tapped contact in the invite list and refreshes the avatar strip.
 * updateAvatars gets true after a selection and false after a deselection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.voice.fragment.VTInviteContactsFragment;

public class InviteItemClickListener implements AdapterView.OnItemClickListener {
    final VTInviteContactsFragment fragment;
    
    public InviteItemClickListener(VTInviteContactsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ContactInfo contact = VTInviteContactsFragment.getContactAdapter(fragment).getContact(position);
        if (VTInviteContactsFragment.getContactAdapter(fragment).isChecked(contact)) {
            VTInviteContactsFragment.getContactAdapter(fragment).deselectContact(contact);
            VTInviteContactsFragment.updateAvatars(fragment, false);
        } else if (VTInviteContactsFragment.getContactAdapter(fragment).getCheckedContacts().size() < 7) {
            VTInviteContactsFragment.getContactAdapter(fragment).selectContact(contact);
            VTInviteContactsFragment.updateAvatars(fragment, true);
        }
    }
}
