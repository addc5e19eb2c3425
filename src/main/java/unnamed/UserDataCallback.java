/*
 * Refreshes the me tab's user info once the account data request succeeds.
 */
package unnamed;

import com.valnetec.coco.fragment.MeFragment;

/**
 * The user's data came: the me tab shows it.
 */
public class UserDataCallback extends ResultCallback3<AccountInfo> {
    final MeFragment fragment;

    public UserDataCallback(MeFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, AccountInfo data) {
        // A failed request, or a fragment no longer attached to an activity, leaves the view as it
        // is.
        if (code != 0 || fragment.getActivity() == null) {
            return;
        }
        MeFragment.refreshUserInfoFor(fragment);
    }
}
