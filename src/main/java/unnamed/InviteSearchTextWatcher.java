/*
 * Switches the invite screen between search mode and full-list mode as the text in its search
 * field changes. While text remains, each change runs applySearch on that text and shows the
 * bottom button. An empty field restores the full contact list. Only onTextChanged acts; the other
 * two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.valnetec.coco.voice.fragment.VTInviteContactsFragment;

import java.util.List;

public class InviteSearchTextWatcher implements TextWatcher {
    final VTInviteContactsFragment fragment;
    
    public InviteSearchTextWatcher(VTInviteContactsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText searchInput = VTInviteContactsFragment.getSearchInput(fragment);
        String searchText = searchInput.getText().toString();
        if (!TextUtils.isEmpty(searchText)) {
            VTInviteContactsFragment.applySearch(fragment, searchText);
            VTInviteContactsFragment.getBottomButton(fragment).setVisibility(View.VISIBLE);
            VTInviteContactsFragment.getSearchIcon(fragment).setVisibility(View.GONE);
        } else {
            // Clearing the field undoes what InviteContactsCallback did: the three views it hides
            // are shown again. The full list from ContactService then replaces any filtered or
            // fetched contacts.
            VTInviteContactsFragment.getSearchIcon(fragment).setVisibility(View.VISIBLE);
            VTInviteContactsFragment.getSearchBar(fragment).setVisibility(View.VISIBLE);
            VTInviteContactsFragment.getClearSearchButton(fragment).setVisibility(View.VISIBLE);
            VTInviteContactsFragment.getContentLayout(fragment).setVisibility(View.VISIBLE);
            ContactService contactService = ServiceLocator2.getService(ContactService.class);
            List<ContactInfo> contacts = contactService.getContacts();
            VTInviteContactsFragment.getContactAdapter(fragment).setContacts(contacts);
            // The bottom button is visible only while the field holds text.
            VTInviteContactsFragment.getBottomButton(fragment).setVisibility(View.GONE);
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    }
}
