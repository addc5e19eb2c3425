/*
 * Handles the result of loading a member list for a VRIdentityListFragment and updates that
 * fragment's adapter, title bar and mode. The callback dismisses the fragment's loading state,
 * then branches on the result code and on whether any members came back. Each path writes the
 * member count into the title and, for a non-empty list, sets the adapter's type and checked state
 * and shows the right title action.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.VRIdentityListFragment;

import java.util.List;

public class AdminListCallback extends ResultCallback3 {

    final VRIdentityListFragment fragment;

    public AdminListCallback(VRIdentityListFragment fragment, Object id) {
        super(id);
        this.fragment=fragment;
    }

    @Override
    public void onResult(int code, String message, Object data) {
        // The payload is cast to List<ContactInfo> without a check, so a payload of another type
        // fails when it is read as a list.
        onAdminListLoaded(code, message, (List<ContactInfo>) data);
    }

    public void onAdminListLoaded(int code, String message, List<ContactInfo> members) {
            // Loading is dismissed before any branch, so it ends on success, on an empty result
            // and on an error code alike.
            VRIdentityListFragment.dismissLoading(fragment);
            if (code == 0) {
                if (members != null && members.size() > 0) {

                    ((AwardAdminListAdapter) VRIdentityListFragment.getAdapter(fragment)).setMembers(members);
                    // The title is the fragment's title text, two spaces, then the count, so a
                    // title text "X" with 3 members gives "X  3".
                    VRIdentityListFragment.getTitleBar(fragment).setMiddleTitle(VRIdentityListFragment.getTitleText(fragment) + "  " + members.size());
                    ((AwardAdminListAdapter) VRIdentityListFragment.getAdapter(fragment)).setType(VRIdentityListFragment.getType(fragment));

                    ((AwardAdminListAdapter) VRIdentityListFragment.getAdapter(fragment)).setAllChecked(VRIdentityListFragment.isSelectable(fragment));
                    VRIdentityListFragment.getTitleBar(fragment).setRightTvVisible(View.VISIBLE);
                } else {
                    ((AwardAdminListAdapter) VRIdentityListFragment.getAdapter(fragment)).setMembers(members);
                    // A null list is still passed to the adapter and counts as 0, so the title
                    // reads "X  0".
                    VRIdentityListFragment.getTitleBar(fragment).setMiddleTitle(VRIdentityListFragment.getTitleText(fragment) + "  " + (members == null ? 0 : members.size()));
                    ((AwardAdminListAdapter) VRIdentityListFragment.getAdapter(fragment)).setType(VRIdentityListFragment.getType(fragment));
                    // An empty result resets the fragment's vest mode instead of showing the right
                    // title action.
                    VRIdentityListFragment.resetVestMode(fragment);
                }
            } else {
                // Any non-zero code leaves the adapter and title as they were and only resets vest
                // mode.
                VRIdentityListFragment.resetVestMode(fragment);
            }


    }

}
