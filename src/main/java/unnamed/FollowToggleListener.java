/*
 * Toggles following of the shown contact. A Boolean tag on the follow button decides whether
 * exportReport (with UnfollowCallback) or fetchReportByName (with FollowCallback) is called on
 * ReportApi.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;

public class FollowToggleListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public FollowToggleListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The tag is stored under the button's own id as key. With no tag the value defaults to
        // false, so the follow branch runs.
        boolean following = ViewTagUtils.getTagOrDefault(ContactDetailFragment.getFollowButton(this.fragment), ContactDetailFragment.getFollowButton(this.fragment).getId(), false).booleanValue();
        if (following) {
            // The tag reads true here, so UnfollowCallback receives the result. The fragment is
            // passed as the callback's owner in both branches.
            ServiceLocator2.get(ReportApi.class).exportReport(ContactDetailFragment.getContactId(this.fragment), "", new UnfollowCallback(this, this.fragment));
        } else {
            ServiceLocator2.get(ReportApi.class).fetchReportByName(ContactDetailFragment.getContactId(this.fragment), "", new FollowCallback(this, this.fragment));
        }
    }
}
