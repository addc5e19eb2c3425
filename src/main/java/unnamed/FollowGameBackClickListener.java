/*
 * Leaves the follow-game screen according to where it was opened from. FROM_CONTACT finishes the
 * activity, FROM_REGISTER goes through the activity's back handling, and any other origin does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.coco.fragment.contact.FollowGameFragment;

public class FollowGameBackClickListener implements View.OnClickListener {
    final FollowGameFragment fragment;

    public FollowGameBackClickListener(final FollowGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (FollowGameFragment.getFromWhere(this.fragment).equals("FROM_CONTACT"))
            this.fragment.getActivity().finish();
        else if (FollowGameFragment.getFromWhere(this.fragment).equals("FROM_REGISTER"))
            this.fragment.getActivity().onBackPressed();
    }
}
