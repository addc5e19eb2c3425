/*
 * Opens the follow-and-fans list for the shown contact, and does nothing until the contact is
 * loaded.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.user.ContactDetailFragment;
import com.valnetec.common.follow.FollowAndFansListFragment;

public class FansListClickListener implements View.OnClickListener {
    final ContactDetailFragment fragment;

    public FansListClickListener(ContactDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean flag = true;
        if (ContactDetailFragment.getContact(this.fragment) != null) {
            // The ternary yields true only for gender 1, e.g. gender 2 gives false; the last
            // argument is false here, while FollowListClickListener passes true.
            FragmentLauncher launcher = new FragmentLauncher(this.fragment.getActivity(), FollowAndFansListFragment.class).withArgs(FollowAndFansListFragment.createArguments(ContactDetailFragment.getContactId(this.fragment), ContactDetailFragment.getContact(this.fragment).getGender() != 1 ? false : flag, false));
            launcher.withExtendsFrom(2).start();
        }
    }
}
