/*
 * Handles the result of loading a member list for a VRIdentityListFragment backed by an
 * AdminListAdapter. It dismisses loading, then on success fills the adapter and puts the count in
 * the title. A non-empty list also sets the adapter's checked state and shows the right title
 * action; an empty list or an error resets admin mode.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VRIdentityListFragment;

import java.util.List;

public class IdentityListCallback extends ResultCallback3 {

    final VRIdentityListFragment fragment;

    public IdentityListCallback(VRIdentityListFragment fragment, Object id) {
        super(id);
        this.fragment=fragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // The payload is cast to List<ContactInfo> without a check.
        onIdentityListLoaded(code, message, (List<ContactInfo>) data);
    }

    public void onIdentityListLoaded(int code, String message, List<ContactInfo> members) {
            // Loading is dismissed on every path, before the code is checked.
            VRIdentityListFragment.dismissLoading(fragment);
            if (code == 0) {
                if (members != null && members.size() > 0) {
                    ((AdminListAdapter) VRIdentityListFragment.getAdapter(fragment)).setMembers(members);
                    // Title text "X" with 5 members gives "X  5".
                    VRIdentityListFragment.getTitleBar(fragment).setMiddleTitle(VRIdentityListFragment.getTitleText(fragment) + "  " + members.size());
                    ((AdminListAdapter) VRIdentityListFragment.getAdapter(fragment)).setAllChecked(VRIdentityListFragment.isSelectable(fragment));
                    VRIdentityListFragment.getTitleBar(fragment).setRightTvVisible(View.VISIBLE);
                } else {
                    ((AdminListAdapter) VRIdentityListFragment.getAdapter(fragment)).setMembers(members);
                    // A null list counts as 0, giving "X  0".
                    VRIdentityListFragment.getTitleBar(fragment).setMiddleTitle(VRIdentityListFragment.getTitleText(fragment) +"  "+(members == null ? 0 : members.size()));
                    VRIdentityListFragment.resetAdminMode(fragment);
                }
            } else {
                // An error code only resets admin mode and leaves the adapter and title as they
                // were.
                VRIdentityListFragment.resetAdminMode(fragment);
            }


    }

}
