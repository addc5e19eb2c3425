/*
 * Shows the contact's follow and fans counts from a successful stats reply in the fragment's two
 * labels. A failure leaves both labels untouched.
 */
package unnamed;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class StatsCallback extends ResultCallback3 {
    final ContactDetailFragment fragment;

    public StatsCallback(ContactDetailFragment fragment, Object owner) {
        super(owner);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int resultCode, String errMsg, Object results) {
        showStats(resultCode, errMsg, (FollowInfo) results);
    }

    public void showStats(int resultCode, String errMsg, FollowInfo followInfo) {
        if (resultCode == 0) {
            ContactDetailFragment.getFollowLabel(this.fragment).setText(String.valueOf(followInfo.followCount));
            // The fans count goes to the label from getBlacklistLabel, the same label that
            // FollowCallback and UnfollowCallback update.
            ContactDetailFragment.getBlacklistLabel(this.fragment).setText(String.valueOf(followInfo.fansCount));
        }
    }
}
