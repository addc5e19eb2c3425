/*
 * Back button for the invite screen. It calls onBackPressed on the fragment's activity, which must
 * be attached when the click happens.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.VTInviteContactsFragment;

public class InviteBackClickListener implements View.OnClickListener {
    final VTInviteContactsFragment fragment;
    
    public InviteBackClickListener(VTInviteContactsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
