/*
 * Keeps the cursor of the invite search field visible only while the field has focus, and logs
 * each focus change under the fragment's tag.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VTInviteContactsFragment;

public class InviteFocusChangeListener implements View.OnFocusChangeListener {
    final VTInviteContactsFragment fragment;
    
    public InviteFocusChangeListener(VTInviteContactsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        Logger2.info(VTInviteContactsFragment.TAG, " setOnFocusChangeListener hasFocus = " + hasFocus);
        VTInviteContactsFragment.getSearchInput(fragment).setCursorVisible(hasFocus);
    }
}
