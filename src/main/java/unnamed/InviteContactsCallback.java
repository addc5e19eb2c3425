/*
 * Receives a contact list and shows it in the invite adapter, after hiding the search bar, the
 * clear button and the content layout.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VTInviteContactsFragment;

import java.util.List;

public class InviteContactsCallback extends ResultCallback3 {
    final VTInviteContactsFragment fragment;
    
    public InviteContactsCallback(VTInviteContactsFragment fragment, Object outerClass) {
        super(outerClass);
        this.fragment = fragment;
    }
    
    @Override
    public void onResult(int code, String message, Object data) {
        showContacts(code, message, (List<ContactInfo>) data);
    }
    
    /**
     * The result code and the error are not checked. A failed call still hides those views and
     * passes whatever data it carried to setContacts.
     */
    public void showContacts(int code, String error, List<ContactInfo> contacts) {
        VTInviteContactsFragment.getSearchBar(fragment).setVisibility(View.GONE);
        VTInviteContactsFragment.getClearSearchButton(fragment).setVisibility(View.GONE);
        VTInviteContactsFragment.getContentLayout(fragment).setVisibility(View.GONE);
        VTInviteContactsFragment.getContactAdapter(fragment).setContacts(contacts);
    }
}
