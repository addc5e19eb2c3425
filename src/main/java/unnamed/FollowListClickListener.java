/*
 * Opens the follow-and-fans list for the shown contact once it is loaded; it is the counterpart of
 * FansListClickListener.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.follow.FollowAndFansListFragment;

public class FollowListClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public FollowListClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (ContactDetailFragment.getContact(this.fragment) != null) {
            // Passes gender == 1 and true as the last argument, where the fans listener passes
            // false; the extends-from value 2 is the same in both.
            new FragmentLauncher(this.fragment.getActivity(), FollowAndFansListFragment.class).withArgs(FollowAndFansListFragment.createArguments(ContactDetailFragment.getContactId(this.fragment), ContactDetailFragment.getContact(this.fragment).getGender() == 1, true)).withExtendsFrom(2).start();
        }
    }
}
